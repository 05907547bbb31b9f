/*
 * Drives the app's game screens under Robolectric against the shared StubServer and checks both
 * the views and the server's UserState for the logged-in user. newUser resets the app's singletons
 * and stored identity so each test logs in as a brand-new user, and ads then sets the ad switch on
 * both the server and the client. Each test opens a screen through IntentLauncher or a bare
 * FragmentActivity host, then taps it with click. Server replies come back on HTTP threads while
 * the main looper is paused, so waitFor alternates looper time with real sleeps until its
 * condition holds. settle drains pending calls so they cannot write into the next test's user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.step.R;
import com.cytalin.step.activity.RedPkgActivity;
import com.cytalin.step.activity.RedRainActivity;
import com.cytalin.step.activity.WheelSurfActivity;
import com.cytalin.tiantianai.activity.StepGameActivity;
import com.cytalin.tiantianai.activity.StepGameRulesActivity;
import com.cytalin.tiantianai.fragment.StepGameFragment;
import com.cytalin.tiantianai.fragment.WheelSurfFragment;
import com.cytalin.woaizoulu.fragment.AnswerFragment;
import com.cytalin.woaizoulu.fragment.WordsFragment;
import com.seldato.base.bean.WordsTi;
import com.seldato.base.login.KingUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import stubserver.StubServer;
import stubserver.UserState;

/**
 * The game screens against the server stand-in: each test opens the screen as the
 * app does, plays one round and checks the screen and the server's state, with ads off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class GameScreensTest {
    /**
     * One server for the whole class; tests are kept apart by the fresh user each one logs in, not
     * by a new server.
     */
    static StubServer server;
    /**
     * The server's live record for this test's user: tests read balance, ledger and counters from
     * it, and some write to it directly (spins, steps) to set up a case.
     */
    UserState user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Before
    public void newUser() throws Exception {
        // The app's start-up logged in the last test's KingUserManager; its reply stores that user in the
        // preferences, so it must land before they are cleared, or this test would read the last one's user.
        KingUserManager started = KingUserManager.instance;
        // The wait is capped at 10 s; if it runs out, setup carries on regardless.
        if (started != null && started.loading != null) started.loading.await(10, TimeUnit.SECONDS);
        ApiClient.BASE_URL = server.url();
        // Undoes any server.advance from an earlier test, so the server's "today" is the real day
        // again.
        server.clockOffset = 0;
        // Clears Robolectric's dialog record, so getLatestDialog can only return a dialog opened
        // by this test.
        ShadowDialog.reset();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ApiClient.SingletonHolder.INSTANCE = new ApiClient();
        // With no stored uuid or user, login must register a new device, so the server creates a
        // new user with an empty balance.
        PreferenceStore.getInstance("sp_device").putString("KEY_UUID", null);
        PreferenceStore.getInstance("sp_user").putString("KEY_USER", null);
        // Dropping the singleton makes getInstance build a new manager instead of reusing the last
        // test's logged-in one.
        KingUserManager.instance = null;
        KingUserManager.getInstance().login(AppContextHolder.getContext());
        user = server.user(KingUserManager.getInstance().getId());
        // Confirms that the uuid the client sends with every request is the one the server holds
        // for this user.
        assertEquals(ApiClient.getInstance().getCommonParams().get("uuid"), user.uuid);
    }

    /** Lets the test's last server replies land before the next test makes its user. */
    @After
    public void settle() {
        // Runs at least 50 rounds (about 0.5 s of looper and real time each), then keeps going
        // while the HTTP dispatcher still has calls in flight, with a cap of 1000 rounds.
        for (int i = 0; i < 1000 && (i < 50 || ApiClient.httpClient.dispatcher().runningCallsCount() > 0); i++) {
            idle(10);
            sleep(10);
        }
    }

    /** Sets the "ad" switch, after the start-up config load (which would set it from the server) is done. */
    void ads(boolean on) throws Exception {
        // The start-up config load runs on a thread named "config-load"; joining it (up to 10 s
        // per thread) keeps its late reply from overwriting the switch set below.
        for (Thread load : Thread.getAllStackTraces().keySet()) {
            if (load.getName().equals("config-load")) load.join(10000);
        }
        // The server settings and the client config are both set, so server replies and client
        // flags agree; maxWords 12 is the total the tests pass to getLessWordsCount.
        server.loadSettings(StubServer.DATA_DIR + (on ? "/settings-ad.json" : "/settings.json"));
        AppConfigHolder.getInstance().setConfig("{\"ad\":" + on + ",\"maxWords\":12}");
    }

    /** Words: a wrong word flashes and uses no attempt; the right one uses one and pays 50 coins at place 43. */
    @Test
    public void wordsRightAndWrongAdsOff() throws Exception {
        ads(false);
        // host attaches the fragment to a plain FragmentActivity, so the tab runs without its
        // usual parent screen.
        WordsFragment words = host(new WordsFragment());
        // The puzzle counts as loaded once the candidate list holds its 8 tiles.
        waitFor("puzzle", () -> words.guessAdapter.getData().size() == 8);
        // A one-slot array, because the lambda below cannot assign a local variable.
        View[] wrong = new View[1];
        click(() -> wrong[0] = tile(words, false));
        // A wrong tile is first given one background resource, and 600 ms of looper time later it
        // is switched to another; the remaining-word count stays at 12.
        assertEquals(R.mipmap.um, shadowOf(wrong[0].getBackground()).getCreatedFromResId());
        idle(600);
        assertEquals(R.mipmap.uo, shadowOf(wrong[0].getBackground()).getCreatedFromResId());
        assertEquals(12, DeviceSettings.getLessWordsCount(12));

        click(() -> tile(words, true));
        // Only the right tile pays: 50 coins at place 43, and the remaining count drops from 12 to
        // 11.
        waitFor("coins", () -> user.balance == 50);
        assertEquals(43, lastPlace());
        assertEquals(11, DeviceSettings.getLessWordsCount(12));
        // The reward dialog and the remaining-count text ("11") update only after the server's
        // reply, so both are awaited rather than asserted at once.
        waitFor("coin dialog", () -> ShadowDialog.getLatestDialog() instanceof RewardDialog2 && words.tvLess.getText().toString().contains("11"));
    }

    /** Words with ads: the right word offers the red packet; opening it plays the video and pays place 43's reward. */
    @Test
    public void wordsRightAdsOn() throws Exception {
        ads(true);
        WordsFragment words = host(new WordsFragment());
        waitFor("puzzle", () -> words.guessAdapter.getData().size() == 8);
        click(() -> tile(words, true));
        // With ads on, the right tile opens a RewardDialog instead of paying directly; nothing is
        // paid until its openButton is pressed.
        RewardDialog offer = (RewardDialog) ShadowDialog.getLatestDialog();
        offer.openButton.performClick();
        waitFor("reward", () -> user.balance > 0);
        assertEquals(43, lastPlace());
        assertEquals(11, DeviceSettings.getLessWordsCount(12));
    }

    /** Quiz: five right answers in a row fill the arc and open the reward; a wrong one resets the streak. */
    @Test
    public void answersAndRewardAtFive() throws Exception {
        ads(true);
        AnswerFragment answer = host(new AnswerFragment());
        // Five right answers in a row; each round waits for the question label to show that number
        // and for the server's streak (quizRight) to reach it.
        for (int i = 1; i <= 5; i++) {
            final int now = i;
            waitFor("question " + i, () -> answer.tvNow.getText().toString().equals("第" + now + "题"));
            click(() -> option(answer, true));
            waitFor("right " + i, () -> user.quizRight == now);
            // One second of looper time lets the screen move on to the next question before the
            // next label check.
            idle(1000);
        }
        // After the fifth right answer the offer dialog opens and the fragment's progress is back
        // at 0.
        waitFor("reward offer", () -> ShadowDialog.getLatestDialog() instanceof RewardDialog && answer.progress == 0);
        // Snapshot taken so that the reward's payment is measured apart from the coins each answer
        // already paid.
        int answersPaid = user.balance;
        ((RewardDialog) ShadowDialog.getLatestDialog()).openButton.performClick();
        waitFor("reward", () -> user.balance > answersPaid);
        assertEquals(602, lastPlace());
        int paid = user.balance;

        waitFor("question 6", () -> answer.tvNow.getText().toString().equals("第6题"));
        // A wrong answer must reset the server's streak and both progress values without changing
        // the balance.
        click(() -> option(answer, false));
        waitFor("wrong", () -> user.quizRight == 0);
        waitFor("streak reset", () -> answer.progress == 0 && answer.mRedPacketView.progress == 0);
        assertEquals(paid, user.balance);

        // the question stays on screen: answered right, it pays and the next one follows
        idle(1000);
        // The same question is still shown; option re-reads which side holds the right answer
        // before the tap.
        click(() -> option(answer, true));
        waitFor("question 7", () -> answer.tvNow.getText().toString().equals("第7题"));
        assertTrue(user.balance > paid);
        // The streak label restarts from the answer just given, so it reads 1.
        assertEquals("连续答对 1", answer.tvRightCount.getText().toString());
    }

    /** Wheel tab without ads: a spin opens the first box; opening it pays through the interstitial place. */
    @Test
    public void wheelTabSpinAndBoxAdsOff() throws Exception {
        ads(false);
        WheelSurfFragment wheel = host(new WheelSurfFragment());
        // One spin uses a turn: the tab then shows 4 spins left, and box 1 can be claimed.
        spinTab(wheel);
        assertEquals(4, DeviceSettings.getWheelSurfLess());
        assertEquals("领取", wheel.tvBox1.getText().toString());
        waitFor("spin ad reward", () -> user.balance > 0);
        int afterSpin = user.balance;

        // Claiming box 1 sets its stored state to 2 and relabels it; with ads off the payment is
        // booked at place 609.
        click(wheel.tvBox1);
        idle(500);
        assertEquals(2, DeviceSettings.getWheelSurfBox(1));
        assertEquals("已领取", wheel.tvBox1.getText().toString());
        waitFor("box reward", () -> user.balance > afterSpin);
        assertEquals(609, lastPlace());
    }

    /** Wheel tab with ads: the spin's prize dialog opens the box through a reward video; no spins left, a video gives 5. */
    @Test
    public void wheelTabSpinAndBoxAdsOn() throws Exception {
        ads(true);
        WheelSurfFragment wheel = host(new WheelSurfFragment());
        spinTab(wheel);
        ((RewardDialog) ShadowDialog.getLatestDialog()).openButton.performClick();
        waitFor("box", () -> DeviceSettings.getWheelSurfBox(1) == 2);
        waitFor("box reward", () -> user.balance > 0);
        assertEquals(9, lastPlace());

        // Spins left are forced to 0 and the view refreshed, so the centre button takes its
        // no-spins path, which here grants 5 spins.
        DeviceSettings.setWheelSurfLess(0);
        wheel.refreshView();
        click(wheel.rlCenterBtn);
        waitFor("spins", () -> DeviceSettings.getWheelSurfLess() == 5);
    }

    /** Wheel screen: spins pay their gold at place 9 (a miss through the prize dialog); the server's daily limit stops them. */
    @Test
    public void wheelScreenSpinAndLimitAdsOff() throws Exception {
        wheelScreen(false);
    }

    @Test
    public void wheelScreenSpinAndLimitAdsOn() throws Exception {
        wheelScreen(true);
    }

    void wheelScreen(boolean ad) throws Exception {
        ads(ad);
        WheelSurfActivity wheel = open(WheelSurfActivity.class, IntentLauncher::openWheel).get();
        // The ad container is shown only when the switch is on.
        assertEquals(ad ? View.VISIBLE : View.GONE, wheel.adContainer.getVisibility());
        int paid = 0;
        for (int spin = 1; spin <= 2; spin++) {
            final int before = paid;
            click(wheel.wheelView.goButton);
            // The count the screen should show after this spin: for spin 2 it is WHEEL_MAX - 2.
            final int left = StubServer.WHEEL_MAX - spin;
            waitFor("turn", () -> wheel.spinEnabled && String.valueOf(left).equals(wheel.coinText.getText().toString()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Some results show a PrizeDialog, and its confirm button must be pressed for the gold
            // to be paid; it is pressed only when that dialog is up.
            if (dialog instanceof PrizeDialog && dialog.isShowing()) ((PrizeDialog) dialog).confirmButton.performClick();
            // goldReward is read after the turn ends; the running total is the balance expected,
            // and expected > before requires every spin to have paid something.
            paid += wheel.goldReward;
            final int expected = paid;
            waitFor("gold", () -> user.balance == expected && expected > before);
            assertEquals(9, lastPlace());
        }
        // Sets the server's spin count for today to the maximum, so the next spin reaches the
        // daily limit without spinning it out.
        user.spins.put(server.today(), StubServer.WHEEL_MAX);
        click(wheel.wheelView.goButton);
        // At the limit the screen shows 0, raises the limit toast, zeroes the local counter and
        // pays nothing.
        waitFor("limit", () -> "0".equals(wheel.coinText.getText().toString()));
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DeviceSettings.getWheelCountLess());
        assertEquals(paid, user.balance);
    }

    /** Step match: joining today's 3000 match (after a video with ads); two days later, with the steps walked, claiming pays the share. */
    @Test
    public void stepMatchJoinAndClaimAdsOff() throws Exception {
        stepMatch(false);
    }

    @Test
    public void stepMatchJoinAndClaimAdsOn() throws Exception {
        stepMatch(true);
    }

    void stepMatch(boolean ad) throws Exception {
        ads(ad);
        // The controller is kept so the screen can be paused, stopped and destroyed later and then
        // reopened.
        ActivityController<StepGameActivity> screen = open(StepGameActivity.class, IntentLauncher::openStepGame);
        StepGameFragment game = stepGameFragment(screen);
        // The join button's label depends on the ad switch.
        assertEquals(ad ? "观看视频报名" : "立即报名", game.tvAdd.getText().toString());
        click(game.tvAdd);
        waitFor("joined", () -> game.ivJoined.getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // Lets the join reply land before the screen is destroyed.
        settle();
        screen.pause().stop().destroy();

        // One day on, 3500 steps are added to that day (merge sums them with any steps already
        // there), and a second day passes, so the match becomes the one whose result can be
        // claimed.
        server.advance(TimeUnit.DAYS.toMillis(1));
        user.steps.merge(server.today(), 3500, Integer::sum);
        server.advance(TimeUnit.DAYS.toMillis(1));
        screen = open(StepGameActivity.class, IntentLauncher::openStepGame);
        StepGameFragment later = stepGameFragment(screen);
        waitFor("result", () -> later.dayBeforeMatch3000 != null);
        // Runs the screen's pause and resume once the result has loaded; after that the result
        // dialog is expected on top.
        screen.pause().resume();
        ActionDialog won = (ActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜3000步挑战成功", won.titleText.getText().toString());
        // The balance must end up equal to the share exactly, since this user had no coins before.
        int share = later.dayBeforeMatch3000.getUserGolds();
        won.confirmButton.performClick();
        waitFor("claimed", () -> user.balance == share);
        waitFor("success dialog", () -> ((ActionDialog) ShadowDialog.getLatestDialog()).titleText.getText().toString().equals("领取奖励成功"));

        // The rules link must start StepGameRulesActivity, as recorded by Robolectric.
        click((View) later.getView().findViewById(R.id.tv_stg));
        assertEquals(StepGameRulesActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Step match, a lost one: two days on without the steps, the failure dialog's "报名下一期" closes it at the server. */
    @Test
    public void stepMatchLostIsClosed() throws Exception {
        ads(false);
        ActivityController<StepGameActivity> screen = open(StepGameActivity.class, IntentLauncher::openStepGame);
        StepGameFragment game = stepGameFragment(screen);
        click(game.tvAdd);
        waitFor("joined", () -> game.ivJoined.getVisibility() == View.VISIBLE);
        settle();
        screen.pause().stop().destroy();

        // Two days pass with no steps recorded, so the match is lost.
        server.advance(TimeUnit.DAYS.toMillis(2));
        screen = open(StepGameActivity.class, IntentLauncher::openStepGame);
        StepGameFragment later = stepGameFragment(screen);
        waitFor("result", () -> later.dayBeforeMatch3000 != null);
        screen.pause().resume();
        ActionDialog lost = (ActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("上期3000步数挑战失败", lost.titleText.getText().toString());
        // Confirming the failure dialog should close the match on the server: reopened, it reads
        // state 3, and nothing has been paid.
        lost.confirmButton.performClick();
        settle();
        screen.pause().stop().destroy();

        screen = open(StepGameActivity.class, IntentLauncher::openStepGame);
        StepGameFragment again = stepGameFragment(screen);
        waitFor("reloaded", () -> again.dayBeforeMatch3000 != null);
        assertEquals(3, again.dayBeforeMatch3000.getState());
        assertEquals(0, user.balance);
    }

    /** Red rain: a rain round's tapped packets are paid at place 31, then the rain cools down (with ads, "again" shows). */
    @Test
    public void redRainRoundAdsOff() throws Exception {
        redRain(false);
    }

    @Test
    public void redRainRoundAdsOn() throws Exception {
        redRain(true);
    }

    void redRain(boolean ad) throws Exception {
        ads(ad);
        RedRainActivity rain = open(RedRainActivity.class, IntentLauncher::openRedRain).get();
        // The round can start once the start icon is shown.
        waitFor("ready", () -> rain.startIcon.getVisibility() == View.VISIBLE);
        int won = rainRound(rain, rain.startIcon);
        // The five tapped packets must have earned at least 10 coins.
        assertTrue(won >= 10);
        waitFor("award", () -> user.balance == won);
        assertEquals(31, lastPlace());
        // A countdown label starting with "00:" marks the cool-down.
        waitFor("cool-down", () -> rain.coinText.getText().toString().startsWith("00:"));
        assertEquals(ad ? View.VISIBLE : View.GONE, rain.adButton.getVisibility());
        if (ad) {
            // 再来一场: after its video, the second round's packets are paid too
            int again = rainRound(rain, rain.adButton);
            waitFor("second award", () -> user.balance == won + again);
            assertEquals(31, lastPlace());
        }
    }

    /** Starts a rain round with a tap, taps five packets and runs the round to its end; the packets' coins. */
    static int rainRound(RedRainActivity rain, View start) {
        click(start);
        // The packets exist only once the round is running, so the taps are posted 3700 ms ahead
        // on the main looper; each tap hits the overlay's first child.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (int i = 0; i < 5; i++) rain.rainManager.overlay.getChildAt(0).performClick();
        }, 3700);
        // 3700 + 32 × 300 + 3000 = 16300 ms of looper time, enough to run the round to its end.
        idle(3700 + 32 * 300 + 3000);
        // The coin count is read only after the round is over.
        return rain.coinCount;
    }

    /** Shake red packet: a shake pays place 18's award, the packet then pays once more, and the shake cools down until its countdown ends. */
    @Test
    public void shakeAwardAndCooldownAdsOff() throws Exception {
        shake(false);
    }

    @Test
    public void shakeAwardAndCooldownAdsOn() throws Exception {
        shake(true);
    }

    void shake(boolean ad) throws Exception {
        ads(ad);
        RedPkgActivity pkg = open(RedPkgActivity.class, IntentLauncher::openShakeRedPkg).get();
        // The label is compared exactly, including its trailing space.
        waitFor("ready", () -> "点击摇一摇 ".equals(pkg.statusText.getText().toString()));
        click(pkg.statusText);
        // The shake pays 50 coins and then shows the hint view.
        waitFor("award", () -> user.balance == 50 && pkg.hintView.getVisibility() == View.VISIBLE);
        click(pkg.hintView);
        // Tapping the hint pays a second time, on top of the 50, and opens a RewardDialog2.
        waitFor("packet", () -> user.balance > 50 && ShadowDialog.getLatestDialog() instanceof RewardDialog2);
        waitFor("cool-down", () -> pkg.statusText.getText().toString().startsWith("00:"));

        // During the cool-down a tap only raises a toast.
        click(pkg.statusText);
        assertEquals("巨额红包正在路上", ShadowToast.getTextOfLatestToast());
        int paid = user.balance;
        // Both the server's clock and the looper move 10 minutes, so the server's cool-down and
        // the screen's countdown end together.
        server.advance(TimeUnit.MINUTES.toMillis(10));
        idle(TimeUnit.MINUTES.toMillis(10));
        waitFor("ready again", () -> "点击摇一摇 ".equals(pkg.statusText.getText().toString()));
        // Becoming ready again pays nothing.
        assertEquals(paid, user.balance);
    }

    // ---- helpers ----

    <T extends Fragment> T host(T fragment) {
        // A bare activity, set up through resume, holds the fragment in its content view;
        // commitNow attaches it synchronously.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment visible, as added here outside any pager.
        fragment.setUserVisibleHint(true);
        // Runs whatever the fragment posted while being attached.
        idle(0);
        return fragment;
    }

    /** Opens a screen the way the app does, through IntentLauncher from another screen. */
    <T extends Activity> ActivityController<T> open(Class<T> screen, Consumer<Activity> launcher) {
        // The launcher needs a running activity to start from; Robolectric records the intent it
        // starts instead of opening the screen.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        launcher.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks that the intent targets the expected screen; the screen is then built from that
        // same intent and set up through resume.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    StepGameFragment stepGameFragment(ActivityController<?> screen) {
        // The match fragment is found by its layout id, and is returned only once today's matches
        // have loaded.
        StepGameFragment game = (StepGameFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentById(R.id.fg_step_game);
        waitFor("matches", () -> game.todayMatch3000 != null);
        return game;
    }

    /** Spins the wheel tab and plays its 3 s turn to the end. */
    void spinTab(WheelSurfFragment wheel) {
        click(wheel.rlCenterBtn);
        // The wheel tab's turn is a view animation on ivRoteBg, which finish steps to its end.
        finish(wheel.ivRoteBg.getAnimation());
    }

    /** Robolectric draws nothing, so a view animation is stepped by hand: start, 3 s on, end. */
    static void finish(Animation animation) {
        Transformation t = new Transformation();
        // The first getTransformation call starts the animation at the current time; after
        // duration + 100 ms of looper time, the second call is past the end, which finishes the
        // animation and runs its end listener.
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        idle(animation.getDuration() + 100);
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        // Runs the tasks the end of the animation posted.
        idle(0);
    }

    /** A candidate tile of the puzzle as shown now (the tab loads it more than once): the answer's, or another one. */
    static View tile(WordsFragment words, boolean right) {
        RecyclerView list = words.rvcGuss;
        // Lets any reload of the tab rebind the list before the data is read.
        idle(100);
        for (int i = 0; i < words.guessAdapter.getData().size(); i++) {
            WordsTi ti = words.guessAdapter.getData().get(i);
            // A tile is "right" when its word equals the answer; for a wrong tile, the first
            // non-matching one is taken.
            if (ti.getWord().equals(ti.getAnswer()) == right) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no tile");
    }

    /** The place of the user's last ledger line (read under the server's lock, as it writes). */
    int lastPlace() {
        // The server appends to the ledger under its own lock, so reading under the same lock
        // avoids seeing a half-written list.
        synchronized (server) {
            Map<String, Object> last = user.ledger.get(user.ledger.size() - 1);
            return ((Number) last.get("placeId")).intValue();
        }
    }

    /** The quiz's right or wrong option, as shown now (a reload may swap the sides). */
    static View option(AnswerFragment answer, boolean right) {
        String name = answer.question.getSubjectInfo().getSubjectName();
        // tvAnswer1 is returned when its text matching the right answer agrees with the side asked
        // for; otherwise tvAnswer2.
        return answer.tvAnswer1.getText().toString().equals(name) == right ? answer.tvAnswer1 : answer.tvAnswer2;
    }

    static void click(View view) {
        click(() -> view);
    }

    /** Taps a view past the app's 500 ms double-tap guard. */
    static void click(Supplier<View> view) {
        // Both real time and looper time move 520 ms, so the 500 ms guard passes whichever clock
        // it reads.
        sleep(520);
        idle(520);
        // performClick returns true only when a click listener handled the tap.
        assertTrue(view.get().performClick());
        idle(0);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward, running every task that comes due on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper (10 ms at a time) until the condition holds (server replies arrive on other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Up to 2000 rounds, each 10 ms of looper time and 10 ms of real sleep; the condition is
        // checked once more for the final assert, which is named by what.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            idle(10);
            sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
