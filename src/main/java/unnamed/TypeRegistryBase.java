package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public abstract class TypeRegistryBase extends ModuleBase {

  @NonNull
  public abstract Set<Class<?>> getRegisteredClasses();

  /**
   * Defaults to null. Subclasses override this to supply their own options.
   */
  @Nullable
  public RequestConfig.RequestOptions getConfig() {
    return null;
  }
}
