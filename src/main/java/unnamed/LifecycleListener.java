/*
 * Three no-argument callbacks; a Lifecycle adds and removes instances of it.
 */
package unnamed;

/**
 * Callbacks named for the start, stop and destroy phases.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();

}
