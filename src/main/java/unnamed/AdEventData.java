package unnamed;

/**
 * Callbacks named for the start, stop and destroy phases.
 */
public interface AdEventData {
    void onStart();

    void onStop();

    void onDestroy();

}
