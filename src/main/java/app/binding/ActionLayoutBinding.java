/*
 * Holds final references to the nine views of the action card layout so callers reach them without
 * findViewById. A concrete subclass such as ActionCardBinding looks the views up and hands them to
 * the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Being abstract, it is never inflated directly; its public fields are final, set once in the
 * constructor and never reassigned.
 */
public abstract class ActionLayoutBinding extends ViewDataBinding {

    /**
     * NonNull is an annotation for tools only; nothing here checks the argument, so a null slot
     * from a subclass would be stored as it is.
     */
    @NonNull
    public final AppCompatButton btnNext;
    @NonNull
    public final RelativeLayout containerNativeAge;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final FrameLayout layoutAdsAb;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView txtContinue;

    /**
     * titleText, subtitleText and txtContinue are all TextView. Passing them out of order compiles
     * cleanly but binds the wrong views, so subclass casts must follow this exact parameter
     * sequence.
     */
    protected ActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnNext
            , RelativeLayout containerNativeAge
            , Guideline guideline
            , AppCompatImageView imageView
            , FrameLayout layoutAdsAb
            , ConstraintLayout container
            , TextView titleText
            , TextView subtitleText
            , TextView txtContinue
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observer tracking from
        // it; ActionCardBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.containerNativeAge = containerNativeAge;
        this.guideline = guideline;
        this.imageView = imageView;
        this.layoutAdsAb = layoutAdsAb;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.txtContinue = txtContinue;
    }
}
