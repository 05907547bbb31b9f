package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A Glide ResourceTranscoder from a type to itself, used where a load needs no conversion;
 * getIdentity hands every caller the one shared instance, typed to its Z.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * One shared instance serves every type; the cast holds because transcode keeps no state and returns
     * its input.
     */
    public static final UnitTranscoder<?> identity = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getIdentity() {
        return (ResourceTranscoder<Z, Z>)identity;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options loadOptions) {
        // The input comes back unchanged and never null, although the interface allows null.
        return resource;
    }
}
