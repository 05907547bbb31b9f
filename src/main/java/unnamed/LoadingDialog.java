/*
 * Keeps one spinner Dialog that is built on demand and drives it only through a main-looper
 * Handler. This way show() and close() may be called from any thread and still run in call order.
 * The static accessors read or set the fields of a given owner instance.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import com.cytalin.step.R;

/**
 * A spinner shown while a request runs. show() posts DialogShowTask, which makes the spinner
 * dialog once; message 1 closes it after 15 s if nothing did before.
 */
public class LoadingDialog {

    public Context context;
    public Dialog dialog;
    public boolean cancelable = true;
    /**
     * Stored so that a dialog built later still gets the listener; SpinnerDialog applies it in its
     * constructor.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled: it closes the spinner and shows a timeout toast.
            if (msg.what == 1) {
                close();
                ToastUtil.showShortToast(context, "请求超时，请稍后再试");
            }
        }
    };

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public static Dialog getDialog(LoadingDialog owner) {
        return owner.dialog;
    }

    public static void setDialog(LoadingDialog owner, Dialog dialog) {
        owner.dialog = dialog;
    }

    public static Context getContext(LoadingDialog owner) {
        return owner.context;
    }

    public static boolean isCancelable(LoadingDialog owner) {
        return owner.cancelable;
    }

    public static Handler getHandler(LoadingDialog owner) {
        return owner.handler;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        // An existing dialog is updated now; a dialog built later picks up the stored field.
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        handler.post(new DialogShowTask(this));
    }

    /** Posted like show(), so that from any thread it takes effect after a show still pending. */
    public void close() {
        handler.post(() -> {
            // Removing message 1 stops a pending timeout from showing its toast after a normal
            // close.
            handler.removeMessages(1);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * An inner class, so its constructor reads the outer dismissListener.
     */
    public class SpinnerDialog extends Dialog {

        public SpinnerDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_money_loading);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setOnDismissListener(dismissListener);
        }
    }
}
