package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ResourceTransformation<T> extends DigestUpdatable {

    /**
     * Gets the requested output size and must return a non-null request.
     */
    @NonNull
    ImageRequest<T> transform(@NonNull Context context, @NonNull ImageRequest<T> resource, int outWidth, int outHeight);
}
