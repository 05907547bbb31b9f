package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTransformation<Z> implements lo<Z, Z> {

    /**
     * One shared instance serves every type; the cast holds because a() keeps no state and returns
     * its input.
     */
    public static final IdentityTransformation<?> identity = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <Z> lo<Z, Z> getIdentity() {
        return (lo<Z, Z>)identity;
    }

    @Nullable
    @Override
    public ImageRequest<Z> a(@NonNull ImageRequest<Z> resource, @NonNull LoadOptions loadOptions) {
        return resource;
    }
}
