/*
 * Thin wrapper over AlertDialog.Builder that builds, shows and returns the dialog in one call, so
 * callers keep it and can dismiss it later.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain system dialogs.
 */
public class DialogUtils {

    /** Shows a dialog with a title, a message and two buttons; tapping outside doesn't close it. */
    public static AlertDialog showAlert(Context context, String title, String message, String positiveText,
                                        DialogInterface.OnClickListener positiveListener, String negativeText,
                                        DialogInterface.OnClickListener negativeListener) {
        // Each listener is wired to its button. AlertDialog dismisses itself after either button's
        // listener runs, so the listeners need not dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
