/*
 * Runs a prize-wheel screen whose outcome comes from the server, not from the animation. A spin
 * tap asks ApiRequests for a result, stores the gold amount and remaining count, and rotates the
 * wheel to a fixed position chosen by the win flag. When rotation ends, onSpinResult counts the
 * spin and either sends the gold or opens a prize dialog. Four milestone buttons unlock at 5, 20,
 * 40 and 60 spins in this instance and pay out after an ad plays. The "ad" config flag gates the
 * banner area, the milestone buttons and the dialog's claim path, and spinEnabled keeps spins from
 * overlapping.
 */
package com.cytalin.step.activity;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytalin.step.R;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.WheesurfConfigInfo;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.cytalin.step.view.WheelSurfView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader;
import unnamed.ApiRequests;
import unnamed.AppConfigHolder;
import unnamed.ClickGuard;
import unnamed.CoinApiClient;
import unnamed.DeviceSettings;
import unnamed.MarqueeDataFactory;
import unnamed.PrizeDialog;
import unnamed.PrizeDialogContent;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.RewardDialog2;
import unnamed.RewardListener;
import unnamed.RewardManager;
import unnamed.SimpleTextMarqueeFactory;
import unnamed.StatsReporter;
import unnamed.ToastUtil;
import unnamed.WheelRotateListener;

/**
 * Handles clicks for the four milestone buttons and registers itself as rewardManager's listener
 * in onCreate.
 */
public class WheelSurfActivity extends BaseActivity implements View.OnClickListener, RewardListener {
    public WheelSurfView wheelView;
    public SimpleMarqueeView<String> marqueeView;
    public TextView coinText;

    public TextView firstRewardButton;
    public TextView secondRewardButton;
    public TextView thirdRewardButton;
    public TextView fourthRewardButton;

    public FrameLayout adContainer;
    public LinearLayout noAdLayout;
    public FrameLayout adFrame;
    /**
     * Must exist before initViews runs, because updateAdVisibility calls bindAdFrame on it;
     * creating it later would give a null reference there.
     */
    public RewardManager rewardManager;
    /**
     * Filled from the spin response and reset to 0 on a spin error; the reward send and the prize
     * dialog both read whatever the last spin left here.
     */
    public int goldReward;
    /**
     * Stays 0 when the intent has no "from" extra; it is passed as the second argument of every
     * StatsReporter call.
     */
    public int source;

    /**
     * Counts finished rotations in this activity instance; milestone checks compare it to 5, 20,
     * 40 and 60, and it is reset in onCreate and onDestroy.
     */
    public int drawCount;
    /**
     * These four flags turn true only after uploadReward succeeds, not when the ad is shown.
     */
    public boolean firstRewardClaimed;
    public boolean secondRewardClaimed;
    public boolean thirdRewardClaimed;
    public boolean fourthRewardClaimed;

    /**
     * Cleared when a spin request starts, and set again on a request error or at rotation end, so
     * a second tap during a request or animation is ignored.
     */
    public boolean spinEnabled = true;

    /**
     * Eight colours alternating in two shades, one per segment, matching setSegmentCount(8).
     */
    public Integer[] segmentColors = new Integer[]{
           Color.parseColor("#fbc6a9"),
            Color.parseColor("#ffdecc"),
            Color.parseColor("#fbc6a9"),
            Color.parseColor("#ffdecc"),
            Color.parseColor("#fbc6a9"),
            Color.parseColor("#ffdecc"),
            Color.parseColor("#fbc6a9"),
            Color.parseColor("#ffdecc"),
    };

    /**
     * Eight empty labels, one per segment. The prize array below is read with position - 1:
     * position 5 reads index 4, which is true, and position 6 reads index 5, which is false.
     */
    public String[] segmentLabels = new String[]{"", "", "", "", "", "", "", ""};
    // 用于标记滚动区域那些有奖励
    public boolean[] segmentHasPrize = new boolean[]{true, false, true, false, true, false, true, false};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);

        rewardManager = new RewardManager(this);
        rewardManager.setListener(this);

        // The count starts at zero on every creation, so milestones do not carry over between
        // visits.
        drawCount = 0;
        initViews();
        if (getIntent().hasExtra("from")) {
            // getIntExtra returns -1 only if the key exists but holds no int.
            source = getIntent().getIntExtra("from", -1);
        }
        StatsReporter.report(6,source,-1);
    }

    /**
     * Called when the wheel stops on a non-prize segment. In ad mode, confirm plays an ad through
     * showAdAndClaim with the current goldReward and drawCount. Otherwise confirm claims
     * goldReward directly. Cancel only dismisses, so that spin's gold is not claimed.
     */
    public final void showPrizeDialog() {
        // Guards against showing a dialog after the activity started finishing, since this runs
        // from the asynchronous rotation callback.
        if (isFinishing()) return;
        boolean isAdEnabled = AppConfigHolder.getInstance().getBoolean("ad", false);
        final PrizeDialog dialog = new PrizeDialog(this);
        // Non-cancelable, so the dialog closes only through its confirm or cancel button.
        dialog.setCancelable(false);
        dialog.setContent(new PrizeDialogContent());
        dialog.show();

        if (isAdEnabled) {
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardManager.showAdAndClaim(WheelSurfActivity.this, goldReward,drawCount);
                    dialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // Without ads, the dialog is dismissed before the claim call; with ads, the ad call
            // comes first.
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rewardManager.claimGoldReward(WheelSurfActivity.this, goldReward);
                }
            });
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatsReporter.report(3,source,-1);
    }

    @Override
    public void onClick(View v) {
        // ClickGuard drops taps that follow too quickly after a previous one.
        if (ClickGuard.isFastClick()) return;
        boolean isAdEnabled = AppConfigHolder.getInstance().getBoolean("ad", false);
        // Without ad mode, every milestone tap shows a toast and nothing is claimed, whatever
        // drawCount is.
        if (!isAdEnabled) {
            ToastUtil.showShortToast(getApplicationContext(), "很遗憾，您没有抽中宝箱");
            return;
        }

        // Each button maps to a spin threshold and an index used by uploadReward: first 5/1,
        // second 20/2, third 40/3, fourth 60/4.
        switch (v.getId()) {
            case R.id.tv_first_reward:
                if (!firstRewardClaimed) {
                    claimReward(5, 1,v);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "奖励已领取");
                }
                break;
            case R.id.tv_second_reward:
                if (!secondRewardClaimed) {
                    claimReward(20, 2,v);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "奖励已领取");
                }
                break;
            case R.id.tv_third_reward:
                if (!thirdRewardClaimed) {
                    claimReward(40, 3,v);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "奖励已领取");
                }
                break;
            case R.id.tv_fourth_reward:
                if (!fourthRewardClaimed) {
                    claimReward(60, 4,v);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "奖励已领取");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // marqueeView is already assigned here, because onCreate reaches initMarquee through
        // initViews before onStart runs.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the counter when the activity is destroyed, alongside the reset in onCreate.
        drawCount = 0;
    }

    /**
     * With enough spins, relabels the button and shows an ad of type 1; the gold is uploaded only
     * when the ad reports loaded. Example: with drawCount 12, a threshold of 5 proceeds to the ad,
     * while 20 shows a toast naming 20.
     */
    public final void claimReward(final int threshold, final int index,View view) {
        if (drawCount >= threshold) {
            if(view instanceof TextView){
                TextView textView = (TextView) view;
                // The label changes only if it still reads the claim text set by
                // updateButtonLabels; this happens before the ad result is known.
                if ("领取".equals(textView.getText()))
                    textView.setText("已领");
            }
            AdLoader.getInstance().showAd(this, 1, new ResultListener() {
                @Override
                public void onResult(boolean loaded, boolean isAppInstall) {
                    // When loaded is false, nothing is uploaded and the claimed flag stays false,
                    // so the button can be tapped again.
                    if (loaded) {
                        uploadReward(threshold, index);
                        StatsReporter.report(2,source,index);
                    }
                }
            });
        } else {
            ToastUtil.showShortToast(this, "连续抽奖" + threshold + "次才可以开启次宝箱哦");
        }
    }

    /**
     * Feeds a fixed list of thirteen masked entries into the scrolling marquee through a text
     * marquee factory.
     */
    public final void initMarquee() {
        List<String> infos = new ArrayList<>();
        infos.add("151****0001   抽到  50金币 ");
        infos.add("136****0002   抽到  100金币 ");
        infos.add("186****0003   抽到  80金币 ");
        infos.add("131****0004   抽到  70金币 ");
        infos.add("189****0005   抽到  60金币 ");
        infos.add("159****0006   抽到  120金币 ");
        infos.add("155****0007   抽到  50金币 ");
        infos.add("131****0008   抽到  80金币 ");
        infos.add("132****0009   抽到  50金币 ");
        infos.add("152****0010   抽到  50金币 ");
        infos.add("152****0011   抽到  100金币 ");
        infos.add("136****0012   抽到  120金币 ");
        infos.add("189****0013   抽到  50金币 ");
        // The view is looked up here, not in initViews, so this method must run before onStart
        // uses marqueeView.
        marqueeView = findViewById(R.id.srl_marquee);
        final MarqueeDataFactory simpleMF = new SimpleTextMarqueeFactory<>(this);
        simpleMF.setData(infos);
        marqueeView.setMarqueeFactory(simpleMF);
        marqueeView.startFlipping();
    }

    public final void initViews() {
        coinText = findViewById(R.id.tv_coin);
        // Shows the remaining spin count stored in DeviceSettings.
        coinText.setText(""+DeviceSettings.getWheelCountLess());
        firstRewardButton = findViewById(R.id.tv_first_reward);
        secondRewardButton = findViewById(R.id.tv_second_reward);
        thirdRewardButton = findViewById(R.id.tv_third_reward);
        fourthRewardButton = findViewById(R.id.tv_fourth_reward);
        firstRewardButton.setOnClickListener(this);
        secondRewardButton.setOnClickListener(this);
        thirdRewardButton.setOnClickListener(this);
        fourthRewardButton.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noAdLayout = findViewById(R.id.ll_noad);
        adContainer = findViewById(R.id.adContainer);
        // Requires both containers to be found first and rewardManager to be created, which
        // onCreate guarantees.
        updateAdVisibility();

        // Looks up the same view id as adContainer.
        adFrame = findViewById(R.id.adContainer);
        initWheel();
        initMarquee();
    }

    /**
     * Builds an eight-segment wheel and installs the listener that drives each spin from request
     * to result.
     */
    public final void initWheel() {
        wheelView = findViewById(R.id.wheel_srv);
        List<Bitmap> bitmaps = new ArrayList<>();
        // icon1 sits on indices 0, 2, 4 and 6, the same indices flagged true in segmentHasPrize;
        // icon4 fills the rest.
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon4));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon4));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon4));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon4));
        List<Bitmap> bitmapsNew = WheelSurfView.rotateBitmaps(bitmaps);
        WheelSurfView.Builder config = new WheelSurfView.Builder()
                .setColors(segmentColors)
                .setDescriptions(segmentLabels)
                .setIcons(bitmapsNew)
                .setType(1)
                .setTextColor(R.color.colorPrimaryDark)
                .setSegmentCount(8)
                .build();
        wheelView.setConfig(config);

        wheelView.setRotateListener(new WheelRotateListener() {

            @Override
            public void onRotateStart(ImageView view) {
                // A fast repeat tap, or a tap while a spin is active, returns before any request
                // is made.
                if (ClickGuard.isFastClick()) return;
                if (!spinEnabled) return;
                // The flag is cleared before the network call, so taps during the request are
                // ignored too.
                spinEnabled = false;
                new ApiRequests().spinWheel(new ResponseCallback<WheesurfConfigInfo>() {
                    @Override
                    public void onSuccess(final WheesurfConfigInfo info) {
                        // If the activity is finishing, the UI update is skipped and spinEnabled
                        // stays false.
                        if (!isFinishing())
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goldReward = info.getGolds();
                                    DeviceSettings.setWheelCountLess(info.getLessCount());
                                    // The win flag chooses the target: 5 or 6, which under
                                    // onSpinResult's position - 1 indexing land on prize entry 4
                                    // (true) and entry 5 (false).
                                    if(info.isWin()){
                                        wheelView.startRotate(5);
                                    }else{
                                        wheelView.startRotate(6);
                                    }
                                }
                            });
                    }

                    @Override
                    public void onError(int code, final String message) {
                        // Re-enables spinning and clears goldReward so a failed request leaves no
                        // gold from an earlier spin.
                        spinEnabled = true;
                        goldReward = 0;
                        if (!isFinishing())
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This server message for the daily limit also zeroes the
                                    // stored count and the on-screen count; any other message is
                                    // only toasted.
                                    if("今日次数已用完".equals(message))
                                    {
                                        DeviceSettings.setWheelCountLess(0);
                                        coinText.setText("0");
                                    }

                                    ToastUtil.showShortToast(getBaseContext(), ""+message);
                                }
                            });
                    }
                });
            }

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }

            @Override
            public void onRotateEnd(final int position, final String des) {
                // Re-enabled before the result is handled, so a dialog from onSpinResult does not
                // block later spins.
                spinEnabled = true;
                onSpinResult(position);
                StatsReporter.report(1,source,-1);
            }
        });
    }

    /**
     * In ad mode, shows the ad container and binds it to rewardManager; otherwise shows the no-ad
     * layout. It rereads the config each call, so a changed flag takes effect on the next call.
     */
    public final void updateAdVisibility() {
        boolean isAdEnabled = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (isAdEnabled) {
            adContainer.setVisibility(View.VISIBLE);
            rewardManager.bindAdFrame(this, adContainer);
            noAdLayout.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.GONE);
            noAdLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onSpinResult(int position) {
        // Reads the count that the spin's success callback stored.
        coinText.setText(""+DeviceSettings.getWheelCountLess());
        drawCount++;
        // Refreshes ad visibility on every fifth spin: 5, 10, 15 and so on.
        if (drawCount % 5 == 0) {
            updateAdVisibility();
        }
        // Positions outside 1 to 8 give no reward and no dialog, but button labels are still
        // updated.
        if (position > 0 && position <= segmentHasPrize.length) {
            if (segmentHasPrize[position - 1]) {
                StatsReporter.report(4,source,-1);
                // A prize segment sends goldReward straight through rewardManager along with the
                // updated drawCount.
                rewardManager.sendSpinReward(this, goldReward,drawCount);
            } else {
                StatsReporter.report(5,source,-1);
                showPrizeDialog();
            }
        }

        updateButtonLabels();
    }

    /**
     * Uses exact matches, so each label changes only on the spin that reaches its threshold.
     * Because drawCount rises by one per spin, each threshold is hit once per instance; for
     * example, drawCount 20 relabels the second button.
     */
    public final void updateButtonLabels() {
        boolean isAdEnabled = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (!isAdEnabled) return;

        switch (drawCount) {
            case 5:
                firstRewardButton.setText("领取");
                break;
            case 20:
                secondRewardButton.setText("领取");
                break;
            case 40:
                thirdRewardButton.setText("领取");
                break;
            case 60:
                fourthRewardButton.setText("领取");
                break;
        }
    }

    /**
     * Passes the threshold as the first argument of addPlaceGolds. On success it marks the
     * matching milestone as claimed and shows the reward dialog with the same number, so the
     * 40-spin milestone shows 40.
     */
    public final void uploadReward(final int threshold, final int index) {
        (new CoinApiClient()).addPlaceGolds(threshold, 6, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The network callback may not be on the main thread, so the flag update and
                // dialog are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        switch (index) {
                            case 1:
                                firstRewardClaimed = true;

                                break;
                            case 2:
                                secondRewardClaimed = true;

                                break;
                            case 3:
                                thirdRewardClaimed = true;

                                break;
                            case 4:
                                fourthRewardClaimed = true;
                                break;
                        }

                        showExpressAd(threshold);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the claimed flag is left false, so the milestone can be tried
                        // again.
                        ToastUtil.showShortToast(getApplicationContext(), "金币奖励领取失败");
                    }
                });
            }
        });
    }


    /**
     * Skips the dialog once the activity is finishing; otherwise sets the ad slot and the amount
     * before showing it.
     */
    public final void showExpressAd(int gold) {
        if (isFinishing()) return;
        RewardDialog2 rewardDialog = new RewardDialog2(this);
        rewardDialog.setAdSlot("YOUR_AD_SLOT_ID");
        rewardDialog.setAmount(gold);
        rewardDialog.show();

    }
}
