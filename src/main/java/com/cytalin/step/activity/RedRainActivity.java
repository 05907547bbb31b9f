/*
 * Runs a red-envelope rain mini-game: a loaded config makes the start icon tappable, a three-image
 * countdown plays, then a rain starts in which each tapped box adds coins. When the rain ends, the
 * coin total goes to an ad-award request. Its first success offers a one-time button that, after
 * an ad, replays the countdown and the rain. The config travels as startIcon's tag, and coinCount
 * is shared by the rain callbacks and the award request. One countDown shows the cooldown and
 * reloads the config when it ends.
 */
package com.cytalin.step.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldato.base.bean.BoxInfo;
import com.seldato.base.bean.TimeAwardConfig;
import com.cytalin.step.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdAwardRequest;
import unnamed.AdSession;
import unnamed.AppConfigHolder;
import unnamed.AdLoader;
import unnamed.CoinApiClient;
import unnamed.CountDownHelper;
import unnamed.RainController;
import unnamed.ResponseCallback;
import unnamed.ResultListener;

public class RedRainActivity extends BaseActivity {
    /**
     * Stopped before every new rain and in onDestroy.
     */
    public RainController rainManager;
    /**
     * Reset to 0 at the start of each rain, then increased by the box-tap handler.
     */
    public int coinCount = 0;
    public TextView coinText;
    public CountDownHelper countDown;
    public ImageView startIcon, rainStateIcon;

    public TextView adButton;
    /**
     * Starts true and becomes false at the first award callback. Nothing in the shown code sets it
     * back, so the ad button is offered only once per activity instance.
     */
    public boolean awardAvailable = true;

    /**
     * Builds 32 boxes with award ids 0 to 31 and voucher labels "ice 0" to "ice 31", then starts
     * the rain with 0 as the first argument.
     */
    private void prepareBoxes(View rain) {
        List<BoxInfo> boxes = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            BoxInfo boxInfo = new BoxInfo();
            boxInfo.setAwardId(i);
            boxInfo.setVoucher("ice " + i);
            boxes.add(boxInfo);
        }
        rainManager.start(0, boxes, new RainController.RainListener() {
            @Override
            public void onRainEnd() {
                // Re-enables the view that rain disabled, once the rain has ended.
                rain.setEnabled(true);
                // Without a config in startIcon's tag, no award request is made for the coins
                // collected.
                if (startIcon != null && startIcon.getTag() instanceof TimeAwardConfig) {
                    TimeAwardConfig config = (TimeAwardConfig) startIcon.getTag();
                    requestAdAward(coinCount, config.getAdtype(), "945303491");
                }
            }

            @Override
            public void onBoxClick(int i) {
                if (startIcon != null && startIcon.getTag() instanceof TimeAwardConfig) {
                    TimeAwardConfig config = (TimeAwardConfig) startIcon.getTag();
                    // Math.random()*10 truncated to an int gives 0 to 9, and values 0 to 4 pass,
                    // so about half the taps earn one extra coin.
                    boolean bonus = ((int) (Math.random() * 10)) < 5;
                    // With 2 coins per box, each tap adds 2 or 3, so three taps give a total
                    // between 6 and 9.
                    coinCount += config.getCoins();

                    coinCount += bonus ? 1 : 0;
                    coinText.setText("+" + coinCount);
                }


            }

            @Override
            public void onRainStart() {

            }

            @Override
            public void onRainCancel() {

            }
        });
    }

    /**
     * Resets AdSession and sends an award request with code 31. Unlike the red-packet screen, any
     * callback object counts, and the config is reloaded every time.
     */
    public final void requestAdAward(Integer coins, Integer type, String posId) {
        AdSession.reset();
        new AdAwardRequest().setCallback(new AdAwardRequest.Callback() {
            @Override
            public void onAward(Object obj) {
                if (RedRainActivity.this.awardAvailable) {
                    RedRainActivity.this.awardAvailable = false;
                    if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
                        adButton.setVisibility(View.VISIBLE);
                    }

                    // The start icon is hidden on the first award, so the only way to replay is
                    // the ad button.
                    startIcon.setVisibility(View.GONE);
                    adButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is hidden before the ad so a second tap cannot show a
                            // second ad.
                            adButton.setVisibility(View.GONE);
                            AdLoader.getInstance().showAd(RedRainActivity.this, 1, new ResultListener() {
                                @Override
                                public void onResult(boolean result, boolean showed) {
                                    if (result) {
                                        // adButton is passed on as the view. showEndStage hides
                                        // it, rain disables it, and onRainEnd enables it again.
                                        showEndStage(v);
                                    }
                                }
                            });
                        }
                    });
                }

                // Runs whether or not awardAvailable was still true.
                loadTimeAwardConfig();
            }
        }).request(this, 31, coins, type, posId, "red_rain_award");
    }


    /**
     * Formats seconds as zero-padded hh:mm:ss, for example 3725 gives "01:02:05". Hours are not
     * capped at two digits, so 360000 gives "100:00:00".
     */
    public static String formatTime(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        return (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes :
                minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pkg_rain);

        // The controller and views are set up before loadTimeAwardConfig, whose callback writes to
        // them.
        rainManager = new RainController(this);
        startIcon = findViewById(R.id.iv_ac_red_rain_ready);
        coinText = findViewById(R.id.tv_ac_red_pkg_rain_golds);
        adButton = findViewById(R.id.tv_ac_red_pkg_rain_again);
        rainStateIcon = findViewById(R.id.iv_ac_red_rain_count_down);


        findViewById(R.id.iv_ac_red_rain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedRainActivity.this.finish();
            }
        });


        loadTimeAwardConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops it from reloading the config after destroy. stopping
        // rainManager stops further rain callbacks.
        try {
            if (countDown != null) {
                countDown.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rainManager.stop();
    }

    /**
     * Resets the coin display and counter, hides and disables the trigger view and startIcon, and
     * stops any running rain. The next rain starts 500 ms later.
     */
    public void rain(View view) {
        view.setVisibility(View.GONE);

        coinText.setText("+0");
        // The countdown is cancelled but kept, so bindConfig later reuses this same instance.
        if (countDown != null) {
            countDown.cancel();
        }
        coinCount = 0;
        coinText.setVisibility(View.VISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        startIcon.setClickable(false);
        view.setEnabled(false);
        rainManager.stop();
        // The delayed start checks isDestroyed because the post can outlive the activity.
        getWindow().getDecorView().postDelayed(() -> {
            if (!isDestroyed()) prepareBoxes(view);
        }, 500);
    }

    /**
     * First step of a chain that shows rain_3, then rain_2, then rain_1, one second each, before
     * calling rain. That adds 3 s, plus rain's 500 ms, before the boxes start falling.
     */
    public final void showEndStage(View view) {
        view.setVisibility(View.GONE);
        coinText.setVisibility(View.INVISIBLE);
        rainStateIcon.setImageResource(R.mipmap.rain_3);
        rainStateIcon.setVisibility(View.VISIBLE);
        // coinText only supplies the delay here; it is hidden but still attached, so the post
        // still runs.
        coinText.postDelayed(() -> {
            advanceRainStage(view);
        }, 1000);
    }

    private void advanceRainStage(View view) {
        rainStateIcon.setImageResource(R.mipmap.rain_2);
        coinText.postDelayed(() -> {
            showFirstStage(view);
        }, 1000);
    }

    private void showFirstStage(View view) {
        rainStateIcon.setImageResource(R.mipmap.rain_1);
        coinText.postDelayed(() -> {
            resumeRain(view);
        }, 1000);
    }

    /**
     * Restores coinText for the coin total and hands the same view on to rain.
     */
    private void resumeRain(View view) {
        rainStateIcon.setVisibility(View.GONE);
        coinText.setVisibility(View.VISIBLE);
        rain(view);
    }

    /**
     * Errors are ignored, so the screen keeps whatever state it last showed.
     */
    public final void loadTimeAwardConfig() {
        CoinApiClient api = new CoinApiClient();
        api.getRedRainAward(new ResponseCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(TimeAwardConfig res) {
                // The config is bound on the UI thread, and only while the activity is not
                // finishing.
                if (!RedRainActivity.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindConfig(res);
                        }
                    });
                }

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * An OK config makes startIcon visible and tappable, and a tap starts the countdown chain. Any
     * other state hides the icon and shows the cooldown countdown instead.
     */
    public final void bindConfig(TimeAwardConfig config) {


        // coinText's tag is set for every state, but startIcon's tag only in the OK branch; the
        // rain callbacks read startIcon's tag.
        coinText.setTag(config);

        if (config.getState() == TimeAwardConfig.STATE_OK) {
            //可点击
            startIcon.setClickable(true);
            startIcon.setVisibility(View.VISIBLE);
            coinText.setText("+0");
            startIcon.setTag(config);
            startIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEndStage(v);
                }
            });


        } else {
            //不可点击
            startIcon.setClickable(false);
            startIcon.setVisibility(View.INVISIBLE);
            coinText.setText("");


            // The first non-OK config creates the countdown and attaches its listeners. Later ones
            // reuse it, changing only the duration and restarting it.
            if (countDown == null) {
                countDown = CountDownHelper.create();
                countDown.setInterval(1000);
                countDown.setDuration(config.getCountDownTime());
                countDown.setOnFinishListener(new CountDownHelper.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        try {
                            // When the cooldown ends, the one-time replay button is hidden before
                            // the new config is loaded.
                            adButton.setVisibility(View.GONE);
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
                            // For example, 3725400 ms remaining becomes 3725 seconds and shows as
                            // "01:02:05".
                            coinText.setText(formatTime((int) (millisUntilFinished / 1000)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                countDown.start();


            } else {
                countDown.setDuration(config.getCountDownTime());
                countDown.start();


            }


        }
    }

}
