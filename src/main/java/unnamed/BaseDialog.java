/*
 * Base class for the app's dialogs. It builds a title-less window from the subclass's createView,
 * colours the background from decor and sizes it from config. The subclass is told after the
 * system has shown or dismissed the dialog. config and decor are read in onCreate, so they must be
 * set before the first show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: the subclass gives its content view in createView, and hears of
 * showing and dismissing through onShow and onDismissed.
 */
public abstract class BaseDialog extends Dialog {
    public Context context;
    public DialogConfig config = new DialogConfig();
    public DialogDecor decor;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public abstract View createView();

    public void onShow() {
    }

    public void onDismissed() {
    }

    public void setConfig(DialogConfig config) {
        this.config = config;
    }

    public void setDecor(DialogDecor decor) {
        this.decor = decor;
    }

    /**
     * Android requires the window feature to be requested before any content view is set, so this
     * order must stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createView());
        Window window = getWindow();
        // Without a decor the window background is transparent, so only the view from createView
        // is visible.
        window.setBackgroundDrawable(new ColorDrawable(decor == null ? Color.TRANSPARENT : decor.backgroundColor));
        window.setGravity(config.gravity);
        // The height is always wrap_content here; only setFullScreen changes it.
        window.setLayout(config.width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets the content fill the whole screen.
     */
    public void setFullScreen(boolean fullScreen) {
        // Passing false leaves the window as it is and does not undo an earlier full-screen call.
        if (fullScreen) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setFullWidth(boolean fullWidth) {
        // Only the width changes and is stored in config, so a later onCreate keeps it; the height
        // goes back to wrap_content.
        config.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(config.width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        // The hook runs after super.show(), so the window and views already exist.
        onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The hook runs after super.dismiss().
        onDismissed();
    }
}
