/*
 * Wraps the Application together with the user's coin count, built only through create().
 * AppContextHolder reads and writes coins directly.
 */
package unnamed;

import android.app.Application;

/**
 * App-wide state that AppContextHolder hands out: the application and the user's last known
 * coin balance.
 */
public class AppModule {
    public final Application application;
    /**
     * Starts at 0 and changes only through outside writes such as AppContextHolder.setCoins.
     */
    public int coins;

    private AppModule(Application application) {
        this.application = application;
    }

    public static AppModule create(Application application) {
        return new AppModule(application);
    }
}
