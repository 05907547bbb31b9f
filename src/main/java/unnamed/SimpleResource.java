package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple resource wrapping an already loaded object.
 *
 * @param <T> The type of the loaded data.
 */
public class SimpleResource<T> implements Resource<T> {
    public final T value;

    public SimpleResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    @NonNull
    public Class<T> getResourceClass() {
        // The runtime class of value is T or a subclass of it. For a generic T this is the raw
        // class.
        @SuppressWarnings("unchecked") Class<T> result = (Class<T>) value.getClass();
        return result;
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        // Always 1, whatever the wrapped value holds.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
