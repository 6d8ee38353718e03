package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.q_2;

import com.airbnb.lottie.LottieAnimationView;
import com.tp.inappbilling.utils.MyGradientTextView;

/**
 * Holds the gradient header's views as public final fields that callers read directly. Each field
 * is assigned once, in the constructor.
 */
public abstract class GradientHeaderBase extends q_2 {

    @NonNull
    public final AppCompatImageView leftIcon;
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
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView footnoteText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final MyGradientTextView gradientTitle;

    protected GradientHeaderBase(Object bindingComponent, View root, int localFieldCount
            , LottieAnimationView animationView
            , AppCompatTextView titleText
            , Guideline guideline
            , AppCompatImageView leftIcon
            , AppCompatImageView rightIcon
            , AppCompatTextView subtitleText
            , AppCompatTextView priceText
            , MyGradientTextView gradientTitle
            , AppCompatTextView labelText
            , AppCompatTextView valueText
            , AppCompatTextView footerText
            , AppCompatTextView footnoteText
            , AppCompatTextView caption
            , ConstraintLayout rootLayout
    ) {
        // localFieldCount goes to the superclass before any view field is set. Subclasses here
        // pass 0.
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.titleText = titleText;
        this.guideline = guideline;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.gradientTitle = gradientTitle;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.footnoteText = footnoteText;
        this.caption = caption;
        this.rootLayout = rootLayout;
    }

}
