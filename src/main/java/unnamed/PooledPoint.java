/*
 * Mutable float point whose instances come from a shared ObjectPool created with 32 slots and a
 * replenish percentage of 0.5. obtain and copyOf take a pooled instance and overwrite its x and y,
 * obtainEmpty does not reset them, and recycle returns an instance to the pool. CREATOR builds
 * fresh, unpooled points from two floats read in x, y order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PooledPoint extends ObjectPool.Poolable {
    public static ObjectPool<PooledPoint> pool;

    static {
        pool = ObjectPool.create(32, new PooledPoint(0, 0));
        pool.setReplenishPercentage(0.5f);
    }

    public static PooledPoint obtain(float x, float y){
        PooledPoint p = pool.get();
        p.x = x;
        p.y = y;
        return p;
    }

    public static PooledPoint copyOf(PooledPoint p){
        PooledPoint p2 = pool.get();
        p2.x = p.x;
        p2.y = p.y;
        return p2;
    }

    public static PooledPoint obtainEmpty(){
        return pool.get();
    }

    public static void recycle(PooledPoint p){
        pool.recycle(p);
    }

    public static final Parcelable.Creator<PooledPoint> CREATOR = new Parcelable.Creator<PooledPoint>(){
        @Override
        public PooledPoint createFromParcel(Parcel parcel){
            PooledPoint point = new PooledPoint(0, 0);
            point.readFromParcel(parcel);
            return  point;
        }

        @Override
        public PooledPoint[] newArray(int i){
            return new PooledPoint[i];
        }
    };

    public float x;
    public float y;

    public void readFromParcel(Parcel parcel){
        x = parcel.readFloat();
        y =parcel.readFloat();
    }

    public PooledPoint(){

    }

    public PooledPoint(float x, float y){
        this.x = x;
        this.y = y;
    }

    @Override
    public ObjectPool.Poolable createInstance(){
        return new PooledPoint(0, 0);
    }
}
