/*
 * Holds typed references to the seven views of a button panel layout, so callers reach them
 * directly instead of looking them up. A binding subclass finds the views and passes them in, and
 * this constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding before storing each view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBase extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout startLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ConstraintLayout endLayout;
    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Views are assigned by parameter name, and this order differs from the field order, so a
     * subclass must pass them in this order; two views of the same type swapped in the call still
     * compile but bind the wrong view.
     */
    protected ButtonPanelBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton actionButton
            , AppCompatImageView leftIcon
            , AppCompatImageView rightIcon
            , ConstraintLayout startLayout
            , ConstraintLayout endLayout
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
