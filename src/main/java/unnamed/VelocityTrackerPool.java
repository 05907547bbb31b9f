package unnamed;

/**
 * A pool of velocity trackers.
 */
public interface VelocityTrackerPool {
}
