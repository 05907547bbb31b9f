/*
 * Glide data fetcher base that reads one asset path from an AssetManager, while subclasses supply
 * how to open and close the resource type T. loadData opens the resource synchronously, keeps it
 * in data, and reports either the resource or the IOException to the callback. cleanup later
 * closes whatever was kept and ignores close errors. cancel does nothing, and the source is
 * reported as LOCAL.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public abstract class AssetLoader<T> implements DataFetcher<T> {
    public final String path;
    public final AssetManager assetManager;
    public T data;

    public AssetLoader(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }

    public abstract T openResource(AssetManager assetManager, String path) throws IOException;

    public abstract void closeResource(T data) throws IOException;

    @Override
    public void cleanup() {
        if (this.data != null) {
            try {
                this.closeResource(this.data);
            } catch (IOException e) {
                // Ignore
            }

        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            this.data = this.openResource(this.assetManager, this.path);
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(this.data);
    }

    @Override
    public void cancel() {
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
