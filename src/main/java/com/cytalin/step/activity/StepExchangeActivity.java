/*
 * Lets the user turn today's step count into coins once per day, with an optional rewarded ad
 * before the exchange when the remote "ad" flag is on. On open the locally stored step count is
 * shown and the server is asked whether today's exchange is still allowed and which of the five
 * step tiers are already paid; the answer colours the tier labels and enables or hides the
 * exchange button. Tapping exchange locks the button, optionally plays an ad, then sends the coin
 * amount picked by getExchangeCost and reloads the state. Two bonus buttons are shown at random
 * when ads are on; each runs a reward ad and then hides itself. Page events carry fromType so the
 * caller that opened the screen can be told apart.
 */
package com.cytalin.step.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.StepExchangeModule;
import com.cytalin.step.R;

import unnamed.AdBannerManager;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdShower;
import unnamed.AppConfigHolder;
import unnamed.CardAdManager;
import unnamed.ClickGuard;
import unnamed.CoinApiClient;
import unnamed.DeviceSettings;
import unnamed.EventReporter;
import unnamed.ResponseCallback;
import unnamed.RewardDialog2;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

public class StepExchangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "from" intent extra and sent with every page event; stays -1 when the extra
     * is absent.
     */
    public int fromType = -1;
    public TextView exchangeButton;
    public TextView luckButtonOne;
    public TextView luckButtonTwo;
    public TextView stepCountText;
    public FrameLayout adContainer;
    public RelativeLayout coinItemsLayout;
    /**
     * Only created when the "ad" flag is on, so onDestroy must check it for null.
     */
    public AdBannerManager adBanner;

    /**
     * Shared by all instances; schedules the staggered grow animations of the bonus buttons.
     */
    public static Handler uiHandler = new Handler();

    //累计兑换的步数 金币
    public int[] stepForCoins = new int[]{1, 1000, 3000, 4000, 5000};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent().darkFont(true).apply();
        setContentView(R.layout.activity_step_exchange);
        if (getIntent().hasExtra("from")) {
            fromType = getIntent().getIntExtra("from", -1);
        }

        initViews();
        // Event 1 marks the page opening; 2 is back, 3 the exchange tap and 4 a bonus tap.
        EventReporter.reportPageEvent(1, fromType);

        adContainer = findViewById(R.id.ad_container);

        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            adBanner = new AdBannerManager(this, AdConfig.getDefault());
            adBanner.setMargin(0.0d);
            adBanner.show(adContainer);
        }

        // Shows a card ad on entry through the random path with 5 as its argument.
        CardAdManager.showRandomCardAd(this, 5);
    }

    public final void initViews() {

        findViewById(R.id.back_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        stepCountText = findViewById(R.id.stepNum);
        int stepNum = DeviceSettings.getStepNum();
        stepCountText.setText(String.valueOf(stepNum));

        exchangeButton = findViewById(R.id.startButton);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locked before any async work so repeated taps cannot send a second exchange; it
                // is unlocked again only when the ad fails or the request errors.
                exchangeButton.setClickable(false);
                EventReporter.reportPageEvent(3, fromType);

                if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
                    submitExchange();
                    return;
                }
                // The exchange is sent only when the ad reports success; otherwise the button is
                // unlocked and no coins are requested.
                AdLoader.getInstance().showAd(StepExchangeActivity.this, 2, (success, consume) -> {
                    if (success) {
                        submitExchange();
                    } else {
                        exchangeButton.setClickable(true);
                    }
                });
            }
        });

        coinItemsLayout = findViewById(R.id.hintPlace);

        luckButtonOne = findViewById(R.id.luck);
        luckButtonTwo = findViewById(R.id.gold);


        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            // r is 0 to 9, so the default range of 5 shows the bonus buttons for r 0 to 4, about
            // half of the visits.
            int r = (int) (Math.random() * 10);
            if (r < AppConfigHolder.getInstance().getInt("luckGoldsRange", 5)) {

                luckButtonOne.setVisibility(View.VISIBLE);
                luckButtonTwo.setVisibility(View.VISIBLE);

                luckButtonTwo.setOnClickListener(this);
                luckButtonOne.setOnClickListener(this);

            }
        }

        // Sets up the exchange button from the step count read above; zero steps skips the server
        // call.
        loadExchangeState(stepNum);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventReporter.reportPageEvent(2, fromType);
    }

    public final void submitExchange() {
        // Steps are read again at submit time, so the amount matches the count when the ad
        // finished rather than when the screen opened.
        int steps = DeviceSettings.getStepNum();
        int targetCoins = getExchangeCost(steps);
        // A count of zero or less has no tier, so nothing is sent.
        if (targetCoins < 0)
            return;

        CoinApiClient coinApiClient = new CoinApiClient();
        // 13 is passed through as the request's type argument, the same value the bonus flow gives
        // AdShower.
        coinApiClient.addPlaceGolds(targetCoins, 13, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (StepExchangeActivity.this != null
                        && !StepExchangeActivity.this.isDestroyed()
                        && !StepExchangeActivity.this.isFinishing()) {
                    StepExchangeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RewardDialog2 rewardDialog = new RewardDialog2(
                                    StepExchangeActivity.this
                            );
                            rewardDialog.setAmount(targetCoins);
                            rewardDialog.setAdSlot(AdConfig.getDefault());
                            rewardDialog.show();
                            // The same steps are reloaded so the tier labels and button reflect
                            // the exchange just made.
                            loadExchangeState(steps);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                if (StepExchangeActivity.this == null
                        || StepExchangeActivity.this.isDestroyed()
                        || StepExchangeActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlocks the button so the user can try again.
                        exchangeButton.setClickable(true);
                        ToastUtil.showShortToast(getApplicationContext(), "步数兑换失败");
                    }
                });


            }
        });
    }

    /**
     * Maps steps to a fixed coin amount per band; for example 999 gives 10, 1000 gives 80, 4500
     * gives 120 and anything from 5000 up gives 130, while zero or negative steps give -1.
     */
    public final int getExchangeCost(int steps) {

        int targetCoins = -1;
        if (steps > 0 && steps < 1000) {
            targetCoins = 10;
        } else if (steps >= 1000 && steps < 3000) {
            targetCoins = 80;
        } else if (steps >= 3000 && steps < 4000) {
            targetCoins = 100;
        } else if (steps >= 4000 && steps < 5000) {
            targetCoins = 120;
        } else if (steps >= 5000) {
            targetCoins = 130;
        }
        return targetCoins;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adBanner != null) {
            adBanner.destroy();
        }
    }

    public final void playButtonAnimations() {
        Animation animationFirst = createGrowAnimation();
        exchangeButton.startAnimation(animationFirst);

        // The delay argument is not read by animateViewDelayed, so both bonus buttons get their
        // own random delay.
        animateViewDelayed(luckButtonOne, 0);

        animateViewDelayed(luckButtonTwo, 100);
    }

    public final void animateViewDelayed(View view, int delayMillis) {
        // second is 1 to 10, so each animation starts 100 to 1000 ms later in steps of 100.
        int second = (int) (Math.random() * 10) + 1;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = createGrowAnimation();
                // One repeat with REVERSE makes a single 300 ms swell and shrink instead of the
                // long loop set by createGrowAnimation.
                animation.setRepeatCount(1);
                animation.setDuration(300);
                view.startAnimation(animation);
            }
        }, second * 100);
    }

    public final Animation createGrowAnimation() {
        // Scales from full size to 120% around the centre and back, 300 repeats of one second for
        // the exchange button.
        Animation animation = new ScaleAnimation(
                1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(300);
        animation.setDuration(1000);
        return animation;
    }

    public final void loadExchangeState(int steps) {

        // With no steps the button is shown greyed, disabled and with the share text, and the
        // server is not asked.
        if (steps == 0) {
            exchangeButton.setBackgroundResource(R.drawable.similarity_alert_dialog_gray1);
            exchangeButton.setText(com.seldato.common.R.string.go_share);
            exchangeButton.setClickable(false);
            return;
        }
        CoinApiClient coinApiClient = new CoinApiClient();
        coinApiClient.todayStepExchange(steps, new ResponseCallback<StepExchangeModule>() {
            @Override
            public void onSuccess(StepExchangeModule data) {
                StepExchangeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showExchangeState(data, steps);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                StepExchangeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getApplicationContext(), "网络异常");
                    }
                });
            }
        });
    }

    public final void showExchangeState(StepExchangeModule data, int steps) {
        int[] tierCoins = data.getData().getCoins();
        // Applies nothing unless the server sends exactly five tier values, since they are matched
        // by index to stepForCoins and the five label views.
        if (tierCoins.length != 5) {
            return;
        }

        for (int index = 0; index < tierCoins.length; index++) {

            // A tier is marked "已领取" only if the steps reach its threshold and the server reports
            // a non-zero amount for it.
            if (steps >= stepForCoins[index]) {
                TextView hintButton = (TextView) coinItemsLayout.getChildAt(index);
                if (tierCoins[index] != 0) {
                    hintButton.setText("已领取");
                }
            }
        }

        // isEnable means today's exchange is still open; once it is not, the button is greyed,
        // stopped and removed from the layout.
        if (data.getData().isEnable()) {
            exchangeButton.setText(com.seldato.common.R.string.daily_exchange);
            exchangeButton.setClickable(true);
            exchangeButton.setBackgroundResource(R.drawable.similarity_alert_dialog_button_blue);
            playButtonAnimations();
        } else {
            exchangeButton.setBackgroundResource(R.drawable.similarity_alert_dialog_gray1);
            exchangeButton.setText(com.seldato.common.R.string.go_share);
            exchangeButton.setClickable(false);
            exchangeButton.clearAnimation();
            exchangeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        clickLuckGolds(v);
    }

    public void clickLuckGolds(View view) {

        // Rapid repeat taps are dropped before the ad is requested.
        if (ClickGuard.isFastClick()) {
            return;
        }
        EventReporter.reportPageEvent(4, fromType);
        AdLoader.getInstance().showAd(StepExchangeActivity.this, 2, (success, consume) -> {
            if (success) {
                // After the reward ad, AdShower runs with 13 and its callback hides the tapped
                // bonus button.
                AdShower.show(StepExchangeActivity.this, 13, id -> hideRewardView(view, id));
            }
        });
    }

    private void hideRewardView(View view, int consume) {
        // Each bonus reward is followed by a random card ad with 2 as its argument, then the
        // button is hidden so it can be used only once per visit.
        CardAdManager.showRandomCardAd(this, 2);
        view.setVisibility(View.GONE);
    }


}
