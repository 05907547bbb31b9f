/*
 * Callback that receives a boolean outcome plus a second flag named fromPool.
 */
package unnamed;

public interface ResultListener {
    /**
     * 结果回调
     */
    void onResult(boolean result, boolean fromPool);
}
