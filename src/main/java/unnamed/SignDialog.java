/*
 * The constructor builds the dialog and requests the sign list at once; showDays draws one
 * equal-width cell per day and keeps the signable entry in todaySign. sign() sends that entry's id
 * and coins; on success this dialog closes and a reward dialog shows the coins returned, and on
 * failure a toast shows and the list is reloaded.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.step.R;
import com.seldato.base.bean.SignBean;

import java.util.List;

/**
 * The home tab's daily sign-in: the seven days of the server's sign list, and a button that signs
 * today and shows the coins won.
 */
public class SignDialog extends Dialog {
    public Activity activity;
    public LinearLayout llDays;
    public TextView tvSign;
    /**
     * Null disables the button and makes sign() return at once.
     */
    public SignBean todaySign;

    public SignDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_new);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llDays = findViewById(R.id.ll_dialog_sign_new_parent);
        tvSign = findViewById(R.id.tv_dialog_sign_sign_normal);
        findViewById(R.id.iv_dialog_sign_new_close).setOnClickListener(v -> dismiss());
        tvSign.setOnClickListener(v -> sign());
        loadSignList();
    }

    public void loadSignList() {
        new CoinApiClient().getSignList(new ResponseCallback<List<SignBean>>() {
            @Override
            public void onSuccess(List<SignBean> list) {
                // Views are changed only through runOnUiThread, whatever thread the reply arrives
                // on.
                activity.runOnUiThread(() -> showDays(list));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Sign status 1 is a day already signed; the day that can be signed is today's.
     */
    public void showDays(List<SignBean> list) {
        llDays.removeAllViews();
        // Cleared first so a list with no signable day leaves the button disabled; if several
        // entries can be signed, the last one is kept.
        todaySign = null;
        for (SignBean bean : list) {
            TextView day = new TextView(activity);
            day.setGravity(Gravity.CENTER);
            day.setText("第" + bean.getDayIndex() + "天\n" + bean.getCoins());
            // The null check keeps a missing status from being unboxed; it counts as unsigned.
            boolean signed = bean.getSignStatus() != null && bean.getSignStatus() == 1;
            day.setBackgroundResource(signed ? R.drawable.start_button : R.drawable.start_card);
            // Width 0 with weight 1 splits the row evenly: seven days get a seventh each.
            llDays.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            if (bean.isCanSign()) {
                todaySign = bean;
            }
        }
        tvSign.setText(todaySign != null ? "立即签到" : "今日已签到");
        tvSign.setEnabled(todaySign != null);
    }

    public void sign() {
        if (todaySign == null) return;
        // Disabled before the request so a second tap can't send the sign again while it is out.
        tvSign.setEnabled(false);
        new CoinApiClient().sign("" + todaySign.getId(), todaySign.getCoins(), new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer coins) {
                activity.runOnUiThread(() -> {
                    dismiss();
                    RewardDialog2 rewardDialog2 = new RewardDialog2(activity);
                    rewardDialog2.setAmount(coins == null ? 0 : coins);
                    rewardDialog2.show();
                });
            }

            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(() -> {
                    ToastUtil.showShortToast(activity, "签到失败");
                    // Reloading redraws the days and re-enables the button only if the server
                    // still offers a signable day.
                    loadSignList();
                });
            }
        });
    }
}
