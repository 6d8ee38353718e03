package dialog;

import app.dialog.OptionsDialog;

/**
 * Declares one inject method, which takes an OptionsDialog instance.
 */
public interface ListDialogInjector {
    void inject(OptionsDialog optionsDialog);
}
