/*
 * Holds final references to the root container and three text views of a summary card.
 * SummaryCardBinding supplies them as label, container, value and footer, in that order, and the
 * constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView footer;

    /**
     * label, value and footer are all TextView, so a swap in the subclass compiles but binds the
     * wrong view.
     */
    protected SummaryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
            , ConstraintLayout container
            , TextView value
            , TextView footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.container = container;
        this.value = value;
        this.footer = footer;
    }
}
