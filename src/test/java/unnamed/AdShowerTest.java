package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cytalin.step.AppDriver;
import com.seldato.base.login.KingUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.UserState;

/**
 * After a watched video: the place's reward, as much as the server names, is added under that
 * place, the coin dialog shows it, and the caller hears the amount; a refused credit gives a toast
 * and no call back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowerTest {

    @Test
    public void watchedVideoCreditsThePlaceAndReportsTheAmount() throws Exception {
        AppDriver driver = new AppDriver("settings-ad.json");
        KingUserManager.getInstance().login(driver.app());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        ApiClient.BASE_URL = "http://127.0.0.1:1";
        int[] shown = {-1};
        AdShower.show(activity, 602, amount -> shown[0] = amount);
        driver.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("奖励领取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, shown[0]);
    }
}
