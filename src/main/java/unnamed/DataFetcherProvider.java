package unnamed;

import androidx.annotation.NonNull;

/**
 * Encoder of image requests that also creates the fetch strategy.
 */
public interface DataFetcherProvider<T> extends Encoder<ImageRequest<T>> {
    @NonNull
    FetchStrategy createDataFetcher(@NonNull LoadOptions options);
}
