/*
 * Holds typed references to the four text views and the divider of a text row. A binding subclass
 * passes them in, and this constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding before storing them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final View divider;

    /**
     * The four text views share a type, so passing them out of order still compiles but binds the
     * wrong fields.
     */
    protected TextRowBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView firstText
            , AppCompatTextView secondText
            , AppCompatTextView thirdText
            , AppCompatTextView fourthText
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

}
