package dialog;

import app.dialog.SettingSuccessDialog;

/**
 * Declares one inject method, which takes a SettingSuccessDialog instance.
 */
public interface InfoDialogInjector {
    void inject(SettingSuccessDialog settingSuccessDialog);
}
