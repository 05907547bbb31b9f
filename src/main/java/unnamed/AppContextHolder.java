/*
 * Keeps static references so code without its own Context can reach the application context, the
 * distribution channel and the AppModule that holds the cached coin balance. Nothing is set until
 * attach or init and install have been called, and the getters return null or 0 before that.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application's context, channel and module, for code that has no context of its own.
 */
public class AppContextHolder {
    public static Context context;
    private static String channel;
    private static AppModule module;

    /**
     * attach and init both set the same field; whichever runs last decides the context.
     */
    public static void attach(Context base) {
        context = base;
    }

    public static void init(Application application) {
        context = application;
    }

    public static void install(AppModule appModule) {
        module = appModule;
    }

    public static Context getContext() {
        return context;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * The user's coin balance as last loaded from the server.
     */
    public static int getCoins() {
        // Gives 0 until install has supplied a module.
        return module == null ? 0 : module.coins;
    }

    public static void setCoins(int coins) {
        // Before install, the new balance is dropped and not remembered.
        if (module != null) {
            module.coins = coins;
        }
    }
}
