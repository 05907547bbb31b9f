/*
 * Shares two process-wide executors. One is an unbounded cached pool that reuses idle threads and
 * adds more on demand. The other is fixed at three threads, with extra tasks waiting in an
 * unbounded queue. Both are created at class load and never shut down.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static ExecutorService cachedPool = Executors.newCachedThreadPool();

    public static ExecutorService fixedPool = Executors.newFixedThreadPool(3);

    public static ExecutorService getCachedPool() {
        return cachedPool;
    }

    public static ExecutorService getFixedPool() {
        return fixedPool;
    }
}
