// Stand-in for the app's banner ad service (the Pangle SDK is not served): a banner is a plain placeholder view put
// into the caller's container, with the given side margin in dp.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBannerManager {

    private final Context context;
    private double marginDp;
    private TextView banner;

    public AdBannerManager(Context context, String codeId) {
        this.context = context;
    }

    /** Preloads a banner: nothing to load here. */
    public void loadAd() {
    }

    public void setMargin(double marginDp) {
        this.marginDp = marginDp;
    }

    public void show(FrameLayout container) {
        destroy();
        banner = AdManager.placeholder(container.getContext(), "广告");
        int margin = (int) (marginDp * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        container.addView(banner, params);
    }

    public void destroy() {
        if (banner != null && banner.getParent() instanceof FrameLayout) {
            ((FrameLayout) banner.getParent()).removeView(banner);
        }
    }
}
