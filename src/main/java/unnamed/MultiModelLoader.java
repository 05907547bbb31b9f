/*
 * Composite Glide ModelLoader. handles() is true when any inner loader handles the model.
 * buildLoadData asks each handling loader in list order and returns the first non-null result, or
 * null.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

/**
 * Several loaders for one model and data class, built by ModelLoaderRegistry: the first loader
 * that handles the model and gives load data wins.
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    public final List<ModelLoader<Model, Data>> modelLoaders;
    public final Pools.Pool<List<Throwable>> exceptionListPool;

    public MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, Pools.Pool<List<Throwable>> exceptionListPool) {
        this.modelLoaders = modelLoaders;
        this.exceptionListPool = exceptionListPool;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) {
                LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                // A handling loader may still return null, so the loop moves on to the next one;
                // list order sets the priority.
                if (loadData != null) return loadData;
            }
        }
        // Null tells Glide that no loader here could serve this model at this size.
        return null;
    }

    @Override
    public boolean handles(Model model) {
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) return true;
        }
        return false;
    }
}
