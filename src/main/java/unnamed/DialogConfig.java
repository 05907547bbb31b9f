/*
 * Mutable window-layout defaults: centre gravity and MATCH_PARENT width, as public fields callers
 * may overwrite.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Where a BaseDialog sits: centred, as wide as the screen.
 */
public class DialogConfig {
    public int gravity = Gravity.CENTER;
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
}
