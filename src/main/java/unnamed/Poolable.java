package unnamed;

/**
 * An item RecyclingPool hands out and takes back.
 */
public interface Poolable {
}
