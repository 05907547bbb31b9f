/*
 * Shows the consent dialog on first run, with links to the user agreement and the privacy policy
 * and an agree button. Each link and the button forward their clicks to a listener the caller
 * sets. acceptAgreement fades the content out and then reports the end through AnimEndListener,
 * which lets the splash screen carry on.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.cytalin.step.R;

/**
 * The first-run consent dialog of the splash screen: the user agreement and privacy policy links
 * and the agree button.
 */
public class AuthDialog extends BaseDialog {

    public interface AnimEndListener {
        void checkAnimEnd();
    }

    private View rootView;
    private AnimEndListener animEndListener;
    private View.OnClickListener autoListener;
    private View.OnClickListener privateListener;
    private View.OnClickListener userListener;

    public AuthDialog(Activity activity) {
        super(activity);
        // The user cannot dismiss the dialog with Back or an outside tap; only the caller's code
        // can close it.
        setCancelable(false);
    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_auth_v2, null);
        // Each handler reads its listener when the click happens, so a setter called after show
        // still takes effect, and an unset listener makes the click do nothing.
        rootView.findViewById(R.id.tv_dialog_auth_agree).setOnClickListener(v -> {
            if (autoListener != null) autoListener.onClick(v);
        });
        rootView.findViewById(R.id.tv_dialog_auth_private).setOnClickListener(v -> {
            if (privateListener != null) privateListener.onClick(v);
        });
        rootView.findViewById(R.id.tv_dialog_auth_server).setOnClickListener(v -> {
            if (userListener != null) userListener.onClick(v);
        });
        return rootView;
    }

    public void setOnAnimEndListener(AnimEndListener listener) {
        animEndListener = listener;
    }

    public void setAutoListener(View.OnClickListener listener) {
        autoListener = listener;
    }

    public void setClickPrivateListener(View.OnClickListener listener) {
        privateListener = listener;
    }

    public void setClickUserListener(View.OnClickListener listener) {
        userListener = listener;
    }

    /**
     * Fades the dialog out; the AnimEndListener hears when the fade ends.
     */
    public void acceptAgreement() {
        // rootView exists only after createView, so call this once the dialog has been shown. The
        // fade lasts 200 ms, and the dialog itself is not dismissed here.
        rootView.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            if (animEndListener != null) animEndListener.checkAnimEnd();
        }).start();
    }
}
