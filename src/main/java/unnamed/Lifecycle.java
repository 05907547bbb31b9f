/*
 * Registry contract for LifecycleListeners; the implementation decides when their callbacks fire.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Adds and removes LifecycleListeners; both always receive a non-null listener.
 */
public interface Lifecycle {

    void addListener(@NonNull LifecycleListener listener);

    void removeListener(@NonNull LifecycleListener listener);
}
