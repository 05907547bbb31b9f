/*
 * Namespace class only; Callback hands back one int code.
 */
package unnamed;

/**
 * Listeners of the coin dialogs.
 */
public class DialogListeners {

    /**
     * Told when the dialog's coin balance has been refreshed.
     */
    public interface Callback {
        void onResult(int code);
    }
}
