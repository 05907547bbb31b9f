/*
 * BaseDialog subclass whose createView inflates the title-and-message layout, fills it from the
 * constructor strings and makes confirm dismiss the dialog. Text set before the views exist is
 * kept in fields and applied when createView runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * Base of the money dialogs: a title, a message and a confirm button that closes the dialog
 * (layout dialog_money_message). The views exist once show() has run.
 */
public class MoneyMessageDialog extends BaseDialog {

    public String title;
    public String message;
    public TextView titleText;
    public TextView messageText;
    public TextView confirmButton;
    public TextView cancelButton;

    public MoneyMessageDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    public View createView() {
        // With a null parent, the root view's layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_money_message, null);
        titleText = view.findViewById(R.id.money_dialog_title);
        messageText = view.findViewById(R.id.money_dialog_message);
        confirmButton = view.findViewById(R.id.money_dialog_confirm);
        cancelButton = view.findViewById(R.id.money_dialog_cancel);
        titleText.setText(title);
        messageText.setText(message);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setMessage(String message) {
        // The field is updated first, so a later createView also shows the new text; the view is
        // touched only once it exists.
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
        }
    }
}
