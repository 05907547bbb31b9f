/*
 * Negative-button listener of the SSL warning. It cancels through the task's sslHandler, dismisses
 * the dialog, then calls finish() on task.owner.a.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Exit" on the certificate warning: the page load is cancelled and its screen closed.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final SslWarningTask task;

    public ExitClickListener(SslWarningTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.sslHandler.cancel();
        dialog.dismiss();
        task.owner.a.finish();
    }
}
