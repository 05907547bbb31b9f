/*
 * Concrete launcher bound to a LifecycleOwner that passes its config to LaunchHelper, starting
 * from either a FragmentActivity or a Fragment. When no config is given, it uses LauncherConfig's
 * default.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleLauncher extends BaseLifecycleLauncher {
    public LifecycleLauncher(LifecycleOwner lifecycleOwner) {
        this(lifecycleOwner, LauncherConfig.Companion.getDefault());
    }

    public LifecycleLauncher(LifecycleOwner lifecycleOwner, LauncherConfig config) {
        super(lifecycleOwner,config);
    }

    @Override
    public void showInActivity(FragmentActivity activity) {
        // Both show methods pass null as the third argument.
        LaunchHelper.launchFromActivity(activity, config, null);
    }

    @Override
    public void showInFragment(Fragment fragment) {
        LaunchHelper.launchFromFragment(fragment,config,null);
    }
}
