/*
 * Coordinates a background load of the remote config with threads that need it. load() replaces
 * the latch, then starts a thread running ConfigLoadTask with this instance. That task calls
 * applyConfig to fill AppConfigHolder and notifyUpdated to release the latch. await() lets
 * start-up wait for the thread and then checks whether the release happened.
 */
package unnamed;

import android.content.Context;

import com.seldato.base.bean.AppConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Keeps AppConfigHolder filled from the server's config: load() runs a ConfigLoadTask on a
 * background thread, which applies the reply and then notifies; await() lets start-up wait for it.
 */
public class ConfigUpdater {
    public static ConfigUpdater instance;

    /**
     * volatile so a waiting thread sees the latch that the latest load() created.
     */
    public volatile CountDownLatch updated = new CountDownLatch(1);
    private Thread loader;

    public static synchronized ConfigUpdater getInstance() {
        if (instance == null) {
            instance = new ConfigUpdater();
        }
        return instance;
    }

    public void load(Context context) {
        // The latch is replaced before the thread starts, so notifyUpdated from the new task
        // always releases the new latch.
        updated = new CountDownLatch(1);
        loader = new Thread(new ConfigLoadTask(this, context), "config-load");
        loader.start();
    }

    /**
     * Waits for the last load to end; true when its config arrived within the time given.
     */
    public boolean await(long millis) {
        try {
            // join(0) waits until the thread ends, however long that takes. Without a load, only
            // the latch is checked.
            if (loader != null) loader.join(millis);
            // The zero wait only reads the latch, so the result is false when the thread ended
            // without notifying or was still running after millis.
            return updated.await(0, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static void applyConfig(ConfigUpdater owner, AppConfig data) {
        // owner is not used; the config goes to the shared AppConfigHolder, which keeps its old
        // config if the text does not parse.
        AppConfigHolder.getInstance().setConfig(data.getConfig());
    }

    public static void notifyUpdated(ConfigUpdater owner) {
        owner.updated.countDown();
    }
}
