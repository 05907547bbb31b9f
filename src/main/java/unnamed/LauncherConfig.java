/*
 * A static Companion holds one LauncherConfig built at class load, and getDefault() returns that
 * same instance on every call.
 */
package unnamed;

/**
 * Settings of a BaseLifecycleLauncher; Companion.getDefault() gives the shared default.
 */
public class LauncherConfig {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final LauncherConfig defaultConfig = new LauncherConfig();

        public LauncherConfig getDefault() {
            return defaultConfig;
        }
    }
}
