/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds Glide ModelLoaders from the entries whose classes match a request. append adds an
 * entry at the end, addEntry with append false puts it at the front, and matching walks the list
 * in that order. The loading set marks entries whose factory is running, so a factory that asks
 * this registry for loaders while building skips its own entry instead of recursing; on any
 * failure the set is cleared. When several loaders match, the MultiModelLoaderFactory combines
 * them using the shared pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;

public class ModelLoaderRegistry {
    public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();
    /**
     * Shared loader that handles no model and builds no load data; emptyFetcher casts it to any
     * requested type pair.
     */
    public static final ModelLoader<Object, Object> EMPTY_FETCHER = new EmptyModelLoader();
    /**
     * Pool of throwable lists handed to every combined loader that build creates.
     */
    public final Pools.Pool<List<Throwable>> pool;
    public final List<ModelLoaderEntry<?, ?>> entries = new ArrayList();
    /**
     * Entries whose factory is currently running, which keeps an entry from being chosen again
     * inside its own build call.
     */
    public final Set<ModelLoaderEntry<?, ?>> loading = new HashSet();
    public final MultiModelLoaderFactory factory;

    public static class EmptyModelLoader implements ModelLoader<Object, Object> {

        @Override
        public boolean handles(@NonNull Object o) {
            return false;
        }

        @Override
        @Nullable
        public ModelLoader.LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options loadOptions) {
            return null;
        }
    }

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_FACTORY);
    }

    @VisibleForTesting
    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull MultiModelLoaderFactory factory) {
        this.pool = pool;
        this.factory = factory;
    }

    @NonNull
    public static <Model, Data> ModelLoader<Model, Data> emptyFetcher() {
        return (ModelLoader<Model, Data>) EMPTY_FETCHER;
    }

    public final <Model, Data> void addEntry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory, boolean append) {
        ModelLoaderEntry entry = new ModelLoaderEntry(modelClass, dataClass, factory);
        // Index 0 places the entry before all existing ones so it is tried first, while the
        // current size places it last.
        this.entries.add(append ? this.entries.size() : 0, entry);
    }

    public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        this.addEntry(modelClass, dataClass, factory, true);
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList();
            boolean isContains = false;
            for (ModelLoaderEntry<?, ?> entry : this.entries) {
                // An entry that is already building is skipped but remembered, so a request only
                // it could answer gets the empty loader instead of an exception.
                if (this.loading.contains(entry)) {
                    isContains = true;
                } else if (entry.handlesModelAndData(modelClass, dataClass)) {
                    // The entry is marked only while its factory runs and is unmarked right after,
                    // so later, non-nested requests can use it again.
                    this.loading.add(entry);
                    loaders.add(this.buildModelLoader(entry));
                    this.loading.remove(entry);
                }
            }

            // Example: two matching entries give one combined loader, one gives that loader
            // itself, none with a skipped in-progress entry gives the empty loader, and none
            // otherwise throws NoModelLoaderAvailableException.
            if (loaders.size() > 1) {
                return this.factory.build(loaders, this.pool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else if (isContains) {
                return emptyFetcher();
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }

        } catch (Throwable e) {
            // Clears every in-progress mark, not just this call's, because an exception from a
            // nested build leaves entries marked; the error is then rethrown unchanged.
            this.loading.clear();
           throw e;
        }
    }

    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> buildAll(@NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList();

            for (ModelLoaderEntry<?, ?> entry : this.entries) {
                // Unlike build, entries in progress are simply skipped and nothing is thrown, so
                // an empty list is a valid result.
                if (!this.loading.contains(entry) && entry.handlesModel(modelClass)) {
                    this.loading.add(entry);
                    loaders.add(this.buildModelLoader(entry));
                    this.loading.remove(entry);
                }
            }

            return loaders;
        } catch (Throwable e) {
            this.loading.clear();
            throw e;
        }
    }

    @NonNull
    public final <Model, Data> ModelLoader<Model, Data> buildModelLoader(@NonNull ModelLoaderEntry<?, ?> entry) {
        // A factory that returns null fails here through Preconditions instead of putting null
        // into the loader list.
        return (ModelLoader<Model, Data>) Preconditions.checkNotNull(entry.factory.build(this));
    }

    @NonNull
    public synchronized List<Class<?>> getHandledClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> classes = new ArrayList();
        for (ModelLoaderEntry<?, ?> entry : this.entries) {
            // Collects each distinct data class once, in entry order, from entries whose model
            // class is the given class or a supertype of it.
            if (!classes.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
                classes.add(entry.dataClass);
            }
        }

        return classes;
    }

    public static class ModelLoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public ModelLoaderEntry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handlesModel(@NonNull Class<?> modelClass) {
            // True when the requested class equals or extends this entry's model class, so an
            // entry for Object matches every model.
            return this.modelClass.isAssignableFrom(modelClass);
        }

        public boolean handlesModelAndData(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            return this.handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public static class MultiModelLoaderFactory {
         @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(@NonNull List<ModelLoader<Model, Data>> modelLoaders, @NonNull Pools.Pool<List<Throwable>> pool) {
             // Wraps the matched loaders in one MultiModelLoader that shares the registry's pool.
             return new MultiModelLoader<>(modelLoaders, pool);
        }
    }
}
