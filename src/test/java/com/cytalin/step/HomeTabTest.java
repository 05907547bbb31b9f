/*
 * Drives the app's Home tab through AppDriver under Robolectric and checks the coin bubbles, the
 * video, the step red packet, the sign dialog and the Home links against the StubServer user's
 * state. Each test builds a new driver from a settings file (settings.json without ads,
 * settings-ad.json with them), starts the app to the main activity and takes its TianTianFragment
 * field. Server effects are read through the driver's UserState: its balance, its bubbles and its
 * ledger rows are compared with what the fragment shows. A test and the @After method share the
 * driver field, so outstanding work is settled before the next test builds its own driver.
 */
package com.cytalin.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.cytalin.step.wxapi.WXEntryActivity;
import com.cytalin.tiantianai.activity.StepGameActivity;
import com.cytalin.tiantianai.activity.WDActivity;
import com.cytalin.tiantianai.fragment.TianTianFragment;
import com.seldato.base.bean.MainPageCoinBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;
import stubserver.UserState;
import unnamed.DeviceSettings;
import unnamed.RewardDialog2;
import unnamed.SignDialog;
import unnamed.StepRedPacketDialog;
import unnamed.WheelDialog;

/** The Home tab (TianTianFragment) on the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTabTest {
    /**
     * Set by home() in each test; it stays null if a test fails before creating it, which is why
     * settle() checks it.
     */
    private AppDriver driver;

    /**
     * Builds a new driver for the named settings file and starts the app through to the main
     * screen; the cast holds only while startToMain ends on WXEntryActivity.
     */
    private TianTianFragment home(String settings) throws Exception {
        driver = new AppDriver(settings);
        return ((WXEntryActivity) driver.startToMain()).tianTianFragment;
    }

    /**
     * Reads through the current driver, so it is only usable after home() has run.
     */
    private UserState user() {
        return driver.user();
    }

    /** The test's requests are answered within it, not in the next test. */
    @After
    public void settle() throws Exception {
        if (driver != null) driver.settle();
    }

    @Test
    public void theHomeTabShowsTodaysStepsWithTheStartUpBonus() throws Exception {
        TianTianFragment home = home("settings.json");
        // The step label and the progress bar both follow DeviceSettings.getStepNum(); the label
        // is compared as a plain decimal string.
        assertEquals(String.valueOf(DeviceSettings.getStepNum()), home.tvStep.getText().toString());
        assertEquals(DeviceSettings.getStepNum(), home.pbStep.getProgress());
    }

    @Test
    public void claimingABubbleCreditsItsCoinsAndTheBalanceFollows() throws Exception {
        TianTianFragment home = home("settings.json");
        // The slot's tag is set to its MainPageCoinBean once the bubbles have loaded; before that
        // the slot has nothing to claim.
        driver.until(() -> home.llGold1.getTag() != null);
        assertEquals(View.VISIBLE, home.llGold1.getVisibility());
        MainPageCoinBean bubble = (MainPageCoinBean) home.llGold1.getTag();
        // Captured before the tap so the expected total is before plus the bubble's coins, e.g.
        // 100 + 30 gives 130 at the server and in the label.
        int before = user().balance;
        home.llGold1.performClick();
        // The label is awaited first because it updates only after the claim's reply; the server's
        // balance is then checked against the same sum.
        driver.until(() -> home.tvBalance.getText().toString().equals(String.valueOf(before + bubble.getCoins())));
        assertEquals(before + bubble.getCoins(), user().balance);
        assertEquals(String.valueOf(user().balance), home.tvBalance.getText().toString());
        assertTrue(driver.dialog() instanceof RewardDialog2);
    }

    /** While the bubbles cool down, the three slots show locked with a countdown, then new bubbles come. */
    @Test
    public void afterTheLastBubbleTheLockedSlotsCountDownAndThenShowNewBubbles() throws Exception {
        TianTianFragment home = home("settings.json");
        driver.until(() -> home.llGold1.getTag() != null);
        // Claims the bubbles one at a time from slot 1; left is the number the server should still
        // hold after each claim: 2, then 1, then 0.
        for (int left = 2; left >= 0; left--) {
            // past the app's 500 ms double-tap guard
            Thread.sleep(520);
            driver.run(520);
            home.llGold1.performClick();
            // Copied into an effectively final local so the lambda can capture it.
            int remaining = left;
            driver.until(() -> user().bubbles.size() == remaining);
            // every bubble load has landed: the slots show what the server has now
            driver.settle();
        }
        // With no bubbles left, slot 1's name label holds a countdown, matched as minutes:seconds
        // with 04 or 05 minutes.
        String shown = home.tvGold1Name.getText().toString();
        assertTrue(shown.matches("0[45]:\\d\\d"));
        // Two seconds on the countdown has moved, so slot 3's zero-padded text compares lower than
        // the first reading.
        driver.run(2000);
        // a tap on a locked slot does nothing
        Thread.sleep(520);
        // Sent as raw touch events rather than performClick, so the slot's own touch handling
        // decides whether the tap does anything.
        home.llGold1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        home.llGold1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        driver.run(500);
        for (LinearLayout slot : new LinearLayout[]{home.llGold1, home.llGold2, home.llGold3}) {
            assertEquals(View.VISIBLE, slot.getVisibility());
        }
        // A locked slot shows "?" where the coin count goes.
        assertEquals("?", home.iv1.getText().toString());
        assertTrue(home.tvGold3Name.getText().toString().compareTo(shown) < 0);

        // The server clock and the main looper's clock move by the same wait, so the server offers
        // bubbles again and the fragment's timers fire.
        driver.server.advance(StubServer.BUBBLE_WAIT_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubServer.BUBBLE_WAIT_MS));
        driver.until(() -> "金币".contentEquals(home.tvGold1Name.getText()));
        // Once a new bubble fills the slot, its coin label matches the coins of the bean now in
        // its tag.
        assertEquals(((MainPageCoinBean) home.llGold1.getTag()).getCoins() + "", home.iv1.getText().toString());
        assertTrue(home.llGold1.isClickable());
    }

    /** The bubble row gives a bubble room for its bob: at the foot of the move its label is still drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBobbingBubbleIsDrawnWhole() throws Exception {
        TianTianFragment home = home("settings.json");
        driver.until(() -> home.llGold1.getAnimation() != null);
        // Robolectric draws no view animation: the bob's foot (the end of its first leg) is set as a translation.
        TianTianFragment.startBobbing(0, home.llGold1);
        Animation bob = home.llGold1.getAnimation();
        Transformation foot = new Transformation();
        // With the start time at 0, sampling at getDuration() gives the transform at the end of
        // one pass of the animation.
        bob.initialize(0, 0, 0, 0);
        bob.setStartTime(0);
        bob.getTransformation(bob.getDuration(), foot);
        float[] move = new float[9];
        foot.getMatrix().getValues(move);
        // The animation is cleared so that only the copied translation affects the drawing.
        home.llGold1.clearAnimation();
        home.llGold1.setTranslationY(move[Matrix.MTRANS_Y]);

        // Draws the whole window into a bitmap under native graphics; the label's window
        // coordinates then index straight into it.
        View root = home.getActivity().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        home.tvGold1Name.getLocationInWindow(at);
        // Counts pixels inside the label's box whose red channel is under 100; more than 10 such
        // pixels means the label was drawn rather than clipped by the row.
        int dark = 0;
        for (int x = at[0]; x < at[0] + home.tvGold1Name.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + home.tvGold1Name.getHeight(); y++) {
                if (Color.red(shot.getPixel(x, y)) < 100) dark++;
            }
        }
        assertTrue(dark > 10);
    }

    @Test
    public void withAdsOnAClaimedBubbleCanBeDoubledThroughTheWheelDialog() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        driver.until(() -> home.llGold1.getTag() != null);
        MainPageCoinBean bubble = (MainPageCoinBean) home.llGold1.getTag();
        home.llGold1.performClick();
        // With ads on, a claimed bubble leads to the WheelDialog, whose double button sends a
        // second credit.
        driver.until(() -> driver.dialog() instanceof WheelDialog);
        ((WheelDialog) driver.dialog()).tvDouble.performClick();
        // Ledger row 0 is the bubble claim and row 1 the doubling, which must carry placeId 17 and
        // the bubble's own coin count.
        driver.until(() -> user().ledger.size() == 2);
        Map<String, Object> row = user().ledger.get(1);
        assertEquals(17, ((Number) row.get("placeId")).intValue());
        assertEquals(bubble.getCoins(), ((Number) row.get("coinNum")).intValue());
    }

    @Test
    public void watchingAVideoCreditsTheServersRewardUnderPlaceSeven() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        int before = user().balance;
        home.rlWatchVideo.performClick();
        driver.until(() -> driver.dialog() instanceof RewardDialog2);
        // The reward amount is chosen by the server, so it is read back from the last ledger row
        // and used to check the balance rise.
        Map<String, Object> row = user().ledger.get(user().ledger.size() - 1);
        assertEquals(7, ((Number) row.get("placeId")).intValue());
        assertEquals(before + ((Number) row.get("coinNum")).intValue(), user().balance);
        assertTrue(driver.dialog() instanceof RewardDialog2);
    }

    @Test
    public void theStepRedPacketPaysOnceInTenMinutes() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        // The tap opens the StepRedPacketDialog at once; its open button then makes the claim.
        home.getView().findViewById(R.id.tv_fg_tt_wx).performClick();
        ((StepRedPacketDialog) driver.dialog()).findViewById(R.id.iv_dialog_sport_red_pkg_open).performClick();
        driver.until(() -> driver.dialog() instanceof RewardDialog2);
        assertEquals(613, ((Number) user().ledger.get(user().ledger.size() - 1).get("placeId")).intValue());
        // the Home balance counts up to the server's balance at once
        driver.until(() -> home.tvBalance.getText().toString().equals(String.valueOf(user().balance)));
        assertEquals(String.valueOf(user().balance), home.tvBalance.getText().toString());
        // A second tap straight after the payout is refused with a toast.
        home.getView().findViewById(R.id.tv_fg_tt_wx).performClick();
        assertEquals("您刚兑换了金币，请再积累步数后再来领取吧！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignDialogSignsTodayForItsCoins() throws Exception {
        TianTianFragment home = home("settings.json");
        home.getView().findViewById(R.id.ll_fg_tt_sign).performClick();
        // The dialog loads today's entry after it opens; todaySign stays null until then, and its
        // coins give the expected credit.
        SignDialog dialog = (SignDialog) driver.dialog();
        driver.until(() -> dialog.todaySign != null);
        int before = user().balance;
        dialog.tvSign.performClick();
        driver.until(() -> driver.dialog() instanceof RewardDialog2);
        assertEquals(before + dialog.todaySign.getCoins(), user().balance);
        assertTrue(driver.dialog() instanceof RewardDialog2);
    }

    @Test
    public void theHomeTabLinksOpenTheWheelAndWordsTabsAndTheStepChallengeAndWithdrawScreens() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        WXEntryActivity main = (WXEntryActivity) home.getActivity();
        // With ads on, the wheel is page 2 of the pager and the words card selects tab 1; settle()
        // lets each move's requests finish before the next tap.
        home.rlWheel.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        driver.settle();
        home.getView().findViewById(R.id.rl_fg_tt_words_card).performClick();
        assertEquals(1, main.tabMenu.selected);
        driver.settle();
        home.getView().findViewById(R.id.rl_fg_step_game).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // following start.
        assertEquals(StepGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        driver.settle();
        home.getView().findViewById(R.id.rl_fg_tt_wd).performClick();
        assertEquals(WDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
