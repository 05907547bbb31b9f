/*
 * Button listener for the SSL warning dialog: it answers the SslWarningTask's sslHandler with
 * proceed(), then dismisses the dialog and leaves the screen open.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Continue" on the certificate warning: the page goes on loading despite the SSL error.
 */
public class ContinueClickListener implements DialogInterface.OnClickListener {
    public final SslWarningTask task;

    public ContinueClickListener(SslWarningTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.sslHandler.proceed();
        dialog.dismiss();
    }
}
