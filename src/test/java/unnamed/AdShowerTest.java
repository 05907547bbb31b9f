/*
 * Covers AdShower's reward path and how RewardVideoTask ends. The first two tests call
 * AdShower.show for place 602, once after a real ad flow against the stub server and once with the
 * API on an unreachable port. Each reads the outcome through a one-slot array the callback writes.
 * The last two run a RewardVideoTask on a daemon thread through callInBackground while pumping the
 * main looper, since the loader's callbacks are posted to its handler.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cytalin.step.AppDriver;
import com.seldato.base.login.KingUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.FutureTask;

import stubserver.UserState;

/**
 * After a watched video: the place's reward, as much as the server names, is added under that
 * place, the coin dialog shows it, and the caller hears the amount; a refused credit gives a toast
 * and no call back. A reward video task ends whether its ad came before it waited or came as none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowerTest {

    @Test
    public void watchedVideoCreditsThePlaceAndReportsTheAmount() throws Exception {
        AppDriver driver = new AppDriver("settings-ad.json");
        // Logging in first puts the credit on a server user that driver.user() reads back.
        KingUserManager.getInstance().login(driver.app());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // −1 means no call; the lambda can write only through an array, and a real amount must be
        // above zero.
        int[] shown = {-1};
        AdLoader.getInstance().showAd(activity, 1, (watched, fromPool) -> {
            if (watched) AdShower.show(activity, 602, amount -> shown[0] = amount);
        });
        driver.until(() -> shown[0] >= 0);

        UserState user = driver.user();
        assertTrue(shown[0] > 0);
        assertEquals(shown[0], user.balance);
        Map<String, Object> row = user.ledger.get(user.ledger.size() - 1);
        assertEquals(602, row.get("placeId"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardDialog2 && dialog.isShowing());
    }

    @Test
    public void refusedCreditToastsAndReportsNothing() throws Exception {
        AppDriver driver = new AppDriver("settings.json");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Port 1 on localhost normally refuses connections, so the credit request fails at once
        // and the failure branch runs.
        ApiClient.BASE_URL = "http://127.0.0.1:1";
        int[] shown = {-1};
        AdShower.show(activity, 602, amount -> shown[0] = amount);
        driver.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("奖励领取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, shown[0]);
    }

    /** A reward video task whose ad the loader holds cached already hears load and cache before it waits, and ends. */
    @Test
    public void rewardVideoTaskEndsWhenItsAdIsCachedAlready() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoLoader loader = new RewardVideoLoader(activity, "1");
        // Preloads into the loader's cache and idles the looper so the load callback has landed
        // before the task starts.
        loader.loadAd(true, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.hasCachedAd(true));
        assertEquals(true, callInBackground(new RewardVideoTask(false, loader, "1", false, 1, null, loader.handler)));
    }

    /** A load that reports no ad and nothing after it ends the task as failed. */
    @Test
    public void rewardVideoTaskEndsWhenTheLoadHasNoAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoLoader loader = new RewardVideoLoader(activity, "1");
        // The replacement aggregator posts one load with a null ad and nothing after it, the no-ad
        // case the task must end on.
        loader.adAggregator = new AdAggregator(activity, "1", loader.handler) {
            @Override
            public void loadRewardVideoAd(boolean isPreload, int priority, LoadCallback callback) {
                loader.handler.post(() -> callback.onAdLoad(null));
            }
        };
        assertEquals(false, callInBackground(new RewardVideoTask(false, loader, "1", false, 1, null, loader.handler)));
    }

    /** Runs the task on its own thread while the main looper runs 10 s, past the task's 5 s timeout; null if it has not ended. */
    private static Boolean callInBackground(RewardVideoTask task) throws Exception {
        FutureTask<Boolean> result = new FutureTask<>(task);
        Thread thread = new Thread(result);
        thread.setDaemon(true);
        thread.start();
        // Up to 100 rounds each sleep 10 ms and advance the looper 100 ms, so the looper gets 10 s
        // while about 1 s of real time passes.
        for (int i = 0; i < 100 && !result.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // get rethrows a failure inside the task wrapped in an ExecutionException.
        return result.isDone() ? result.get() : null;
    }
}
