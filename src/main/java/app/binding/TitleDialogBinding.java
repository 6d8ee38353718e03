/*
 * Holds typed references to a dialog's title and its two answer views, which a generated subclass
 * passes in constructor order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Yes/no dialog with a title.
 */
public abstract class TitleDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView positiveButton;

    @NonNull
    public final AppCompatTextView negativeButton;

    protected TitleDialogBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView titleView,
            AppCompatTextView positiveButton,
            AppCompatTextView negativeButton) {
        // The base class is set up first; the three views are then stored once in final fields.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
