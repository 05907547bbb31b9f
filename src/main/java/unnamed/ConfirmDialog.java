/*
 * Asks the user to confirm an action, reusing MoneyMessageDialog with the title "提示", an empty
 * message, a "确定" button and a visible cancel button.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Asks to confirm an action. The listeners are set after show(), when the buttons exist.
 */
public class ConfirmDialog extends MoneyMessageDialog {

    public ConfirmDialog(Context context) {
        super(context, "提示", "");
    }

    @Override
    public View createView() {
        View view = super.createView();
        confirmButton.setText("确定");
        // The cancel button is made visible here, so it shows only in this dialog and not in the
        // base one.
        cancelButton.setVisibility(View.VISIBLE);
        return view;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        // confirmButton is created in createView, so calling this before show() reaches a button
        // that does not exist yet.
        confirmButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
