package dialog;

import app.dialog.SetRingtoneDialog;

/**
 * Declares one inject method, which takes a SetRingtoneDialog instance.
 */
public interface MenuDialogInjector {
    void inject(SetRingtoneDialog setRingtoneDialog);
}
