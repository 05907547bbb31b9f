/*
 * Shows a full-screen dialog with a dimmed backdrop, an ad container, a skip text and a close
 * image, either of which dismisses it. When the remote "ad" flag is on, createView starts a
 * countdown on the skip text, 3s then 2s then 1s, chained through delayed posts on that view; skip
 * cannot be clicked meanwhile, and the last step enables it, relabels it and reveals close. With
 * the flag off, close is shown at once. Outside touches and back presses do not dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.cytalin.step.R;

public class RewardAdDialog extends BaseDialog {

    public View dialogView;
    public TextView skipText;
    public ImageView closeImage;
    public String title;
    public FrameLayout adContainer;

    public RewardAdDialog(Activity context) {
        super(context);
        setConfig(new DialogConfig());
    }

    /**
     * Last step of the countdown: makes skip usable again and reveals the close image.
     */
    private void finishCountdown() {
        skipText.setClickable(true);
        skipText.setText("更多赚钱任务");
        closeImage.setVisibility(View.VISIBLE);
    }

    /**
     * Each step posts the next on skipText after 1300 ms; with the 2500 ms first delay, close
     * appears about 5.1 seconds after createView.
     */
    private void countdownOneSecond() {
        skipText.setText("1s");
        skipText.postDelayed(() -> finishCountdown(), 1300);
    }

    private void countdownTwoSeconds() {
        skipText.setText("2s");
        skipText.postDelayed(() -> countdownOneSecond(), 1300);
    }

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View createView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_reward_ad, null);
        setCanceledOnTouchOutside(false);
        skipText = dialogView.findViewById(R.id.tv_timer);
        closeImage = dialogView.findViewById(R.id.iv_close);
        adContainer = dialogView.findViewById(R.id.ad_container);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With ads enabled, count down 3s, 2s, 1s before the close button shows
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            skipText.setText("3s");
            skipText.setClickable(false);
            skipText.postDelayed(() -> countdownTwoSeconds(), 2500);
        } else {
            closeImage.setVisibility(View.VISIBLE);
        }
        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in window setup is printed and the dialog still shows, without whichever
        // full-screen or dim settings come after the failing call.
        try {
            setFullScreen(true);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = 0.9f;//屏幕灰度值
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the dismiss handler and makes skip clickable at once, even mid-countdown. It has no
     * effect before createView assigns skipText.
     */
    public RewardAdDialog setOnSkipClickListener(View.OnClickListener listener) {
        if (null == listener || null == skipText) return this;
        skipText.setOnClickListener(listener);
        skipText.setClickable(true);
        return this;
    }

    public RewardAdDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onBackPressed() {
        return;
    }
}
