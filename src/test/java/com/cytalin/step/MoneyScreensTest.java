/*
 * Opens the Me tab and the wallet, withdraw, history, invite, step exchange, sign-in and account
 * screens with Robolectric, against one StubServer shared by the class. Before each test, newUser
 * waits out the app's own start-up login and config, drains in-flight HTTP calls and the main
 * looper, points ApiClient at the server, clears the stored device and user ids and logs in again,
 * so the server holds a fresh UserState. A test seeds that user (balance, openId, withdrawals)
 * before opening a screen, then uses waitFor to idle the main looper until the screen and the
 * server agree. Replies arrive on the HTTP client's threads, so server state is read under the
 * server's lock inside waitFor. The click helpers drain the looper after each tap so posted work
 * has run before the next assertion.
 */
package com.cytalin.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.step.activity.EarnDetailsActivity;
import com.cytalin.step.activity.InputInvateCodeActivity;
import com.cytalin.step.activity.InvateFriendActivity;
import com.cytalin.step.activity.MyOrderActivity;
import com.cytalin.step.activity.SignActivity;
import com.cytalin.step.activity.StepExchangeActivity;
import com.cytalin.tiantianai.activity.AllWDActivity;
import com.cytalin.tiantianai.activity.WDActivity;
import com.cytalin.tiantianai.activity.WDSuccessActivity;
import com.cytalin.tiantianai.fragment.MeFragment;
import com.cytalin.woaizoulu.activity.AccountSafeActivity;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.login.KingUserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.UserState;
import unnamed.ApiClient;
import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.ConfigUpdater;
import unnamed.DeviceSettings;
import unnamed.IntentLauncher;
import unnamed.LoadingDialog;
import unnamed.PreferenceStore;

/**
 * The Me tab and the money screens, each opened as the app opens it, against the server stand-in:
 * each test is a new device, so a new user at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {
    /**
     * Created once for the class; every test's user lives in this one server.
     */
    static StubServer server;
    /**
     * The server's record for the user logged in by newUser; tests write to it and read it back.
     */
    UserState user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Before
    public void newUser() throws InterruptedException {
        // The app's own start-up (login and config) finishes first, so it can't replace this user.
        RuntimeEnvironment.getApplication();
        // The latch is null when no login is in flight, so only an active login is awaited, for at
        // most 10 s.
        CountDownLatch startupLogin = KingUserManager.getInstance().loading;
        if (startupLogin != null) startupLogin.await(10, TimeUnit.SECONDS);
        ConfigUpdater.getInstance().await(10000);
        // The last test's late replies (and what they post to the main looper) land before this test starts.
        waitFor(() -> ApiClient.httpClient.dispatcher().runningCallsCount() + ApiClient.httpClient.dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // From here on requests go to this server; the clock offset is reset so an earlier test's
        // value cannot carry over.
        ApiClient.BASE_URL = server.url();
        server.clockOffset = 0;
        // A config with no keys; tests that need ads set {"ad":true} themselves.
        AppConfigHolder.getInstance().setConfig("{}");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Clearing the stored device id and user makes the login below register a new device, and
        // so a new user at the server.
        PreferenceStore.getInstance("sp_device").putString("KEY_UUID", null);
        PreferenceStore.getInstance("sp_user").putString("KEY_USER", null);
        ApiClient.SingletonHolder.INSTANCE = new ApiClient();
        // No WeChat or Alipay binding is left from an earlier test.
        DeviceSettings.setAdvanceOpenId("");
        DeviceSettings.setAdvanceAli("");
        // Dropping the singleton makes getInstance build a new manager for the fresh login.
        KingUserManager.instance = null;
        KingUserManager.getInstance().login(AppContextHolder.getContext());
        // The record the server made for the id this login received.
        user = server.user(KingUserManager.getInstance().getId());
    }

    /**
     * Runs the main looper until the condition holds (replies come on the HTTP client's thread);
     * then the server's state, written under its lock, can be read.
     */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time; each pass checks the condition under the
        // server's lock, idles the main looper, then sleeps 20 ms so the HTTP threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            synchronized (server) {
                if (condition.getAsBoolean()) return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Opens the screen the app started from the given activity. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent; the screen is built from that same intent, so
        // its extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static FragmentActivity host() {
        // A bare activity that hosts a fragment or launches a screen through IntentLauncher.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static void click(Activity activity, int id) {
        // The looper is idled after the tap so posted work has run; network replies still need
        // waitFor.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Me tab shows the user and the coins, copies the invite code, and each row opens its screen. */
    @Test
    public void meTabShowsUserAndOpensRows() {
        // 12345 coins shows as "12,345" with grouping, and the estimate 1.23 fits 10000 coins per
        // unit shown to two decimals.
        user.balance = 12345;
        FragmentActivity host = host();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitFor(() -> text(host, com.cytalin.tiantianai.R.id.tvCoinsLess).equals("12,345"));
        assertEquals(" 约 1.23元", text(host, com.cytalin.tiantianai.R.id.tvApproxValue));
        assertEquals("点击复制邀请码: " + user.inviteCode, text(host, com.cytalin.tiantianai.R.id.tvInviteCode));

        click(host, com.cytalin.tiantianai.R.id.tvInviteCode);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each Me-tab row id is mapped to the screen it starts; the wallet and exchange rows both
        // open WDActivity.
        Map<Integer, Class<?>> rows = new HashMap<>();
        rows.put(com.cytalin.tiantianai.R.id.layoutWallet, WDActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutExchange, WDActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutWithdraw, AllWDActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutRecharge, EarnDetailsActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutProfile, InputInvateCodeActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutTasks, StepExchangeActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutInvite, InvateFriendActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.layoutService, MyOrderActivity.class);
        rows.put(com.cytalin.tiantianai.R.id.btnSecurity, AccountSafeActivity.class);
        // HashMap order does not matter: each click's intent is taken before the next click.
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            click(host, row.getKey());
            assertEquals(row.getValue().getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The first option is withdrawn to WeChat; the balance drops by its coins and the once-only option goes. */
    @Test
    public void withdrawByOption() {
        user.balance = 5000;
        user.openId = "wx-open-id";
        // The openId is set both at the server and on the device, so the withdrawal goes ahead
        // without a WeChat login.
        DeviceSettings.setAdvanceOpenId("wx-open-id");
        FragmentActivity host = host();
        IntentLauncher.openWallet(host);
        WDActivity wd = next(host, WDActivity.class);
        // Waits for the seven options and the balance the screen read from the server.
        waitFor(() -> wd.adapter.getData().size() == 7 && wd.balance == 5000);

        click(wd, com.cytalin.tiantianai.R.id.action_btn);
        // The list shrinks to six as the once-only option goes; 5000 falling to 2000 means that
        // option cost 3000 coins.
        waitFor(() -> wd.adapter.getData().size() == 6);
        assertEquals(2000, user.balance);
        assertEquals("预计1-3分钟到账", dialogText(R.id.money_dialog_message));
        waitFor(() -> text(wd, com.cytalin.tiantianai.R.id.balance).equals("2000"));
        // The WeChat withdrawal is recorded with warning 3; the Alipay one below is recorded with
        // warning 2.
        assertEquals(3, (int) user.withdrawals.get(0).get("warning"));
    }

    /** After the tomorrow-only option was tapped, a return to the screen selects the first option, and the button withdraws it. */
    @Test
    public void withdrawByOptionButtonFollowsTheSelectionAfterAReturn() {
        user.balance = 5000;
        user.openId = "wx-open-id";
        DeviceSettings.setAdvanceOpenId("wx-open-id");
        // The controller is kept so the screen can be paused and resumed later, as on a return to
        // it.
        ActivityController<WDActivity> screen = Robolectric.buildActivity(WDActivity.class).setup();
        WDActivity wd = screen.get();
        waitFor(() -> wd.adapter.getData().size() == 7 && wd.balance == 5000);
        // Measured and laid out so view holders exist; 8000 px is tall enough to bind every
        // option.
        wd.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        wd.recyclerView.layout(0, 0, 480, 8000);
        wd.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("明日再来", text(wd, com.cytalin.tiantianai.R.id.txtAction));

        // The current list object is kept so the reload after resume can be detected by identity,
        // not by contents.
        Object shown = wd.adapter.getData();
        screen.pause().resume();
        waitFor(() -> wd.adapter.getData() != shown);
        assertEquals("微信提现", text(wd, com.cytalin.tiantianai.R.id.txtAction));
        click(wd, com.cytalin.tiantianai.R.id.action_btn);
        waitFor(() -> user.balance == 2000);
    }

    /** Without the WeChat login the withdrawal asks for it first (consent, then WeChat), and nothing is sent. */
    @Test
    public void withdrawByOptionNeedsWeChatFirst() {
        user.balance = 5000;
        WDActivity wd = Robolectric.buildActivity(WDActivity.class).setup().get();
        // With no openId the withdrawal cannot go ahead, so the button brings up the authorisation
        // dialog.
        waitFor(() -> wd.balance == 5000 && wd.adapter.getData().size() > 0);
        click(wd, com.cytalin.tiantianai.R.id.action_btn);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof unnamed.AuthorizationDialog);
        // Agreeing before the checkbox is ticked only shows a toast; ticking it and agreeing moves
        // on to the WeChat sign-in.
        click(auth, R.id.agree_content);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(auth, R.id.tv_checkbox);
        click(auth, R.id.agree_content);
        // The sign-in goes to the WeChat app, which this device lacks.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, user.balance);
    }

    /** Withdraw-all to WeChat needs 3000 coins; then it takes the whole balance and shows the success screen. */
    @Test
    public void withdrawAllToWeChat() {
        // One coin under the 3000 threshold, so the tap shows the threshold dialog.
        user.balance = 2999;
        user.openId = "wx-open-id";
        DeviceSettings.setAdvanceOpenId("wx-open-id");
        FragmentActivity host = host();
        AllWDActivity.start(host);
        AllWDActivity all = next(host, AllWDActivity.class);
        waitFor(() -> all.coinsBalance == 2999);
        click(all, com.cytalin.tiantianai.R.id.withdraw);
        assertEquals("满3000金币即可提现到微信，快去赚金币吧", dialogText(R.id.money_dialog_message));

        user.balance = 3000;
        // loadBalance re-reads the balance after the server's record was changed.
        all.loadBalance();
        waitFor(() -> all.coinsBalance == 3000);
        click(all, com.cytalin.tiantianai.R.id.withdraw);
        waitFor(() -> shadowOf(all).peekNextStartedActivity() != null);
        assertEquals(WDSuccessActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        // Withdraw-all takes the whole balance, so the server's balance drops to 0.
        assertEquals(0, user.balance);
        assertEquals(3, (int) user.withdrawals.get(0).get("warning"));
        waitFor(() -> text(all, com.cytalin.tiantianai.R.id.coinsText).equals("0"));
    }

    /** Withdraw-all to Alipay needs 100 coins and the Alipay authorisation, which the server binds. */
    @Test
    public void withdrawAllToAlipay() {
        user.balance = 99;
        AllWDActivity all = Robolectric.buildActivity(AllWDActivity.class).setup().get();
        // Switching to Alipay changes the type label and the threshold to 100 coins.
        click(all, com.cytalin.tiantianai.R.id.alipayLayout);
        assertEquals("支付宝全部提现", text(all, com.cytalin.tiantianai.R.id.typeLabel));
        waitFor(() -> all.coinsBalance == 99);
        click(all, com.cytalin.tiantianai.R.id.withdraw);
        assertEquals("满100金币即可提现到支付宝，快去赚金币吧", dialogText(R.id.money_dialog_message));

        user.balance = 100;
        all.loadBalance();
        waitFor(() -> all.coinsBalance == 100);
        click(all, com.cytalin.tiantianai.R.id.withdraw);
        Dialog auth = ShadowDialog.getLatestDialog();
        // Ticking the checkbox and agreeing binds Alipay at the server; the dialog closes and the
        // server's aliId is stored on the device.
        auth.findViewById(R.id.tv_checkbox).performClick();
        auth.findViewById(R.id.agree_content).performClick();
        waitFor(() -> !auth.isShowing());
        assertEquals(user.aliId, DeviceSettings.getAdvanceAli());

        click(all, com.cytalin.tiantianai.R.id.withdraw);
        waitFor(() -> shadowOf(all).peekNextStartedActivity() != null);
        assertEquals(WDSuccessActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, user.balance);
        assertEquals(2, (int) user.withdrawals.get(0).get("warning"));
    }

    /** The history shows 10 records, loads the rest at the end of the list, and then says there is no more. */
    @Test
    public void withdrawHistoryPages() {
        // Twelve withdrawal rows, two more than the first page of 10.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", i);
            row.put("coins", 3000);
            row.put("createTime", "2026-12-14T10:00:00Z");
            row.put("money", 0.3);
            row.put("state", 4);
            row.put("warning", 3);
            user.withdrawals.add(row);
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> orders.orderAdapter.getData().size() == 10);
        RecyclerView list = orders.findViewById(R.id.order_list);
        // Laying the list out at 8000 px puts its end on screen, which loads the next page with
        // the last 2 rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        waitFor(() -> orders.orderAdapter.getData().size() == 12);
        // The page counter reads 3 once the second load has returned.
        assertEquals(3, orders.page);
    }

    /** A friend's invite code binds this user to the friend; both get their coins, and the details list the reward. */
    @Test
    public void inviteCodeAndEarnDetails() {
        // The friend's id is 1000 above the user's, so it cannot clash, and registering it makes
        // its invite code known to the server.
        UserState friend = new UserState(1000 + user.id, "friend-of-" + user.id, server.today());
        server.users.put(friend.id, friend);
        InputInvateCodeActivity input = Robolectric.buildActivity(InputInvateCodeActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.edit_ac_input_invate_code)).setText("nope");
        click(input, R.id.tv_ac_input_invate_submit);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) input.findViewById(R.id.edit_ac_input_invate_code)).setText(friend.inviteCode);
        click(input, R.id.tv_ac_input_invate_submit);
        // A valid code closes the screen; the user gets 500 coins and the friend 1000.
        waitFor(input::isFinishing);
        assertEquals(friend.inviteCode, user.fromInviteCode);
        assertEquals(500, user.balance);
        assertEquals(1000, friend.balance);

        EarnDetailsActivity details = Robolectric.buildActivity(EarnDetailsActivity.class).setup().get();
        // The earn details list the invite reward as its one row, worth 500 coins.
        waitFor(() -> details.detailsAdapter.getData().size() == 1);
        assertEquals(500, details.detailsAdapter.getData().get(0).getCoinNum());
    }

    /** The invite screen shows the code and the friends, copies the code, and (ads on) opens the timed box once. */
    @Test
    public void inviteFriendsCopyAndBox() {
        // Ads on, so the timed box is offered on the invite screen.
        AppConfigHolder.getInstance().setConfig("{\"ad\":true}");
        InvateFriendActivity invite = Robolectric.buildActivity(InvateFriendActivity.class).setup().get();
        assertEquals(user.inviteCode, text(invite, R.id.text_invite_code));
        click(invite, R.id.text_copy_code);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ImageView box = invite.findViewById(R.id.image_box);
        // The box carries its TimeAwardConfig as a tag and is tappable only once that has loaded.
        waitFor(() -> box.getTag() != null && box.isClickable());
        box.performClick();
        // State 1 after the claim, which paid 100 coins; a second tap only shows a toast.
        waitFor(() -> ((TimeAwardConfig) box.getTag()).getState() == 1);
        assertEquals(100, user.balance);
        box.performClick();
        assertEquals("宝箱还没有刷新哦，去邀请好友赚金币吧～", ShadowToast.getTextOfLatestToast());
    }

    /** Today's steps buy the coins of their tier once; the tier then reads as taken and the button goes. */
    @Test
    public void stepExchange() {
        // 3500 steps put today's count in a tier that pays 100 coins; the third item of the tier
        // row then reads as taken.
        DeviceSettings.setStepNum(3500);
        StepExchangeActivity exchange = Robolectric.buildActivity(StepExchangeActivity.class).setup().get();
        waitFor(() -> text(exchange, R.id.startButton).equals("立即兑换"));
        click(exchange, R.id.startButton);
        waitFor(() -> exchange.findViewById(R.id.startButton).getVisibility() == View.GONE);
        assertEquals(100, user.balance);
        assertEquals("已领取", ((TextView) exchange.coinItemsLayout.getChildAt(2)).getText().toString());
    }

    /** When the exchange fails (the server can't be reached) the button can be tapped again, and the retry pays. */
    @Test
    public void stepExchangeCanBeRetriedAfterAFailure() {
        DeviceSettings.setStepNum(3500);
        StepExchangeActivity exchange = Robolectric.buildActivity(StepExchangeActivity.class).setup().get();
        waitFor(() -> text(exchange, R.id.startButton).equals("立即兑换"));
        // Port 1 on the loopback address takes no connection, so the exchange request fails and
        // the failure toast shows.
        ApiClient.BASE_URL = "http://127.0.0.1:1";
        click(exchange, R.id.startButton);
        waitFor(() -> "步数兑换失败".equals(ShadowToast.getTextOfLatestToast()));
        ApiClient.BASE_URL = server.url();
        // After the failure the button must still be tappable, and the retry against the restored
        // URL pays 100 coins.
        assertTrue(exchange.exchangeButton.isClickable());
        click(exchange, R.id.startButton);
        waitFor(() -> exchange.findViewById(R.id.startButton).getVisibility() == View.GONE);
        assertEquals(100, user.balance);
    }

    /** With ads on, the exchange plays a reward video first; the reward dialog shows the tier's coins. */
    @Test
    public void stepExchangeAfterVideo() {
        AppConfigHolder.getInstance().setConfig("{\"ad\":true}");
        // With ads on and 1200 steps, the video comes first and the reward is 80 coins, shown in
        // RewardDialog2.
        DeviceSettings.setStepNum(1200);
        StepExchangeActivity exchange = Robolectric.buildActivity(StepExchangeActivity.class).setup().get();
        waitFor(() -> text(exchange, R.id.startButton).equals("立即兑换"));
        click(exchange, R.id.startButton);
        waitFor(() -> user.balance == 80 && ShadowDialog.getLatestDialog() instanceof unnamed.RewardDialog2);
    }

    /** The cash sign-in binds Alipay first, signs today, and after three days in a row pays the 3-day reward once. */
    @Test
    public void cashSignInAndThreeDayReward() throws InterruptedException {
        FragmentActivity host = host();
        // The sign screen is built from the intent the app started, so it opens as the app opens
        // it.
        IntentLauncher.openSign(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class, intent).setup();
        SignActivity sign = controller.get();
        try {
            for (int day = 1; day <= 3; day++) {
                if (day > 1) {
                    // Each later day moves the server clock on 24 hours, and pause then resume
                    // makes the screen reload for the new day.
                    server.advance(24 * 3600_000L);
                    controller.pause().resume();
                }
                // The layout's own text already reads 立即签到: wait for the day list, which brings the button's listener.
                waitFor(() -> sign.signDaysLayout.getChildCount() > 0 && text(sign, R.id.startSignButton).equals("立即签到"));
                click(sign, R.id.startSignButton);
                // On the first day the sign-in asks to bind Alipay first; confirming binds it and
                // then signs.
                if (day == 1) {
                    waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.BindDialog);
                    click(ShadowDialog.getLatestDialog(), R.id.money_dialog_confirm);
                }
                // Each day pays 100 coins, so after day n the balance is n × 100.
                int balance = day * 100;
                waitFor(() -> user.balance == balance && text(sign, R.id.startSignButton).equals("去领更多红包"));
            }
            assertEquals(user.aliId, DeviceSettings.getAdvanceAli());
            waitFor(() -> sign.threeDayProgress.getProgress() == 3 && sign.threeDayReward.hasOnClickListeners());
            // The reply is handled before the spinner's posted show runs: the spinner still closes, with no timeout.
            sign.findViewById(R.id.stage_finished_1).performClick();
            // Polls with plain sleeps, without idling the looper, for up to 10 s until 1300 coins
            // (300 from signing plus the reward) and no busy work, so the reply lands before the
            // spinner's posted show.
            for (int i = 0; i < 1000 && (user.balance != 1300 || AppDriver.busy()); i++) Thread.sleep(10);
            waitFor(() -> text(sign, R.id.stage_finished_1).equals("已领"));
            assertEquals(1300, user.balance);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof LoadingDialog.SpinnerDialog && dialog.isShowing());
            // Sixteen seconds on the looper lets any delayed work run; no timeout toast may
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            assertNotEquals("请求超时，请稍后再试", ShadowToast.getTextOfLatestToast());
        } finally {
            // Moves the shared server's clock back by the two days added above, whatever the
            // outcome, so later tests see the usual date.
            server.advance(-2 * 24 * 3600_000L);
        }
    }

    /** Log off asks first, then wipes the coins at the server and drops the WeChat login here. */
    @Test
    public void logOff() {
        user.balance = 800;
        user.openId = "wx-open-id";
        DeviceSettings.setAdvanceOpenId("wx-open-id");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // With a balance and a WeChat login the account screen offers log off; the confirm dialog
        // must be accepted first.
        assertEquals("注销账户", text(safe, com.cytalin.woaizoulu.R.id.accountStatusText));
        click(safe, com.cytalin.woaizoulu.R.id.accountActionLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.money_dialog_confirm).performClick();
        waitFor(safe::isFinishing);
        // Log off clears the coins and openId at the server and the WeChat login on the device,
        // then closes the screen.
        assertEquals(0, user.balance);
        assertNull(user.openId);
        assertEquals("", DeviceSettings.getAdvanceOpenId());
        assertEquals("注销成功，用户金币信息已经清空", ShadowToast.getTextOfLatestToast());
    }
}
