package unnamed;

public final class PooledPoint2 extends Pools2.Poolable {

    public static Pools2<PooledPoint2> pool;

    public float x;
    public float y;

    public static PooledPoint2 obtain(float x, float y) {
        PooledPoint2 poolable = pool.get();
        poolable.x = x;
        poolable.y = y;
        return poolable;
    }

    public static void recycle(PooledPoint2 poolable) {
        pool.recycle(poolable);
    }

    public PooledPoint2() {
    }

    public PooledPoint2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Pools2.Poolable createInstance() {
        return new PooledPoint2(0, 0);
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if (this == obj)
            return true;

        if (obj instanceof PooledPoint2) {
            PooledPoint2 p = (PooledPoint2) obj;
            return this.x == p.x && this.y == p.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return (this.x + "x" + this.y);
    }

    static {
        pool = Pools2.create(256, new PooledPoint2(0, 0));
        pool.setReplenishPercentage(0.5f);
    }
}
