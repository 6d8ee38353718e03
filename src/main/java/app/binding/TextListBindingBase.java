/*
 * Holds eight text views of a list layout as public final fields, which the protected constructor
 * sets once in parameter order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextListBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnNo;
    @NonNull
    public final AppCompatTextView btnYes;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;

    /**
     * All eight view parameters share one type, so only their position decides which view lands in
     * which field. The subclass must pass btnNo first through labelEight last.
     */
    protected TextListBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes, AppCompatTextView labelThree, AppCompatTextView
            labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven, AppCompatTextView labelEight) {
        // The local field count goes to ViewDataBinding before the fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }
}
