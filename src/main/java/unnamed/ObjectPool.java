/*
 * A stack of pre-made objects in an array: count marks the top, get() pops and recycle() pushes.
 * The constructor fills the pool completely. After that, an empty pool refills to
 * replenishPercentage of capacity, and always to at least one object.
 */
package unnamed;

/**
 * A fixed-size pool of reusable objects. When it runs empty, get() refills it with new objects
 * made by the model object, a share of the capacity at a time (the replenish percentage).
 */
public class ObjectPool<T extends ObjectPool.Poolable> {

    /** An object an ObjectPool can make more of. */
    public abstract static class Poolable {
        public abstract Poolable createInstance();
    }

    public final int capacity;
    public final T modelObject;
    public final Object[] objects;
    public int count;
    public float replenishPercentage = 1f;

    public ObjectPool(int capacity, T modelObject) {
        this.capacity = capacity;
        this.modelObject = modelObject;
        this.objects = new Object[capacity];
        refill(1f);
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T modelObject) {
        return new ObjectPool<>(capacity, modelObject);
    }

    /** Share (0 to 1) of the capacity made anew when the pool runs empty. */
    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    @SuppressWarnings("unchecked")
    public final void refill(float percentage) {
        // For example, capacity 10 with percentage 0.25 gives a target of 2; percentage 0 still
        // gives 1, so with capacity 1 or more get() never pops an empty array.
        int target = Math.max(1, Math.min(capacity, (int) (capacity * percentage)));
        while (count < target) {
            objects[count++] = modelObject.createInstance();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (count == 0) refill(replenishPercentage);
        T result = (T) objects[--count];
        // Clearing the slot drops the pool's reference to an object the caller now owns.
        objects[count] = null;
        return result;
    }

    /** An object given back to a full pool is dropped. */
    public synchronized void recycle(T object) {
        // There is no duplicate check, so an object recycled twice occupies two slots.
        if (count < capacity) objects[count++] = object;
    }
}
