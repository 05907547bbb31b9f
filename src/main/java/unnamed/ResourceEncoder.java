/*
 * Adds to Glide's Encoder of decoded resources a per-options choice of EncodeStrategy, the mode in
 * which the resource is written to cache.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Encoder of a resource that also names its encode strategy.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
