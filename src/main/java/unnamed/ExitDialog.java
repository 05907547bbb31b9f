/*
 * Dialog built from dialog_exit with three text buttons. The constructor binds the buttons, and
 * the setClick methods attach the caller's listeners. The dialog sets no click behaviour of its
 * own, so each listener decides whether to dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * Asked on back from the main screen: cancel, watch a video, or exit. The caller sets what each
 * button does.
 */
public class ExitDialog extends Dialog {
    public TextView tvCancel;
    public TextView tvOpen;
    public TextView tvExit;

    public ExitDialog(Activity activity) {
        super(activity);
        // This has to come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        // A transparent window background lets the layout's own shapes show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvCancel = findViewById(R.id.tv_dialog_exit_cancel);
        tvOpen = findViewById(R.id.tv_dialog_exit_open);
        tvExit = findViewById(R.id.tv_dialog_exit_exit);
    }

    public void setClickCancel(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setClickOpen(View.OnClickListener listener) {
        tvOpen.setOnClickListener(listener);
    }

    public void setClickExit(View.OnClickListener listener) {
        tvExit.setOnClickListener(listener);
    }
}
