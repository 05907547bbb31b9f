/*
 * Drives the account page. It shows the coin balance with a yuan estimate, offers a withdrawal
 * picker with three coin thresholds, and runs a four-card lottery whose highlight walks round the
 * cards until it stops at random. loadCoins is the single refresh path, called on creation,
 * resume, becoming visible and after a lottery payout. It also stores the balance in lessCoins,
 * which clickAdvance compares with the chosen threshold. A draw first debits 50 coins, then
 * credits 30, 60 or 100 depending on where the highlight stops, and only then shows a reward
 * dialog.
 */
package com.cytalin.woaizoulu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.MyCoins;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.step.view.CountUpTextView;
import com.cytalin.step.wxapi.WXEntryActivity;
import com.cytalin.woaizoulu.R;
import com.cytalin.woaizoulu.activity.SettingActivity;

import java.math.BigDecimal;

import unnamed.AdBannerManager;
import unnamed.AdConfig;
import unnamed.AppConfigHolder;
import unnamed.CoinApi;
import unnamed.CoinApiClient;
import unnamed.DeviceSettings;
import unnamed.IntentLauncher;
import unnamed.CountDownHelper;
import unnamed.ResponseCallback;
import unnamed.RewardAdDialog;
import unnamed.RewardDialog2;
import unnamed.ToastUtil;

public class MyFragment extends BaseFragment {

    /**
     * The last balance read from the server, 0 until loadCoins succeeds; clickAdvance chooses
     * between the wallet and the ad dialog with it.
     */
    public int lessCoins;
    /**
     * The running lottery timer, kept so that a new draw can cancel the old one before it starts.
     */
    public CountDownHelper lotteryAnimator;

    @BindView(R.id.tv_about)
    public TextView tvAbout;
    @BindView(R.id.tv_today_coins)
    public TextView tvTodayCoins;
    @BindView(R.id.tv_chou_anim)
    public TextView tvChouAnim;

    @BindView(R.id.llHongBao)
    public LinearLayout llHongBao;

    @BindView(R.id.tv_less_coins)
    public CountUpTextView tvLessCoins;

    @BindView(R.id.iv_c1)
    public ImageView ivC1;
    @BindView(R.id.iv_c2)
    public ImageView ivC2;
    @BindView(R.id.iv_c3)
    public ImageView ivC3;
    @BindView(R.id.iv_c4)
    public ImageView ivC4;

    @BindView(R.id.withdraw_hint)
    public TextView withDrawHint;
    @BindView(R.id.rl_bg1)
    public RelativeLayout rlBg1;
    @BindView(R.id.rl_bg2)
    public RelativeLayout rlBg2;
    @BindView(R.id.rl_bg3)
    public RelativeLayout rlBg3;
    @BindView(R.id.iv_sel_3)
    public ImageView ivSel3;
    @BindView(R.id.iv_ad_v)
    public ImageView ivRedVideo;
    @BindView(R.id.iv_sel_2)
    public ImageView ivSel2;
    @BindView(R.id.iv_sel_1)
    public ImageView ivSel1;

    @BindView(R.id.fmBannerContainer)
    public FrameLayout mBannerContainer;

    /**
     * -1 until a withdrawal option is tapped, then 1, 2 or 3; resetAdvanceSelection does not clear
     * it.
     */
    public int selectedAdvance = -1;
    public AdBannerManager bannerAd;
    public String adUnitId = "YOUR_AD_CODE_ID";

    @Override
    public int getLayoutId() {
        return R.layout.frgment_my;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the balance, starts the endless bounce on tvChouAnim, and adds a banner only when the
     * remote config key "ad" is true, which defaults to false.
     */
    @Override
    public void initData() {

        loadCoins();

        startBounce(tvChouAnim, 0);

        // 显示 Banner 广告
        final boolean isShowAd = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (isShowAd) {
            bannerAd = new AdBannerManager(this.getActivity(), "");
            bannerAd.setMargin(0);

            bannerAd.show(mBannerContainer);
        }

    }

    @OnClick({R.id.rl_bg1, R.id.rl_bg2, R.id.rl_bg3})
    public void clickAdvance(View view) {

        // All three highlights are cleared first, so exactly one option ends up marked.
        resetAdvanceSelection();

        switch (view.getId()) {
            case R.id.rl_bg1:
                selectedAdvance = 1;
                rlBg1.setBackgroundResource(R.drawable.adv_bg);
                ivSel1.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_bg2:
                selectedAdvance = 2;
                rlBg2.setBackgroundResource(R.drawable.adv_bg_sel);
                ivSel2.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_bg3:
                selectedAdvance = 3;
                rlBg3.setBackgroundResource(R.drawable.adv_bg_sel);
                ivSel3.setVisibility(View.VISIBLE);
                break;
        }

        // coins needed for the selected withdrawal option
        int exchangesGolds = 500000;
        if (selectedAdvance == 1) {
            exchangesGolds = 3000;
        } else if (selectedAdvance == 2) {
            exchangesGolds = 5000;
        } else if (selectedAdvance == 3) {
            exchangesGolds = 150000;
        }

        // With enough coins the wallet opens. Otherwise a RewardAdDialog appears, and its skip
        // button dismisses it and, when the host is WXEntryActivity, switches to the first tab.
        if (lessCoins >= exchangesGolds) {
            IntentLauncher.openWallet(getActivity());
        } else {

            RewardAdDialog rewardAdDialog = new RewardAdDialog(getActivity());
            rewardAdDialog.setTitleText(adUnitId);

            rewardAdDialog.show();
            rewardAdDialog.setOnSkipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardAdDialog.dismiss();

                    if (getActivity() != null && getActivity() instanceof WXEntryActivity) {
                        ((WXEntryActivity) getActivity()).selectFirstTab();
                    }
                }
            });
        }
    }

    /**
     * Lottery position; chouStep % 4 picks the lit card, from 0 for ivC1 to 3 for ivC4.
     */
    public int chouStep = 0;
    @OnClick(R.id.cl_chou)
    public void clickChou(View view) {

        if (lotteryAnimator != null) {
            lotteryAnimator.cancel();
            lotteryAnimator = null;
        }

        // Starting at 12, a multiple of 4, with every card reset below, means the first tick
        // reaches 13 and lights ivC2.
        chouStep = 12;

        ivC1.setImageResource(R.drawable.bg_c1);
        ivC2.setImageResource(R.drawable.bg_c1);
        ivC3.setImageResource(R.drawable.bg_c1);
        ivC4.setImageResource(R.drawable.bg_c1);

        // Between 12 and 21 intervals of 150 ms, so the spin lasts 1800 to 3150 ms and stops on a
        // random card.
        int lotteryTimes = (int)(Math.random() * 10) + 12;

        final int INTERVAL = 150;

        lotteryAnimator = CountDownHelper.create();
        lotteryAnimator.setInterval(INTERVAL);
        lotteryAnimator.setDuration(lotteryTimes * INTERVAL);
        lotteryAnimator.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void onFinish() {

                try {
                    // step is the card left lit; 1, 2 or 3 means ivC2, ivC3 or ivC4 and pays out
                    // at once.
                    int step = chouStep % 4;
                    // landing on the first card or having too many coins walks the highlight on to the last card
                    if (step == 0 || DeviceSettings.getMyTotalGolds() > 150000) {
                        // The walk takes 140 + 150 + 150 ms through startStep, stepFrame and
                        // settleFrame and always pays the step-3 reward of 30.
                        ivC1.postDelayed(this::startStep, 140);
                        return;
                    }

                    // Example: chouStep ends at 26, and 26 % 4 = 2, so ivC3 is lit and the draw
                    // pays 60.
                    grantChouReward(step);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each frame schedules the next one before repainting, moving the lit card one place
            // along.
            private void startStep() {
                ivC1.postDelayed(this::stepFrame, 150);

                ivC1.setImageResource(R.drawable.bg_c1);
                ivC2.setImageResource(R.drawable.bg_c2);
            }

            private void stepFrame() {

                ivC1.postDelayed(this::settleFrame, 150);

                ivC2.setImageResource(R.drawable.bg_c1);
                ivC3.setImageResource(R.drawable.bg_c2);
            }

            private void settleFrame() {

                ivC3.setImageResource(R.drawable.bg_c1);
                ivC4.setImageResource(R.drawable.bg_c2);

                grantChouReward(3);
            }
        });

        lotteryAnimator.setOnTickListener(new CountDownHelper.OnTickListener() {
            @Override
            public void onTick(long millisecondsUntilFinished) {

                try {
                    // Incrementing before the modulus makes each tick light the card after the one
                    // lit by the previous tick, and each case clears only that previous card.
                    chouStep++;

                    int step = chouStep % 4;

                    switch (step) {
                        case 0:
                            ivC4.setImageResource(R.drawable.bg_c1);
                            ivC1.setImageResource(R.drawable.bg_c2);
                            break;
                        case 1:
                            ivC1.setImageResource(R.drawable.bg_c1);
                            ivC2.setImageResource(R.drawable.bg_c2);
                            break;
                        case 2:
                            ivC2.setImageResource(R.drawable.bg_c1);
                            ivC3.setImageResource(R.drawable.bg_c2);
                            break;
                        case 3:
                            ivC3.setImageResource(R.drawable.bg_c1);
                            ivC4.setImageResource(R.drawable.bg_c2);
                            break;
                    }
                }catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        lotteryAnimator.start();

    }

    @Override
    public void onResume() {
        super.onResume();

        loadCoins();
    }

    /**
     * Maps step 1 to 100 coins, step 2 to 60 and anything else to 30. Then it makes two server
     * calls in order: addPlaceGolds(-50, 71) and, only after that succeeds, addPlaceGolds(add,
     * 70). If the first call fails, the chain stops with no message and no refresh.
     */
    public final void grantChouReward(int step) {

        final int add;
        if (step == 1) {
            add = 100;

        } else if (step == 2) {
            add = 60;

        } else {
            add = 30;
        }

        CoinApiClient api = new CoinApiClient();
        api.addPlaceGolds(-50, 71, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

                api.addPlaceGolds(add, 70, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse2) {

                        // The dialog and the card reset run only while the activity is not
                        // finishing; loadCoins below runs either way to refresh the balance.
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    final RewardDialog2 rewardDialog2 = new RewardDialog2(getActivity());
                                    rewardDialog2.setAdSlot(AdConfig.getDefault());
                                    rewardDialog2.setAmount(add);
                                    rewardDialog2.show();
                                    rewardDialog2.setMessage("继续抽奖");

                                    ivC1.setImageResource(R.drawable.bg_c1);
                                    ivC2.setImageResource(R.drawable.bg_c1);
                                    ivC3.setImageResource(R.drawable.bg_c1);
                                    ivC4.setImageResource(R.drawable.bg_c1);
                                }
                            });
                        }

                        loadCoins();
                    }

                    @Override
                    public void onError(int code, String message) {

                        if(getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToast(getActivity(), "领取失败 请联系客服处理");
                                }
                            });
                        }

                        // The debit has already succeeded by this point, so the balance is
                        // reloaded to show the server's current figure.
                        loadCoins();
                    }
                });

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Converts coins to yuan at 10000 coins per yuan and rounds half-down to two decimals. The
     * double is printed as it is, so 12345 gives "1.23元" and 15000 gives "1.5元", not "1.50元".
     */
    public final String formatCoins(int allCoins) {

        try {
            double yuan = (allCoins / 10000d);

            BigDecimal decimal = new BigDecimal(yuan);

            yuan = decimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();

            return yuan + "元";
        }catch (Exception exception) {

        }

        return "0元";
    }




    /**
     * The animation reverses and repeats forever, so the view bobs 10 pixels down and back, a full
     * cycle every 1.2 seconds.
     */
    public final void startBounce(View view, int bgColor) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 10);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }

    /**
     * Restores every option to its unselected background and hides every check mark before
     * clickAdvance marks the tapped one.
     */
    public final void resetAdvanceSelection() {
        rlBg1.setBackgroundResource(R.drawable.adv_bg);
        rlBg2.setBackgroundResource(R.drawable.adv_bg2);
        rlBg3.setBackgroundResource(R.drawable.adv_bg2);

        ivSel1.setVisibility(View.GONE);
        ivSel2.setVisibility(View.GONE);
        ivSel3.setVisibility(View.GONE);
    }


    @OnClick(R.id.withdraw)
    public void openWithDraw() {
        IntentLauncher.openWallet(MyFragment.this.getActivity());
    }

    @OnClick(R.id.rl_setting)
    public void clickSetting(View view) {
        Intent intent = new Intent(this.getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.llHongBao)
    public void clickRedPkg(View view) {
        IntentLauncher.openSign(getActivity());
    }

    /**
     * On the UI thread this counts tvLessCoins up from the number it currently shows to the new
     * balance, sets the yuan estimate and stores lessCoins. If the shown text is not a whole
     * number, Integer.valueOf throws, the catch swallows it, and neither the views nor lessCoins
     * change.
     */
    public final void loadCoins() {

        CoinApi api = new CoinApi();
        api.getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onError(int code, final String message) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getContext(), message);
                    }
                });
            }

            @Override
            public void onSuccess(final MyCoins coins) {

                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null MyCoins leaves the views and lessCoins unchanged.
                        if (coins != null) {
                            try {
                                int coinsLess = coins.getCoinsLess();
                                int lessCoinsUi = Integer.valueOf(tvLessCoins.getText().toString());
                                tvLessCoins.countUp(lessCoinsUi, coinsLess, 0);
                                tvAbout.setText(" 约 " + formatCoins(coins.getCoinsLess()));

                                MyFragment.this.lessCoins = coinsLess;
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The balance is refreshed every time this page becomes visible, in addition to onResume.
        if (isVisibleToUser) {
            try {
                loadCoins();
                // 刷新用户余额
            } catch (Exception e) {

            }
        }
    }
}
