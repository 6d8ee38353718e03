/*
 * Holds typed references to a text card's container and five text views. A binding subclass finds
 * them and passes them in, and this constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding before assigning each view by parameter name.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextCardBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView description2;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView btnNo;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The parameter order differs from the field order; arguments of the same type passed in
     * swapped positions compile but bind the wrong text views.
     */
    protected TextCardBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView description2
            , AppCompatTextView labelText
            , ConstraintLayout container
            , AppCompatTextView valueText
            , AppCompatTextView btnNo
            , AppCompatTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.description2 = description2;
        this.labelText = labelText;
        this.btnNo = btnNo;
        this.container = container;
        this.footerText = footerText;
        this.valueText = valueText;
    }

}
