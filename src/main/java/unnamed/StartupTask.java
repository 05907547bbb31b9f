/*
 * Both steps use the application context from AppContextHolder and are called in this order: login
 * first, then the config load.
 */
package unnamed;

import android.content.Context;

import com.seldato.base.login.KingUserManager;

/**
 * The app's start-up work, run from MyApplication.onCreate: the user is loaded from the server
 * (calls that need the user wait for it) and the remote config is loaded into AppConfigHolder
 * (ConfigUpdater.getInstance().await(ms) waits for it).
 */
public class StartupTask {

    public static void run() {
        Context context = AppContextHolder.getContext();
        KingUserManager.getInstance().login(context);
        ConfigUpdater.getInstance().load(context);
    }
}
