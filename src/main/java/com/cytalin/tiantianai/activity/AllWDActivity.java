/*
 * Shows the user's coin balance and withdraws all of it to WeChat or Alipay. onResume loads the
 * balance into coinsBalance and the two text views, and the layout toggle sets withdrawType. The
 * withdraw button reads both fields to choose a minimum check, an account-binding step and then
 * the matching WithdrawApi call. Each call shows a WithdrawLoadingDialog and reloads the balance,
 * then opens WDSuccessActivity or shows the dialog's failed state. A ViewFlipper rotates two
 * notice rows filled with random text, and a banner ad appears only when the "ad" config flag is
 * on.
 */
package com.cytalin.tiantianai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldato.base.bean.MyCoins;
import com.cytalin.step.activity.BaseActivity;
import com.cytalin.tiantianai.R;

import java.math.BigDecimal;

import unnamed.AdBannerManager;
import unnamed.AdConfig;
import unnamed.AlipayAuthHelper;
import unnamed.AppConfigHolder;
import unnamed.AuthorizationDialog;
import unnamed.CoinApi;
import unnamed.DeviceSettings;
import unnamed.StatusBarHelper;
import unnamed.IntentLauncher;
import unnamed.RegionUtils;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WithdrawApi;
import unnamed.WithdrawLimitDialog;
import unnamed.WithdrawLoadingDialog;
import unnamed.WithdrawTipDialog;

public class AllWDActivity extends BaseActivity {

    public int selectedType = -1;

    /** 0 = 微信, 1 = 支付宝 */
    public int withdrawType = 0;
    public TextView coinsText;
    public TextView approxText;
    public TextView typeLabel;
    public ViewFlipper noticeFlipper;
    public ConstraintLayout alipayLayout;
    public ConstraintLayout wechatLayout;
    public FrameLayout adContainer;
    public AdBannerManager adHelper;
    /**
     * Last balance from loadBalance, in coins. It is 0 until the first response, so a withdraw tap
     * before then fails both minimum checks and shows the limit dialog.
     */
    public int coinsBalance = 0;

    /**
     * Uses a plain intent with no extras, because the screen fetches its own balance in onResume.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AllWDActivity.class));
    }
    /**
     * Both layouts share this listener: a tap on the Alipay layout selects Alipay, a tap on the
     * WeChat layout selects WeChat, so a tap on the one already selected keeps it.
     */
    public View.OnClickListener typeToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Background sh_w2 marks the selected channel and sh_w3 the other one. The label names
            // the channel the withdraw button will use.
            if (v == alipayLayout) {
                withdrawType = 1;
                alipayLayout.setBackgroundResource(R.drawable.sh_w2);
                wechatLayout.setBackgroundResource(R.drawable.sh_w3);
                typeLabel.setText("支付宝全部提现");
            } else {
                withdrawType = 0;
                wechatLayout.setBackgroundResource(R.drawable.sh_w2);
                alipayLayout.setBackgroundResource(R.drawable.sh_w3);
                typeLabel.setText("微信全部提现");
            }
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is configured before setContentView inflates the layout.
        StatusBarHelper.with(this)
                .transparent()
                .darkFont(true)
                .apply();
        setContentView(R.layout.activity_all_wd);
        typeLabel = findViewById(R.id.typeLabel);

        adContainer = findViewById(R.id.adContainer);
        // Created here because setupAd, at the end of onCreate, calls it with no null check.
        adHelper = new AdBannerManager(this, AdConfig.getDefault());
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coinsText = findViewById(R.id.coinsText);
        approxText = findViewById(R.id.approxText);
        alipayLayout = findViewById(R.id.alipayLayout);
        wechatLayout = findViewById(R.id.wechatLayout);
        // Needs the content view set above, because it looks up the flipper by id.
        setupNoticeFlipper();
        findViewById(R.id.withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWithdrawClick();
            }
        });
        findViewById(R.id.viewDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openWallet(AllWDActivity.this);
            }
        });
        findViewById(R.id.tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WithdrawTipDialog(AllWDActivity.this).show();
            }
        });
        // Reads adContainer and adHelper, so it must stay after both are assigned.
        setupAd();
        // Until a layout is tapped, withdrawType stays 0, so WeChat is the channel used by
        // default.
        alipayLayout.setOnClickListener(typeToggleListener);
        wechatLayout.setOnClickListener(typeToggleListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume refreshes the balance after the user returns from screens opened
        // here, such as the wallet or the success screen.
        loadBalance();
    }

    /**
     * Converts coins to yuan at 10000 coins per yuan, rounding half down. Above 100 coins it keeps
     * two decimals, otherwise four. For example, 12345 gives 1.2345 and then "1.23元", and 50 gives
     * "0.005元" because doubleValue drops trailing zeros. Any exception yields "0元".
     */
    public final String formatAmount(int coins) {
        try {
            BigDecimal amount = new BigDecimal(coins / 10000.0);
            if (coins > 100) {
                double rounded = amount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                return rounded + "元";
            } else {
                double rounded = amount.setScale(4, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                return rounded + "元";
            }
        } catch (Exception e) {
            return "0元";
        }
    }

    public final void setupNoticeFlipper() {
        noticeFlipper = findViewById(R.id.flipperNews);
        // Each row stays shown for 3000 ms before sliding up.
        noticeFlipper.setFlipInterval(3000);
        noticeFlipper.setInAnimation(this, R.anim.push_up_in);
        noticeFlipper.setOutAnimation(this, R.anim.push_up_out);
        // Only two rows are inflated. Each time one animates out it gets new text, so the two rows
        // alternate with fresh values.
        for (int i = 0; i < 2; i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_wd1, null, false);
            noticeFlipper.addView(item);
        }
        // At the start of each outgoing animation, the flipper's current view gets a random masked
        // record and a random amount.
        if (noticeFlipper.getOutAnimation() != null) {
            noticeFlipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    TextView title = noticeFlipper.getCurrentView().findViewById(R.id.textTitle);
                    TextView amount = noticeFlipper.getCurrentView().findViewById(R.id.textAmount);

                    String fakeMask = buildRandomRecordText();
                    String randomAmount = pickRandomAmount();
                    title.setText(fakeMask);
                    amount.setText(randomAmount);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 空实现
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // 空实现
                }
            });
        }

        noticeFlipper.startFlipping();
    }

    /**
     * Both callbacks do nothing once the activity is finishing or destroyed, and post view work
     * through runOnUiThread. A null result leaves the previous balance and texts unchanged.
     */
    public final void loadBalance() {
        new CoinApi().getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onSuccess(MyCoins data) {
                if (!isDestroyed() && !isFinishing())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            try {
                                // The withdraw checks and the displayed amounts read this field,
                                // so it is set together with the text.
                                coinsBalance = data.getCoinsLess();
                                coinsText.setText("" + data.getCoinsLess());
                                approxText.setText(" 约 " + formatAmount(data.getCoinsLess()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                if (!isDestroyed() && !isFinishing())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server message. The balance and its texts keep their previous
                        // values.
                        ToastUtil.showShortToast(AllWDActivity.this, msg);
                    }
                });
            }
        });
    }
    public final void setupAd() {
        // The container is shown only when the "ad" flag is true, and the flag defaults to false
        // when absent.
        boolean isOpen = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (isOpen) {
            adContainer.setVisibility(View.VISIBLE);
            adHelper.setMargin(26.67);
            adHelper.show(adContainer);
        }


    }
    public void onWithdrawClick() {
        // Alipay needs at least 100 coins and WeChat at least 3000, which is 0.01 and 0.3 yuan at
        // 10000 coins per yuan.
        if (withdrawType == 1) {
            if (coinsBalance < 100) {
                WithdrawLimitDialog dialog = new WithdrawLimitDialog(this);
                dialog.show();
                dialog.showMinCashTip();
                return;
            }
            String advanceAli = DeviceSettings.getAdvanceAli();
            // With no stored Alipay auth code, the authorization dialog opens and this tap ends,
            // so the user must tap withdraw again afterwards.
            if (StringUtils.isBlank(advanceAli)){
                AuthorizationDialog authorizationDialog=new AuthorizationDialog(this);
                authorizationDialog.show();
                authorizationDialog.changeAli( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Authorization starts only if the agreement is ticked. The returned code
                        // is stored, so the blank check above passes on the next tap.
                        if (authorizationDialog.isAgreed())
                        new AlipayAuthHelper().authorize(AllWDActivity.this, new AlipayAuthHelper.AuthListener() {
                            @Override
                            public void onAuthCode(String authCode) {
                                DeviceSettings.setAdvanceAli(authCode);
                                // The auth callback is not assumed to run on the main thread, so
                                // the dismiss is posted.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        authorizationDialog.dismiss();
                                    }
                                });
                            }

                        });
                        else {
                            ToastUtil.showShortToast(getApplicationContext(),"请阅读并同意用户协议");
                        }
                    }
                });
                return;
            }

            submitAlipayWithdraw();
        } else {
            if (coinsBalance < 3000) {
                WithdrawLimitDialog dialog = new WithdrawLimitDialog(this);
                dialog.show();
                dialog.showMinCoinsTip();
                return;
            }
            String openId = DeviceSettings.getAdvanceOpenId();
            if (StringUtils.isBlank(openId)) {
                // With no stored open id, the dialog is shown with no listener set here, and the
                // withdraw stops.
                new AuthorizationDialog(this).show();
                return;
            }
            submitWechatWithdraw();
        }

    }

    /**
     * The request carries no amount. The shown amount is the local balance truncated to two
     * decimals, so 3456 coins shows 0.34.
     */
    public final void submitWechatWithdraw() {
        WithdrawLoadingDialog loadingDialog = new WithdrawLoadingDialog(this);
        loadingDialog.show();
        loadingDialog.showLoading();
        loadingDialog.setAmountText("" + new BigDecimal(coinsBalance / 10000.0)
                .setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
        new WithdrawApi().withdrawToWechat(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Success reloads the balance and opens the success screen.
                if (isDestroyed() || isFinishing()) return;
                // The balance reload starts before the success screen opens, so the figures are
                // fresh when the user comes back.
                loadBalance();
                showWithdrawSuccess(loadingDialog);
            }
            @Override
            public void onError(int code, String msg) {
                // Returning early leaves the loading dialog untouched when the activity is already
                // going away.
                if (isDestroyed() || isFinishing()) return;
                loadBalance();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.showFailed();
                    }
                });

            }
        });
    }

    /**
     * Same flow as submitWechatWithdraw, but calls withdrawToAlipay.
     */
    public final void submitAlipayWithdraw() {
        WithdrawLoadingDialog loadingDialog = new WithdrawLoadingDialog(this);
        loadingDialog.show();
        loadingDialog.showLoading();
        loadingDialog.setAmountText("" + new BigDecimal(coinsBalance / 10000.0)
                .setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
        new WithdrawApi().withdrawToAlipay(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (isDestroyed() || isFinishing()) return;
                loadBalance();
                showWithdrawSuccess(loadingDialog);
            }
            @Override
            public void onError(int code, String msg) {
                if (isDestroyed() || isFinishing()) return;
                loadBalance();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.showFailed();
                    }
                });

            }
        });
    }

    /**
     * Called from network callbacks, so it posts to the UI thread. The dialog closes before
     * WDSuccessActivity opens, and this screen stays underneath it.
     */
    public final void showWithdrawSuccess(final WithdrawLoadingDialog loadingDialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                startActivity(new Intent(AllWDActivity.this, WDSuccessActivity.class));
            }
        });
    }

    /**
     * Puts two random digits from 0 to 9 around a mask, then the current time in "MM月dd日HH时mm分"
     * form from RegionUtils, then " 提现".
     */
    public final String buildRandomRecordText() {
        StringBuffer builder = new StringBuffer();
        int firstDigit = (int) (Math.random() * 10);
        int lastDigit = (int) (Math.random() * 10);
        builder.append(firstDigit)
                .append("****")
                .append(lastDigit)
                .append(" ")
                .append(RegionUtils.formatNow("MM月dd日HH时mm分"))
                .append(" 提现");
        return builder.toString();
    }

    public final String pickRandomAmount() {
        // num is uniform over 0 to 9, so "10", "5" and "2" each have a 20% chance and "0.3" has
        // 40%.
        int num = (int) (Math.random() * 10);
        if (num < 2) return "10";
        if (num >= 2 && num < 4) return "5";
        if (num >= 4 && num < 6) return "2";
        return "0.3";
    }


}
