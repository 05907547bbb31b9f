/*
 * Subclasses put their click handling in onDebouncedClick, which runs only for clicks accepted
 * while the shared flag is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener that ignores further clicks until the main looper has run the
 * re-enable task posted by the accepted click. The flag is shared by all instances.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public static boolean clickEnabled = true;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Runnable resetTask = () -> reenableClicks();

    public static void reenableClicks() {
        clickEnabled = true;
    }

    @Override
    public final void onClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;
            mainHandler.post(resetTask);
            // The reset is queued before the subclass handler runs, so clicks become enabled again
            // even if the handler throws.
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View view);
}
