/*
 * Static entry points that take either a FragmentActivity or a Fragment as host, plus a
 * LauncherConfig and an onLaunched Runnable.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Starts what a LifecycleLauncher shows. The first commit holds neither the launched screen nor
 * any setting of LauncherConfig that would name one, so there is nothing to start.
 */
public class LaunchHelper {
    public static void launchFromActivity(FragmentActivity activity, LauncherConfig config, Runnable onLaunched) {
    }

    public static void launchFromFragment(Fragment fragment, LauncherConfig config, Runnable onLaunched) {
    }
}
