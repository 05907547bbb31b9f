/*
 * Decides whether to request a card ad by checking remote config flags, a random draw and a
 * per-ad-id device setting, then creates a fresh manager and calls load on it. load itself only
 * marks the instance as loading and not loaded, and setListener just stores the listener on the
 * instance.
 */
package unnamed;

import android.app.Activity;

public class CardAdManager {

    public Activity activity;
    public AdListener listener;
    public boolean loaded, loading;

    public CardAdManager(Activity context) {
        activity = context;
    }

    public static void showRandomCardAd(Activity context, int cutNum) {
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            // rand is 0 to 9, so cutNum 7 reaches showCardAd only for 8 or 9, two draws in ten;
            // cutNum 9 or above never does.
            int rand = (int)(Math.random() * 10);
            if (rand > cutNum)
                showCardAd(context);
        }
    }

    public static void showCardAd(Activity context) {
        if (!AppConfigHolder.getInstance().getBoolean("cardAd", false))
            return;
        CardAdManager cardAdManager = new CardAdManager(context);
        cardAdManager.load();
    }

    public static void showCardAdOnce(Activity context, String adId) {
        if (!AppConfigHolder.getInstance().getBoolean("cardAd", false))
            return;
        // An ad id with no stored entry reads true here, so its first call goes on to load.
        if (DeviceSettings.isOnceInsertAd(adId)) {
            CardAdManager cardAdManager = new CardAdManager(context);
            cardAdManager.setListener(new AdListener() {});
            cardAdManager.load();
        }
    }

    public void load() {
        try {
            loaded = false;
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
