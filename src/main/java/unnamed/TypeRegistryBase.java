package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

public abstract class TypeRegistryBase extends AppGlideModule {

  @NonNull
  public abstract Set<Class<?>> getRegisteredClasses();

  /**
   * Defaults to null. Subclasses override this to supply their own factory.
   */
  @Nullable
  public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return null;
  }
}
