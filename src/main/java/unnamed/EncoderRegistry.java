/*
 * Maps data classes to Glide Encoder instances in registration order. A lookup scans the list and
 * returns the first entry whose type equals the requested class or is a supertype of it. Both
 * methods synchronize on the registry, so registration and lookup may happen on different threads.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    public final List<TypedEncoder<?>> entries = new ArrayList<>();
    /**
     * Duplicates are kept. Since lookup stops at the first match, registering Object and then
     * String makes getEncoder(String.class) return the Object encoder.
     */
    public synchronized <T> void register(@NonNull Class<T> type, @NonNull Encoder<T> encoder) {
        entries.add(new TypedEncoder<>(type, encoder));
    }

    /**
     * Returns the encoder of the first registered type that the given class is assignable to,
     * or null if there is none.
     */
    @Nullable
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> clazz) {

        for (TypedEncoder<?> entry : entries) {
            if (entry.accepts(clazz)) {
                // The cast is unchecked; it holds because the matched type is clazz or a
                // supertype, so its encoder accepts instances of clazz.
                return (Encoder<T>) entry.encoder;
            }
        }
        return null;
    }

    public static final class TypedEncoder<T>  {

        public final Class<T> type;
        public final Encoder<T> encoder;

        public TypedEncoder(
                @NonNull Class<T> type,
                @NonNull Encoder<T> encoder) {

            this.type = type;
            this.encoder = encoder;
        }
        public boolean accepts(@NonNull Class<?> other) {
            return type.isAssignableFrom(other);
        }
    }
}
