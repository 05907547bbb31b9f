/*
 * setUpdateInfo stores the info and fills the title, formatted from a string resource with the
 * version name, and the body with the notes. The button closes the dialog and asks the system to
 * view the stored url, so setUpdateInfo has to run before the button can be tapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import com.cytalin.step.R;
import com.seldato.base.bean.UpdateInfo;

/**
 * Tells of a newer version (its name and notes); the button opens the new version's download page.
 */
public class UpdateDialog extends Dialog {
    public Activity activity;
    public TextView tvTitle;
    public TextView tvContent;
    public UpdateInfo updateInfo;

    public UpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_update);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvTitle = findViewById(R.id.tv_dialog_update_title);
        tvContent = findViewById(R.id.tv_dialog_update_content);
        findViewById(R.id.tv_dialog_update_btn).setOnClickListener(v -> {
            dismiss();
            // ACTION_VIEW with a web url lets the system pick an app, such as a browser, to open
            // it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getUrl())));
        });
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        tvTitle.setText(activity.getString(R.string.update_title, updateInfo.getVersionName()));
        tvContent.setText(updateInfo.getContent());
    }
}
