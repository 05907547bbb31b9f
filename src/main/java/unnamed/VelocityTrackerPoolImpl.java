/*
 * Only stores the size given to its constructor; it holds no trackers itself.
 */
package unnamed;

/**
 * A velocity tracker pool of a fixed size.
 */
public class VelocityTrackerPoolImpl implements VelocityTrackerPool {
    public final int size;

    public VelocityTrackerPoolImpl(int size) {
        this.size = size;
    }
}
