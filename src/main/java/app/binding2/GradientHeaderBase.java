/*
 * Holds typed references to the fourteen views of a gradient header layout, among them a Lottie
 * animation view, a Guideline and one MyGradientTextView. A binding subclass finds the views and
 * passes them in, and this constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding before storing each one. The parameter order differs from the field
 * order, so callers must follow the parameter list.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tp.inappbilling.utils.MyGradientTextView;

public abstract class GradientHeaderBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * This is the inner view with id root_layout, not the outermost view of the layout; the
     * binding subclass keeps that outer view separately.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView caption;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatTextView tvSaleTwo;
    @NonNull
    public final AppCompatTextView tvPriceOld;
    @NonNull
    public final AppCompatTextView tvPriceNew;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView btnGoVip;
    @NonNull
    public final AppCompatTextView footnoteText;
    /**
     * A Guideline only positions other views through constraints and draws nothing.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final MyGradientTextView tvSaleOne;

    /**
     * Fields are assigned by parameter name; passing two views of the same type in swapped
     * positions compiles but binds them to the wrong fields.
     */
    protected GradientHeaderBase(Object bindingComponent, View root, int localFieldCount
            , LottieAnimationView animationView
            , AppCompatTextView titleText
            , Guideline guideline
            , AppCompatImageView ivClose
            , AppCompatImageView rightIcon
            , AppCompatTextView subtitleText
            , AppCompatTextView tvPriceOld
            , MyGradientTextView tvSaleOne
            , AppCompatTextView tvSaleTwo
            , AppCompatTextView tvPriceNew
            , AppCompatTextView btnGoVip
            , AppCompatTextView footnoteText
            , AppCompatTextView caption
            , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.titleText = titleText;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.tvPriceOld = tvPriceOld;
        this.tvSaleOne = tvSaleOne;
        this.tvSaleTwo = tvSaleTwo;
        this.tvPriceNew = tvPriceNew;
        this.btnGoVip = btnGoVip;
        this.footnoteText = footnoteText;
        this.caption = caption;
        this.rootLayout = rootLayout;
    }

}
