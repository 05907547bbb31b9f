/*
 * Runs the withdrawal screen: a three-column grid of withdrawal options, the coin balance with a
 * yuan estimate, a rotating notice ticker and an optional banner ad. onResume calls
 * loadWithdrawList, which also calls loadBalance, so the option list and the cached balance are
 * refetched each time the screen is shown. Tapping a grid item moves the selection flag (other2)
 * and selectedIndex to that item, and updateActionButton rebinds the action button for the item's
 * type. A withdraw click goes from onWithdrawClick to requestWithdraw, which checks the cached
 * balance and a stored open id before calling the server, and then reloads the list after either
 * success or failure.
 */
package com.cytalin.tiantianai.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.Wd;
import com.cytalin.step.activity.BaseActivity;
import com.cytalin.tiantianai.R;
import com.cytalin.tiantianai.adapter.WdListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdBannerManager;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.Analytics;
import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.CardAdManager;
import unnamed.CoinApi;
import unnamed.DeviceSettings;
import unnamed.PrivacyManager;
import unnamed.RegionUtils;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WithdrawApi;
import unnamed.WithdrawResultDialog;
import unnamed.WithdrawRuleDialog;

public class WDActivity extends BaseActivity {

    /**
     * Coin count from the last successful loadBalance. It stays 0 until that reply arrives, so
     * requestWithdraw refuses any option costing more than 0 coins before then.
     */
    public int balance;
    public TextView balanceText, moneyText;
    public FrameLayout adContainer;
    public AdBannerManager adManager;
    public RelativeLayout adLayout;
    public ImageView bannerImage;
    public ViewFlipper flipper;
    public int flipCount = 0;

    /**
     * Must run after setContentView, since it looks up the flipper in the inflated layout. Two
     * fk_item rows are added, and the flipper swaps them every 3000 ms. When each out-animation
     * starts, the listener rewrites the view the flipper reports as current with a new notice and
     * reward. Until the first swap, both rows show the layout's own text.
     */
    public final void startNoticeFlipper() {
        flipper = findViewById(R.id.flipper);
        flipper.setFlipInterval(3000);
        flipper.setInAnimation(this, R.anim.anim_text_in);
        flipper.setOutAnimation(this, R.anim.anim_text_out);
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.fk_item, null, false);
            flipper.addView(view);
        }
        if (flipper.getOutAnimation() != null) {
            // One listener on the shared out-animation serves every swap. Without it, the rows are
            // never refreshed.
            flipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    flipCount++;
                    View v = flipper.getCurrentView();
                    TextView time = v.findViewById(R.id.time);
                    TextView num = v.findViewById(R.id.num);
                    time.setText(buildRandomNotice());
                    num.setText(pickRandomReward());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        flipper.startFlipping();
    }

    /**
     * Maps one random digit from 0 to 9 to a reward string: 0–1 give "10", 2–3 give "5", 4–5 give
     * "2" and 6–9 give "1". So "1" comes up about 40% of the time and each other value about 20%.
     * For example, Math.random() of 0.47 gives 4, which returns "2".
     */
    public final String pickRandomReward() {
        int num = (int) (Math.random() * 10);
        if (num < 2) {
            return "10";
        } else if (num >= 2 && num < 4) {
            return "5";
        } else if (num >= 4 && num < 6) {
            return "2";
        }
        return "1";
    }

    /**
     * Each digit is a separate Math.random() draw from 0 to 9. The text is a digit, four
     * asterisks, a digit, a space, what RegionUtils.formatNow returns for a month-day-hour-minute
     * pattern, and a fixed suffix. Draws of 3 and 7 give "3****7 " followed by that string.
     */
    public final String buildRandomNotice() {
        StringBuffer notice = new StringBuffer();
        int digit = (int) (Math.random() * 10);
        notice.append(digit);
        notice.append("****");
        digit = (int) (Math.random() * 10);
        notice.append(digit);
        notice.append(" ");
        notice.append(RegionUtils.formatNow("MM月dd日HH时mm分"));
        notice.append(" 提现");
        return notice.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, false, true, true);
        setContentView(R.layout.activity_wd);

        adContainer = findViewById(R.id.ad_container);
        actionButton = findViewById(R.id.action_btn);
        actionText = findViewById(R.id.txtAction);
        adLayout = findViewById(R.id.ad_layout);
        View backBtn = findViewById(R.id.btn_back);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bannerImage = findViewById(R.id.banner_image);

        balanceText = findViewById(R.id.balance);
        moneyText = findViewById(R.id.money);

        recyclerView = findViewById(R.id.wd_list);

        // Options are laid out three per row, and the adapter is kept in a field so list loads and
        // clicks can reach it later.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WdListAdapter(this);
        recyclerView.setAdapter(adapter);

        startNoticeFlipper();
        adapter.setEnableLoadMore(false);
        // Selection is kept in two places: other2 is set to 1 on the chosen Wd and to 0 on the
        // previously selected one, and selectedIndex records the position. Tapping the current
        // position again skips the reset, so the item keeps 1. notifyDataSetChanged redraws every
        // cell because both the old and new positions change.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Wd item = (Wd) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (selectedIndex != -1) {
                    if (adapter.getItem(selectedIndex) == null) {
                    } else {
                        if (selectedIndex != position) {
                            Wd wd = (Wd) adapter.getItem(selectedIndex);
                            wd.setOther2(0);
                        }
                    }
                }
                item.setOther2(1);
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                updateActionButton(item);

            }
        });

        // This is the same view as actionButton. This first listener sends clicks to
        // onWithdrawClick until updateActionButton replaces it for a selected item's type.
        View withdrawBtn = findViewById(R.id.action_btn);

        withdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWithdrawClick();
            }
        });

        View withdrawRuleText = findViewById(R.id.withdraw_rule_text);
        withdrawRuleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WithdrawRuleDialog(WDActivity.this).show();
            }
        });

        // The "ad" flag is read with a default of false. When it is true, a banner with margin
        // 16.67 fills adContainer and CardAdManager shows a card ad keyed by AllWDActivity's class
        // name. When it is false, the whole ad area is hidden by the check below.
        if (AppConfigHolder.getInstance().getBoolean("ad",false)) {
            adManager = new AdBannerManager(this, AdConfig.getDefault());

            adManager.setMargin(16.67);
            adManager.show(adContainer);
            CardAdManager.showCardAdOnce(this, AllWDActivity.class.getName());
        }

        if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
            adLayout.setVisibility(View.GONE);
        }

        Analytics.trackPageView();
    }

    /**
     * Bound in onCreate. updateActionButton later changes their background, text and click
     * listener.
     */
    public TextView actionText;
    public RelativeLayout actionButton;

    /**
     * Rebinds the shared action button for the option's type. Type 99 greys it out and only shows
     * a toast. Type 100 requests a reward ad. Type 101 only shows a toast. Any other type restores
     * the normal background and routes clicks to onWithdrawClick. Every branch replaces the
     * previous click listener, so the button acts for the last option passed in.
     */
    public final void updateActionButton(Wd wd) {
        if (wd.getType() == 99) {
            actionButton.setBackgroundResource(R.drawable.wd_action_disable_btn);
            actionText.setText("明日再来");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShortToast(AppContextHolder.getContext(), "明天再来");
                }
            });

            return;
        }
        if (wd.getType() == 100) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests ad type 1. The result callback is empty, so this screen's list and
                    // balance are left as they were after the ad.
                    AdLoader.getInstance().showAd(WDActivity.this, 1, new ResultListener() {
                        @Override
                        public void onResult(boolean isReward, boolean isPreloaded) {

                        }
                    });
                }
            });
            actionButton.setBackgroundResource(R.drawable.wd_action_btn);
            actionText.setText("去看视频");
            return;
        }
        if (wd.getType() == 101) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShortToast(AppContextHolder.getContext(), "支付宝提现");
                }
            });
            actionText.setText("支付宝提现");
            actionButton.setBackgroundResource(R.drawable.alipay_withdraw_btn);
            return;
        }
        actionButton.setBackgroundResource(R.drawable.wd_action_btn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWithdrawClick();
            }
        });
        actionText.setText("微信提现");

    }

    /**
     * Position of the selected option in the adapter's filtered list. A value of -1 means none is
     * selected, which onWithdrawClick rejects. It starts at 0 and is set back to 0 after every
     * successful list load.
     */
    public int selectedIndex = 0;

    public RecyclerView recyclerView;
    public WdListAdapter adapter;

    /**
     * Runs on first display as well as on each return, so options and balance are fetched again
     * every time.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWithdrawList();
    }

    /**
     * Fetches the coin balance and, on the UI thread, stores it in balance and shows the raw count
     * plus the yuan estimate from formatYuan. Replies that arrive while the activity is finishing
     * or destroyed are dropped before any view is touched. A null result leaves the old values on
     * screen.
     */
    public final void loadBalance() {
        final CoinApi coinApi = new CoinApi();
        coinApi.getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onSuccess(final MyCoins result) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result != null) {
                            try {
                                balance = result.getCoinsLess();
                                balanceText.setText(result.getCoinsLess() + "");
                                moneyText.setText(" ≈ " + formatYuan(result.getCoinsLess()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(int code, final String message) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(WDActivity.this, message);
                    }
                });

            }
        });
    }

    /**
     * Treats 10000 coins as one yuan. It divides as a double, rounds to two places with half-down,
     * converts back to double (which drops trailing zeros), and appends 元. So 12345 becomes
     * 1.2345, then 1.23, giving "1.23元"; 5000 gives "0.5元" and 0 gives "0.0元". Any exception
     * yields "0元".
     */
    public final String formatYuan(int coinsLess) {

        String str = "0元";
        try {
            BigDecimal amount = new BigDecimal(coinsLess / 10000d);
            double rounded = amount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            str = rounded + "元";
        } catch (Exception e) {
            return "0元";
        }
        return str;
    }

    /**
     * Starts the balance refresh first, so one call here updates both the balance and the options.
     */
    public final void loadWithdrawList() {
        loadBalance();
        final WithdrawApi api = new WithdrawApi();
        api.getWithdrawList(new ResponseCallback<List<Wd>>() {
            @Override
            public void onSuccess(final List<Wd> result) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Options whose state is 1 are dropped and the rest keep server order.
                        // Only these reach the adapter, so selectedIndex counts positions in this
                        // filtered list.
                        List<Wd> remaining = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getState() != 1) {
                                remaining.add(result.get(i));
                            }
                        }

                        // The first remaining item becomes the selection and selectedIndex is
                        // reset to 0 to match, and the action button follows it. If the list is
                        // empty, index 0 points at nothing, and onWithdrawClick's empty check
                        // then closes the screen.
                        if (remaining != null && remaining.size() > 0) {
                            Wd wd = remaining.get(0);
                            wd.setOther2(1);
                            updateActionButton(wd);
                        }
                        selectedIndex = 0;
                        adapter.setNewData(remaining);
                    }
                });

            }

            @Override
            public void onError(int code, final String message) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getApplicationContext(), message);
                    }
                });

            }
        });
    }

    /**
     * The balance check uses the cached value from the last loadBalance. With no stored open id,
     * the privacy prompt is shown instead and no request is sent.
     */
    public final void requestWithdraw(final Wd wd) {
        if (balance < wd.getGoolds()) {
            ToastUtil.showShortToast(getApplicationContext(), "还差一点就可以提现了哦");
            return;
        }
        if (StringUtils.isEmpty(DeviceSettings.getAdvanceOpenId())) {
            PrivacyManager.getInstance().show(this);
            return;
        }
        final WithdrawApi withdrawApi = new WithdrawApi();
        withdrawApi.withdrawById(wd.getWdid(), new ResponseCallback<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final WithdrawResultDialog dialog = new WithdrawResultDialog(WDActivity.this);
                        dialog.show();
                        // Below 10000 coins, which is one yuan at formatYuan's rate, the short
                        // arrival message is used; at 10000 and above, the review message is used.
                        // For example, 3000 coins get the short message and 10000 get the review
                        // message.
                        if (wd.getGoolds() < 10000) {
                            dialog.setMessage("预计1-3分钟到账");
                        } else {
                            dialog.setMessage("提现审核中,预计1-3个工作日到账");
                        }
                        Analytics.trackWithdraw(wd.getGoolds());
                        // The reload refreshes the balance, drops options that now have state 1,
                        // and resets the selection to the first option.
                        loadWithdrawList();
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the selection so that a click before the reload finishes is
                        // refused. A successful reload sets it back to 0.
                        selectedIndex = -1;
                        ToastUtil.showShortToast(getApplicationContext(), message);
                        loadWithdrawList();
                    }
                });

            }
        });
    }

    public void onWithdrawClick() {
        if (selectedIndex == -1) {
            ToastUtil.showShortToast(getApplicationContext(), "请选择提现金额");
            return;
        }
        // An absent or empty result from getData() shows an error and closes the screen.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            ToastUtil.showShortToast(getApplicationContext(), "提现页面未知错误");
            finish();
            return;
        }
        // instanceof is also false for a null item, so an index that yields null stops here
        // without sending a withdraw.
        if (!(adapter.getItem(selectedIndex) instanceof Wd)) {
            ToastUtil.showShortToast(getApplicationContext(), "提现页面未知错误");
            return;
        }
        Wd wd = adapter.getItem(selectedIndex);
        requestWithdraw(wd);
    }
}
