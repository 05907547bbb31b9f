package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Loads data and reports the result to a {@link DataCallback}.
 *
 * @param <T> The type of data that will be loaded.
 */
public interface DataFetcher<T> {

    /** Receives the loaded data or the reason the load failed. */
    interface DataCallback<T> {
        /**
         * @param data The loaded data, may be null.
         */
        void onSuccess(@Nullable T data);

        /**
         * Called when the load fails.
         *
         * @param e a non-null {@link Exception} indicating why the load failed.
         */
        void onFailure(@NonNull Exception e);
    }

    /**
     * Starts loading the data.
     *
     * @param priority The request to load with.
     * @param callback The callback to use when the request is complete.
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * Each implementation defines what cleaning up involves; this interface sets no order relative
     * to loadData.
     */
    void cleanup();

    /**
     * This interface does not say whether a cancelled load may still call onSuccess or onFailure
     * afterwards.
     */
    void cancel();

    /** Returns the class of data returned by this loader. */
    @NonNull
    Class<T> getDataClass();

    /**
     * Returns the {@link DataSource} of this fetcher.
     */
    @NonNull
    DataSource getDataSource();
}
