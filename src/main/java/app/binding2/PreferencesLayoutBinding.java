/*
 * Holds typed, final references to the twenty-seven views of one layout, so screen code can use
 * them directly. They include a LottieAnimationView, a SwitchCompat, a ConstraintLayout Group and
 * two dividers typed as plain View. A subclass locates the views and calls the protected
 * constructor once. The constructor only copies each argument into the field of the same name, so
 * the fields hold exactly what the subclass passed.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PreferencesLayoutBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    /**
     * A ConstraintLayout Group is a helper rather than a drawn view; its visibility and elevation
     * apply to the views it references in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconOne;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textEight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textEleven;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFourteen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNine;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textOne;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnGoVip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesYearTrialExplainAbtest;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textThirteen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTwelve;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Fifteen parameters are AppCompatTextView and six are AppCompatImageView, so the compiler
     * cannot catch two arguments of the same type passed in swapped order. The order here is the
     * one a subclass must follow. In it, tvDesYearTrialExplainAbtest and btnGoVip sit between
     * textFive and textEight, titleText comes fourth, and container and group come last.
     */
    protected PreferencesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , View dividerOne
        , View dividerTwo
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconOne
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView iconThree
        , androidx.appcompat.widget.AppCompatImageView iconFour
        , androidx.appcompat.widget.AppCompatImageView iconFive
        , androidx.appcompat.widget.AppCompatImageView iconSix
        , androidx.appcompat.widget.SwitchCompat switchView
        , androidx.appcompat.widget.AppCompatTextView textOne
        , androidx.appcompat.widget.AppCompatTextView textTwo
        , androidx.appcompat.widget.AppCompatTextView textThree
        , androidx.appcompat.widget.AppCompatTextView textFour
        , androidx.appcompat.widget.AppCompatTextView textFive
        , androidx.appcompat.widget.AppCompatTextView tvDesYearTrialExplainAbtest
        , androidx.appcompat.widget.AppCompatTextView btnGoVip
        , androidx.appcompat.widget.AppCompatTextView textEight
        , androidx.appcompat.widget.AppCompatTextView textNine
        , androidx.appcompat.widget.AppCompatTextView textTen
        , androidx.appcompat.widget.AppCompatTextView textEleven
        , androidx.appcompat.widget.AppCompatTextView textTwelve
        , androidx.appcompat.widget.AppCompatTextView textThirteen
        , androidx.appcompat.widget.AppCompatTextView textFourteen
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.Group group
    ) {
        // The base class receives its component, root and observable-field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // No null check is made, so a null argument is stored as is despite the @NonNull
        // annotation on the field.
        this.animationView = animationView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.ivClose = ivClose;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.switchView = switchView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.tvDesYearTrialExplainAbtest = tvDesYearTrialExplainAbtest;
        this.btnGoVip = btnGoVip;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.container = container;
        this.group = group;
    }

}
