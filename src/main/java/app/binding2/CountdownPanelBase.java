/*
 * Holds typed references to the views of a countdown panel layout, and also to the binding of its
 * included timer layout. A binding subclass finds all of them and passes them in, and this
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * before storing each one.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tp.inappbilling.utils.BlackFridayGradientTextView;

public abstract class CountdownPanelBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView oldPriceText;
    @NonNull
    public final AppCompatTextView bottomText;
    @NonNull
    public final AppCompatTextView priceText;
    /**
     * This is a child binding rather than a view; the timer's text views are reached through its
     * own fields.
     */
    @NonNull
    public final CountdownTimerBase countdownTimer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final BlackFridayGradientTextView gradientPrice;
    @NonNull
    public final AppCompatTextView discountText;
    @NonNull
    public final BlackFridayGradientTextView gradientDiscount;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Views are assigned by parameter name in an order unlike the field order, so a subclass must
     * follow this parameter order; swapping two arguments of the same type compiles but binds the
     * wrong view.
     */
    protected CountdownPanelBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView titleText
            , ConstraintLayout contentLayout
            , AppCompatImageView iconView
            , CountdownTimerBase countdownTimer
            , AppCompatTextView priceText
            , BlackFridayGradientTextView gradientPrice
            , AppCompatTextView oldPriceText
            , AppCompatTextView discountText
            , BlackFridayGradientTextView gradientDiscount
            , AppCompatTextView bottomText
            , AppCompatTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.countdownTimer = countdownTimer;
        this.priceText = priceText;
        this.gradientPrice = gradientPrice;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.gradientDiscount = gradientDiscount;
        this.bottomText = bottomText;
        this.footerText = footerText;
    }

}
