package dialog;

import app.dialog.ExitSessionSheet;

/**
 * Declares one inject method, which takes an ExitSessionSheet instance.
 */
public interface SheetDialogInjector {
    void inject(ExitSessionSheet exitSessionSheet);
}
