package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Encoder of image requests that also creates the fetch strategy.
 */
public interface DataFetcherProvider<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy createDataFetcher(@NonNull Options options);
}
