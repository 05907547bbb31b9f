/*
 * Runs the daily red-packet sign-in screen, showing the user's coin balance and a row of day icons
 * built from the server's sign history. Each onResume reloads both the coin balance and the sign
 * list, so the screen always reflects the latest server state after returning to it. Signing today
 * first requires a stored Alipay value; without one, a bind dialog runs the authorization and then
 * retries the sign. Both a daily sign and a 3- or 7-day streak claim show a loading dialog whose
 * dismissal triggers a card ad, and on success they reload the sign list to redraw the row.
 */
package com.cytalin.step.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.SignBean;
import com.seldato.base.login.KingUserManager;
import com.cytalin.step.R;
import com.cytalin.step.bean.MoneySignResponse;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AlipayAuthHelper;
import unnamed.AppContextHolder;
import unnamed.BindDialog;
import unnamed.CardAdManager;
import unnamed.CoinApi;
import unnamed.CoinApiClient;
import unnamed.DeviceSettings;
import unnamed.EventReporter;
import com.bumptech.glide.Glide;
import unnamed.LoadingDialog;
import unnamed.ResponseCallback;
import unnamed.RuleDialog;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SignActivity extends BaseActivity {

    public boolean canSign = true;//是否可签到

    public LinearLayout signDaysLayout;
    public TextView actionButton;
    public ProgressBar sevenDayProgress;
    public ProgressBar threeDayProgress;
    public TextView sevenDayReward;
    public TextView threeDayReward;
    public TextView goldLabel;
    public TextView coinLabel;
    public TextView moneyText;
    public TextView coinsText;

    public int signStep = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields below are looked up once here and reused by every later render, so the views
        // must exist in activity_sign before any load callback runs.
        setContentView(R.layout.activity_sign);
        signDaysLayout = findViewById(R.id.signDaysLay);
        actionButton = findViewById(R.id.startSignButton);
        sevenDayProgress = findViewById(R.id.progressbar_seven_days);
        threeDayProgress = findViewById(R.id.progressbar_three_days);
        sevenDayReward = findViewById(R.id.stage_finished_2);
        threeDayReward = findViewById(R.id.stage_finished_1);
        goldLabel = findViewById(R.id.gold_won);
        coinLabel = findViewById(R.id.cash_won_change);
        coinsText = findViewById(R.id.cashNum);
        moneyText = findViewById(R.id.cashMoney);


        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        findViewById(R.id.rules).setOnClickListener(v -> showRuleDialog(v));
    }

    private void showRuleDialog(View view) {
        RuleDialog ruleDialog = new RuleDialog(this);
        ruleDialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new pulse is started on every resume and cleared in onStop, so the button only
        // animates while the screen is in the foreground.
        Animation animation = createPulseAnimation();
        actionButton.startAnimation(animation);

        loadSignInfo();
        loadMyCoins();
    }

    @Override
    public void onStop() {
        super.onStop();
        actionButton.clearAnimation();
    }

    public final Animation createPulseAnimation() {
        // Scales from 90% to full size around the view's centre; with REVERSE it swells and
        // shrinks back, 300 repeats of 400 ms giving roughly two minutes of pulsing.
        Animation animation = new ScaleAnimation(
                0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(300);
        animation.setDuration(400);
        return animation;
    }

    public final void loadMyCoins() {
        CoinApi api = new CoinApi();
        // Fills the balance text with the raw getCoinsLess count and its yuan equivalent from
        // formatYuan.
        api.getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onSuccess(MyCoins coins) {
                // The callback may arrive after the user has left, so the views are not touched
                // once the activity is finishing or destroyed.
                if (isDestroyed() || isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (coins != null) {
                            try {
                                coinsText.setText("" + coins.getCoinsLess());
                                moneyText.setText(" ≈ " + formatYuan(coins.getCoinsLess()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (isDestroyed() || isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(AppContextHolder.getContext(), message);
                    }
                });
            }
        });
    }

    public final String formatYuan(int coins) {
        try {
            // 10000 coins make one yuan, rounded to two decimals; for example 12345 gives 1.2345,
            // then 1.23 and "1.23元", while 5000 gives "0.5元" because doubleValue drops the
            // trailing zero.
            BigDecimal bigDecimal = new BigDecimal(coins / 10000.0);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "元";
        } catch (Exception e) {
        }

        // Only reached if the conversion throws, so the label still shows a value.
        return "0" + "元";
    }

    public void loadSignInfo() {
        CoinApiClient coinApiClient = new CoinApiClient();
        // Fetches the sign history and streak state, then rebuilds the day row on the UI thread.
        coinApiClient.getMoneySignList(new ResponseCallback<MoneySignResponse>() {
            @Override
            public void onSuccess(MoneySignResponse data) {
                if (data == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // renderSignInfo appends one view per history entry and reads them
                            // back by index, so the old row must be emptied first or indexes would
                            // point at stale views.
                            if (signDaysLayout != null && signDaysLayout.getChildCount() > 0) {
                                signDaysLayout.removeAllViews();
                            }
                            renderSignInfo(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(() -> ToastUtil.showShortToast(AppContextHolder.getContext(), message));
            }
        });
    }

    public void renderSignInfo(MoneySignResponse data) {
        List<SignBean> signBeanList = data.getSignHistories();
        // Defaults the button to leaving the screen; the loop below replaces this only when
        // today's entry is still unsigned.
        actionButton.setText("去领更多红包");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // renderSignDays
        if (signBeanList != null) {
            int index = 0;
            while (index < signBeanList.size()) {
                // Inflating with signDaysLayout as root appends the item to it, so child number
                // index is the view just added; the cast assumes item_sign_day's root is an
                // ImageView.
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_sign_day, signDaysLayout);

                ImageView dayView = (ImageView) signDaysLayout.getChildAt(index);
                // isToday 1 with status 0 marks today as not yet signed; that entry's id, coins
                // and position are captured for the sign request.
                if (signBeanList.get(index).getIsToday() == 1 && signBeanList.get(index).getSignStatus().byteValue() == 0) {

                    actionButton.setText("立即签到");
                    final int indexRead = index;
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signDay(signBeanList.get(indexRead).getId(), signBeanList.get(indexRead).getCoins(), indexRead);
                        }
                    });
                }
                // Status 0 and 2 both show the unsigned packet, 1 shows the signed one, and any
                // other value leaves the inflated default image.
                switch (signBeanList.get(index).getSignStatus()) {
                    case 0:
                    case 2:
                        dayView.setImageResource(R.mipmap.ic_hongbao_not_sign);
                        break;
                    case 1:
                        Glide.with(dayView).load(R.mipmap.ic_hongbao_signed).into(dayView);
                        break;
                    default:
                        //nothing
                }
                index++;
            }
        }
        // signGoldProgress
        threeDayProgress.setMax(3);
        sevenDayProgress.setMax(7);
        if (data.getSignNum() >= 3) {
            // isThreeState true means the 3-day reward can still be claimed; false shows the
            // button as already claimed.
            if (data.isThreeState()) {
                threeDayReward.setBackgroundResource(R.drawable.sign_reward_button_bg);
                threeDayReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group id comes from the first history entry, so the streak claim
                        // depends on the history list being non-empty.
                        claimGroupReward(data.getSignHistories().get(0).getSigngroup(), 3);
                    }
                });
            } else {
                threeDayReward.setBackgroundResource(R.drawable.signed_button_bg);
                threeDayReward.setText("已领");
            }
            threeDayProgress.setProgress(3);
        } else {
            threeDayProgress.setProgress(data.getSignNum());
        }

        if (data.getSignNum() >= 7) {
            if (data.isSevenState()) {
                sevenDayReward.setBackgroundResource(R.drawable.sign_reward_button_bg);
                sevenDayReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimGroupReward(data.getSignHistories().get(0).getSigngroup(), 7);
                    }
                });
            } else {
                sevenDayReward.setBackgroundResource(R.drawable.signed_button_bg);
                sevenDayReward.setText("已领");
            }
            sevenDayProgress.setProgress(7);
        } else {
            sevenDayProgress.setProgress(data.getSignNum());
        }
    }

    /**
     * Shown when no Alipay value is stored. After authorization the returned value is saved both
     * on the user manager and in DeviceSettings, so the retried signDay passes its check instead
     * of reopening this dialog; coins is unboxed when passed on.
     */
    public final void showAvatarBindDialog(int id, Integer coins, int index) {

        BindDialog bindDialog = new BindDialog(this);
        bindDialog.setClickBindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlipayAuthHelper alipayAuthHelper = new AlipayAuthHelper();
                alipayAuthHelper.authorize(SignActivity.this, new AlipayAuthHelper.AuthListener() {
                    @Override
                    public void onAuthCode(String headUrl) {
                        KingUserManager.getInstance().setHeadUrl(headUrl);
                        DeviceSettings.setAdvanceAli(headUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindDialog.dismiss();
                                signDay(id, coins, index);

                            }
                        });
                    }
                });
            }
        });
        bindDialog.setDimAmount(0.02);
        bindDialog.show();
    }

    /**
     * Reports stage 1 before the request, 2 on success and 3 on failure, all with the day's index.
     */
    public final void signDay(int id, int coins, int index) {
        // Signing is blocked until an Alipay value is stored; the bind dialog calls back into this
        // method once it is set.
        if (StringUtils.isEmpty(DeviceSettings.getAdvanceAli())) {
            showAvatarBindDialog(id, coins, index);
            return;
        }
        EventReporter.reportSignEvent(1, index, 1);
        CoinApiClient coinApiClient = new CoinApiClient();

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Every way the loading dialog closes, success or failure, shows a card ad.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CardAdManager.showCardAd(SignActivity.this);
            }
        });

        coinApiClient.signMoney(id + "", coins, new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                EventReporter.reportSignEvent(1, index, 2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.close();
                        // Reloading redraws the row, which turns today's icon to signed and resets
                        // the button to its leave-screen action.
                        loadSignInfo();
                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                EventReporter.reportSignEvent(1, index, 3);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // action enable
                        actionButton.setClickable(true);
                        loadingDialog.close();
                        // show error tip
                        Toast.makeText(
                                getApplicationContext(),
                                "签到失败",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });

            }
        });
    }

    /**
     * Claims the streak reward for days 3 or 7 in the given group; failure only closes the loading
     * dialog, leaving the button claimable.
     */
    public final void claimGroupReward(int group, int days) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CardAdManager.showCardAd(SignActivity.this);
            }
        });
        CoinApiClient coinApiClient = new CoinApiClient();
        coinApiClient.continueSign(group, days, new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        loadingDialog.close();
                    }
                });

            }

            @Override
            public void onSuccess(Object data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                loadingDialog.close();
                // On success the reload brings fresh streak flags, so the claimed button is
                // redrawn as "已领".
                loadSignInfo();
            }
        });
    }
}
