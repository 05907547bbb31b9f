/*
 * Asks the user to bind Alipay before the cash sign-in, reusing MoneyMessageDialog with a fixed
 * title, message and button text.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Asks to bind Alipay before the cash sign-in. The bind listener and the dim are set before show().
 */
public class BindDialog extends MoneyMessageDialog {

    public View.OnClickListener bindListener;

    public BindDialog(Context context) {
        super(context, "绑定支付宝", "绑定支付宝后即可签到领取现金红包");
    }

    @Override
    public View createView() {
        View view = super.createView();
        confirmButton.setText("立即绑定");
        // The listener is attached while the view is built, so a listener set after the first show
        // never reaches the button; a null listener leaves the button with no action.
        confirmButton.setOnClickListener(bindListener);
        return view;
    }

    public void setClickBindListener(View.OnClickListener listener) {
        bindListener = listener;
    }

    public void setDimAmount(double amount) {
        // getWindow() exists from construction, so this works before show; the value is cast from
        // double to float.
        getWindow().setDimAmount((float) amount);
    }
}
