/*
 * Runnable that fetches the config with ConfigFetcher, applies its data to the owning
 * ConfigUpdater, and then tells the owner the config was updated.
 */
package unnamed;

import android.content.Context;

import com.seldato.base.bean.ConfigResponse;

public class ConfigLoadTask implements Runnable {
    public final Context context;
    public final ConfigUpdater owner;

    public ConfigLoadTask(ConfigUpdater owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ConfigResponse result = new ConfigFetcher().fetch(context);
            // A null response skips both the apply and the notify step.
            if (result != null) {
                ConfigUpdater.applyConfig(owner, result.getData());
                ConfigUpdater.notifyUpdated(owner);
            }
        } catch (Throwable e) {
            // Any Throwable, including one thrown while applying, goes to CrashReporter instead of
            // escaping run.
            CrashReporter.report(e);
        }
    }
}
