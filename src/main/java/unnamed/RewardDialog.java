/*
 * A Dialog over a fixed layout that an outside tap cannot cancel. close starts with a dismissing
 * handler, while open does nothing until a listener is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cytalin.step.R;

/**
 * Red packet offer: "open" (watch a video for the reward) or close. Listeners may be set before
 * or after show(); close dismisses when no listener is set.
 */
public class RewardDialog extends Dialog {
    public View openButton;
    public View closeButton;

    public RewardDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_red_pkg_tt);
        setCanceledOnTouchOutside(false);
        openButton = findViewById(R.id.tv_dialog_red_pkg_open);
        closeButton = findViewById(R.id.iv_dialog_red_pkg_tt_close);
        closeButton.setOnClickListener(v -> dismiss());
    }

    public void setOnOpenClickListener(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        // Replaces the default dismiss handler, so the new listener has to dismiss the dialog
        // itself.
        closeButton.setOnClickListener(listener);
    }
}
