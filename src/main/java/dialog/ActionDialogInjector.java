package dialog;

import app.dialog.WatchAdsDialog;

/**
 * Declares one inject method, which takes a WatchAdsDialog.
 */
public interface ActionDialogInjector {
    void inject(WatchAdsDialog watchAdsDialog);
}
