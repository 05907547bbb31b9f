/*
 * Runs a prize wheel with four reward boxes and keeps its counters in DeviceSettings: remaining
 * spins (wheelSurfLess), spins taken (wheelSurfCount, checked against 25) and a state per box. A
 * tap on the center button plays a three-second spin. The spin's end handler updates those
 * counters, unlocks a box, and shows either an ad or a prize dialog. Tapping an unlocked box opens
 * it, behind a rewarded ad when the "ad" config flag is on. refreshView redraws everything from
 * the stored state, and a Timer sends message 4 to handler every three seconds to pulse the center
 * button while spins remain.
 */
package com.cytalin.tiantianai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.tiantianai.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdLoader;
import unnamed.AdShower;
import unnamed.AppConfigHolder;
import unnamed.Analytics;
import unnamed.CardAdManager;
import unnamed.DeviceSettings;
import unnamed.RewardDialog;
import unnamed.ToastUtil;

public class WheelSurfFragment extends BaseFragment {
    @BindView(2131296560)
    public ImageView ivBox1;
    @BindView(2131296561)
    public ImageView ivBox2;
    @BindView(2131296562)
    public ImageView ivBox3;
    @BindView(2131296563)
    public ImageView ivBox4;

    @BindView(2131296564)
    public ImageView ivIndex;

    @BindView(2131296565)
    public ImageView ivPlayBtn;

    @BindView(2131296566)
    public ImageView ivRoteBg;

    @BindView(2131296774)
    public RelativeLayout rlCenterBtn;
    @BindView(2131297102)
    public TextView tvBox1;
    @BindView(2131297103)
    public TextView tvBox2;
    @BindView(2131297104)
    public TextView tvBox3;
    @BindView(2131297105)
    public TextView tvBox4;
    @BindView(2131297106)
    public TextView tvLess;

    /**
     * There is at most one pulse timer, because scheduleTimer cancels any existing one before
     * creating another. The field is null whenever no pulse is scheduled.
     */
    public Timer timer;
    
    /**
     * Result of the rewarded ad shown before a box opens when the "ad" flag is on. Only
     * rewardVerify is checked and adVerify is ignored. On a reward, boxes below 5 are marked
     * claimed (state 2). A second ad is then shown, and any event it reports triggers a random
     * card ad.
     */
    private void onVideoAdResult(int currentBox, boolean rewardVerify, boolean adVerify) {
        if (rewardVerify) {
            if (currentBox < 5) {
                DeviceSettings.setWheelSurfBox(currentBox, 2);
            }
            AdShower.showRewardAd(getActivity(), 9, new AdShower.Listener() {
                @Override
                public void onAdEvent(int event) {
                    CardAdManager.showRandomCardAd(getActivity(), 2);
                }
            });
            refreshView();
        }
    }

    /**
     * Called only after clickWheel found no spins left. A verified reward sets the remaining-spin
     * counter to 5 rather than adding to it.
     */
    private void onRewardAdResult(boolean rewardVerify, boolean adVerify) {
        if (rewardVerify) {
            DeviceSettings.setWheelSurfLess(5);
            refreshView();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fg_wheel;
    }

    /**
     * refreshView cancels the timer started here first, so whether pulsing continues depends on
     * refreshView's own checks.
     */
    @Override
    public void refreshPage() {
        scheduleTimer();
        refreshView();
    }
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Each box handler acts only when the stored state is 1 (unlocked). Taps on locked or claimed
     * boxes do nothing.
     */
    @OnClick
    public void clickBox1(View view) {
        if (DeviceSettings.getWheelSurfBox(1) == 1) {
            openBox(1);
        }
    }

    @OnClick
    public void clickBox2(View view) {
        if (DeviceSettings.getWheelSurfBox(2) == 1) {
            openBox(2);
        }
    }

    @OnClick
    public void clickBox3(View view) {
        if (DeviceSettings.getWheelSurfBox(3) == 1) {
            openBox(3);
        }
    }

    @OnClick
    public void clickBox4(View view) {
        if (DeviceSettings.getWheelSurfBox(4) == 1) {
            openBox(4);
        }
    }

    @OnClick
    public void clickWheel() {
        int wheelSurfLess = DeviceSettings.getWheelSurfLess();
        // The 25-spin cap is checked before the remaining count, so once the cap is reached no
        // refill ad is offered. With spins left, the label shows the count before this spin: with
        // 3 left it shows 3, and the end handler stores 2.
        if (DeviceSettings.getWheelSurfCount() >= 25) {
            ToastUtil.showShortToast(getContext(), "今日次数已用完");
        } else if (wheelSurfLess < 1) {
            // With the "ad" flag on, an empty counter is refilled through a rewarded ad (see
            // onRewardAdResult) instead of stopping.
            if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
                requestRewardAd();
            } else {
                ToastUtil.showShortToast(getActivity(), "今日次数已用完，明天再来试试吧");
            }
        } else {
            Analytics.trackWheelSpin();
            this.tvLess.setVisibility(View.VISIBLE);
            this.ivPlayBtn.setImageResource(R.mipmap.s_);
            this.tvLess.setText("剩余" + wheelSurfLess + "次");
            scheduleTimer();
            startSpinAnimation();
        }
    }

    public final void playWinAnimation() {
        // Pivot type 1 measures the pivot relative to the view itself, so (0.5, 0.5) scales around
        // the center. One reversed repeat makes the button grow to 1.2x over 1000 ms and then
        // shrink back over another 1000 ms.
        ScaleAnimation winScaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
        winScaleAnimation.setDuration(1000);
        winScaleAnimation.setFillAfter(true);
        winScaleAnimation.setRepeatMode(Animation.REVERSE);
        winScaleAnimation.setRepeatCount(1);
        winScaleAnimation.setInterpolator(new BounceInterpolator());
        this.rlCenterBtn.startAnimation(winScaleAnimation);
    }

    public final void startSpinAnimation() {
        // A pivot y of 0.0 scales the pointer from its top edge. With no repeats the reverse mode
        // has no effect, and fillAfter holds the 1.2x size until onAnimationEnd scales it back.
        ScaleAnimation scaleDownAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.0f);
        scaleDownAnimation.setDuration(800);
        scaleDownAnimation.setFillAfter(true);
        scaleDownAnimation.setRepeatMode(Animation.REVERSE);
        scaleDownAnimation.setRepeatCount(0);
        scaleDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.ivIndex.startAnimation(scaleDownAnimation);
        // 3645 degrees is ten full turns (3600) plus 45, so after 3000 ms the wheel rests 45
        // degrees from its start. fillAfter keeps that angle, and each spin starts again from 0.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 3645.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The pulse timer stops and the center button is disabled for the length of the
                // spin. This keeps a second spin from starting mid-animation and keeps pulses from
                // playing over it.
                WheelSurfFragment.this.cancelTimer();
                WheelSurfFragment.this.rlCenterBtn.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                WheelSurfFragment.this.scheduleTimer();
                ScaleAnimation scaleUpAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.0f);
                scaleUpAnimation.setDuration(800);
                scaleUpAnimation.setFillAfter(true);
                scaleUpAnimation.setRepeatMode(Animation.REVERSE);
                scaleUpAnimation.setRepeatCount(0);
                scaleUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                WheelSurfFragment.this.ivIndex.startAnimation(scaleUpAnimation);
                WheelSurfFragment.this.rlCenterBtn.setClickable(true);
                // Counters change only once the animation ends. wheelSurfCount still holds the
                // value from before this spin: for example it reads 2 and stores 3, and then box 2
                // gets state 1 because 2 is below 5.
                DeviceSettings.setWheelSurfLess(DeviceSettings.getWheelSurfLess() - 1);
                int wheelSurfCount = DeviceSettings.getWheelSurfCount();
                DeviceSettings.setWheelSurfCount(wheelSurfCount + 1);
                if (wheelSurfCount < 5) {
                    DeviceSettings.setWheelSurfBox(wheelSurfCount, 1);
                }
                // With the "ad" flag on, the dialog lets the user open box wheelSurfCount.
                // Otherwise AdShower.showAd is called directly and no box is opened here.
                if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
                    WheelSurfFragment.this.showPrizeDialog(wheelSurfCount);
                } else {
                    AdShower.showAd(WheelSurfFragment.this.getActivity(), 9);
                }
                WheelSurfFragment.this.refreshView();
            }
        });
        this.ivRoteBg.startAnimation(rotateAnimation);
    }

    /**
     * The Handler is created with the Looper of the thread that constructs the fragment. Pulses
     * sent from the Timer thread therefore run playWinAnimation on that thread. Returning false
     * also lets the Handler's own handleMessage run, and the base version does nothing.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 4) {
                playWinAnimation();
            }
            return false;
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer must stop here because its thread keeps sending pulses, and each pulse's
        // playWinAnimation touches the bound rlCenterBtn.
        cancelTimer();
        this.timer = null;
    }

    public final void refreshView() {
        // The timer is cancelled up front and restarted only at the end, when spins remain. The
        // cap branch and the no-spins branches return with it stopped.
        cancelTimer();
        int box1State = DeviceSettings.getWheelSurfBox(1);
        int box2State = DeviceSettings.getWheelSurfBox(2);
        int box3State = DeviceSettings.getWheelSurfBox(3);
        int box4State = DeviceSettings.getWheelSurfBox(4);
        updateBoxState(1, box1State, this.ivBox1, this.tvBox1);
        updateBoxState(2, box2State, this.ivBox2, this.tvBox2);
        updateBoxState(3, box3State, this.ivBox3, this.tvBox3);
        updateBoxState(4, box4State, this.ivBox4, this.tvBox4);
        int wheelSurfLess = DeviceSettings.getWheelSurfLess();
        // Past the cap, only the label is hidden; the play image keeps whatever it showed.
        if (DeviceSettings.getWheelSurfCount() >= 25) {
            this.tvLess.setVisibility(View.GONE);
            return;
        }
        this.tvLess.setVisibility(View.GONE);
        if (wheelSurfLess < 1) {
            // With no spins left and the ad flag on, the play image switches to R.mipmap.vx and
            // the label stays hidden.
            if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
                tvLess.setVisibility(View.GONE);
                this.ivPlayBtn.setImageResource(R.mipmap.vx);
                return;
            } else {
                this.tvLess.setVisibility(View.VISIBLE);
                this.tvLess.setText("今日次数已用完");
                return;
            }
        }
        this.tvLess.setVisibility(View.VISIBLE);
        this.ivPlayBtn.setImageResource(R.mipmap.s_);
        this.tvLess.setText("剩余" + wheelSurfLess + "次");
        scheduleTimer();
    }

    /**
     * state is the box state. 0 shows the box number with a "次" suffix, 1 is clickable, and 2 is
     * shown claimed. Any other value leaves the views unchanged.
     */
    public final void updateBoxState(int box, int state, ImageView imageView, TextView textView) {
        // Only the TextView's clickable flag changes here. The click handlers separately require
        // the stored state to be 1.
        if (state == 0) {
            imageView.setImageResource(R.mipmap.wf);
            textView.setText(box + "次");
            textView.setBackgroundResource(R.mipmap.rw);
            textView.setClickable(false);
        } else if (state == 1) {
            imageView.setImageResource(R.mipmap.wg);
            textView.setText("领取");
            textView.setBackgroundResource(R.mipmap.rx);
            textView.setClickable(true);
        } else if (state == 2) {
            imageView.setImageResource(R.mipmap.wh);
            textView.setText("已领取");
            textView.setBackgroundResource(R.mipmap.ry);
            textView.setClickable(false);
        }
    }

    public final void openBox(int currentBox) {
        // With the "ad" flag on, the box is claimed only inside the ad callback after a verified
        // reward. Otherwise it is claimed immediately and an ad is shown.
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            AdLoader.getInstance().showAd(getActivity(), 1, (rewardVerify, adVerify) -> WheelSurfFragment.this.onVideoAdResult(currentBox, rewardVerify, adVerify));
            return;
        }
        // showPrizeDialog can pass the spin index, which reaches 5 and above. Such indices change
        // nothing on this path.
        if (currentBox < 5) {
            DeviceSettings.setWheelSurfBox(currentBox, 2);
            AdShower.showAd(getActivity(), 609);
            // ivPlayBtn is null once the views are unbound, so the 500 ms delayed redraw is posted
            // only while they are bound.
            if (this.ivPlayBtn != null) {
                this.ivPlayBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WheelSurfFragment.this.refreshView();
                    }
                }, 500L);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // This hint can arrive before the views are bound, when refreshView or setClickable would
        // throw on a null field. The catch prints the stack trace and continues.
        if (isUserVisible) {
            try {
                refreshView();
                this.rlCenterBtn.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog does not open the box itself. Its open button calls openBox with the spin index
     * and then dismisses the dialog.
     */
    public final void showPrizeDialog(final int currentBox) {
        RewardDialog rewardDialog = new RewardDialog(getActivity());
        rewardDialog.show();
        rewardDialog.setOnOpenClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WheelSurfFragment.this.openBox(currentBox);
                rewardDialog.dismiss();
            }
        });
    }

    public final void requestRewardAd() {
        AdLoader.getInstance().showAd(getActivity(), 1, (rewardVerify, adVerify) -> WheelSurfFragment.this.onRewardAdResult(rewardVerify, adVerify));
    }

    public final void scheduleTimer() {
        // Only one pulse timer may run at a time
        cancelTimer();
        this.timer = new Timer();
        // The task runs on the Timer's own thread, so it only sends message 4 and the handler does
        // the view work. The first pulse comes after 1000 ms and then every 3000 ms.
        this.timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                WheelSurfFragment.this.handler.sendEmptyMessage(4);
            }
        }, 1000L, 3000L);
    }

    public final void cancelTimer() {
        // Does nothing when no timer exists. Timer.cancel discards scheduled pulses, and nulling
        // the field lets scheduleTimer create a fresh one.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
