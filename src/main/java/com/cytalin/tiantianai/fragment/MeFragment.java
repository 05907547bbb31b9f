/*
 * Builds the profile tab, which shows the logged-in user's nickname and invite code, coin balances
 * fetched from CoinApi, settings controls and an optional banner ad. initView binds every view
 * field and wires the menu rows, then calls refreshUserInfo, which writes into those bound views.
 * Row taps go through onClick to MeNavigator, while settings rows open their own screens or toggle
 * DeviceSettings. The coin request is asynchronous: its callback checks that the activity is still
 * alive and posts view updates to the UI thread. The user and coin data is fetched again whenever
 * setUserVisibleHint reports that the fragment has become visible.
 */
package com.cytalin.tiantianai.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.UserInfo;
import com.seldato.base.login.KingUserManager;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.tiantianai.R;
import com.cytalin.woaizoulu.activity.AccountSafeActivity;
import com.cytalin.woaizoulu.activity.SettingActivity;

import java.math.BigDecimal;

import unnamed.AdBannerManager;
import unnamed.DeviceSettings;
import unnamed.AppContextHolder;
import unnamed.IntentLauncher;
import unnamed.MoneyFormatter;
import unnamed.ResponseCallback;
import unnamed.CoinApi;
import unnamed.MeNavigator;
import unnamed.AdConfig;
import unnamed.AppConfigHolder;
import unnamed.ToastUtil;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    public TextView nicknameView;
    public ImageView avatarView;
    public RelativeLayout profileLayout;
    public TextView inviteCodeView;
    public TextView todayAddView;
    public TextView coinsLessView;
    public TextView coinsTotalView;
    public TextView approxValueView;
    public LinearLayout walletLayout;
    public LinearLayout withdrawLayout;
    public LinearLayout rechargeLayout;
    public RelativeLayout taskLayout;
    public LinearLayout exchangeLayout;
    public RelativeLayout inviteLayout;
    public RelativeLayout serviceLayout;
    public Switch notifySwitch;
    public RelativeLayout adviceLayout;
    public RelativeLayout aboutLayout;
    public TextView statusView;
    public TextView versionView;
    public TextView channelView;
    public FrameLayout adContainer;
    /**
     * Built in initView with the default AdConfig and used only by loadAd.
     */
    public AdBannerManager adManager;

    /**
     * 页面行为管理器
     */
    public MeNavigator actionHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_me;
    }

    @Override
    public void initView() {
        // 初始化动作管理器
        actionHandler = new MeNavigator(this);

        // 用户信息区域
        nicknameView = getRootView().findViewById(R.id.tvNickname);
        inviteCodeView = getRootView().findViewById(R.id.tvInviteCode);
        // The copied text comes from the view's tag rather than its displayed text, so only the
        // raw invite code is copied, without the "点击复制邀请码" prefix that refreshUserInfo adds to the
        // label.
        inviteCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while reaching the clipboard is caught and ignored, so the tap
                // then shows no toast.
                try {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", inviteCodeView.getTag() + "");
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShortToast(getContext(), "邀请码已复制到剪切板");
                } catch (Exception e) {

                }
            }
        });
        avatarView = getRootView().findViewById(R.id.ivAvatar);
        walletLayout = getRootView().findViewById(R.id.layoutWallet);
        withdrawLayout = getRootView().findViewById(R.id.layoutWithdraw);
        rechargeLayout = getRootView().findViewById(R.id.layoutRecharge);
        profileLayout = getRootView().findViewById(R.id.layoutProfile);
        todayAddView = getRootView().findViewById(R.id.tvTodayAdd);
        coinsLessView = getRootView().findViewById(R.id.tvCoinsLess);
        approxValueView = getRootView().findViewById(R.id.tvApproxValue);
        coinsTotalView = getRootView().findViewById(R.id.tvCoinsTotal);
        taskLayout = getRootView().findViewById(R.id.layoutTasks);
        inviteLayout = getRootView().findViewById(R.id.layoutInvite);
        serviceLayout = getRootView().findViewById(R.id.layoutService);
        exchangeLayout = getRootView().findViewById(R.id.layoutExchange);

        // 注册点击事件
        walletLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);

        // 刷新用户数据
        refreshUserInfo();

        // 广告容器
        adContainer = getRootView().findViewById(R.id.ad_container);
        // The manager is only created here; loadAd decides later whether it is shown in
        // adContainer.
        adManager = new AdBannerManager(getActivity(), AdConfig.getDefault());

        // 设置区域
        initSettings();
    }

    /**
     * 将金币数量转为人民币
     */
    public final String formatCoins(int coins) {
        // Ten thousand coins make one yuan, rounded to two places; for example, 12345 coins give
        // 1.2345, which becomes 1.23 and "1.23元". Because the result goes through a double,
        // trailing zeros drop: 15000 coins give "1.5元" and 0 gives "0.0元".
        try {
            return new BigDecimal(coins / 10000.0).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "元";
        } catch (Exception e) {
            return "0元";
        }
    }

    /**
     * 初始化设置区域
     */
    public final void initSettings() {
        statusView = getRootView().findViewById(R.id.tvStatus);
        notifySwitch = getRootView().findViewById(R.id.notifySwitch);
        // The switch is set before its listener is attached, so restoring the saved state does not
        // save it again or show the restart toast.
        if (DeviceSettings.isNotify()) {
            notifySwitch.setChecked(true);
        }
        notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The choice is stored at once, but as the toast says, it only takes effect after
                // the app restarts.
                DeviceSettings.setNotify(isChecked);
                ToastUtil.showShortToast(AppContextHolder.getContext(), "通知栏设置成功，重启APP后生效");
            }
        });
        getRootView().findViewById(R.id.btnCanComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The chat opens through the mqqwpa scheme only when QQ is installed;
                    // otherwise a prompt asks the user to install it, and any exception from
                    // starting the activity is ignored.
                    if (SettingActivity.isQqInstalled(AppContextHolder.getContext())) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000000")));
                    } else {
                        ToastUtil.showShortToast(AppContextHolder.getContext(), "请先安装QQ");
                    }
                } catch (Exception e) {
                }
            }
        });
        adviceLayout = getRootView().findViewById(R.id.btnAdvice);
        aboutLayout = getRootView().findViewById(R.id.btnAbout);
        adviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openAdvice(getActivity());
            }
        });
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openAbout(getActivity());
            }
        });
        versionView = getRootView().findViewById(R.id.tvVersion);
        // The version label is a fixed string, not read from the package info.
        versionView.setText("V2.2.7.2");
        channelView = getRootView().findViewById(R.id.tvDqr);
        channelView.setText("渠道: " + AppContextHolder.getChannel());

        getRootView().findViewById(R.id.btnSecurity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountSafeActivity.class);
                startActivity(intent);
            }
        });

        // Long-pressing the channel label shows the current user's id in a toast; returning false
        // leaves the event unconsumed.
        channelView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtil.showShortToast(AppContextHolder.getContext(), "" + KingUserManager.getUser().getId());
                return false;
            }
        });
    }

    /**
     * 刷新用户数据
     */
    public final void refreshUserInfo() {
        // 显示用户信息
        UserInfo userInfo = KingUserManager.getUser();
        // With no logged-in user, the nickname and invite views keep whatever they showed before,
        // but the coin request below is still sent.
        if (userInfo != null) {
            // A null nickname is shown as an empty string instead of the text "null".
            nicknameView.setText(userInfo.getNickName() == null ? "" : userInfo.getNickName());
            inviteCodeView.setText("点击复制邀请码: " + userInfo.getInviteCode());
            inviteCodeView.setTag(userInfo.getInviteCode());
        }

        // 请求金币数据
        new CoinApi().getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onSuccess(MyCoins bean) {
                // The callback can arrive after the activity has gone, so UI work is skipped when
                // the activity is missing, finishing or destroyed, and runOnUiThread moves the
                // view updates to the main thread.
                if (getActivity() != null && !getActivity().isFinishing()
                        && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bean leaves the previous values on screen, and an exception
                            // during formatting is printed, which can leave only some of the four
                            // fields updated.
                            if (bean != null) {
                                try {
                                    coinsLessView.setText(MoneyFormatter.format(bean.getCoinsLess()));
                                    todayAddView.setText(MoneyFormatter.format(bean.getTodayAdd()));
                                    coinsTotalView.setText(MoneyFormatter.format(bean.getCoinsTotal()));
                                    // The approximate cash value is based on the spendable balance
                                    // coinsLess, not the total; for example, 15000 coins show " 约
                                    // 1.5元".
                                    approxValueView.setText(" 约 "
                                            + formatCoins(bean.getCoinsLess()));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the server message is shown as a toast, under the same activity-alive
                // checks as the success path.
                if (getActivity() != null && !getActivity().isFinishing()
                        && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(getContext(), message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载广告
     */
    public final void loadAd() {
        // The ad appears only when the "ad" config flag is true, with false as the default, so
        // otherwise the container keeps its layout visibility.
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            adContainer.setVisibility(View.VISIBLE);
            adManager.setMargin(0.0);
            adManager.show(adContainer);
        }
    }

    @Override
    public void onClick(View view) {
        // The wallet and exchange rows both open the wallet, one passing getContext and the other
        // getActivity; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.layoutWallet:
                actionHandler.openWallet(getContext());
                break;
            case R.id.layoutWithdraw:
                actionHandler.openWithdraw();
                break;
            case R.id.layoutRecharge:
                actionHandler.openRecharge();
                break;
            case R.id.layoutProfile:
                actionHandler.openProfile();
                break;
            case R.id.layoutTasks:
                actionHandler.openTasks();
                break;
            case R.id.layoutInvite:
                actionHandler.openInvite();
                break;
            case R.id.layoutExchange:
                actionHandler.openWallet(getActivity());
                break;
            case R.id.layoutService:
                actionHandler.openService();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadAd uses adContainer and adManager, so initView must already have bound them by this
        // point.
        loadAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The data is fetched again each time the fragment becomes visible, so the balances
        // reflect changes made elsewhere. Exceptions are swallowed, such as a null view when the
        // hint arrives before initView has bound the views.
        if (isVisibleToUser) {
            try {
                refreshUserInfo();
            } catch (Exception ex) {

            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
