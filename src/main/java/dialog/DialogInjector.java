package dialog;

import app.dialog.AutoCloseDialog;

/**
 * Declares a single inject method, which takes an AutoCloseDialog.
 */
public interface DialogInjector {
    void inject(AutoCloseDialog autoCloseDialog);
}
