package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    /**
     * If the shared toast is still showing, the text is dropped. On the first call toast is null,
     * so the catch creates and keeps one.
     */
    public static void showLongToast(Context context, CharSequence charSequence) {
        try {
            if (toast.getView().isShown()) {
                return;
            }
            toast.setText(charSequence);
            toast.show();
        } catch (Exception unused) {
            // 1 is Toast.LENGTH_LONG.
            Toast makeText = Toast.makeText(context, charSequence, 1);
            toast = makeText;
            makeText.show();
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
            // 0 is Toast.LENGTH_SHORT.
            Toast makeText = Toast.makeText(context, charSequence, 0);
            toast = makeText;
            makeText.show();
        }
    }
}
