/*
 * with() starts a builder, transparent() and darkFont() record the two choices, and apply() turns
 * them into the status bar colour and one set of system UI flags; setStatusBar runs that chain in
 * a single call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar set-up: a transparent bar over the screen, with dark or light icons.
 */
public class StatusBarHelper {
    private final Activity activity;
    private boolean transparent;
    private boolean darkFont;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper transparent() {
        transparent = true;
        return this;
    }

    public StatusBarHelper darkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        // Layout-stable is always set, so the content's insets stay the same as bars show and
        // hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            // Lets the content draw under the now transparent bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * The same set-up in one call; fullScreen also hides the bar.
     */
    public static void setStatusBar(Activity activity, boolean fullScreen, boolean transparent, boolean darkFont) {
        StatusBarHelper helper = with(activity).darkFont(darkFont);
        if (transparent) {
            helper.transparent();
        }
        helper.apply();
        if (fullScreen) {
            // setSystemUiVisibility replaces the whole flag set, so after this only the fullscreen
            // flag is in force, not those apply() set.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
