/*
 * The take button only closes the dialog; the double button runs whatever Runnable setOnConfirm
 * last gave it, and setWheelCount fills in the number won.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * Shows the coins just won with two choices: take them, or double them (onConfirm, which the
 * caller runs through a rewarded ad).
 */
public class WheelDialog extends Dialog {
    public TextView tvCoinNum;
    public TextView tvDouble;
    public TextView tvGet;

    public WheelDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wheel_win);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvCoinNum = findViewById(R.id.tv_dialog_wheel_coin_num);
        tvDouble = findViewById(R.id.tv_dialog_wheel_btn_double);
        tvGet = findViewById(R.id.tv_dialog_wheel_btn_get);
        tvGet.setOnClickListener(v -> dismiss());
    }

    public void setWheelCount(int count) {
        // Shown with a leading plus: a count of 50 reads "+50".
        tvCoinNum.setText("+" + count);
    }

    public void setOnConfirm(Runnable onConfirm) {
        // This listener does not close the dialog, and each call replaces the previous Runnable.
        tvDouble.setOnClickListener(v -> onConfirm.run());
    }
}
