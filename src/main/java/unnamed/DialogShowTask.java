/*
 * Runnable that shows the owner LoadingDialog's spinner dialog, creating it on first run with the
 * owner's cancelable setting.
 */
package unnamed;

public class DialogShowTask implements Runnable {
    public final LoadingDialog owner;

    public DialogShowTask(LoadingDialog loadingDialog) {
        this.owner = loadingDialog;
    }

    @Override
    public void run() {
        // Created once, then reused by later runs.
        if (LoadingDialog.getDialog(this.owner) == null) {
            LoadingDialog.setDialog(this.owner, this.owner.new SpinnerDialog(LoadingDialog.getContext(this.owner)));
            LoadingDialog.getDialog(this.owner).setCancelable(LoadingDialog.isCancelable(this.owner));
        }
        try {
            if (!LoadingDialog.getDialog(this.owner).isShowing()) {
                LoadingDialog.getDialog(this.owner).show();
                // Message 1 is queued on the owner's handler 15000 ms after each show; errors
                // while showing go to CrashReporter.
                LoadingDialog.getHandler(this.owner).sendEmptyMessageDelayed(1, 15000);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }
}
