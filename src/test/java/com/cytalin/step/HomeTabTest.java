package com.cytalin.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cytalin.step.wxapi.WXEntryActivity;
import com.cytalin.tiantianai.fragment.TianTianFragment;
import com.seldato.base.bean.MainPageCoinBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

import stubserver.UserState;
import unnamed.DeviceSettings;
import unnamed.RewardDialog2;

/** The Home tab (TianTianFragment) on the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTabTest {
    private AppDriver driver;

    private TianTianFragment home(String settings) throws Exception {
        driver = new AppDriver(settings);
        return ((WXEntryActivity) driver.startToMain()).tianTianFragment;
    }

    private UserState user() {
        return driver.user();
    }

    @Test
    public void theHomeTabShowsTheStepsAfterTheStartUpBonusAndTheBalance() throws Exception {
        TianTianFragment home = home("settings.json");
        assertEquals(String.valueOf(DeviceSettings.getStepNum()), home.tvStep.getText().toString());
        assertEquals(DeviceSettings.getStepNum(), home.pbStep.getProgress());
        assertEquals(String.valueOf(user().balance), home.tvBalance.getText().toString());
    }

    @Test
    public void claimingABubbleCreditsItsCoinsAndTheBalanceFollows() throws Exception {
        TianTianFragment home = home("settings.json");
        assertEquals(View.VISIBLE, home.llGold1.getVisibility());
        MainPageCoinBean bubble = (MainPageCoinBean) home.llGold1.getTag();
        int before = user().balance;
        home.llGold1.performClick();
        driver.run(3000);
        assertEquals(before + bubble.getCoins(), user().balance);
        assertTrue(driver.dialog() instanceof RewardDialog2);
        assertEquals(String.valueOf(user().balance), home.tvBalance.getText().toString());
    }

    @Test
    public void watchingAVideoCreditsTheServersRewardUnderPlaceSeven() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        int before = user().balance;
        home.rlWatchVideo.performClick();
        driver.run(3000);
        Map<String, Object> row = user().ledger.get(user().ledger.size() - 1);
        assertEquals(7, ((Number) row.get("placeId")).intValue());
        assertEquals(before + ((Number) row.get("coinNum")).intValue(), user().balance);
        assertTrue(driver.dialog() instanceof RewardDialog2);
    }
}
