/*
 * Starts the app from the splash through to WXEntryActivity with AppDriver and checks consent, the
 * tab set for each settings file, the update dialog, the step sync with the server, WeChat replies
 * handed straight to onResp, back presses and the splash's ad-load timing. Tests that read exact
 * clock times pause the Choreographer, so frames come only as the looper's clock moves. The splash
 * timing tests replace LdSplashActivity's private mTTAdNative by reflection with a lambda that
 * counts loads and either fails or passes the load to the AdManager stub after a delay. The driver
 * field is shared with the @After method, which settles outstanding requests.
 */
package com.cytalin.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cytalin.step.fragment.TabMenu;
import com.cytalin.step.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vivo.LdSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import stubserver.UserState;
import unnamed.AdManager;
import unnamed.DeviceSettings;
import unnamed.ExitDialog;
import unnamed.RewardDialog2;
import unnamed.UpdateDialog;

/** The start (consent, splash, main screen with its tabs) and the main screen's own jobs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {
    private AppDriver driver;

    /**
     * Each tab is a LinearLayout whose child 1 is its title TextView; the titles are joined by
     * single spaces and the trailing space is trimmed, e.g. four tabs give "A B C D".
     */
    private static String titles(TabMenu menu) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            b.append(((TextView) ((LinearLayout) menu.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        return b.toString().trim();
    }

    private UserState user() {
        return driver.user();
    }

    /** The test's requests are answered within it, not in the next test. */
    @After
    public void settle() throws Exception {
        if (driver != null) driver.settle();
    }

    @Test
    public void firstStartWithAdsOffGoesThroughConsentToFourTabsAndALaterStartSkipsConsent() throws Exception {
        driver = new AppDriver("settings.json");
        // launch() returns the splash; 300 ms on the looper lets the consent dialog show.
        assertTrue(driver.launch() instanceof LdSplashActivity);
        driver.run(300);
        Dialog consent = driver.dialog();
        assertNotNull(consent);
        consent.findViewById(R.id.tv_dialog_auth_agree).performClick();
        assertTrue(driver.follow(15000) instanceof WXEntryActivity);
        WXEntryActivity main = (WXEntryActivity) driver.current();
        assertEquals("主页 成语 大转盘 我的", titles(main.tabMenu));

        // Tab and pager are kept in step both ways: tapping tab 3 moves the pager, and moving the
        // pager to 1 selects tab 1.
        main.tabMenu.getChildAt(3).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        driver.settle();
        main.viewPager.setCurrentItem(1);
        assertEquals(1, main.tabMenu.selected);

        // The second launch comes after consent was given, so no dialog shows and the splash goes
        // straight on to the main screen.
        main.finish();
        assertTrue(driver.launch() instanceof LdSplashActivity);
        driver.run(300);
        assertNull(driver.dialog());
        assertTrue(driver.follow(15000) instanceof WXEntryActivity);
    }

    @Test
    public void firstStartWithAdsOnShowsFiveTabs() throws Exception {
        driver = new AppDriver("settings-ad.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        assertEquals("主页 成语 大转盘 答题 我的", titles(main.tabMenu));
    }

    @Test
    public void aStartWithStepTabsOnShowsTheSecondTabSet() throws Exception {
        // Frames come as the looper's clock moves (these tabs animate without end), as in StartApp.
        ShadowChoreographer.setPaused(true);
        driver = new AppDriver("settings-steps.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        assertEquals("走路 签到 大转盘 成语 我的", titles(main.tabMenu));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        driver = new AppDriver("settings.json");
        JsonObject update = new JsonObject();
        update.addProperty("versionName", "2.3.0");
        update.addProperty("content", "修复问题");
        // Added to the server's settings before the start, so the start-up version check sees it;
        // the dialog title joins fixed text with versionName.
        driver.server.settings.add("update", update);
        driver.startToMain();
        UpdateDialog dialog = (UpdateDialog) driver.dialog();
        assertEquals("发现新版本 2.3.0", dialog.tvTitle.getText().toString());
        assertEquals("修复问题", dialog.tvContent.getText().toString());
    }

    @Test
    public void theStartUpStepsReachTheServerAndTheMiniProgramSyncAddsOnlyTheDifference() throws Exception {
        driver = new AppDriver("settings.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        int steps = DeviceSettings.getStepNum();
        LocalDate today = driver.server.today();
        // The start-up step count reaches the server as today's entry, keyed by the server's own
        // date.
        driver.until(() -> user().steps.containsKey(today));
        assertEquals(steps, (int) user().steps.get(today));

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg is a quoted JSON string; with 3000 steps it is "\"8000\"", and both the device
        // and the server's total for today must end at 8000, not at their sum.
        resp.extMsg = "\"" + (steps + 5000) + "\"";
        main.onResp(resp);
        driver.until(() -> user().steps.get(today) == steps + 5000);
        assertEquals(steps + 5000, DeviceSettings.getStepNum());
        assertEquals(steps + 5000, (int) user().steps.get(today));
    }

    @Test
    public void aMiniProgramReplyWithNoStepCountAddsNothing() throws Exception {
        driver = new AppDriver("settings.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        int steps = DeviceSettings.getStepNum();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // The first reply has no extMsg and the second an empty quoted string; neither changes the
        // step count.
        main.onResp(resp);
        resp.extMsg = "\"\"";
        main.onResp(resp);
        assertEquals(steps, DeviceSettings.getStepNum());
    }

    @Test
    public void aWeChatLoginCodeStoresTheOpenIdAndADenialSaysSo() throws Exception {
        driver = new AppDriver("settings.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 with a code logs in; -4 is the WeChat SDK's auth-denied code, answered with
        // its own toast.
        resp.errCode = 0;
        resp.code = "code1";
        main.onResp(resp);
        driver.until(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user().openId, DeviceSettings.getAdvanceOpenId());

        resp.errCode = -4;
        main.onResp(resp);
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneBackPressAsksForASecond() throws Exception {
        driver = new AppDriver("settings.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        // The first back press only shows the toast; the activity must not finish.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }

    /** The splash's preload gets no ad, so its second load runs under the 3 s cap: the screen leaves once. */
    @Test
    public void aSecondSplashLoadThatFailsLeavesOnce() throws Exception {
        assertEquals(1, mainStartsAfterASecondSplashLoad(false));
    }

    /** The second load's ad, come after 1 s, shows for its own time: the cap does not cut it short and leave again. */
    @Test
    public void aSecondSplashLoadThatShowsItsAdLeavesOnceAfterIt() throws Exception {
        assertEquals(1, mainStartsAfterASecondSplashLoad(true));
    }

    /**
     * Returns how many times WXEntryActivity was started; secondFills decides whether the second
     * ad load gets an ad.
     */
    private int mainStartsAfterASecondSplashLoad(boolean secondFills) throws Exception {
        // Frames come as the looper's clock moves, so no frame moves the clock past the times read below.
        ShadowChoreographer.setPaused(true);
        driver = new AppDriver("settings-ad.json");
        LdSplashActivity splash = (LdSplashActivity) driver.launch();
        driver.run(300);
        // Taken before the field is replaced, so the fake below can pass a load on to the stub.
        TTAdNative stub = AdManager.getInstance().createAdNative(splash);
        // One-element arrays let the lambda change the load count and the time of the last load.
        int[] loads = {0};
        long[] lastLoad = {0};
        Field field = LdSplashActivity.class.getDeclaredField("mTTAdNative");
        field.setAccessible(true);
        field.set(splash, (TTAdNative) (slot, listener) -> {
            lastLoad[0] = SystemClock.uptimeMillis();
            // The first load (the preload) always fails; a later load fails too unless
            // secondFills, in which case the stub loads the ad 1000 ms later.
            if (loads[0]++ == 0 || !secondFills) listener.onError(20001, "no fill");
            else new Handler(Looper.getMainLooper()).postDelayed(() -> stub.loadSplashAd(slot, listener), 1000);
        });
        driver.dialog().findViewById(R.id.tv_dialog_auth_agree).performClick();
        driver.until(() -> loads[0] == 2);
        // past the cap (3 s after the second load), before the ad's end (its 3 s from 1 s after the load)
        driver.run(lastLoad[0] + 3500 - SystemClock.uptimeMillis());
        assertEquals(secondFills, !splash.isFinishing());
        // A further 1.5 s reaches t + 5000, past the ad's end either way.
        driver.run(1500);
        int starts = 0;
        // Takes every activity start recorded on the application and counts those of
        // WXEntryActivity; the tests expect exactly one.
        for (Intent next; (next = shadowOf(driver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(WXEntryActivity.class.getName())) starts++;
        }
        return starts;
    }

    @Test
    public void withAdsOnBackOffersAVideoOnceThenAsksForASecondBack() throws Exception {
        driver = new AppDriver("settings-ad.json");
        WXEntryActivity main = (WXEntryActivity) driver.startToMain();
        // With ads on, back opens the ExitDialog; its open button plays a video credited under
        // placeId 601, and after that a back press gives the toast.
        main.onBackPressed();
        ((ExitDialog) driver.dialog()).tvOpen.performClick();
        driver.until(() -> driver.dialog() instanceof RewardDialog2);
        assertEquals(601, ((Number) user().ledger.get(user().ledger.size() - 1).get("placeId")).intValue());
        driver.dialog().dismiss();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
