/*
 * A plain Dialog over a fixed layout whose four views are looked up once, in the constructor.
 * setContent copies a PrizeDialogContent's three texts into them, and the two setters attach the
 * caller's handlers. Neither button dismisses the dialog by itself, so each listener has to do
 * that.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * The wheel's "no prize" dialog: shows a PrizeDialogContent, with a confirm button and a close
 * icon.
 */
public class PrizeDialog extends Dialog {
    public TextView titleText;
    public TextView messageText;
    public TextView confirmButton;
    public View cancelButton;

    public PrizeDialog(Activity activity) {
        super(activity);
        // This must run before the findViewById calls below, which search this layout.
        setContentView(R.layout.dialog_wheel_no_win);
        titleText = findViewById(R.id.tv_dialog_wheel_no_win_title);
        messageText = findViewById(R.id.tv_dialog_wheel_no_win_msg);
        confirmButton = findViewById(R.id.tv_dialog_wheel_no_win_btn);
        cancelButton = findViewById(R.id.iv_dialog_wheel_no_win_close);
    }

    public void setContent(PrizeDialogContent content) {
        titleText.setText(content.title);
        messageText.setText(content.message);
        confirmButton.setText(content.confirmText);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
