// Stand-in for the app's ad service entry (the Pangle SDK is not served): hands out a TTAdNative whose splash ad
// is a plain placeholder view that reports its end (onAdTimeOver) a short time after it is shown.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class AdManager {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The plain view shown where an ad would be. */
    static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public TTAdNative createAdNative(final Activity activity) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener) {
                // The AdSlot is ignored and a splash ad is always delivered, never onError or
                // onTimeout, unlike Pangle, which requests an ad for that slot and can report an
                // error or a timeout.
                MAIN.post(() -> listener.onSplashAdLoad(new SplashAd(activity)));
            }
        };
    }

    private static class SplashAd implements TTSplashAd, View.OnAttachStateChangeListener {
        private final View view;
        private AdInteractionListener listener;

        SplashAd(Activity activity) {
            view = placeholder(activity, "开屏广告");
            view.addOnAttachStateChangeListener(this);
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public int getInteractionType() {
            // Fixed at 2 for every ad in this stub; in Pangle the type comes from the loaded ad.
            return 2;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (listener != null) listener.onAdShow(v, getInteractionType());
            MAIN.postDelayed(() -> {
                if (listener != null) listener.onAdTimeOver();
            }, 3000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    }
}
