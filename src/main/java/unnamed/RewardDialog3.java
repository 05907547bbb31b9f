/*
 * Dialog that shows a coin reward, animates it in, loads the user's balance and offers closing
 * after a short countdown. createView inflates the layout, fills in the amount, starts the
 * reward-button animation, shows a banner ad if the config allows, and schedules the countdown.
 * When the animation ends, the button background changes, the reward text appears and loadCoins
 * fetches the balance. That balance is written to the balance views on the UI thread and kept in
 * coins. After three 1.2-second steps the close mark appears, and tapping it passes coins to
 * rewardListener and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.step.R;
import com.seldato.base.bean.MyCoins;

import java.math.BigDecimal;

public class RewardDialog3 extends BaseDialog {
    public Activity activity;
    public AdBannerManager adHelper;
    public double adPrice;
    public int amount;
    public TextView amountView;
    public FrameLayout adContainer;
    public int coins;
    public RelativeLayout rewardButton;
    public TextView countdownView;
    public LinearLayout rewardLayout;
    public TextView coinsView;
    public TextView approxView;
    /**
     * Receives the balance loaded by loadCoins, not the reward amount. It gets 0 if the close mark
     * is tapped before the balance arrives.
     */
    public RewardListener rewardListener;
    
    public View.OnClickListener dislikeListener;
    public View rootView;

    protected RewardDialog3() {
        super(null);
    }

    public interface RewardListener {
        void onReward(int coins);
    }

    private void onCloseClicked(View v) {
        if (rewardListener != null) {
            rewardListener.onReward(coins);
        }
        dismiss();
    }

    /**
     * Last countdown step; only from here on does the countdown view respond to taps.
     */
    private void showCloseButton() {
        countdownView.setText(" ✕");
        countdownView.setOnClickListener((v) -> onCloseClicked(v));
    }

    private void showOneSecondLeft() {
        countdownView.setText("剩余1秒");
        // The steps are 1.2 seconds apart, so the close mark appears about 3.6 seconds after
        // createView.
        rootView.postDelayed(() -> showCloseButton(), 1200L);
    }

    private void showTwoSecondsLeft() {
        countdownView.setText("剩余2秒");
        rootView.postDelayed(() -> showOneSecondLeft(), 1200L);
    }

    public static void showRewardDialog(Activity activity, int amount, String unused, RewardListener listener) {
        // Shows a RedPacketDialog rather than this class, with the given amount and listener, then
        // calls AliLogger.loadAdInfo.
        RedPacketDialog dialog = new RedPacketDialog(activity);
        dialog.setRedPacketAmount(amount);
        dialog.setListener(listener);
        dialog.show();
        
        AliLogger.loadAdInfo();
    }

    public final void loadCoins() {
        CoinApi api = new CoinApi();
        api.getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onSuccess(MyCoins result) {
                // View updates go through runOnUiThread, so they run on the main thread whichever
                // thread the callback uses. Nothing happens if the activity is missing or
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                // A formatting failure is printed; by then coins may already hold
                                // the new value.
                                try {
                                    coins = result.getCoinsLess();
                                    coinsView.setText(MoneyFormatter.format(result.getCoinsLess()));
                                    approxView.setText(" 约 " + formatCoins(result.getCoinsLess()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(getContext(), msg);
                        }
                    });
                }
            }
        });
    }

    public final void animateRewardButton(View view) {
        // Grows from 35% to full size around the view's centre over 500 ms, overshooting full size
        // before settling.
        Animation anim = new ScaleAnimation(0.35F, 1.0F, 0.35F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // With repeat count 0, REVERSE never takes effect.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(500L);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the entrance finishes does the button switch background, the reward
                // text show, the button pulse again and the balance load.
                rewardButton.setBackgroundResource(R.mipmap.td);
                rewardLayout.setVisibility(View.VISIBLE);
                pulseView(view);
                loadCoins();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    /**
     * Replays the entrance scale once on the given view; a null view is ignored.
     */
    public final void pulseView(View view) {
        if (view == null) {
            return;
        }

        Animation anim = new ScaleAnimation(0.35F, 1.0F, 0.35F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(500L);
        view.startAnimation(anim);
    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_video_result, null);
        adContainer = rootView.findViewById(R.id.fg_dialog_video_result_container);
        amountView = rootView.findViewById(R.id.tv_dialog_video_result_gold);
        // Concatenating with an empty string turns the int into text, whereas setText(int) would
        // treat the number as a resource ID.
        amountView.setText("" + amount);
        rewardLayout = rootView.findViewById(R.id.ll_dialog_video_result_text);
        countdownView = rootView.findViewById(R.id.view_close);
        coinsView = rootView.findViewById(R.id.tv_dialog_video_result_balance);
        approxView = rootView.findViewById(R.id.tv_dialog_video_result_money);
        rewardButton = rootView.findViewById(R.id.iv_rl_dialog_video_result_bg);
        animateRewardButton(rewardButton);
        // The banner is shown only when the app config has ad set to true, and adPrice is passed
        // to it as the margin.
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            adHelper = new AdBannerManager(activity, AdConfig.getDefault());
            adHelper.setMargin(adPrice);
            adHelper.show(adContainer);
        }
        // The countdown starts only after rootView exists, because each step is posted on it.
        scheduleCountdown();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup errors are printed and ignored, so the dialog still shows.
        try {
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // 0.9 darkens nearly all of the screen behind the dialog. FLAG_DIM_BEHIND makes
            // dimAmount apply.
            params.dimAmount = 0.9F;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String formatCoins(int coins) {
        try {
            // Coins convert at 10000 per yuan and are rounded to two decimals. For example, 15000
            // gives 1.5 and returns 1.5元, since the double drops the trailing zero, and 12345
            // returns 1.23元.
            BigDecimal value = new BigDecimal(coins / 10000.0D);
            double scaled = value.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            return scaled + "元";
        } catch (Exception e) {
            return "0元";
        }
    }

    public final void scheduleCountdown() {
        // First countdown step, 1.2 seconds after the view is built.
        rootView.postDelayed(() -> showTwoSecondsLeft(), 1200L);
    }

    @Override
    public void onDismissed() {
    }

    public void setDislikeListener(View.OnClickListener listener) {
        dislikeListener = listener;
    }
}
