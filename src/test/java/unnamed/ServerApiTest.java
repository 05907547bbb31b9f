/*
 * Calls the app's API classes directly against the shared StubServer and checks each callback's
 * result together with the server's UserState. Every request goes through call, which passes a
 * Reply as the callback and runs the main looper until it answers, so each test reads as a
 * straight sequence of calls. newUser resets the server clock and settings, the client config and
 * the stored identity, so login makes a new user with an empty balance. Tests that need money
 * credit it through server.credit, and move days or minutes with server.advance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cytalin.step.bean.MoneySignResponse;
import com.cytalin.tiantianai.step_game.bean.UserMatch;
import com.cytalin.tiantianai.step_game.bean.UserMatchResponse;
import com.seldato.base.bean.AnswerQuestionResp;
import com.seldato.base.bean.AnswerResponse;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.RedPkgResponse;
import com.seldato.base.bean.SignBean;
import com.seldato.base.bean.StepExchangeModule;
import com.seldato.base.bean.StepRandomGold;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.bean.Wd;
import com.seldato.base.bean.WheesurfConfigInfo;
import com.seldato.base.bean.WithDrawHistory;
import com.seldato.base.bean.WordsList;
import com.seldato.base.login.KingUserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import stubserver.StubServer;
import stubserver.UserState;

/**
 * The app's API classes against the server stand-in (stubs/server) on a loopback port: each test
 * makes a new device (a new uuid, so a new user at the server) and runs one group of calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    static StubServer server;
    /**
     * The server's record for this test's user, read directly to check balance, steps and other
     * counters.
     */
    UserState user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Before
    public void newUser() throws Exception {
        // The app's own start-up (login and config) ends first, so it can't replace this user or config.
        CountDownLatch startupLogin = KingUserManager.getInstance().loading;
        // The start-up login and config load must finish first (10 s cap each), or their replies
        // could replace the user or the config set below.
        if (startupLogin != null) startupLogin.await(10, TimeUnit.SECONDS);
        ConfigUpdater.getInstance().await(10000);
        ApiClient.BASE_URL = server.url();
        server.clockOffset = 0;
        // Ads-off server settings plus an empty client config, so each test starts from the same
        // flags.
        server.loadSettings(StubServer.DATA_DIR + "/settings.json");
        AppConfigHolder.getInstance().setConfig("{}");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ApiClient.SingletonHolder.INSTANCE = new ApiClient();
        // With no stored uuid or user, login registers a new device and the server creates a fresh
        // user.
        PreferenceStore.getInstance("sp_device").putString("KEY_UUID", null);
        PreferenceStore.getInstance("sp_user").putString("KEY_USER", null);
        KingUserManager.instance = null;
        KingUserManager.getInstance().login(AppContextHolder.getContext());
        user = server.user(KingUserManager.getInstance().getId());
    }

    /** Start-up: the user comes from the server and stays across starts; the config fills AppConfigHolder (ad off, then on). */
    @Test
    public void startUpLoadsUserAndConfig() throws Exception {
        assertNotNull(user);
        // After a restart (singleton dropped), the same id comes back from the stored user,
        // without a new login.
        assertEquals(user.inviteCode, KingUserManager.getUser().getInviteCode());
        KingUserManager.instance = null;
        assertEquals(user.id, KingUserManager.getInstance().getId());

        // A new ConfigUpdater is made for StartupTask; await returning true means the load
        // completed within 10 s.
        ConfigUpdater.instance = null;
        StartupTask.run();
        assertTrue(ConfigUpdater.getInstance().await(10000));
        // The defaults given are the opposite of the expected values, so a key that never arrived
        // would fail these asserts.
        assertFalse(AppConfigHolder.getInstance().getBoolean("ad", true));
        assertEquals(12, AppConfigHolder.getInstance().getInt("maxWords", 0));

        server.loadSettings(StubServer.DATA_DIR + "/settings-ad.json");
        // Runs the load on the test thread, so the new ad setting is in place when the next line
        // reads it.
        new ConfigLoadTask(new ConfigUpdater(), AppContextHolder.getContext()).run();
        assertTrue(AppConfigHolder.getInstance().getBoolean("ad", false));
        assertEquals(user.id, KingUserManager.getInstance().getId());
    }

    /** Coins: credits (and a refused overdraft) reach the balance, today's coins and the ledger; the home bubbles are claimed once. */
    @Test
    public void coinsAndBubbles() {
        // A positive credit is accepted; a negative one (an overdraft) is refused, so the balance
        // and today's total both stay at 50.
        assertEquals("ok", call(c -> new CoinApiClient().addPlaceGolds(50, 43, c)).outcome());
        assertEquals("获取奖励失败", call(c -> new CoinApiClient().addPlaceGolds(-100, 71, c)).error);
        MyCoins coins = (MyCoins) call(c -> new CoinApi().getMyCoins(c)).value;
        assertEquals(50, coins.getCoinsLess());
        assertEquals(50, coins.getTodayAdd());

        // Three home bubbles, each claimed by its coinUniq; claiming the first again is refused,
        // so the balance is 50 plus the three bubbles' coins.
        StepRandomGold golds = (StepRandomGold) call(c -> new CoinApi().fetchRandomGolds(c)).value;
        assertEquals(3, golds.getGolds().size());
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            String uniq = golds.getGolds().get(i).getCoinUniq();
            assertEquals("ok", call(c -> new CoinApiClient().addMainPageCoins(uniq, c)).outcome());
            sum += golds.getGolds().get(i).getCoins();
        }
        assertEquals("领取金币失败", call(c -> new CoinApiClient().addMainPageCoins(golds.getGolds().get(0).getCoinUniq(), c)).error);
        assertEquals(50 + sum, user.balance);
        // With every bubble claimed, the next fetch reports a wait (getSecond) above zero.
        assertTrue(((StepRandomGold) call(c -> new CoinApi().fetchRandomGolds(c)).value).getSecond() > 0);
        assertEquals(4, ((List<?>) call(c -> new CoinApi().fetchEarnDetails(1, c)).value).size());
    }

    /** Seven-day sign-in: today's entry signs once; the red-packet sign pays its 3-day reward after three days in a row. */
    @Test
    public void signIn() {
        // Seven entries, the first being today; signing it a second time is refused, and the 10
        // coins are paid once.
        List<SignBean> days = (List<SignBean>) call(c -> new CoinApiClient().getSignList(c)).value;
        assertEquals(7, days.size());
        assertEquals(1, days.get(0).getIsToday());
        String key = String.valueOf(days.get(0).getId());
        assertEquals("ok", call(c -> new CoinApiClient().sign(key, 10, c)).outcome());
        assertEquals("签到失败", call(c -> new CoinApiClient().sign(key, 10, c)).error);
        assertEquals(1, ((List<SignBean>) call(c -> new CoinApiClient().getSignList(c)).value).get(0).getSignStatus().intValue());
        assertEquals(10, user.balance);

        // Three days in a row, each signs that day's entry; on day 0 the three-day claim is
        // refused, and the clock advances only between days, so the claim below falls on the third
        // day.
        for (int day = 0; day < 3; day++) {
            MoneySignResponse sign = (MoneySignResponse) call(c -> new CoinApiClient().getMoneySignList(c)).value;
            String today = String.valueOf(sign.getSignHistories().get(day).getId());
            assertEquals("ok", call(c -> new CoinApiClient().signMoney(today, 1, c)).outcome());
            if (day == 0) assertEquals("签到失败", call(c -> new CoinApiClient().continueSign(user.moneySign.group, 3, c)).error);
            if (day < 2) server.advance(TimeUnit.DAYS.toMillis(1));
        }
        MoneySignResponse sign = (MoneySignResponse) call(c -> new CoinApiClient().getMoneySignList(c)).value;
        assertEquals(3, sign.getSignNum());
        // The claim pays once, threeState is then off, and the total is 10 + 300 + 1000 = 1310.
        assertEquals("ok", call(c -> new CoinApiClient().continueSign(sign.getSignHistories().get(0).getSigngroup(), 3, c)).outcome());
        assertFalse(((MoneySignResponse) call(c -> new CoinApiClient().getMoneySignList(c)).value).isThreeState());
        assertEquals(10 + 300 + 1000, user.balance);
    }

    /** Steps: the start-up steps reach the server; each step tier is exchanged once a day. */
    @Test
    public void stepsAndExchange() {
        // 3500 steps make the step tier available; a credit at place 13 takes it, after which the
        // tier is disabled, its coins slot (index 2) shows 100, and a repeat is refused.
        assertEquals("ok", call(c -> new ApiRequests().addTodaySteps(3500, c)).outcome());
        StepExchangeModule state = (StepExchangeModule) call(c -> new CoinApiClient().todayStepExchange(3500, c)).value;
        assertTrue(state.getData().isEnable());
        assertEquals("ok", call(c -> new CoinApiClient().addPlaceGolds(100, 13, c)).outcome());
        state = (StepExchangeModule) call(c -> new CoinApiClient().todayStepExchange(3500, c)).value;
        assertFalse(state.getData().isEnable());
        assertEquals(100, state.getData().getCoins()[2]);
        assertEquals("获取奖励失败", call(c -> new CoinApiClient().addPlaceGolds(100, 13, c)).error);
        assertEquals(3500, user.steps.get(server.today()).intValue());
    }

    /** Step match: the 8000 match costs 1000 coins; walked the next day and claimed the day after, the pool is paid. */
    @Test
    public void stepMatch() {
        // Index 1 of today's matches is the 8000 match (matchType 1).
        UserMatch m8000 = ((UserMatchResponse) call(c -> new MatchRepository().getUserMatch(c)).value).getData().getTodayMatchs().get(1);
        assertEquals(1, m8000.getMatchType());
        // Joining is refused with no coins; after a credit of 1500, it takes 1000, leaving 500.
        assertEquals("更改报名状态失败", call(c -> new MatchRepository().updateMatchState(1, m8000.getMatchId(), c)).error);
        server.credit(user, 1500, 43);
        assertEquals("ok", call(c -> new MatchRepository().updateMatchState(1, m8000.getMatchId(), c)).outcome());
        assertEquals(500, user.balance);
        UserMatch joined = ((UserMatchResponse) call(c -> new MatchRepository().getUserMatch(c)).value).getData().getTodayMatchs().get(1);
        assertEquals(1, joined.getState());
        assertEquals(1000, joined.getGolds());

        // One day on, 9000 steps are walked; a day later the match is listed under
        // getBeforeYesterdayMatchs with success and a 1000 share.
        server.advance(TimeUnit.DAYS.toMillis(1));
        call(c -> new ApiRequests().addTodaySteps(9000, c));
        server.advance(TimeUnit.DAYS.toMillis(1));
        UserMatch done = ((UserMatchResponse) call(c -> new MatchRepository().getUserMatch(c)).value).getData().getBeforeYesterdayMatchs().get(0);
        assertTrue(done.isStepSuccess());
        assertEquals(1000, done.getUserGolds());
        // Claiming (state 2) works once; the repeat is refused, and 500 + 1000 = 1500.
        assertEquals("ok", call(c -> new MatchRepository().updateMatchState(2, done.getMatchId(), c)).outcome());
        assertEquals("更改报名状态失败", call(c -> new MatchRepository().updateMatchState(2, done.getMatchId(), c)).error);
        assertEquals(1500, user.balance);
    }

    /** Withdraw: WeChat bound first; a one-time option leaves the list; all the rest goes to Alipay once it is bound. */
    @Test
    public void withdraw() {
        List<Wd> options = (List<Wd>) call(c -> new WithdrawApi().getWithdrawList(c)).value;
        // The first option costs 3000; the credit of 3500 covers it and leaves 500.
        assertEquals(3000, options.get(0).getGoolds().intValue());
        server.credit(user, 3500, 43);
        // A withdraw is refused until WeChat is bound; wxLogin returns the openId the server
        // stored, and the option then goes through, marked state 1, leaving 500.
        assertEquals("请先绑定微信", call(c -> new WithdrawApi().withdrawById(1, c)).error);
        String openId = (String) call(c -> new CoinApiClient().wxLogin("code-1", c)).value;
        assertEquals(user.openId, openId);
        assertEquals("ok", call(c -> new WithdrawApi().withdrawById(1, c)).outcome());
        assertEquals(1, ((List<Wd>) call(c -> new WithdrawApi().getWithdrawList(c)).value).get(0).getState().intValue());
        assertEquals(500, user.balance);

        // Alipay also needs an authorisation first; once the code is exchanged for the server's
        // aliId, the remaining 500 is withdrawn, down to 0.
        assertEquals("请先授权支付宝", call(c -> new WithdrawApi().withdrawToAlipay(c)).error);
        Object aliId = call(c -> new AuthCodeExchanger().exchange("auth", c)).value;
        assertEquals(user.aliId, aliId);
        assertEquals("ok", call(c -> new WithdrawApi().withdrawToAlipay(c)).outcome());
        assertEquals(0, user.balance);
        List<WithDrawHistory> history = (List<WithDrawHistory>) call(c -> new CoinApi().fetchWithdrawHistory(1, c)).value;
        // Two history lines on page 1, the first with warning 2 and 0.05 money; page 2 is empty.
        assertEquals(2, history.size());
        assertEquals(2, history.get(0).getWarning().intValue());
        assertEquals(0.05, history.get(0).getMoney(), 1e-9);
        assertNotNull(history.get(1).getCreateTime());
        assertEquals(0, ((List<?>) call(c -> new CoinApi().fetchWithdrawHistory(2, c)).value).size());
    }

    /** Quiz: the server checks the answer, counts the streak and pays a right one. */
    @Test
    public void quiz() {
        AnswerQuestionResp q = (AnswerQuestionResp) call(c -> new AnswerApi().getQuestion(c)).value;
        assertEquals(1, q.getNowCount());
        // Submitting subjectName is the right answer; the streak becomes 1, and getErrorAnswer is
        // then wrong, resetting it to 0.
        AnswerResponse right = (AnswerResponse) call(c -> new AnswerApi().submitAnswer(q.getSubjectInfo().getId(), q.getSubjectInfo().getSubjectName(), "", c)).value;
        assertEquals(1, right.getIsRight());
        AnswerQuestionResp next = (AnswerQuestionResp) call(c -> new AnswerApi().getQuestion(c)).value;
        assertEquals(1, next.getRightCount());
        AnswerResponse wrong = (AnswerResponse) call(c -> new AnswerApi().submitAnswer(next.getSubjectInfo().getId(), next.getSubjectInfo().getErrorAnswer(), "", c)).value;
        assertEquals(0, wrong.getIsRight());
        assertEquals(0, ((AnswerQuestionResp) call(c -> new AnswerApi().getQuestion(c)).value).getRightCount());
        // Only the right answer paid, so the balance equals its reward.
        assertEquals((int) right.getReward(), user.balance);
    }

    /** Words: each puzzle is two 4-character idioms crossing on the answer, with 8 candidates; the next fetch gives the next one. */
    @Test
    public void words() {
        WordsList first = (WordsList) call(c -> new WordsApi().fetchWords(c)).value;
        // Each 4-character column contains the answer, and the 8 candidates include it as well.
        assertEquals(4, first.getFirstColume().length());
        assertTrue(first.getFirstColume().contains(first.getAnswer()) && first.getSecondColume().contains(first.getAnswer()));
        assertEquals(8, first.getConfuse().length());
        assertTrue(first.getConfuse().contains(first.getAnswer()));
        WordsList second = (WordsList) call(c -> new WordsApi().fetchWords(c)).value;
        // A second fetch must return a different puzzle id.
        assertFalse(first.getId().equals(second.getId()));
    }

    /** Wheel spins have a daily limit, told by the text the wheel screen compares. */
    @Test
    public void wheelDailyLimit() {
        // Each spin reports the spins left, counting down from WHEEL_MAX - 1 to 0; the spin after
        // that is refused with the limit text.
        for (int i = StubServer.WHEEL_MAX - 1; i >= 0; i--) {
            assertEquals(i, ((WheesurfConfigInfo) call(c -> new ApiRequests().spinWheel(c)).value).getLessCount());
        }
        assertEquals("今日次数已用完", call(c -> new ApiRequests().spinWheel(c)).error);
    }

    /** Red packet (ads off): the award is paid, the place cools down, the packet can be clicked once. */
    @Test
    public void redPacketAward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Reply award = new Reply();
        // Only onSuccess is wired, so a failed award never answers, and await then fails with "no
        // reply".
        new AdAwardRequest().setCallback(obj -> award.onSuccess(obj)).request(activity, 18, 50, 1, "945063212", "red_pkg_award");
        award.await();
        // The award pays 50 and starts a countdown; the packet can be clicked once, which pays its
        // coinNum; after 10 minutes the state returns to 0.
        assertEquals(1, ((TimeAwardConfig) award.value).getState());
        assertTrue(((TimeAwardConfig) call(c -> new CoinApiClient().getRedPkgAward(c)).value).getCountDownTime() > 0);
        RedPkgResponse click = (RedPkgResponse) call(c -> new CoinApiClient().clickRedPkg(c)).value;
        assertTrue(click.isRet());
        assertFalse(((RedPkgResponse) call(c -> new CoinApiClient().clickRedPkg(c)).value).isRet());
        assertEquals(50 + click.getData().getCoinNum(), user.balance);
        server.advance(TimeUnit.MINUTES.toMillis(10));
        assertEquals(0, ((TimeAwardConfig) call(c -> new CoinApiClient().getRedPkgAward(c)).value).getState());
    }

    /** No network: each call fails at once, once, and nothing reaches the server. */
    @Test
    public void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, every request below must fail with the network text.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<Consumer<ResponseCallback>> requests = List.of(
                c -> new CoinApiClient().addPlaceGolds(50, 43, c), c -> new CoinApiClient().addMainPageCoins("u1", c),
                c -> new CoinApiClient().getBoxAward(c), c -> new CoinApiClient().getReward(7, c),
                c -> new CoinApiClient().wxLogin("code", c), c -> new CoinApiClient().addV2Award(50, "f", 31, c),
                c -> new ApiRequests().addTodaySteps(100, c), c -> new ApiRequests().logOff(c),
                c -> new ApiRequests().watchVideo(c), c -> new ApiRequests().spinWheel(c),
                c -> new WithdrawApi().getWithdrawList(c), c -> new WithdrawApi().withdrawById(1, c),
                c -> new WithdrawApi().withdrawToAlipay(c), c -> new WithdrawApi().withdrawToWechat(c));
        for (Consumer<ResponseCallback> request : requests) {
            Reply reply = call(request);
            assertEquals("请检查网络连接", reply.error);
            // One second of looper time, and still one callback: the failure is reported once
            // only.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertEquals(1, reply.calls);
        }
        // None of the requests reached the server, so the balance is still 0.
        assertEquals(0, user.balance);
    }

    /** Server gone: the transport error becomes the call's failure text. */
    @Test
    public void serverUnreachable() {
        // Nothing listens on port 1 of loopback, so the connection fails at once.
        ApiClient.BASE_URL = "http://127.0.0.1:1";
        assertEquals("获取宝箱失败", call(c -> new CoinApiClient().getBoxAward(c)).error);
        // A failed call leaves value null.
        assertNull(call(c -> new CoinApi().getMyCoins(c)).value);
    }

    /** Runs one API call and waits for its callback (the main looper runs meanwhile). */
    static Reply call(Consumer<ResponseCallback> request) {
        // The Reply is both the callback and the result; await blocks until it has been called.
        Reply reply = new Reply();
        request.accept(reply);
        return reply.await();
    }

    /**
     * The latch opens on the first callback; the fields are volatile because callbacks may run on
     * threads other than the test's, and calls counts every callback so a second one can be seen.
     */
    static class Reply implements ResponseCallback<Object> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object value;
        volatile String error;
        volatile int calls;

        @Override
        public void onSuccess(Object response) {
            value = response;
            calls++;
            done.countDown();
        }

        @Override
        public void onError(int code, String message) {
            error = message;
            calls++;
            done.countDown();
        }

        /**
         * "ok" means no error arrived, including a success whose value is null.
         */
        String outcome() {
            return error == null ? "ok" : error;
        }

        Reply await() {
            try {
                // Waits up to 1000 × 10 ms, running the main looper between waits for callbacks
                // that are delivered through it.
                for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // One more pass runs anything that was posted along with the reply.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no reply", done.getCount() == 0);
            return this;
        }
    }
}
