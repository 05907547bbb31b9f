/*
 * Full-screen dialog that shows a red packet amount, an income ranking hint and a banner ad.
 * setRedPacketAmount and setListener must be called before the view is created, because createView
 * reads the amount and the close button calls the listener. Closing dismisses the dialog and
 * reports a reward of 0.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.step.R;

public class RedPacketDialog extends BaseDialog {
    public AdBannerManager adHelper;
    public FrameLayout container;
    public TextView incomeText;
    public TextView amountText;
    public TextView closeButton;
    public Activity activity;
    public View rootView;
    public int redPacketAmount;
    public RewardDialog3.RewardListener listener;

    public RedPacketDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public final String buildIncomeText() {
        int amount = this.redPacketAmount;
        // Maps the amount to a percentage band: 1 to 99 gives 15, 100 to 199 gives 40, 200 to 299
        // gives 55, 300 to 399 gives 65, and anything else, including 0 or negatives, gives 75;
        // for example, 250 yields 55.
        int percent = amount > 0 && amount < 100 ? 15 : (amount >= 100 && amount < 200 ? 40 : (amount >= 200 && amount < 300 ? 55 : (amount >= 300 && amount < 400 ? 65 : 75)));

        return "◆ 本次红包收入大于" + percent + "%的用户 ◆";
    }

    private void onCloseClicked(View v) {
        this.dismiss();
        this.listener.onReward(0);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View createView() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_red_packet, null);
        this.container = this.rootView.findViewById(R.id.ad_container);
        this.closeButton = this.rootView.findViewById(R.id.dialog_close);
        this.amountText = this.rootView.findViewById(R.id.red_packet_amount_text);
        this.incomeText = this.rootView.findViewById(R.id.red_packet_income_hint);
        this.incomeText.setText(this.buildIncomeText());
        // Amounts below 100 hide the hint while keeping its layout space, even though its text was
        // already set above.
        if (this.redPacketAmount < 100) {
            this.incomeText.setVisibility(View.INVISIBLE);
        }

        // Concatenating with an empty string shows the number itself, whereas passing a bare int
        // to setText would be read as a resource id.
        this.amountText.setText(this.redPacketAmount + "");
        this.closeButton.setOnClickListener((v) -> {
            this.onCloseClicked(v);
        });
        // The banner is loaded into the inflated container each time the view is created, and the
        // display is tracked right after.
        this.adHelper = new AdBannerManager(this.activity, AdConfig.getDefault());
        this.adHelper.show(this.container);
        Analytics.trackAdDialogShown();
        // Taps outside the dialog cannot close it, which leaves the close button, and with it the
        // listener call, as the intended exit.
        this.setCanceledOnTouchOutside(false);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setFullScreen( true);
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // Darkens the screen behind the dialog to 90 percent; the attributes are written back
            // with setAttributes so the change applies.
            attributes.dimAmount = 0.9F;
            this.getWindow().setAttributes(attributes);
            // FLAG_DIM_BEHIND makes the 0.9 dimAmount take effect.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            // Any failure in window setup is caught and logged, so onCreate still completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {
    }

    public void setRedPacketAmount(int redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setListener(RewardDialog3.RewardListener listener) {
        this.listener = listener;
    }
}
