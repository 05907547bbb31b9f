/*
 * Base class for things that show themselves in a FragmentActivity or a Fragment. It holds the
 * lifecycle owner to tie them to and the LauncherConfig that sets them up. Subclasses decide how
 * to show in each kind of host.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows something in the activity or fragment that owns a lifecycle, set up by a LauncherConfig.
 */
public abstract class BaseLifecycleLauncher {
    public final LifecycleOwner lifecycleOwner;
    public final LauncherConfig config;

    public BaseLifecycleLauncher(LifecycleOwner lifecycleOwner, LauncherConfig config) {
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
    }

    public abstract void showInActivity(FragmentActivity activity);

    public abstract void showInFragment(Fragment fragment);
}
