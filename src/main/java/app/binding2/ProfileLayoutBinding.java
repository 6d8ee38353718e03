/*
 * Holds typed, final references to the twenty-five views of one layout for direct use by screen
 * code. These are a LottieAnimationView, three ConstraintLayout containers, six image views and
 * fifteen text views. ProfileLayoutBindingImpl takes these views from its bindings array and
 * passes them to the protected constructor. The constructor copies each one into the same-named
 * field and does nothing else.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ProfileLayoutBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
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
    public final androidx.appcompat.widget.AppCompatImageView iconTwo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textEight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textEleven;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNine;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textOne;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSeven;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSix;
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
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    /**
     * Declared as android.widget.TextView, unlike every other text field here, so
     * AppCompat-specific methods need a cast. ProfileLayoutBindingImpl casts bindings[11] to this
     * type.
     */
    @NonNull
    public final android.widget.TextView plainText;

    /**
     * Parameter order is not the field order: plainText sits between textNine and textTen, and
     * footerLayout comes last. Twenty-three parameters share one of three types (six
     * AppCompatImageView, fourteen AppCompatTextView, three ConstraintLayout). The compiler
     * accepts swapped arguments of the same type, and the fields would then point at the wrong
     * views.
     */
    protected ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatImageView iconOne
        , androidx.appcompat.widget.AppCompatImageView iconTwo
        , androidx.appcompat.widget.AppCompatImageView iconThree
        , androidx.appcompat.widget.AppCompatImageView iconFour
        , androidx.appcompat.widget.AppCompatImageView iconFive
        , androidx.appcompat.widget.AppCompatImageView iconSix
        , androidx.constraintlayout.widget.ConstraintLayout rowOne
        , androidx.constraintlayout.widget.ConstraintLayout rowTwo
        , androidx.appcompat.widget.AppCompatTextView textOne
        , androidx.appcompat.widget.AppCompatTextView textTwo
        , androidx.appcompat.widget.AppCompatTextView textThree
        , androidx.appcompat.widget.AppCompatTextView textFour
        , androidx.appcompat.widget.AppCompatTextView textFive
        , androidx.appcompat.widget.AppCompatTextView textSix
        , androidx.appcompat.widget.AppCompatTextView textSeven
        , androidx.appcompat.widget.AppCompatTextView textEight
        , androidx.appcompat.widget.AppCompatTextView textNine
        , android.widget.TextView plainText
        , androidx.appcompat.widget.AppCompatTextView textTen
        , androidx.appcompat.widget.AppCompatTextView textEleven
        , androidx.appcompat.widget.AppCompatTextView textTwelve
        , androidx.appcompat.widget.AppCompatTextView textThirteen
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
    ) {
        // Base initialisation comes first; the assignments that follow only store references and
        // read nothing from the base.
        super(_bindingComponent, _root, _localFieldCount);
        // A null argument is stored as given, since nothing here checks the @NonNull contract.
        this.animationView = animationView;
        this.titleView = titleView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.plainText = plainText;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.footerLayout = footerLayout;
    }

}
