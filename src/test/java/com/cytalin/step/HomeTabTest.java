package com.cytalin.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cytalin.step.wxapi.WXEntryActivity;
import com.cytalin.tiantianai.activity.StepGameActivity;
import com.cytalin.tiantianai.activity.WDActivity;
import com.cytalin.tiantianai.fragment.TianTianFragment;
import com.seldato.base.bean.MainPageCoinBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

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
    private AppDriver driver;

    private TianTianFragment home(String settings) throws Exception {
        driver = new AppDriver(settings);
        return ((WXEntryActivity) driver.startToMain()).tianTianFragment;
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
    public void theHomeTabShowsTodaysStepsWithTheStartUpBonus() throws Exception {
        TianTianFragment home = home("settings.json");
        assertEquals(String.valueOf(DeviceSettings.getStepNum()), home.tvStep.getText().toString());
        assertEquals(DeviceSettings.getStepNum(), home.pbStep.getProgress());
    }

    @Test
    public void claimingABubbleCreditsItsCoinsAndTheBalanceFollows() throws Exception {
        TianTianFragment home = home("settings.json");
        driver.until(() -> home.llGold1.getTag() != null);
        assertEquals(View.VISIBLE, home.llGold1.getVisibility());
        MainPageCoinBean bubble = (MainPageCoinBean) home.llGold1.getTag();
        int before = user().balance;
        home.llGold1.performClick();
        driver.until(() -> home.tvBalance.getText().toString().equals(String.valueOf(before + bubble.getCoins())));
        assertEquals(before + bubble.getCoins(), user().balance);
        assertEquals(String.valueOf(user().balance), home.tvBalance.getText().toString());
        assertTrue(driver.dialog() instanceof RewardDialog2);
    }

    @Test
    public void withAdsOnAClaimedBubbleCanBeDoubledThroughTheWheelDialog() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        driver.until(() -> home.llGold1.getTag() != null);
        MainPageCoinBean bubble = (MainPageCoinBean) home.llGold1.getTag();
        home.llGold1.performClick();
        driver.until(() -> driver.dialog() instanceof WheelDialog);
        ((WheelDialog) driver.dialog()).tvDouble.performClick();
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
        Map<String, Object> row = user().ledger.get(user().ledger.size() - 1);
        assertEquals(7, ((Number) row.get("placeId")).intValue());
        assertEquals(before + ((Number) row.get("coinNum")).intValue(), user().balance);
        assertTrue(driver.dialog() instanceof RewardDialog2);
    }

    @Test
    public void theStepRedPacketPaysOnceInTenMinutes() throws Exception {
        TianTianFragment home = home("settings-ad.json");
        home.getView().findViewById(R.id.tv_fg_tt_wx).performClick();
        ((StepRedPacketDialog) driver.dialog()).findViewById(R.id.iv_dialog_sport_red_pkg_open).performClick();
        driver.until(() -> driver.dialog() instanceof RewardDialog2);
        assertEquals(613, ((Number) user().ledger.get(user().ledger.size() - 1).get("placeId")).intValue());
        home.getView().findViewById(R.id.tv_fg_tt_wx).performClick();
        assertEquals("您刚兑换了金币，请再积累步数后再来领取吧！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignDialogSignsTodayForItsCoins() throws Exception {
        TianTianFragment home = home("settings.json");
        home.getView().findViewById(R.id.ll_fg_tt_sign).performClick();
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
        home.rlWheel.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        driver.settle();
        home.getView().findViewById(R.id.rl_fg_tt_words_card).performClick();
        assertEquals(1, main.tabMenu.selected);
        driver.settle();
        home.getView().findViewById(R.id.rl_fg_step_game).performClick();
        assertEquals(StepGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        driver.settle();
        home.getView().findViewById(R.id.rl_fg_tt_wd).performClick();
        assertEquals(WDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
