// Stand-in for the app's banner ad (the Pangle SDK is not served): shows the placeholder banner of AdBannerManager
// in the given container.
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAd {

    private final AdBannerManager banner;
    private final FrameLayout container;

    public BannerAd(Activity activity, String codeId, FrameLayout container) {
        this.banner = new AdBannerManager(activity, codeId);
        this.container = container;
    }

    public void show() {
        banner.show(container);
    }
}
