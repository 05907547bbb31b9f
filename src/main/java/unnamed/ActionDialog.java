package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.step.R;

/**
 * Step-challenge result dialog: icon, title and one action button (which dismisses when no
 * listener is set).
 */
public class ActionDialog extends Dialog {
    public ImageView iconView;
    public TextView titleText;
    public TextView confirmButton;

    public ActionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_finish_step_game_success);
        iconView = findViewById(R.id.iv_dialog_finish_step_game_top);
        titleText = findViewById(R.id.tv_dialog_finish_step_game_context);
        confirmButton = findViewById(R.id.tv_dialog_finish_step_game_btn);
        confirmButton.setOnClickListener(v -> dismiss());
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }
}
