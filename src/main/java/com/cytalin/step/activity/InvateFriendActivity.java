/*
 * Shows the invite-friend screen: the user's invite code, a copy button, a share button, friend
 * and reward totals, a scrolling list of fixed sample messages, and an optional timed treasure
 * box. initViews binds the views and starts the friend-count request. onResume restarts the
 * share-button pulse and, when the "ad" config flag is true, sets up the box. The box cycles
 * through loadTimeAward, then updateBox (which either shows an open box or runs a countdown), then
 * a click that calls requestOpenBox. An award callback or a finished countdown then calls
 * loadTimeAward again. The source value from the launching intent is passed with every tracking
 * event.
 */
package com.cytalin.step.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldato.base.bean.FriendCountBean;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.login.KingUserManager;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.cytalin.step.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.CoinApiClient;
import unnamed.CountDownHelper;
import unnamed.EventTracker;
import unnamed.FriendCountApi;
import unnamed.StatusBarHelper;
import unnamed.MoneyFormatter;
import unnamed.AdAwardRequest;
import unnamed.PromoText;
import unnamed.ResponseCallback;
import unnamed.SimpleTextMarqueeFactory;
import unnamed.ToastUtil;
import unnamed.MarqueeDataFactory;

public class InvateFriendActivity extends BaseActivity {


    public TextView inviteCodeText;
    public ImageView boxImage;
    public TextView shareButton;
    public TextView friendCountView;
    public TextView inviteGoldsView;
    public SimpleMarqueeView marqueeView;
    /**
     * Created lazily on the first countdown and reused after that, so only one timer ever drives
     * countdownView; onDestroy cancels it.
     */
    public CountDownHelper countDownTimer;
    public TextView countdownView;
    public LinearLayout boxContainer;

    /**
     * Stays -1 when the launching intent has no "from" extra; it is sent with all three tracking
     * calls in this screen.
     */
    public int source = -1; //埋点

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent()
                .darkFont(true)
                .apply();
        // The layout must be set before initViews, because every findViewById call depends on it.
        setContentView(R.layout.activity_invate_friend);
        if (getIntent().hasExtra("from")) {
            source = getIntent().getIntExtra("from", -1);
        }
        initViews();

        EventTracker.track(1, source);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown errors are caught, so an exception from the timer or from either view never
        // stops onDestroy from finishing.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            shareButton.clearAnimation();
            boxImage.clearAnimation();
        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new pulse animation is started on each resume; createScaleAnimation builds a fresh
        // instance every time.
        shareButton.startAnimation(createScaleAnimation());

        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            // Runs on every resume, so the box view is looked up again, its click listener is
            // replaced, and a new award state is fetched each time the screen returns to the
            // foreground.
            initBox();
        }
    }

    public final void initBox() {

        boxImage = findViewById(R.id.image_box);
        countdownView = findViewById(R.id.text_countdown);
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            boxImage.setVisibility(View.VISIBLE);
            boxImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box becomes unclickable at once so a second tap cannot send a second
                    // request; updateBox or the countdown's finish handler makes it clickable
                    // again.
                    boxImage.setClickable(false);
                    handleBoxClick(v);
                }
            });
            loadTimeAward();
        } else {
            boxContainer.setVisibility(View.GONE);
        }
    }

    public final void handleBoxClick(View v) {
        // The tag holds the last config stored by updateBox. It is null before the first
        // successful load, and in that case the box is simply hidden.
        TimeAwardConfig config = (TimeAwardConfig) v.getTag();
        if (config == null) {
            v.setVisibility(View.GONE);
            return;
        }
        if (config.getState() == TimeAwardConfig.STATE_OK) {
            // Only the open state sends a request; any state other than STATE_OK and STATE_TIME
            // falls through and does nothing.
            requestOpenBox(config.getCoins(), config.getAdtype(), "");
        } else if (config.getState() == TimeAwardConfig.STATE_TIME) {
            ToastUtil.showShortToast(getApplicationContext(), "宝箱还没有刷新哦，去邀请好友赚金币吧～");
        }
    }

    public final void requestOpenBox(Integer coins, Integer adType, String posId) {
        EventTracker.prepare();
        AdAwardRequest openBoxRequest = new AdAwardRequest();
        openBoxRequest.setCallback(new AdAwardRequest.Callback() {

            @Override
            public void onAward(Object obj) {
                // After an award the state is fetched again, so the box shows whatever the server
                // returns next, usually a new countdown.
                loadTimeAward();
            }
        });
        // The fixed 15 and "box_time_award" are passed as given; posId is always the empty string
        // from handleBoxClick.
        openBoxRequest.request(this, 15, coins, adType, posId, "box_time_award");
    }

    public final void loadTimeAward() {
        new CoinApiClient().getBoxAward(new ResponseCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(TimeAwardConfig timeAwardConfig) {
                // Skips the update once the activity is finishing, so views of a closing screen
                // are not touched.
                if (isFinishing()) {
                    return;
                }
                // The UI is updated through runOnUiThread because this callback may not arrive on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateBox(timeAwardConfig);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public final void updateBox(TimeAwardConfig config) {
        boxContainer.setVisibility(View.VISIBLE);
        // The config is stored on the view so handleBoxClick can read it back on the next tap.
        boxImage.setTag(config);
        if (config.getState() == TimeAwardConfig.STATE_OK) { // 已经可以领取
            boxImage.setClickable(true);
            boxImage.setImageResource(R.mipmap.icon_box_open);
            countdownView.setBackgroundResource(R.drawable.bj_countdown_open);
            // The open box wobbles until the countdown branch clears the animation or onDestroy
            // does.
            Animation rotateAnimation = createRotateAnimation();
            boxImage.startAnimation(rotateAnimation);
        } else {
            boxImage.clearAnimation();
            boxImage.setImageResource(R.mipmap.icon_countdown_box);
            countdownView.setBackgroundResource(R.drawable.bj_countdown);
            //开始倒计时
            if (countDownTimer == null) {
                countDownTimer = CountDownHelper.create();
                countDownTimer.setInterval(1000L);
                // The duration is taken directly from getCountDownTime and must be in
                // milliseconds, since ticks divide by 1000 and the interval is 1000 ms.
                countDownTimer.setDuration(config.getCountDownTime());
                countDownTimer.setOnFinishListener(new CountDownHelper.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        try {
                            boxImage.setClickable(true);
                            boxImage.setImageResource(R.mipmap.icon_box_open);
                            countdownView.setBackgroundResource(R.drawable.bj_countdown_open);
                            countdownView.setText("开宝箱");
                            // After the local countdown ends, the box is shown as open right away,
                            // and the state is then fetched again so the server's config replaces
                            // it.
                            loadTimeAward();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                countDownTimer.setOnTickListener(new CountDownHelper.OnTickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // The remaining milliseconds are shortened to whole seconds, for
                            // example 3725400 ms becomes 3725 s and shows as "01:02:05".
                            countdownView.setText(formatSeconds((int) (millisUntilFinished / 1000)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                countDownTimer.start();
            } else {
                // A later countdown reuses the same timer and only resets its duration before it
                // starts again.
                countDownTimer.setDuration(config.getCountDownTime());
                countDownTimer.start();
            }
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds, and pads each part below 10 with a
     * leading zero. For example, 3725 gives hr 1, min 2 and sec 5, so the result is "01:02:05".
     * Hours are not capped, so 360000 seconds shows as "100:00:00".
     */
    public static String formatSeconds(int seconds) {
        int hr = seconds / 3600;
        int min = seconds % 3600 / 60;
        int sec = seconds % 60;

        return (hr < 10 ? "0" + hr : hr) + ":" +
                (min < 10 ? "0" + min : min) + ":" +
                (sec < 10 ? "0" + sec : sec);
    }

    public final Animation createRotateAnimation() {
        // Swings between -20 and +20 degrees around the view's centre; with 300 repeats in reverse
        // mode that makes 301 passes of 350 ms, about 105 seconds.
        Animation rotateAnimation = new RotateAnimation(-20, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(300); // 重复次数
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setDuration(350);
        return rotateAnimation;
    }

    public final Animation createScaleAnimation() {
        // Pulses between 85% and 100% size around the centre; 301 passes of 500 ms last about 150
        // seconds.
        Animation animation = new ScaleAnimation(0.85F, 1.0F, 0.85F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(300);
        animation.setDuration(500);
        return animation;
    }

    public final void setupMarquee() {
        // The marquee lines are hard-coded samples and are not loaded from any request.
        List<String> messages = new ArrayList<>();
        messages.add("188****1024邀请了231位好友，将收获313.21元 ");
        messages.add("150****3101邀请了11位好友，将收获25元 ");
        messages.add("137****4408邀请了3位好友，将收获5.34元 ");
        messages.add("150****3101邀请了167位好友，将收获259.02元 ");
        messages.add("153****6012邀请了5位好友，将收获6.75元 ");
        messages.add("185****7730邀请了52位好友，将收获79.82元 ");
        messages.add("139****5516邀请了39位好友，将收获54.37元 ");
        MarqueeDataFactory marqueeFactory = new SimpleTextMarqueeFactory<>(this);
        marqueeFactory.setData(messages);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    public final void initViews() {
        inviteCodeText = findViewById(R.id.text_invite_code);
        boxContainer = findViewById(R.id.root_box);
        shareButton = findViewById(R.id.text_share);
        try {
            // If the user or the code cannot be read, the exception is swallowed and the text
            // keeps its layout default.
            String inviteCode = KingUserManager.getUser().getInviteCode();
            inviteCodeText.setText(inviteCode);
        } catch (Exception e) {
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvateFriendActivity.this.finish();
            }
        });
        friendCountView = findViewById(R.id.text_friend_count);
        inviteGoldsView = findViewById(R.id.text_invite_golds);
        marqueeView = findViewById(R.id.marquee_view);
        setupMarquee();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat();
            }
        });
        findViewById(R.id.text_copy_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the code view currently shows, so it matches what the user sees,
                // even if that is the layout default.
                systemService.setPrimaryClip(ClipData.newPlainText("Label", "" + inviteCodeText.getText().toString()));
                ToastUtil.showShortToast(InvateFriendActivity.this, "邀请码已复制到剪切板");
                EventTracker.track(2, source);
            }
        });
        // The friend totals are requested last, after every view it writes to has been bound.
        loadFriendCount();
    }

    public final void loadFriendCount() {
        new FriendCountApi().fetchFriendCount(new ResponseCallback<FriendCountBean>() {
            @Override
            public void onSuccess(FriendCountBean friendCountBean) {
                InvateFriendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null body leaves both counters unchanged.
                        if (friendCountBean != null) {
                            friendCountView.setText(String.valueOf(friendCountBean.getFriendCount()));
                            inviteGoldsView.setText(MoneyFormatter.format(friendCountBean.getInviteGoldsSum()));
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                InvateFriendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error message is shown as it is.
                        ToastUtil.showShortToast(getApplicationContext(), message);
                    }
                });
            }
        });
    }

    public final void shareToWeChat() {
        try {

            EventTracker.track(3, source);

            String inviteCode = KingUserManager.getUser().getInviteCode();

            ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The promo text built from the invite code replaces the clipboard contents before the
            // other app is launched, so the user can paste it there.
            systemService.setPrimaryClip(ClipData.newPlainText("Label", PromoText.buildPromoText("走多多", inviteCode, "3")));

            // 打开微信
            Intent weChatIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (weChatIntent == null) {
                ToastUtil.showShortToast(getApplicationContext(), "未安装微信");
            } else {
                startActivity(weChatIntent);
            }
            // This toast appears in both branches, whether the app opened or not.
            ToastUtil.showLongToast(getApplicationContext(), "已成功复制到剪切板");
        } catch (Exception e) {
        }

    }

}
