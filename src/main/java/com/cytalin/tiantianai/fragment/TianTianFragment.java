/*
 * Drives a home-tab screen that shows the coin balance, a step count with a progress bar, up to
 * three timed gold coins to claim and several ad-gated reward entries. Page refreshes reload the
 * balance through CoinApi, step data through RefreshHelper and steps from DeviceSettings, while a
 * Timer posts message 3 to uiHandler every three seconds to bounce the cup image. Coin claims go
 * through CoinApiClient, and their callbacks post UI work with runOnUiThread after checking that
 * the activity is neither gone nor finishing. The "ad" config flag chooses between direct claims
 * and paths that first show a dialog or an ad, and a successful claim ends in a reward dialog plus
 * refresh().
 */
package com.cytalin.tiantianai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.StepRandomGold;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.tiantianai.R;
import com.cytalin.step.view.CountUpTextView;
import com.cytalin.step.wxapi.WXEntryActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdShower;
import unnamed.ApiRequests;
import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.ClickGuard;
import unnamed.CoinApi;
import unnamed.CoinApiClient;
import unnamed.CountDownHelper;
import unnamed.DeviceSettings;
import unnamed.IntentLauncher;
import unnamed.RefreshHelper;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.RewardDialog;
import unnamed.RewardDialog2;
import unnamed.SignDialog;
import unnamed.StepRedPacketDialog;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WheelDialog;

public class TianTianFragment extends BaseFragment {



    public ConcurrentHashMap tagCache = new ConcurrentHashMap();
    /**
     * The three gold slots are index 0, 1 and 2: each llGoldN row holds its bean as a tag, ivN
     * shows the coin amount or "?", and tvGoldNName shows a label or the countdown.
     */
    @BindView(3980)
    public LinearLayout llGold1;
    @BindView(3981)
    public TextView iv1;
    @BindView(3983)
    public TextView tvGold1Name;
    @BindView(3982)
    public LinearLayout llGold2;
    @BindView(3984)
    public TextView iv2;

    @BindView(3986)
    public TextView tvGold2Name;

    @BindView(3985)
    public LinearLayout llGold3;
    @BindView(3987)
    public TextView iv3;

    @BindView(3988)
    public TextView tvGold3Name;


    /**
     * Animated from the currently displayed integer to a new balance, so its text must stay
     * parseable as an int.
     */
    @BindView(3008)
    public CountUpTextView tvBalance;

    @BindView(4503)
    public RelativeLayout rlWatchVideo;

    @BindView(4322)
    public RelativeLayout rlWheel;
    /**
     * Built once by playGoldAnimation and then reused for every cup bounce.
     */
    public AnimationSet bounceAnimSet;



    @BindView(3650)
    public TextView tvStep;
    @BindView(3651)
    public ProgressBar pbStep;
    /**
     * Periodic trigger for the cup bounce; replaced on each startRefreshTimer call and cancelled
     * in onDestroyView.
     */
    public Timer timer;


    /**
     * Only one countdown runs at a time, because startCountDown cancels the previous one first.
     */
    public CountDownHelper countDown;
    public RefreshHelper refreshHelper;
    @BindView(3725)
    public ImageView ivCup;

    /**
     * Built with the Looper of the thread that creates the fragment, so messages sent from the
     * Timer thread are handled here rather than on the Timer thread. Message 3 bounces the cup;
     * returning false leaves the message to Handler's own handleMessage as well.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 3) {
                TianTianFragment.runGoldAnimation(TianTianFragment.this, TianTianFragment.this.ivCup, 0);
            }
            return false;
        }
    });

    /**
     * Moves the view down and back forever. TranslateAnimation's float deltas are pixels, so this
     * is 50 px. Each leg lasts the delay plus 1800 ms: a 0 delay
     * gives 1800 ms down and 1800 ms up.
     */
    public static void startBobbing(int animationDelayMillis, View targetView) {
        float endYOffsetPx = 50f;

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, endYOffsetPx);

        translateAnimation.setDuration(animationDelayMillis + 1800); // 设置动画时长

        translateAnimation.setRepeatCount(Animation.INFINITE); // 无限重复

        translateAnimation.setRepeatMode(Animation.REVERSE); // 反转效果

        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速减速插值器

        targetView.startAnimation(translateAnimation); // 启动动画
    }

    /**
     * Closes the wheel and plays ad type 1; only if the ad reports a reward is the wheel count
     * claimed. The null unique id sends the claim down claimCoinReward's addPlaceGolds branch.
     */
    private void confirmAdReward(WheelDialog wheelDialog, int count) {
        wheelDialog.dismiss();
        AdLoader.getInstance().showAd(getActivity(), 1, new ResultListener() {
            @Override
            public void onResult( boolean isReward, boolean isStepOrCoinsAd) {
                if (isReward) {
                    claimCoinReward(count, null);
                }

            }

        });
    }


    /**
     * Lays out the three gold slots from the server data on the UI thread. A positive getSecond()
     * means the coins are not ready yet: all three slots show "?", become unclickable and a
     * countdown of that many seconds starts (90 s runs as 90000 ms). Otherwise each non-null bean
     * fills the slot matching its index 0 to 2 and starts bobbing, and slots with no bean stay
     * hidden.
     */
    public void showStepGolds(StepRandomGold stepRandomGold) {
        // Skipped once the activity is gone or destroyed, since the views can no longer be shown.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                long deltaTime =  stepRandomGold.getSecond();
                // Every slot is hidden first, so a slot that is not filled below does not keep a
                // coin from an earlier call.
                llGold1.setVisibility(View.GONE);
                llGold2.setVisibility(View.GONE);
                llGold3.setVisibility(View.GONE);

                if (deltaTime > 0) {
                    llGold1.setVisibility(View.VISIBLE);
                    llGold2.setVisibility(View.VISIBLE);
                    llGold3.setVisibility(View.VISIBLE);
                    llGold1.setClickable(false);
                    llGold2.setClickable(false);
                    llGold3.setClickable(false);
                    iv1.setText("?");
                    iv2.setText("?");
                    iv3.setText("?");
                    startCountDown(deltaTime * 1000);
                } else {

                    llGold1.setClickable(true);
                    llGold2.setClickable(true);
                    llGold3.setClickable(true);
                    // Stops any bobbing left from earlier before it is restarted for the filled
                    // slots.
                    llGold1.clearAnimation();
                    llGold2.clearAnimation();
                    llGold3.clearAnimation();

                    List<MainPageCoinBean> golds = stepRandomGold.getGolds();
                    for (int i = 0; i < golds.size(); i++) {
                        if (golds.get(i) == null) continue;
                        // Beans whose index is outside 0 to 2 match no branch and are not shown.
                        if (golds.get(i).getIndex() == 0 && golds.get(i) != null) {
                            llGold1.setVisibility(View.VISIBLE);
                            // The tag is what clickCoins reads back to know which bean to claim.
                            llGold1.setTag(golds.get(i));
                            iv1.setText(golds.get(i).getCoins() + "");
                            tvGold1Name.setText("金币");
                            postBobbing(TianTianFragment.this, llGold1, 0);
                        }
                        if (golds.get(i).getIndex() == 1 && golds.get(i) != null) {
                            llGold2.setVisibility(View.VISIBLE);
                            llGold2.setTag(golds.get(i));
                            iv2.setText(golds.get(i).getCoins() + "");
                            tvGold2Name.setText("金币");
                            postBobbing(TianTianFragment.this, llGold2, 0);
                        }
                        if (golds.get(i).getIndex() == 2 && golds.get(i) != null) {
                            llGold3.setVisibility(View.VISIBLE);
                            llGold3.setTag(golds.get(i));
                            iv3.setText(golds.get(i).getCoins() + "");
                            tvGold3Name.setText("金币");
                            postBobbing(TianTianFragment.this, llGold3, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes milliseconds. It ticks once a second, writing the remaining time as mm:ss into all
     * three slot labels, and when it finishes it calls refreshHelper.refresh() to reload.
     */
    public final void startCountDown(long deltaTime) {
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = CountDownHelper.create();
        countDown.setInterval(1000);
        countDown.setDuration(deltaTime);
        countDown.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            public void onFinish() {
                try {
                    countDown.cancel();
                    refreshHelper.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        countDown.setOnTickListener(new CountDownHelper.OnTickListener() {
            public void onTick(long l) {
                try {
                    // The tick value is divided by 1000 and truncated, e.g. 65400 gives 65, shown
                    // as 01:05.
                    String time = formatTime((int) (l / 1000));
                    tvGold1Name.setText(time);
                    tvGold2Name.setText(time);
                    tvGold3Name.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        countDown.start();
    }

    /**
     * Ends the infinite bobbing on all three slots.
     */
    public void clearGoldAnimations() {
        llGold1.clearAnimation();
        llGold2.clearAnimation();
        llGold3.clearAnimation();
    }


    /**
     * Plays a one-off bounce on the view: a 300 ms scale up to 1.2, pivoting on the bottom centre,
     * runs together with a drop from 50 px above, and both then play in reverse.
     */
    public final void playGoldAnimation(final View targetView, int i) {
        if (bounceAnimSet == null) {
            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            scaleAnim.setDuration(300);
            scaleAnim.setFillAfter(true);

            scaleAnim.setRepeatMode(Animation.REVERSE);
            // Repeat count 1 with REVERSE plays the grow and then the shrink, 600 ms in all.
            scaleAnim.setRepeatCount(1);

            // 平移动画
            TranslateAnimation transAnim = new TranslateAnimation(0, 0, -50f, 0);
            transAnim.setDuration(300);
            transAnim.setRepeatCount(1);
            transAnim.setRepeatMode(Animation.REVERSE);
            BounceInterpolator interpolator = new BounceInterpolator();
            transAnim.setInterpolator(interpolator);

            // false lets each child keep its own interpolator, so the bounce applies only to the
            // drop.
            bounceAnimSet = new AnimationSet(false); // 动画集合
            bounceAnimSet.addAnimation(scaleAnim);
            bounceAnimSet.addAnimation(transAnim);
        }

        targetView.startAnimation(bounceAnimSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tt;
    }

    /**
     * Shows the video and wheel entries only when the "ad" flag is on, then reloads steps and
     * restarts the cup timer.
     */
    @Override
    public void refreshPage() {
        boolean isOpen = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (!isOpen){
            rlWatchVideo.setVisibility(View.GONE);
            rlWheel.setVisibility(View.GONE);
        }else{
            rlWatchVideo.setVisibility(View.VISIBLE);
            rlWheel.setVisibility(View.VISIBLE);
        }

        updateStepView();
        refreshStepData();
        startRefreshTimer();


    }

    @OnClick({R.id.v_dp})
    public void clickDp(View view) {

    }

    @OnClick({R.id.rl_sign})
    public void clickSign(View view) {
        new SignDialog(getActivity()).show();
    }

    /**
     * Claims a ready gold coin. ClickGuard drops rapid repeat taps, and the slot is hidden before
     * the request so it cannot be claimed twice; CoinClaimCallback handles the result.
     */
    @OnClick({R.id.ll_gold1, R.id.ll_gold2, R.id.ll_gold3})
    public void clickCoins(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (view.getTag() instanceof MainPageCoinBean){
            MainPageCoinBean coinBean = (MainPageCoinBean) view.getTag();
            view.clearAnimation();
            view.setVisibility(View.GONE);
            new CoinApiClient().addMainPageCoins(coinBean.getCoinUniq(), new CoinClaimCallback( this, coinBean));
        }
    }

    /**
     * With the "ad" flag off, a tagged video coin is claimed straight away. With it on, a
     * RewardDialog is shown, and only opening it plays ad type 1, after which a reward claims the
     * coin by its unique id.
     */
    @OnClick({R.id.ll_video_gold1, R.id.ll_video_gold2, R.id.ll_video_gold3})
    public void clickVideoCoins(View view) {
        boolean isOpen = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (!isOpen && view.getTag() instanceof MainPageCoinBean){
            view.clearAnimation();
            view.setVisibility(View.GONE);
            MainPageCoinBean coinBean = (MainPageCoinBean) view.getTag();
            claimCoinReward(coinBean.getCoins(), coinBean.getCoinUniq());
            return;
        }
        if (view.getTag() instanceof MainPageCoinBean){
            RewardDialog dialog = new RewardDialog(getActivity());
            dialog.show();
            dialog.setOnCloseClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnOpenClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    MainPageCoinBean coinBean = (MainPageCoinBean) view.getTag();
                    view.clearAnimation();
                    // The coin is hidden as soon as the dialog is opened, before the ad result is
                    // known.
                    view.setVisibility(View.GONE);
                    AdLoader.getInstance().showAd(getActivity(), 1, new ResultListener() {
                        @Override
                        public void onResult(boolean isReward, boolean isStepOrCoinsAd) {
                            if (isReward) {
                                claimCoinReward(coinBean.getCoins(), coinBean.getCoinUniq());
                            }

                        }
                    });
                }
            });
        }
    }

    @OnClick({R.id.iv_step_video})
    public void openStepGame(View view) {
        IntentLauncher.openStepGame(getActivity());
    }

    /**
     * Switches tabs only when hosted by WXEntryActivity; under any other activity the tap does
     * nothing.
     */
    @OnClick({R.id.rl_wheel})
    public void clickWheel(View view) {
        if (getActivity() instanceof WXEntryActivity) {
            ((WXEntryActivity) getActivity()).selectThirdTab();
        }
    }

    @OnClick({R.id.tv_words})
    public void clickWords() {
        if (getActivity() instanceof WXEntryActivity) {
            ((WXEntryActivity) getActivity()).selectSecondTab();
        }
    }

    /**
     * Claims the step red packet with a 10-minute cooldown (600000 ms) kept in DeviceSettings
     * under "stepRedPkg". With the "ad" flag off it goes to AdShower type 613 and stamps the time
     * at once. With it on, a StepRedPacketDialog is shown and the time is stamped only when its
     * open button is clicked.
     */
    @OnClick({R.id.rl_wx_step})
    public void clickWxStep() {
        boolean isOpen = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (!isOpen){
            long lastRedPkg = DeviceSettings.getLastRedPkg("stepRedPkg");
            // For example, a claim 9 minutes ago gives 540000 ms, which is under the limit, so
            // only the toast is shown.
            if (System.currentTimeMillis() - lastRedPkg < 600000l) {
                ToastUtil.showShortToast(AppContextHolder.getContext(), "您刚兑换了金币，请再积累步数后再来领取吧！");
                return;
            }
            AdShower.show(getActivity(), 613, addedCoins -> onStepRedPacketDone(addedCoins));
            // Stamped right after AdShower is started, not in its callback, so the cooldown begins
            // even before coins are added.
            DeviceSettings.setLastRedPkg("stepRedPkg", System.currentTimeMillis());
            return;
        }
        long lastRedPackTime = DeviceSettings.getLastRedPkg("stepRedPkg");
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastRedPackTime;
        if (timeDiff < 600000) {
            ToastUtil.showShortToast(AppContextHolder.getContext(), "您刚兑换了金币，请再积累步数后再来领取吧！");
            return;
        }
        if(!ensureAdAllowed()){
            return;
        }

        StepRedPacketDialog dialog = new StepRedPacketDialog(getActivity());
        dialog.setAdConfig(AdConfig.getDefault());
        dialog.setClickCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setClickOpenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceSettings.setLastRedPkg("stepRedPkg", System.currentTimeMillis());
            }
        });
        dialog.setShowCallback(new AdShower.ShowCallback() {
            @Override
            public void onShown( int addedCoins) {
                try {
                    int coins = AppContextHolder.getCoins();
                    // Counts up from the displayed balance to the cached coin total; a non-numeric
                    // label throws, the exception is caught, and the text is left as it is.
                    int shownCoins = Integer.valueOf(tvBalance.getText().toString());
                    tvBalance.countUp(shownCoins, coins, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }


    /**
     * Claims coinCount coins: with a unique id it claims that main-page coin, otherwise it adds
     * place golds of type 17 for the amount. Both paths share one callback, which on success shows
     * RewardDialog2 with coinCount and refreshes, or otherwise shows a failure toast.
     */
    public void claimCoinReward(int coinCount, String coinUniq) {
        CoinApiClient apiClient = new CoinApiClient();
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                // Results are posted to the UI thread, and dropped when the activity is gone or
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response whose isRet() is false counts as a failure, just like a null
                        // one.
                        if (response == null || !response.isRet()) {
                            ToastUtil.showShortToast(getContext(), "翻倍奖励领取失败");
                            return;
                        }
                        if (getActivity() != null) {
                            RewardDialog2 dialog = new RewardDialog2(getActivity());
                            dialog.setAmount(coinCount);
                            dialog.show();
                            refresh();

                        }                    }
                });
            }

            @Override
            public void onError(int errCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getContext(), "奖励领取失败");
                    }
                });
            }
        };
        if (StringUtils.isEmpty(coinUniq)) {
            apiClient.addPlaceGolds(coinCount, 17, callback);
        } else {
            apiClient.addMainPageCoins(coinUniq, callback);
        }
    }

    /**
     * Same flow as claimCoinReward, but it always adds place golds of type 7; openVideoAd uses it
     * for the amount granted after a watched video.
     */
    public void claimCoinsReward(int coinCount) {
        CoinApiClient apiClient = new CoinApiClient();

        apiClient.addPlaceGolds(coinCount, 7, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null || !response.isRet()) {
                            ToastUtil.showShortToast(getContext(), "奖励领取失败");
                            return;
                        }
                        if (getActivity() == null) {
                            return;
                        } else {
                            RewardDialog2 dialog = new RewardDialog2(getActivity());
                            dialog.setAmount(coinCount);
                            dialog.show();
                            // 刷新数据
                            refresh();
                        }
                    }
                });

            }

            @Override
            public void onError(int errCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getContext(), "奖励领取失败");
                    }
                });
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new RefreshHelper is made on each view creation; refreshStepData also creates one if
        // it is still null.
        refreshHelper = new RefreshHelper(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.rl_wd})
    public void clickWd() {
        IntentLauncher.openWallet(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the timer so no more cup messages arrive for destroyed views, and ends the infinite
     * bobbing before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        clearGoldAnimations();
        super.onDestroyView();
    }

    /**
     * Reloads the balance and steps and restarts the cup timer each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBalance();

        updateStepView();

        startRefreshTimer();
    }

    /**
     * Asks the server whether a video may be watched, and shows an error as the daily limit being
     * used up. On success it plays ad type 1 and, if rewarded, fetches the reward of type 2 and
     * claims that amount through claimCoinsReward.
     */
    @OnClick({R.id.get_coins_view})
    public void openVideoAd(View view) {
        ApiRequests apiRequests = new ApiRequests();
        apiRequests.watchVideo(new ResponseCallback() {
            @Override
            public void onError(final int errCode, final String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(() -> showLimitReached());
            }

            @Override
            public void onSuccess(final Object response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLoader.getInstance().showAd(getActivity(), 1, new ResultListener() {
                            @Override
                            public void onResult( boolean isReward, boolean isStepOrCoinsAd) {
                                if (isReward) {
                                    CoinApiClient apiClient = new CoinApiClient();
                                    apiClient.getReward(2, new ResponseCallback<Integer>() {
                                        @Override
                                        public void onSuccess(Integer coinCount) {
                                            // Called straight from the reward callback;
                                            // claimCoinsReward posts its own UI work.
                                            claimCoinsReward(coinCount);
                                        }

                                        @Override
                                        public void onError(int errCode, final String error) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String errorMsg = error;
                                                    if (errorMsg == null) {
                                                        errorMsg = "领取金币失败";
                                                    }
                                                    ToastUtil.showShortToast(getContext(), errorMsg);
                                                }
                                            });
                                        }
                                    });
                                }

                            }

                        });
                    }
                });
            }

            private void showLimitReached() {
                ToastUtil.showShortToast(getContext(), "今日次数已用完");
            }
        });
    }

    /**
     * Called after each successful claim to reload refreshHelper data, the balance and the step
     * view.
     */
    public void refresh() {
        if (refreshHelper != null) {
            refreshHelper.refresh();
        }
        loadBalance();
        refreshStepData();
        updateStepView();
    }


    /**
     * Becoming visible to the user triggers the same reload as onResume, plus step data, and
     * restarts the cup timer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadBalance();
            updateStepView();
            refreshStepData();
            startRefreshTimer();
        }
    }

    /**
     * Creates the helper on demand, so this works even before onCreateView has run.
     */
    public final void refreshStepData() {
        if (refreshHelper == null) {
            refreshHelper = new RefreshHelper(this);
        }
        refreshHelper.refresh();
    }

    /**
     * Fetches the coin total and animates tvBalance up from its current number to getCoinsLess();
     * an error leaves the balance unchanged.
     */
    public final void loadBalance() {
        CoinApi coinApi = new CoinApi();
        coinApi.getMyCoins(new ResponseCallback<MyCoins>() {
            public void onError(int errCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            public void onSuccess(final MyCoins response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response != null) {
                            try {
                                int coins = response.getCoinsLess();
                                int shownCoins = Integer.valueOf(tvBalance.getText().toString());
                                tvBalance.countUp(shownCoins, coins, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        });
    }


    /**
     * Reads the stored step count; the bar is full at 8000 steps, and ProgressBar clamps higher
     * counts to its max.
     */
    public void updateStepView() {
        try {
            int stepCount = DeviceSettings.getStepNum();
            tvStep.setText(String.valueOf(stepCount));
            pbStep.setMax(8000);
            pbStep.setProgress(stepCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats seconds as mm:ss with two-digit fields. Whole hours are dropped by the % 3600: 3725
     * s leaves 125 s, which is 2 min and 5 s, shown as 02:05, the same as for 125 s.
     */
    public String formatTime(int totalSeconds) {
        String formattedMinutes = null;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (minutes < 10) {
            formattedMinutes = "0" + minutes;
        } else {
            formattedMinutes = String.valueOf(minutes);
        }
        String formattedSeconds = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return formattedMinutes + ":" + formattedSeconds;
    }

    /**
     * Schedules message 3 on uiHandler after 1 s and then every 3 s. Any earlier timer is
     * cancelled first, so repeated calls from onResume, refreshPage and setUserVisibleHint never
     * stack timers.
     */
    public final void startRefreshTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    TianTianFragment.getUiHandler(TianTianFragment.this).sendEmptyMessage(3);
                }
            }, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delay is used both to wait before starting and as extra time per leg in startBobbing;
     * the slots pass 0, which gives 1800 ms legs.
     */
    public final void startBobbingDelayed(View view, int delayMillis) {
        view.postDelayed(() -> startBobbing(delayMillis, view), delayMillis);
    }

    public static CountDownHelper getCountDown(TianTianFragment fragment) {
        return fragment.countDown;
    }

    /**
     * Opens the wheel for count coins; confirming hands off to confirmAdReward, which plays an ad
     * before the claim.
     */
    public final void showWheelDialog(int count) {
        WheelDialog wheelDialog = new WheelDialog(getActivity());
        wheelDialog.show();
        wheelDialog.setWheelCount(count);
        wheelDialog.setOnConfirm(() -> confirmAdReward(wheelDialog, count));
    }

    /**
     * Returns true when the "ad" flag is on. Otherwise it plays ad type 1 and, on a reward, runs
     * AdShower type 613 and then refreshes, but it returns false at once without waiting for the
     * ad.
     */
    public final boolean ensureAdAllowed() {
        boolean isOpen = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (isOpen){
            return true;
        }

        AdLoader.getInstance().showAd(getActivity(), 1, new ResultListener() {
            @Override
            public void onResult( boolean isReward, boolean isStepOrCoinsAd) {
                if (isReward) {
                    AdShower.show(
                            getActivity(),
                            613,
                            new AdShower.ShowCallback() {
                                public void onShown( int addedCoins) {
                                    TianTianFragment.this.refresh();
                                }
                            }
                    );
                }
            }
        });
        return false;
    }

    /**
     * Refreshes the page once AdShower reports the step red packet coins.
     */
    private void onStepRedPacketDone(int addedCoins) {
        TianTianFragment.this.refresh();
    }

    public static void launchCountDown(TianTianFragment f, long time) {
        f.startCountDown(time);
    }


    public static Handler getUiHandler(TianTianFragment fragment) {
        return fragment.uiHandler;
    }

    public static void postBobbing(TianTianFragment fragment, View view, int delayMillis) {
        fragment.startBobbingDelayed(view, delayMillis);
    }

    public static void runGoldAnimation(TianTianFragment fragment, View view, int animation) {
        fragment.playGoldAnimation(view, animation);
    }

    /**
     * ClaimSuccessTask calls this to open the wheel after a claim when the "ad" flag is on.
     */
    public static void showWheelDialogFor(TianTianFragment fragment, int count) {
        fragment.showWheelDialog(count);
    }
}
