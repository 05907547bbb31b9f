/*
 * Guards against double taps with one static timestamp shared by every caller, so a tap on one
 * button can block a tap on another.
 */
package unnamed;

/**
 * Drops a second tap that comes within 500 ms of the one before.
 */
public class ClickGuard {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // The time is stored even when the tap is dropped, so taps every 400 ms are all dropped
        // after the first.
        lastClickTime = now;
        return fast;
    }
}
