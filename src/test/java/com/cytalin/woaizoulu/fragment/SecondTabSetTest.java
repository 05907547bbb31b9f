/*
 * Exercises the five-tab main screen against a shared StubServer whose settings gain stepTabs for
 * this class only and are reloaded afterwards. Before each test, openMainScreen waits out any
 * earlier login and config load, wipes the stored UUID and user, drops the KingUserManager and
 * ConfigUpdater singletons and reruns StartupTask, so each test is a fresh server user. Tests
 * click tabs and poll with waitFor, which mixes looper frames with real sleeps because replies
 * arrive on network threads. Assertions compare the screen with the user's state kept by the
 * server: balance, ledger rows, steps and sign-in days.
 */
package com.cytalin.woaizoulu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.cytalin.step.AppDriver;
import com.cytalin.step.wxapi.WXEntryActivity;
import com.cytalin.tiantianai.activity.WDActivity;
import com.cytalin.tiantianai.fragment.WheelSurfFragment;
import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.login.KingUserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.UserState;
import unnamed.ApiClient;
import unnamed.AppConfigHolder;
import unnamed.ConfigUpdater;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSettings;
import unnamed.PreferenceStore;
import unnamed.RewardAdDialog;
import unnamed.RewardDialog2;
import unnamed.StartupTask;

/**
 * The second tab set (Step, Sign, Wheel, Words, My) on the main screen when the server's
 * config has stepTabs on, against the server stand-in. Each test starts as a new device (a new user).
 */
@RunWith(RobolectricTestRunner.class)
public class SecondTabSetTest {
    static StubServer server;
    /**
     * The server-side record of this test's new user, read for steps, sign days, balance and
     * ledger.
     */
    UserState user;
    ActivityController<WXEntryActivity> screen;
    WXEntryActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
        server.loadSettings(StubServer.DATA_DIR + "/settings.json");
        server.settings.addProperty("stepTabs", true);
    }

    @AfterClass
    public static void defaultSettings() throws Exception {
        server.loadSettings(StubServer.DATA_DIR + "/settings.json");
    }

    @Before
    public void openMainScreen() throws Exception {
        // Frames come as the looper's clock moves (the tabs animate without end).
        ShadowChoreographer.setPaused(true);
        DebouncedClickListener.clickEnabled = true;
        // Waiting for any login and config load still running ensures neither finishes later and
        // overwrites the reset below.
        CountDownLatch startupLogin = KingUserManager.getInstance().loading;
        if (startupLogin != null) startupLogin.await(10, TimeUnit.SECONDS);
        ConfigUpdater.getInstance().await(10000);
        // The base URL and a fresh ApiClient are set before StartupTask so its requests reach the
        // stub server; clockOffset goes back to 0 whatever an earlier test set.
        ApiClient.BASE_URL = server.url();
        server.clockOffset = 0;
        ApiClient.SingletonHolder.INSTANCE = new ApiClient();
        // Clearing the stored UUID and user and nulling both singletons makes StartupTask register
        // a new device, so the server creates a new user.
        PreferenceStore.getInstance("sp_device").putString("KEY_UUID", null);
        PreferenceStore.getInstance("sp_user").putString("KEY_USER", null);
        KingUserManager.instance = null;
        ConfigUpdater.instance = null;
        StartupTask.run();
        // Setup fails if the config does not arrive within 10 s or lacks stepTabs, since every
        // test here needs the second tab set.
        assertTrue(ConfigUpdater.getInstance().await(10000));
        assertTrue(AppConfigHolder.getInstance().getBoolean("stepTabs", false));
        user = server.user(KingUserManager.getInstance().getId());
        screen = Robolectric.buildActivity(WXEntryActivity.class).setup();
        main = screen.get();
        idle();
    }

    @Test
    public void tabsAreStepSignWheelWordsMy() {
        assertEquals(5, main.tabMenu.getChildCount());
        assertTrue(main.fragments.get(0) instanceof StepFragment);
        assertEquals(main.signFragment, main.fragments.get(1));
        assertTrue(main.fragments.get(2) instanceof WheelSurfFragment);
        assertEquals(main.wordsFragment, main.fragments.get(3));
        assertTrue(main.fragments.get(4) instanceof MyFragment);
    }

    /** Step tab: today's steps as sent to the server, and a coin bubble claimed at the server. */
    @Test
    public void stepCountAndBubbleClaim() {
        StepFragment step = (StepFragment) main.fragments.get(0);
        // Steps reach the server asynchronously; the key is the server's today, so it matches the
        // date the server stored them under.
        waitFor(() -> user.steps.containsKey(server.today()));
        // The tab asks for its bubbles when shown; an answer that comes before the tab is attached
        // is dropped, so the user goes to the sign tab and back.
        main.tabMenu.getChildAt(1).performClick();
        idle();
        main.tabMenu.getChildAt(0).performClick();
        // Every bubble load has landed, so none shows the bubble again after its claim.
        waitFor(() -> step.llGold1.getTag() != null && !AppDriver.busy() && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals((int) user.steps.get(server.today()), DeviceSettings.getStepNum());
        assertEquals("今日步数 " + DeviceSettings.getStepNum(), step.tvStepCount.getText().toString());

        MainPageCoinBean bubble = (MainPageCoinBean) step.llGold1.getTag();
        assertEquals("" + bubble.getCoins(), step.iv1.getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        step.llGold1.performClick();
        // Comparing with the dialog captured before the click ensures the RewardDialog2 is new
        // from this claim, not a leftover.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RewardDialog2);
        assertEquals(View.GONE, step.llGold1.getVisibility());
        assertEquals(bubble.getCoins(), ((RewardDialog2) ShadowDialog.getLatestDialog()).amount);
        assertEquals(bubble.getCoins(), user.balance);
        assertEquals(StubServer.P_BUBBLE, lastLedgerRow().get("placeId"));
    }

    /** Sign tab: today's sign-in of the 7-day cycle, then its double (place 37). */
    @Test
    public void sevenDaySignInAndDouble() {
        main.tabMenu.getChildAt(1).performClick();
        SignFragment sign = main.signFragment;
        // Both today's entry and the unsigned label appear only after the sign data loads from the
        // server.
        waitFor(() -> sign.todaySign != null && "签到领取".equals(sign.tvSignBtn.getText().toString()));
        assertEquals(7, sign.adapter.getItemCount());
        int coins = sign.todaySign.getCoins();
        // A new user is on day one of the cycle, so today's coins equal the first entry of
        // SIGN_COINS.
        assertEquals(StubServer.SIGN_COINS[0], coins);
        assertEquals(coins + "金币", ((android.widget.TextView) sign.getRootView().findViewById(com.cytalin.step.R.id.tv_tip_sign2)).getText().toString());

        sign.llSignBtn.performClick();
        // After signing, the button becomes the double offer with its 0 of 1 count, and the
        // balance holds exactly one sign payment.
        waitFor(() -> "点我翻倍（0/1）".equals(sign.tvSignBtn.getText().toString()));
        assertTrue(user.sign.signed.contains(1));
        assertEquals(coins, user.balance);
        assertEquals(coins, ((RewardDialog2) ShadowDialog.getLatestDialog()).amount);

        // A second click on the same button claims the double: the balance becomes 2 × coins,
        // place 37 is logged and the double-sign flag is cleared.
        sign.llSignBtn.performClick();
        waitFor(() -> sign.tvSignBtn.getText().toString().startsWith("继续赚100金币"));
        assertEquals(2 * coins, user.balance);
        assertEquals(37, lastLedgerRow().get("placeId"));
        assertFalse(DeviceSettings.isDoubleSign());
    }

    /** Sign tab: a sign-in reply that lands after the user has left the screen is dropped, not a crash on its thread. */
    @Test
    public void signInReplyAfterLeaving() {
        main.tabMenu.getChildAt(1).performClick();
        SignFragment sign = main.signFragment;
        waitFor(() -> sign.todaySign != null && "签到领取".equals(sign.tvSignBtn.getText().toString()) && !AppDriver.busy());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on background threads would not fail the test, so a default handler collects
        // them; the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The server answers only once the screen is gone.
            synchronized (server) {
                sign.llSignBtn.performClick();
                screen.pause().stop().destroy();
            }
            // Waits until the server has recorded day 1 and AppDriver is idle, then runs 200 ms
            // more so late callbacks have run before crashes are checked.
            waitFor(() -> user.sign.signed.contains(1) && !AppDriver.busy());
            run(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }

    /** My tab: a lottery draw costs 50 coins (place 71) and pays the card it lands on (place 70). */
    @Test
    public void lotteryDrawAndBalance() {
        // Crediting 1000 coins under P_SIGN before the tab opens gives openMyTab a known balance
        // text to wait for.
        server.credit(user, 1000, StubServer.P_SIGN);
        MyFragment my = openMyTab("1000");

        my.getView().findViewById(com.cytalin.step.R.id.tv_chou).performClick();
        run(4000);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog2);
        // chouStep modulo 4 picks the card: 1 pays 100, 2 pays 60, anything else 30. For example,
        // chouStep 10 gives 2, a 60 prize and 1000 − 50 + 60 = 1010.
        int step = my.chouStep % 4;
        int prize = step == 1 ? 100 : step == 2 ? 60 : 30;
        assertEquals(prize, ((RewardDialog2) ShadowDialog.getLatestDialog()).amount);
        assertEquals(1000 - 50 + prize, user.balance);
        List<Map<String, Object>> ledger = user.ledger;
        // The draw writes two ledger rows in order: the −50 cost under place 71, then the prize
        // under place 70.
        assertEquals(-50, ledger.get(ledger.size() - 2).get("coinNum"));
        assertEquals(71, ledger.get(ledger.size() - 2).get("placeId"));
        assertEquals(70, lastLedgerRow().get("placeId"));
        // lessCoins takes the server's value before the label counts up to it, so a further second
        // lets the text reach the final sum.
        waitFor(() -> my.lessCoins == 1000 - 50 + prize);
        run(1000);
        assertEquals("" + (1000 - 50 + prize), my.tvLessCoins.getText().toString());
    }

    /** My tab: the first withdraw card asks 3000 coins (it opens the withdraw screen), the second 5000. */
    @Test
    public void withdrawCardsAskTheirCoins() {
        server.credit(user, 3000, StubServer.P_SIGN);
        MyFragment my = openMyTab("3000");

        // The 5000 card against a 3000 balance opens a RewardAdDialog rather than the withdraw
        // screen, yet still marks itself selected.
        my.rlBg2.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        assertEquals(View.VISIBLE, my.ivSel2.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        my.rlBg1.performClick();
        idle();
        assertEquals(View.VISIBLE, my.ivSel1.getVisibility());
        assertEquals(WDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    MyFragment openMyTab(String balance) {
        main.tabMenu.getChildAt(4).performClick();
        MyFragment my = (MyFragment) main.fragments.get(4);
        // The balance counts up once the server's answer lands, which may come late.
        waitFor(() -> {
            run(100);
            return balance.equals(my.tvLessCoins.getText().toString());
        });
        return my;
    }

    Map<String, Object> lastLedgerRow() {
        return user.ledger.get(user.ledger.size() - 1);
    }

    /** Moves the app's clock on by ms, frame by frame. */
    static void run(long ms) {
        // Rounds up to whole 20 ms steps: run(30) idles twice, 40 ms in all.
        for (long t = 0; t < ms; t += 20) idle();
    }

    static void idle() {
        // Advances the main looper's clock 20 ms and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of a 20 ms idle plus a 20 ms sleep, about 20 s each of looper and
        // real time, before it fails. The condition is checked after the idle, so even one already
        // true costs a frame.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
