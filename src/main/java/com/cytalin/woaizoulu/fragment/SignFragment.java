/*
 * Runs a seven-day sign-in screen. It fetches the sign list from the server, shows it in a
 * seven-column grid and in three large slots around today, and turns one pulsing button into
 * whichever reward step comes next. Data flows from loadSignData through applySignList to
 * bindSignViews and then updateSignBeans, which fills the slot beans, total coins and today's
 * index that the slot views and button listeners read. The button's mode comes from local
 * DeviceSettings flags, and every reward path clears or bumps its flag and then calls
 * loadSignData, so the screen redraws in its next mode. When the "ad" config flag is on, each
 * reward waits for AdLoader to report a successful ad, and server results are posted to the UI
 * thread and dropped once the activity is gone or closing.
 */
package com.cytalin.woaizoulu.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.SignBean;
import com.cytalin.step.R;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.step.wxapi.WXEntryActivity;
import com.cytalin.woaizoulu.adapter.SignAdapter;

import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.AdLoader;
import unnamed.ApiRequests;
import unnamed.CoinApiClient;
import unnamed.DeviceSettings;
import com.bumptech.glide.Glide;
import unnamed.IntentLauncher;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.RewardAdHelper;
import unnamed.RewardDialog2;
import unnamed.RewardDialog3;
import unnamed.ToastUtil;

public class SignFragment extends BaseFragment {
    @BindView(R.id.iv_fg_sign_fuli)
    public ImageView ivBox;
    @BindView(R.id.iv_fg_sgn_sign_video_icon)
    public ImageView ivSignVideoIcon;
    @BindView(R.id.iv_fg_sign_task_wheel)
    public ImageView ivTaskWheel;
    @BindView(R.id.ll_fg_sign_fuli)
    public LinearLayout llFuli;
    @BindView(R.id.ll_fg_sign_task_btn)
    public LinearLayout llSignBtn;
    @BindView(R.id.rcv_fg_sign_seven_day)
    public RecyclerView rcvSevenDay;
    @BindView(R.id.rl_fg_sign_video)
    public RelativeLayout rlWatchVideo;
    @BindView(R.id.rl_fg_sign_video2)
    public RelativeLayout rlWatchVideo2;
    @BindView(R.id.tv_fg_sign_btn)
    public TextView tvSignBtn;
    /**
     * Created in initView with no data. bindSignViews later hands it each fetched list through
     * setNewData.
     */
    public SignAdapter adapter;
    /**
     * The three days drawn in the large slots, chosen by updateSignBeans. They keep their last
     * values when a list is too short to update them.
     */
    public SignBean leftSign;
    public SignBean centerSign;
    public SignBean rightSign;
    /**
     * Set during bindSignViews to whichever of the three slot beans has isToday 1. The sign-in and
     * double-reward listeners read it at click time.
     */
    public SignBean todaySign;
    public int todayIndex = 0;
    /**
     * Starts at 5209 and is replaced by the sum of coins whenever a list of at least four entries
     * is applied.
     */
    public int totalCoins = 5209;

    // Sums all coins and picks the three days shown around today.
    public final void updateSignBeans(List<SignBean> beans) {
        // A list with fewer than four entries leaves every field unchanged, including totalCoins.
        if (beans.size() < 4) {
            return;
        }
        // Null entries add nothing to the sum and can never be today. For example, coins of 10,
        // 20, 30 and 40 give totalCoins 100.
        this.totalCoins = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null) {
                this.totalCoins += beans.get(i).getCoins().intValue();
            }
            // If more than one entry is marked today, the last one decides todayIndex and the
            // window.
            if (beans.get(i) != null && beans.get(i).getIsToday() == 1) {
                this.todayIndex = i;
                // The window shifts at the ends so today stays inside it. Today at index 0 picks
                // 0, 1, 2 with today on the left. At index 6 it picks 4, 5, 6 with today on the
                // right. At index 3 it picks 2, 3, 4 with today in the center.
                if (i == 0) {
                    this.leftSign = beans.get(i);
                    this.centerSign = beans.get(i + 1);
                    this.rightSign = beans.get(i + 2);
                } else if (i == 6) {
                    this.leftSign = beans.get(i - 2);
                    this.centerSign = beans.get(i - 1);
                    this.rightSign = beans.get(i);
                } else {
                    this.leftSign = beans.get(i - 1);
                    this.centerSign = beans.get(i);
                    this.rightSign = beans.get(i + 1);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    public void initView() {
        // Seven columns put one week's days on a single row.
        this.rcvSevenDay.setLayoutManager(new GridLayoutManager(getContext(), 7));
        Glide.with(getContext()).load(R.drawable.queqiu).into(this.ivTaskWheel);
        loadSignData();
        // Both pulses come from createPulseAnimation. The sign button takes 800 ms per half cycle
        // and the box twice as fast.
        this.llSignBtn.startAnimation(createPulseAnimation(800));
        this.ivBox.startAnimation(createPulseAnimation(400));
        this.adapter = new SignAdapter(R.layout.test, null);
        this.rcvSevenDay.setAdapter(this.adapter);
        // With ads off the video icon is hidden; the reward paths then grant rewards without
        // showing an ad.
        if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
            this.ivSignVideoIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_fg_sign_invite_friend)
    public void clickInviteFriend() {
        IntentLauncher.openInviteFriend(getActivity());
    }

    /**
     * Both video tiles behave exactly like the fuli button.
     */
    @OnClick({R.id.rl_fg_sign_video2, R.id.rl_fg_sign_video})
    public void clickWatchVideo(View view) {
        clickFuLi(view);
    }

    @OnClick(R.id.rl_fg_sign_red_rain)
    public void clickRedRain() {
        IntentLauncher.openRedRain(getActivity());
    }

    @OnClick(R.id.rl_fg_sign_shake_red_pkg)
    public void clickShakeRedPkg(View view) {
        IntentLauncher.openShakeRedPkg(getActivity());
    }

    @OnClick(R.id.ll_fg_sign_fuli)
    public void clickFuLi(View view) {
        // The server call decides whether a video is still allowed. On success an ad of kind 1 is
        // shown, and only if it reports success does RewardAdHelper show a reward ad with 15. Any
        // error, whatever its code, produces the same used-up toast.
        new ApiRequests().watchVideo(new ResponseCallback() {

            @Override
            public void onSuccess(Object obj) {
                // Results are posted to the UI thread, and the activity check drops results that
                // arrive after the screen has started closing.
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            AdLoader.getInstance().showAd(SignFragment.this.getActivity(), 1, new ResultListener() {

                                @Override
                                public void onResult(boolean success, boolean fromPool) {
                                    if (success) {
                                        RewardAdHelper.showRewardAd(SignFragment.this.getActivity(), 15, new RewardDialog3.RewardListener() {

                                            @Override
                                            public void onReward(int coins) {
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showLimitReached();
                        }
                    });
                }
            }

            private void showLimitReached() {
                ToastUtil.showShortToast(SignFragment.this.getContext(), "今日次数已用完");
            }
        });
    }

    @OnClick({R.id.iv_fg_sign_task_wheel, R.id.rl_fg_sign_wheel})
    public void clickWheel(View view) {
        // Tab switches only happen when the host is WXEntryActivity; any other host ignores the
        // click.
        if (getActivity() instanceof WXEntryActivity) {
            ((WXEntryActivity) getActivity()).selectThirdTab();
        }
    }

    @OnClick(R.id.rl_fg_sign_words)
    public void clickWords() {
        if (getActivity() instanceof WXEntryActivity) {
            ((WXEntryActivity) getActivity()).selectFourthTab();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Credits coins on the server with type 37. When isRet is true it shows the amount, clears the
     * double-sign flag and reloads, so the button leaves double mode. A null response or false
     * isRet shows the same failure toast as a network error and leaves the flag set, so the double
     * button stays available.
     */
    public final void startDoubleReward(int coins) {
        new CoinApiClient().addPlaceGolds(coins, 37, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success and error paths also require a non-destroyed activity, because the
                // success path opens a dialog on it.
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing() && !SignFragment.this.getActivity().isDestroyed()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response == null || !response.isRet()) {
                                ToastUtil.showShortToast(SignFragment.this.getActivity(), "翻倍奖励领取失败");
                                return;
                            }
                            RewardDialog2 rewardDialog2 = new RewardDialog2(SignFragment.this.getActivity());
                            rewardDialog2.setAdSlot("");
                            rewardDialog2.setAmount(coins);
                            rewardDialog2.show();
                            DeviceSettings.clearDoubleSign();
                            SignFragment.this.loadSignData();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing() && !SignFragment.this.getActivity().isDestroyed()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(SignFragment.this.getActivity(), "翻倍奖励领取失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Touches views, so it runs on the UI thread, and it needs a non-null list. updateSignBeans
     * runs first because it picks the slot beans used below.
     */
    public final void bindSignViews(List<SignBean> list) {
        updateSignBeans(list);
        // The button shows one of four modes, tested in order: sign-in pending, double reward
        // pending, extra task used up, or extra task still open.
        if (DeviceSettings.isAutoSign()) {
            this.tvSignBtn.setText("签到领取");
            this.llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
                        // todaySign and todayIndex are read when the button is clicked, so the
                        // click uses the values from the latest bind.
                        SignFragment.startSignIn(SignFragment.this, SignFragment.this.todaySign.getId(), SignFragment.this.todaySign.getCoins(), SignFragment.this.todayIndex);
                    } else {
                        AdLoader.getInstance().showAd(SignFragment.this.getActivity(), 1, new ResultListener() {
                            @Override
                            public void onResult(boolean success, boolean fromPool) {
                                if (success) {
                                    SignFragment.startSignIn(SignFragment.this, SignFragment.this.todaySign.getId(), SignFragment.this.todaySign.getCoins(), SignFragment.this.todayIndex);
                                }
                            }
                        });
                    }
                }
            });
        } else if (!DeviceSettings.isAutoSign() && DeviceSettings.isDoubleSign()) {
            // Reached only when auto sign is off and double sign is on. The label shows the single
            // doubling that is allowed.
            this.tvSignBtn.setText("点我翻倍（0/1）");
            this.llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
                        SignFragment.applyDoubleReward(SignFragment.this, SignFragment.this.todaySign.getCoins().intValue());
                    } else {
                        AdLoader.getInstance().showAd(SignFragment.this.getActivity(), 1, new ResultListener() {
                            @Override
                            public void onResult(boolean success, boolean fromPool) {
                                if (success) {
                                    SignFragment.applyDoubleReward(SignFragment.this, SignFragment.this.todaySign.getCoins().intValue());
                                }
                            }
                        });
                    }
                }
            });
        } else if (DeviceSettings.isAutoSign() || DeviceSettings.isDoubleSign() || DeviceSettings.getOtherSign() >= 5) {
            // By this point auto sign and double sign are both off, so only getOtherSign() >= 5
            // can make this true. After five extra claims the button just opens the first tab.
            this.tvSignBtn.setText("更多赚钱任务");
            this.llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SignFragment.this.getActivity() != null && (SignFragment.this.getActivity() instanceof WXEntryActivity)) {
                        ((WXEntryActivity) SignFragment.this.getActivity()).selectFirstTab();
                    }
                }
            });
        } else {
            // Shows progress as count/5, so three earlier claims read (3/5). Each claim shows a
            // 100-coin dialog, bumps the count and reloads, so the fifth claim moves the button to
            // the previous branch.
            this.tvSignBtn.setText("继续赚100金币（" + DeviceSettings.getOtherSign() + "/5）");
            this.llSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With ads off the reward follows the click at once. With ads on it waits for
                    // a successful ad and does nothing otherwise.
                    if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
                        RewardDialog2 rewardDialog2 = new RewardDialog2(SignFragment.this.getActivity());
                        rewardDialog2.setAmount(100);
                        rewardDialog2.show();
                        DeviceSettings.incrementOtherSign();
                        SignFragment.this.loadSignData();
                        return;
                    }
                    AdLoader.getInstance().showAd(SignFragment.this.getActivity(), 1, new ResultListener() {
                        @Override
                        public void onResult(boolean success, boolean fromPool) {
                            if (success) {
                                RewardDialog2 rewardDialog2 = new RewardDialog2(SignFragment.this.getActivity());
                                rewardDialog2.setAdSlot("YOUR_AD_SLOT_ID");
                                rewardDialog2.setAmount(100);
                                rewardDialog2.show();
                                DeviceSettings.incrementOtherSign();
                                SignFragment.this.loadSignData();
                            }
                        }
                    });
                }
            });
        }
        // The grid gets the full list, while the three large slots below are filled from the beans
        // chosen by updateSignBeans.
        this.adapter.setNewData(list);
        // Each slot's views are looked up from the root view on every bind. The three blocks
        // differ only in view ids, except that the right slot also hides its gif, so a change to
        // one block usually belongs in all three.
        if (this.leftSign != null) {
            ImageView bgSign2 = getRootView().findViewById(R.id.iv_bg1);
            TextView tvDays2 = getRootView().findViewById(R.id.tv_day_sign2);
            ImageView ivTestGif2 = getRootView().findViewById(R.id.iv_gif);
            ImageView ivFlow2 = getRootView().findViewById(R.id.iv_flow);
            TextView tvTip2 = getRootView().findViewById(R.id.tv_tip_sign2);
            TextView tvTs2 = getRootView().findViewById(R.id.tv_ts);
            ImageView ivLock2 = getRootView().findViewById(R.id.iv_lock);
            tvDays2.setText("第" + this.leftSign.getDayIndex() + "天");
            tvTip2.setText(this.leftSign.getCoins() + "金币");
            ivFlow2.setImageResource(R.drawable.jinbi_icon);
            // Lock badge rule: status 1 on another day shows sign_lock, status 1 on today hides
            // it, status 2 shows icon_seal_1, and any other status shows sign_lock2.
            if (this.leftSign.getSignStatus().byteValue() == 1 && this.leftSign.getIsToday() != 1) {
                ivLock2.setBackgroundResource(R.drawable.sign_lock);
                ivLock2.setVisibility(View.VISIBLE);
            } else if (this.leftSign.getSignStatus().byteValue() == 1 && this.leftSign.getIsToday() == 1) {
                ivLock2.setVisibility(View.GONE);
            } else if (this.leftSign.getSignStatus().byteValue() == 2) {
                ivLock2.setBackgroundResource(R.drawable.icon_seal_1);
                ivLock2.setVisibility(View.VISIBLE);
            } else {
                ivLock2.setBackgroundResource(R.drawable.sign_lock2);
                ivLock2.setVisibility(View.VISIBLE);
            }
            // Today's slot gets the yellow background, a continuous linear rotation on its gif
            // view and no lock badge, overriding the badge chosen above. The slot also becomes
            // todaySign.
            if (this.leftSign.getIsToday() == 1) {
                this.todaySign = this.leftSign;
                bgSign2.setBackgroundResource(R.drawable.tianyellow);
                Animation operatingAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
                operatingAnim2.setInterpolator(new LinearInterpolator());
                ivLock2.setVisibility(View.GONE);
                ivTestGif2.startAnimation(operatingAnim2);
            } else {
                bgSign2.setBackgroundResource(R.drawable.tian);
            }
            // Days 2, 3, 5 and 7 get their own icon, and days 2, 3 and 5 their own caption. Day 7
            // changes only the icon, so its caption keeps whatever text the view already had.
            // Other days show the coin icon and caption.
            if (this.leftSign.getDayIndex().intValue() == 2) {
                tvTs2.setText("0.3元提现特权");
                ivFlow2.setImageResource(R.drawable.icon_flow);
            } else if (this.leftSign.getDayIndex().intValue() == 3) {
                tvTs2.setText("5元现金红包");
                ivFlow2.setImageResource(R.drawable.icon_sign_3);
            } else if (this.leftSign.getDayIndex().intValue() == 5) {
                tvTs2.setText("5倍特权");
                ivFlow2.setImageResource(R.drawable.beishu);
            } else if (this.leftSign.getDayIndex().intValue() == 7) {
                ivFlow2.setImageResource(R.drawable.icon_box);
            } else {
                tvTs2.setText("金币");
                ivFlow2.setImageResource(R.drawable.jinbi_icon);
            }
        }
        if (this.centerSign != null) {
            ImageView bgSign = getRootView().findViewById(R.id.iv_bg2);
            TextView tvDays = getRootView().findViewById(R.id.tv_day_sign3);
            ImageView ivTestGif = getRootView().findViewById(R.id.iv_gif2);
            ImageView ivFlow = getRootView().findViewById(R.id.iv_flow2);
            TextView tvTip = getRootView().findViewById(R.id.tv_tip_sign3);
            TextView tvTs = getRootView().findViewById(R.id.tv_ts2);
            ImageView ivLock = getRootView().findViewById(R.id.iv_lock2);
            tvDays.setText("第" + this.centerSign.getDayIndex() + "天");
            tvTip.setText(this.centerSign.getCoins() + "金币");
            ivFlow.setImageResource(R.drawable.jinbi_icon);
            if (this.centerSign.getSignStatus().byteValue() == 1 && this.centerSign.getIsToday() != 1) {
                ivLock.setBackgroundResource(R.drawable.sign_lock);
                ivLock.setVisibility(View.VISIBLE);
            } else if (this.centerSign.getSignStatus().byteValue() == 1 && this.centerSign.getIsToday() == 1) {
                ivLock.setVisibility(View.GONE);
            } else if (this.centerSign.getSignStatus().byteValue() == 2) {
                ivLock.setBackgroundResource(R.drawable.icon_seal_1);
                ivLock.setVisibility(View.VISIBLE);
            } else {
                ivLock.setBackgroundResource(R.drawable.sign_lock2);
                ivLock.setVisibility(View.VISIBLE);
            }
            if (this.centerSign.getIsToday() == 1) {
                this.todaySign = this.centerSign;
                bgSign.setBackgroundResource(R.drawable.tianyellow);
                Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
                operatingAnim.setInterpolator(new LinearInterpolator());
                ivLock.setVisibility(View.GONE);
                ivTestGif.startAnimation(operatingAnim);
            } else {
                bgSign.setBackgroundResource(R.drawable.tian);
            }
            if (this.centerSign.getDayIndex().intValue() == 2) {
                tvTs.setText("0.3元提现特权");
                ivFlow.setImageResource(R.drawable.icon_flow);
            } else if (this.centerSign.getDayIndex().intValue() == 3) {
                tvTs.setText("5元现金红包");
                ivFlow.setImageResource(R.drawable.icon_sign_3);
            } else if (this.centerSign.getDayIndex().intValue() == 5) {
                tvTs.setText("5倍特权");
                ivFlow.setImageResource(R.drawable.beishu);
            } else if (this.centerSign.getDayIndex().intValue() == 7) {
                ivFlow.setImageResource(R.drawable.icon_box);
            } else {
                tvTs.setText("金币");
                ivFlow.setImageResource(R.drawable.jinbi_icon);
            }
        }
        if (this.rightSign != null) {
            ImageView bgSign3 = getRootView().findViewById(R.id.iv_bg3);
            TextView tvDays3 = getRootView().findViewById(R.id.tv_day_sign4);
            ImageView ivTestGif3 = getRootView().findViewById(R.id.iv_gif3);
            ImageView ivFlow3 = getRootView().findViewById(R.id.iv_flow3);
            TextView tvTip3 = getRootView().findViewById(R.id.tv_tip_sign4);
            TextView tvTs3 = getRootView().findViewById(R.id.tv_ts3);
            ImageView ivLock3 = getRootView().findViewById(R.id.iv_lock3);
            tvDays3.setText("第" + this.rightSign.getDayIndex() + "天");
            tvTip3.setText(this.rightSign.getCoins() + "金币");
            ivFlow3.setImageResource(R.drawable.jinbi_icon);
            if (this.rightSign.getSignStatus().byteValue() == 1 && this.rightSign.getIsToday() != 1) {
                ivLock3.setBackgroundResource(R.drawable.sign_lock);
                ivLock3.setVisibility(View.VISIBLE);
            } else if (this.rightSign.getSignStatus().byteValue() == 1 && this.rightSign.getIsToday() == 1) {
                ivLock3.setVisibility(View.GONE);
            } else if (this.rightSign.getSignStatus().byteValue() == 2) {
                ivLock3.setBackgroundResource(R.drawable.icon_seal_1);
                ivLock3.setVisibility(View.VISIBLE);
            } else {
                ivLock3.setBackgroundResource(R.drawable.sign_lock2);
                ivLock3.setVisibility(View.VISIBLE);
            }
            if (this.rightSign.getIsToday() == 1) {
                this.todaySign = this.rightSign;
                bgSign3.setBackgroundResource(R.drawable.tianyellow);
                Animation operatingAnim3 = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
                operatingAnim3.setInterpolator(new LinearInterpolator());
                ivLock3.setVisibility(View.GONE);
                ivTestGif3.startAnimation(operatingAnim3);
            } else {
                // Only the right slot hides its gif view when it is not today; the left and center
                // gifs keep their visibility.
                ivTestGif3.setVisibility(View.GONE);
                bgSign3.setBackgroundResource(R.drawable.tian);
            }
            if (this.rightSign.getDayIndex().intValue() == 2) {
                tvTs3.setText("0.3元提现特权");
                ivFlow3.setImageResource(R.drawable.icon_flow);
            } else if (this.rightSign.getDayIndex().intValue() == 3) {
                tvTs3.setText("5元现金红包");
                ivFlow3.setImageResource(R.drawable.icon_sign_3);
            } else if (this.rightSign.getDayIndex().intValue() == 5) {
                tvTs3.setText("5倍特权");
                ivFlow3.setImageResource(R.drawable.beishu);
            } else if (this.rightSign.getDayIndex().intValue() == 7) {
                ivFlow3.setImageResource(R.drawable.icon_box);
            } else {
                tvTs3.setText("金币");
                ivFlow3.setImageResource(R.drawable.jinbi_icon);
            }
        }
    }

    /**
     * Starts the refresh used after every reward. Success posts the list to applySignList on the
     * UI thread, and an error shows the server's message as a toast.
     */
    public void loadSignData() {
        new CoinApiClient().getSignList(new ResponseCallback<List<SignBean>>() {
            @Override
            public void onSuccess(final List<SignBean> list) {
                // Only a detached fragment is skipped here; a finishing activity still gets the
                // list bound.
                if (SignFragment.this.getActivity() == null) return;
                SignFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignFragment.applySignList(SignFragment.this, list);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(SignFragment.this.getActivity(), msg);
                        }
                    });
                }
            }
        });
    }

    public final Animation createPulseAnimation(int durationMillis) {
        // Scales between 95% and 105% about the view's center. REVERSE with INFINITE makes it grow
        // for durationMillis, shrink for the same time, and repeat without end.
        ScaleAnimation anim = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(durationMillis);
        return anim;
    }

    /**
     * Sends the sign id as a string along with the coin amount. The dialog shows the server's
     * Integer result, or 0 when it is null, not the local coins value.
     */
    public final void requestSignIn(int signId, final int coins, int dayIndex) {
        new CoinApiClient().sign("" + signId, coins, new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing() && !SignFragment.this.getActivity().isDestroyed()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SignFragment.this.loadSignData();
                            RewardDialog2 rewardDialog2 = new RewardDialog2(SignFragment.this.getActivity());
                            rewardDialog2.setAmount(integer == null ? 0 : integer.intValue());
                            rewardDialog2.setAdSlot("YOUR_AD_SLOT_ID");
                            rewardDialog2.show();
                            // The auto-sign flag is cleared on success and on failure alike, so
                            // after the reload the button leaves sign-in mode either way.
                            DeviceSettings.clearAutoSign();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (SignFragment.this.getActivity() != null && !SignFragment.this.getActivity().isFinishing() && !SignFragment.this.getActivity().isDestroyed()) {
                    SignFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SignFragment.this.getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
                            DeviceSettings.clearAutoSign();
                            SignFragment.this.loadSignData();
                        }
                    });
                }
            }
        });
    }

    /**
     * These static forwarders let the anonymous listeners and callbacks reach instance state and
     * methods without adding logic. applySignList passes its raw List through unchecked.
     */
    public static void applySignList(SignFragment fragment, List list) {
        fragment.bindSignViews(list);
    }

    public static SignBean getTodaySign(SignFragment fragment) {
        return fragment.todaySign;
    }

    public static int getTodayIndex(SignFragment fragment) {
        return fragment.todayIndex;
    }

    public static void startSignIn(SignFragment fragment, int signId, int coins, int dayIndex) {
        fragment.requestSignIn(signId, coins, dayIndex);
    }

    public static void applyDoubleReward(SignFragment fragment, int coins) {
        fragment.startDoubleReward(coins);
    }

}
