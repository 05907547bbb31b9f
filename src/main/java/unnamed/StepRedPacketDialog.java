/*
 * The open tap runs the caller's listener if one is set, closes the dialog, and then asks AdShower
 * for place 613 with the stored show callback; both hooks sit in fields and are read at tap time,
 * so they can be set any time before it. The close listener, by contrast, goes straight onto its
 * view.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.cytalin.step.R;

/**
 * The WeChat-step red packet: "open" runs the caller's open listener, then hands out the step
 * red packet's reward (place 613), and the show callback gets the amount.
 */
public class StepRedPacketDialog extends Dialog {
    public Activity activity;
    public FrameLayout adContainer;
    public View.OnClickListener openListener;
    public AdShower.ShowCallback showCallback;

    public StepRedPacketDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sport_red_pkg);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adContainer = findViewById(R.id.dialog_sport_red_pkg_container);
        findViewById(R.id.iv_dialog_sport_red_pkg_open).setOnClickListener(v -> {
            if (openListener != null) openListener.onClick(v);
            dismiss();
            // If setShowCallback was never called, AdShower gets null here.
            AdShower.show(activity, 613, showCallback);
        });
    }

    public void setAdConfig(String adSlot) {
        // Each call makes a new AdBannerManager for the slot and shows into the same container.
        new AdBannerManager(activity, adSlot).show(adContainer);
    }

    public void setClickCloseListener(View.OnClickListener listener) {
        findViewById(R.id.tv_dialog_sport_red_pkg_close).setOnClickListener(listener);
    }

    public void setClickOpenListener(View.OnClickListener listener) {
        openListener = listener;
    }

    public void setShowCallback(AdShower.ShowCallback callback) {
        showCallback = callback;
    }
}
