/*
 * Application start-up hook; at present it only starts the app's log with the application.
 */
package unnamed;

import android.app.Application;

/**
 * First set-up of the application: the app's log.
 */
public class AppInitializer {

    public static void init(Application application) {
        AppLog.init(application);
    }
}
