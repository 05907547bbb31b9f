/*
 * Full-screen reward dialog that counts a gold amount up and spins an image. When the "ad" config
 * flag is on, it also embeds a banner ad and may offer an action button that loads a further ad.
 * Settings are passed in builder style. Amount, adSlot and the close listener are read once in
 * createView, so they must be set before the dialog is shown; setMessage instead needs the built
 * view. Back presses and touches outside the dialog are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.cytalin.step.view.CountUpTextView;
import com.cytalin.step.R;

public class RewardDialog2 extends BaseDialog {

    /**
     * The Activity is kept for the banner, the ad loader and the liveness check in onStop.
     */
    public RewardDialog2(Activity activity) {
        super(activity);
        this.hostActivity = activity;
        setDecor(new DialogDecor());
    }
    public View.OnClickListener closeClickListener;
    /**
     * Count-up target; createView starts from amount / 2 with integer division, so 101 counts up
     * from 50.
     */
    public int amount;
    public FrameLayout adContainer;
    public ImageView spinnerImage;
    public TextView closeButton;
    public TextView actionButton;
    public TextView bonusLabel;
    public ImageView closeIcon;
    public View contentView;
    public double frameInterval = 16.67;
    public AdPresenter adPresenter;
    public String adSlot;
    public AdBannerManager adView;
    public Activity hostActivity;
    public String message;
    public String actionUrl;
    public CountUpTextView countView;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View createView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.reward_dialog_2, null);

        // 初始化计数View
        countView = contentView.findViewById(R.id.tv_golds);
        // Without a message the gold figure animates up to amount; with a message the text
        // replaces the number.
        if (StringUtils.isEmpty(message)) {
            countView.countUp(amount / 2, amount, 0);
        } else {
            countView.setText(message);
        }
        spinnerImage = contentView.findViewById(R.id.iv_spinner);
        actionButton = contentView.findViewById(R.id.tv_action_button);
        adContainer = contentView.findViewById(R.id.fl_ad_container);
        closeButton = contentView.findViewById(R.id.tv_skip);
        bonusLabel = contentView.findViewById(R.id.tv_bonus);
        closeIcon = contentView.findViewById(R.id.iv_close);
        setCanceledOnTouchOutside(false);
        // When the flag is off, no banner is created and the action button keeps its layout
        // visibility.
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {

            adView = new AdBannerManager(hostActivity, adSlot);
            // Half of the screen width in dp beyond 313.33: a 360 dp screen gives (360 - 313.33) /
            // 2 = 23.335, which is passed to setMargin.
            double width = (ScreenUtils.getScreenWidthDp(AppContextHolder.getContext()) - 313.33) / 2;
            adView.setMargin(width);
            adView.show(adContainer);
            // The action button appears only when actionUrl is non-empty; a click records itself
            // with TrackingLogger and Analytics, then asks AdLoader to show ad type 1.
            if (!StringUtils.isEmpty(actionUrl)) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingLogger.logClick();
                        Analytics.trackClick();
                        AdLoader.getInstance().showAd(hostActivity, 1, new ResultListener() {
                            @Override
                            public void onResult(boolean result, boolean fromPool) {
                                if (result) {
                                    adPresenter.setRewarded(true);
                                }
                            }
                        });

                    }
                });
                // Scales between 95% and 105% about the centre over 400 ms, reversing direction
                // forever.
                Animation actionButtonAnimation = createPulseAnimation(400);
                actionButton.startAnimation(actionButtonAnimation);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }

        // Read once here, so calling setCloseClickListener after createView does not change the
        // button.
        if (closeClickListener != null) {
            closeButton.setOnClickListener(closeClickListener);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        startSpinAnimation();
        return contentView;
    }

    /**
     * Read by createView, so this must be called before the dialog is shown.
     */
    public RewardDialog2 setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Changes the close button's text, not the count view, so it does nothing before createView or
     * for an empty message. Above 110000 total golds the button stays hidden for 4000 ms first.
     */
    public RewardDialog2 setMessage(String message) {
        if (!StringUtils.isEmpty(message) && closeButton != null) {
           if (DeviceSettings.getMyTotalGolds() > 110000) {
               closeButton.setVisibility(View.INVISIBLE);
               closeButton.setText(message);
               closeButton.postDelayed(()->showCloseButton(),4000);
           } else {
               closeButton.setVisibility(View.VISIBLE);
               closeButton.setText(message);
           }
        }
        return this;
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup errors are printed and ignored, so the dialog still opens, possibly without
        // the dim.
        try {
            setFullScreen(true);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // A value of 0.9 darkens the content behind almost to black.
            attributes.dimAmount = 0.9f;
            getWindow().setAttributes(attributes);
            // FLAG_DIM_BEHIND makes the 0.9 dimAmount take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // AdLifecycleHelper is told of the close only when ads are on and the host activity is
        // still alive.
        if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
            return;
        }

        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }

        AdLifecycleHelper.INSTANCE.onDialogClosed(hostActivity);
    }

    public RewardDialog2 setAdSlot(String adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    public RewardDialog2 setCloseClickListener(View.OnClickListener listener) {
        // Null is ignored, so this cannot clear an earlier listener.
        if (listener != null) {
            this.closeClickListener = listener;
        }
        return this;
    }

    @Override
    public void onDismissed() {
    }

    /**
     * Super is not called, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public final void startSpinAnimation() {
        try {
            Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A repeat count of -1 equals Animation.INFINITE, giving a full 2000 ms turn about the
            // image centre, repeated forever.
            rotateAnimation.setRepeatCount(-1);
        //旋转
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setDuration(2000L);
            spinnerImage.startAnimation(rotateAnimation);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
    public final Animation createPulseAnimation(int durationMs) {
        Animation pulseAnimation = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setDuration(durationMs);
        return pulseAnimation;
    }

}
