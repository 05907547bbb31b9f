/*
 * Dialog with one message line and an OK button that dismisses it. setMessage puts a fixed "开赛日期："
 * label before the text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * "报名成功" notice of the step challenge, with the match time as its message.
 */
public class MessageDialog extends Dialog {
    public TextView messageText;

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_add_step_game_success);
        messageText = findViewById(R.id.tv_dialog_add_step_game_msg);
        findViewById(R.id.tv_dialog_add_step_game_ok).setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        // The caller passes only the date text; the label is added here.
        messageText.setText("开赛日期：" + message);
    }
}
