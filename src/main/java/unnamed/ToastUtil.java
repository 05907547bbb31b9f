/*
 * Shows short or long toasts through one shared Toast. If the shared toast's view is on screen,
 * the new text is dropped; otherwise the text is swapped in and the toast shown again. On the
 * first call the field is null, so the exception path creates the toast with the requested
 * duration.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    public static void showLongToast(Context context, CharSequence charSequence) {
        try {
            if (toast.getView().isShown()) {
                return;
            }
            // A reused toast keeps the duration it was created with, so showLongToast can show a
            // toast that was first made short.
            toast.setText(charSequence);
            toast.show();
        } catch (Exception unused) {
            toast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void showShortToast(Context context, CharSequence charSequence) {
        try {
            if (toast.getView().isShown()) {
                return;
            }
            toast.setText(charSequence);
            toast.show();
        } catch (Exception unused) {
            toast = Toast.makeText(context, charSequence, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
