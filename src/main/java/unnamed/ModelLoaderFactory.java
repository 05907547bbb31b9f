/*
 * Glide-style factory contract: build receives a ModelLoaderRegistry and returns one ModelLoader.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds a ModelLoader; loaders that hand on to others get them from the registry passed in.
 */
public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build(ModelLoaderRegistry multiFactory);
}
