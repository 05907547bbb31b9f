/*
 * A mutable float pair reused through one shared ObjectPool. obtain takes an instance from the
 * pool and overwrites x and y, and recycle hands it back, so a caller must not keep an instance
 * after recycling it. The static initializer builds the pool once from a zero-valued template,
 * with the argument 256.
 */
package unnamed;

public final class PooledSize extends ObjectPool.Poolable {

    public static ObjectPool<PooledSize> pool;

    public float x;
    public float y;

    public static PooledSize obtain(float x, float y) {
        PooledSize poolable = pool.get();
        poolable.x = x;
        poolable.y = y;
        return poolable;
    }

    public static void recycle(PooledSize poolable) {
        pool.recycle(poolable);
    }

    public PooledSize() {
    }

    public PooledSize(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public ObjectPool.Poolable createInstance() {
        return new PooledSize(0, 0);
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if (this == obj)
            return true;

        if (obj instanceof PooledSize) {
            PooledSize p = (PooledSize) obj;
            return this.x == p.x && this.y == p.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the raw bit patterns, so equal pairs hash alike and swapped pairs such as (1,2)
        // and (2,1) collide.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return (this.x + "x" + this.y);
    }

    static {
        pool = ObjectPool.create(256, new PooledSize(0, 0));
        pool.setReplenishPercentage(0.5f);
    }
}
