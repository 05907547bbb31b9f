/*
 * Bounded pool: obtain reuses a queued item or makes one with createItem, and recycle keeps at
 * most 20 idle items and discards the rest.
 */
package unnamed;

import java.util.Queue;
import com.bumptech.glide.util.Util;

public abstract class RecyclingPool<T extends Poolable> {

    public T obtain() {
        T o = this.pool.poll();
        if (o == null) {
            o = this.createItem();
        }

        return o;
    }

    public abstract T createItem();

    public void recycle(T item) {
        if (this.pool.size() < 20) {
            this.pool.offer(item);
        }

    }

    public final Queue<T> pool = Util.createQueue(20);
}
