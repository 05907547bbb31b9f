/*
 * createView inflates the layout and keeps the amount, status and spinner views in fields, and the
 * setters write to those fields, so createView must have run before any of them. showLoading and
 * showFailed switch the status text, showing or hiding the spinner.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * Shows a withdraw-all while it is sent: the amount, a spinner, then the failure if it fails.
 * The setters are called after show(), when the views exist.
 */
public class WithdrawLoadingDialog extends BaseDialog {

    public TextView amountText;
    public TextView statusText;
    public ProgressBar progressBar;

    public WithdrawLoadingDialog(Context context) {
        super(context);
        // Back and outside taps don't close it; the close view's listener is what dismisses it.
        setCancelable(false);
    }

    @Override
    public View createView() {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_loading, null);
        amountText = view.findViewById(R.id.withdraw_amount);
        statusText = view.findViewById(R.id.withdraw_status);
        progressBar = view.findViewById(R.id.withdraw_progress);
        view.findViewById(R.id.withdraw_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setAmountText(String amount) {
        amountText.setText(amount + "元");
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText("提现中，请稍候…");
    }

    public void showFailed() {
        progressBar.setVisibility(View.GONE);
        statusText.setText("提现失败，请稍后再试");
    }
}
