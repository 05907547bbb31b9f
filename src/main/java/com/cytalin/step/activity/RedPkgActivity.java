/*
 * Shows a timed red-packet award screen that loads an award config from the coin API and, from it,
 * either offers a tap prompt or counts down a cooldown. loadTimeAwardConfig passes each config to
 * applyConfig, which stores it as statusText's tag. onAwardClick reads that tag back to choose
 * between an ad, an ad-award request or a toast. A successful requestAdAward reveals hintView,
 * whose tap runs fetchRedPkg. Its outcome shows a reward dialog or an ad, then reloads the config,
 * closing the loop. One countDown at a time drives the cooldown text, and onDestroy cancels it.
 */
package com.cytalin.step.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldato.base.bean.RedPkgResponse;
import com.seldato.base.bean.TimeAwardConfig;
import com.cytalin.step.R;

import unnamed.AdAwardRequest;
import unnamed.AdSession;
import unnamed.AppConfigHolder;
import unnamed.AdLoader;
import unnamed.ClickGuard;
import unnamed.CoinApiClient;
import unnamed.CountDownHelper;
import unnamed.DeviceSettings;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.RewardDialog2;
import unnamed.ToastUtil;

public class RedPkgActivity extends BaseActivity {
    /**
     * The view shaken on every tap and every successful claim.
     */
    public ImageView awardIcon;
    /**
     * Doubles as the tap target and as the holder of the current TimeAwardConfig in its tag.
     */
    public TextView statusText;
    /**
     * Hidden by applyConfig and made visible only after an ad award succeeds; its tap starts the
     * claim.
     */
    public ImageView hintView;
    /**
     * At most one live instance; applyConfig cancels the old one before creating a new one.
     */
    public CountDownHelper countDown;

    /**
     * Static, so every instance shares it; onDestroy does not remove its delayed posts, so each
     * posted runnable checks isFinishing before touching views.
     */
    public static Handler handler = new Handler();
    /**
     * Cleared to false on every claim outcome in fetchRedPkg.
     */
    public boolean requesting;

    /**
     * Called synchronously right after shakeView starts the animation, so it runs while the shake
     * is still playing; the body is empty.
     */
    public final void onShakeFinished() {

    }


    /**
     * 让视图抖动的方法
     *
     * @param view      要执行动画的视图
     * @param amplitude 抖动的幅度
     * @param duration  抖动的时长
     */
    public final void shakeView(View view, float amplitude, long duration) {
        // A null view is ignored, so no animation starts.
        if (view == null) {
            return;
        }

        // 使用关键帧制作抖动动画
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                // 0度时角度为0
                Keyframe.ofFloat(0, 0),
                // 0.1处向左最大幅度
                Keyframe.ofFloat(0.1f, -amplitude),
                // 0.2处向右最大幅度
                Keyframe.ofFloat(0.2f, amplitude),
                // 0.3处再次向左
                Keyframe.ofFloat(0.3f, -amplitude),
                // 0.4处再次向右
                Keyframe.ofFloat(0.4f, amplitude),
                // 0.5处再次向左
                Keyframe.ofFloat(0.5f, -amplitude),
                Keyframe.ofFloat(0.6f, amplitude),
                Keyframe.ofFloat(0.7f, -amplitude),
                Keyframe.ofFloat(0.8f, amplitude),
                Keyframe.ofFloat(0.9f, -amplitude),
                // 1.0f处回到正中
                Keyframe.ofFloat(1.0f, 0)
        );
        // 创建最终的动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holder);
        // With the callers' values of amplitude 10 and duration 700, each tenth of the timeline
        // lasts 70 ms. The view swings between -10 and +10 degrees nine times and returns to 0
        // rotation at 700 ms.
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_red_pkg);
        initViews();
        // Runs after initViews because the config callbacks write to statusText and hintView.
        loadTimeAwardConfig();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the tick and finish listeners from updating views or reloading the
        // config after the screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    public final void loadTimeAwardConfig() {
        // A new client is created for each request; nothing is kept between calls.
        CoinApiClient api = new CoinApiClient();
        api.getRedPkgAward(new ResponseCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(TimeAwardConfig res) {
                // applyConfig checks isFinishing itself and switches to the UI thread, so no guard
                // is needed here.
                applyConfig(res);
            }

            @Override
            public void onError(int code, String message) {
                // The callback thread is not assumed to be the UI thread, so the view changes are
                // posted. Marking the button unclickable keeps taps from reaching onAwardClick.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("活动冷却中");
                        statusText.setClickable(false);
                    }
                });
            }
        });
    }


    /**
     * Claims the red packet. On success it shakes the icon and, 500 ms later, shows a reward
     * dialog if ret is true or an ad if it is false. Both paths reload the config, which restarts
     * the cooldown display.
     */
    public final void fetchRedPkg() {
        CoinApiClient api = new CoinApiClient();
        api.clickRedPkg(new ResponseCallback<RedPkgResponse>() {

            @Override
            public void onSuccess(RedPkgResponse response) {
                // Skips all UI work when the activity is closing before the response arrives.
                if (RedPkgActivity.this == null || RedPkgActivity.this.isFinishing()) {
                    return;
                }
                RedPkgActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The 700 ms shake and the 500 ms delay below start together, so the
                        // dialog or ad appears while the icon is still shaking.
                        shakeView(awardIcon, 10f, 700);
                        onShakeFinished();
                        if (response.isRet()) {
                            // A successful claim shows the reward only after the 500 ms delay and
                            // only if the activity is still open.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RedPkgActivity.this != null && !RedPkgActivity.this.isFinishing()) {
                                        RewardDialog2 dialog = new RewardDialog2(RedPkgActivity.this);
                                        dialog.setAdSlot("945063212");
                                        // The dialog shows the coin amount from the response data.
                                        dialog.setAmount(response.getData().getCoinNum());
                                        dialog.show();
                                        // Saves the server's last-click time, then reloads the
                                        // config. The "休息一会再试" text stays only until applyConfig
                                        // replaces it with the new state.
                                        DeviceSettings.setLastRedPkgTime(response.getData().getLastClickTime());
                                        statusText.setText("休息一会再试");
                                        requesting = false;
                                        loadTimeAwardConfig();

                                    }
                                }
                            }, 500);

                        } else {
                            // A failed claim shows ad type 1 instead. The config is reloaded only
                            // if the ad reports a true result; otherwise the status text stays as
                            // it was.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RedPkgActivity.this != null && !RedPkgActivity.this.isFinishing()) {
                                        AdLoader.getInstance().showAd(RedPkgActivity.this, 1, new ResultListener() {
                                            @Override
                                            public void onResult(boolean result, boolean showed) {
                                                if (result) {
                                                    requesting = false;
                                                    loadTimeAwardConfig();
                                                }
                                            }
                                        });

                                    }
                                }
                            }, 500);

                        }
                    }
                });


            }

            @Override
            public void onError(int code, String msg) {
                // Cleared before the finishing check, so the flag resets even when the activity is
                // closing.
                requesting = false;

                if (RedPkgActivity.this == null || RedPkgActivity.this.isFinishing()) {
                    return;
                }
                RedPkgActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is the only feedback on a failed claim; the config is not
                        // reloaded.
                        ToastUtil.showShortToast(RedPkgActivity.this, "巨额红包正在路上，请稍后重试");
                    }
                });

            }
        });
    }

    /**
     * Resets AdSession, then sends an award request with code 18 and the config's coins, type and
     * position id. Only a returned TimeAwardConfig moves the flow on to the claim step.
     */
    public final void requestAdAward(Integer coins, Integer type, String posId) {
        AdSession.reset();
        new AdAwardRequest().setCallback(new AdAwardRequest.Callback() {
            @Override
            public void onAward(Object obj) {
                // Any other object, or null, is ignored, so hintView stays hidden and no claim can
                // start.
                if (obj != null && obj instanceof TimeAwardConfig) {
                    // applyConfig runs first so that its hiding of hintView comes before the
                    // runnable below makes it visible; reversing them would leave the hint hidden.
                    applyConfig((TimeAwardConfig) obj);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hiding the hint before the claim stops a second tap from
                                    // starting a second claim.
                                    hintView.setVisibility(View.GONE);
                                    fetchRedPkg();
                                }
                            });

                        }
                    });


                }

            }
        }).request(this, 18, coins, type, posId, "red_pkg_award");
    }

    /**
     * Stores the config as statusText's tag. STATE_OK shows the tap prompt; any other state
     * restarts the countdown with the config's time. When the countdown finishes it reloads the
     * config, so the display repeats until the state turns OK.
     */
    public void applyConfig(TimeAwardConfig config) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setVisibility(View.VISIBLE);
                // onAwardClick reads this tag; in the shown code only this line sets it.
                statusText.setTag(config);
                hintView.setVisibility(View.GONE);
                if (config.getState() == TimeAwardConfig.STATE_OK) {
                    statusText.setText("点击摇一摇 ");


                } else {
                    //  开始倒计时

                    if (countDown != null) {
                        // Without this, two timers would both write into statusText and both
                        // reload on finish.
                        countDown.cancel();
                    }

                    countDown = CountDownHelper.create();
                    countDown.setInterval(1000);
                    // The tick handler divides by 1000, so the duration is read as milliseconds.
                    countDown.setDuration(config.getCountDownTime());
                    countDown.setOnFinishListener(new CountDownHelper.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            try {
                                // Reloading from the finish callback repeats the cycle; the catch
                                // keeps an exception from escaping the timer callback.
                                loadTimeAwardConfig();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    countDown.setOnTickListener(new CountDownHelper.OnTickListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // Integer division truncates: 90999 ms remaining becomes 90
                                // seconds before InvateFriendActivity.formatSeconds formats it.
                                statusText.setText(InvateFriendActivity.formatSeconds((int) (millisUntilFinished / 1000)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    countDown.start();
                }
            }
        });
    }

    public final void initViews() {
        findViewById(R.id.iv_ac_red_pkg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPkgActivity.this.finish();
            }
        });
        awardIcon = findViewById(R.id.tv_ac_red_pkg_center_hand);
        statusText = findViewById(R.id.tv_ac_red_pkg_bottom_btn);
        hintView = findViewById(R.id.iv_ac_red_pkg_box);
        // Every tap passes statusText itself as the view, so its tag is the config that
        // onAwardClick reads.
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAwardClick(v);
            }
        });

    }

    /**
     * A fast click is ignored only when a config is already tagged. A fast click with no tag falls
     * through to the null check below and hides the button.
     */
    public final void onAwardClick(View view) {
        if (ClickGuard.isFastClick()) {
            if (view.getTag() != null && view.getTag() instanceof TimeAwardConfig) {
                return;
            }

        }
        TimeAwardConfig res = (TimeAwardConfig) view.getTag();
        if (res == null) {
            // With no config loaded yet, the button is hidden and nothing else happens.
            view.setVisibility(View.GONE);
            return;
        }


        // The shake plays on every tap that gets past the checks above, including taps that only
        // end in a toast.
        shakeView(awardIcon, 10f, 700);
        onShakeFinished();
        // An OK state with zero coins and the "ad" flag on shows an ad instead of an award
        // request. A true result reloads the config, and the return skips requestAdAward.
        if (res.getState() == TimeAwardConfig.STATE_OK && res.getCoins() == 0 && AppConfigHolder.getInstance().getBoolean("ad", false)) {
            AdLoader.getInstance().showAd(RedPkgActivity.this, 1, new ResultListener() {
                @Override
                public void onResult(boolean result, boolean showed) {
                    if (result) {
                        loadTimeAwardConfig();
                    }
                }
            });
            return;
        }


        if (res.getState() == TimeAwardConfig.STATE_OK) {
            // Reached for an OK state with non-zero coins, or with zero coins while the "ad" flag
            // is off.
            requestAdAward(res.getCoins(), res.getAdtype(), res.getPosid());

        } else if (res.getState() == TimeAwardConfig.STATE_TIME) {
            // STATE_TIME only shows a toast; any other state does nothing beyond the shake.
            ToastUtil.showShortToast(RedPkgActivity.this, "巨额红包正在路上");


        }


    }


}
