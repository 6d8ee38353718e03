package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SettingsLayoutBinding extends androidx.databinding.q_2 {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconEnd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconRight;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelSeven;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    protected SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatImageView iconLeft
        , androidx.appcompat.widget.AppCompatImageView iconRight
        , androidx.appcompat.widget.AppCompatImageView iconEnd
        , androidx.constraintlayout.widget.ConstraintLayout rowLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.appcompat.widget.AppCompatTextView labelOne
        , androidx.appcompat.widget.AppCompatTextView labelTwo
        , androidx.appcompat.widget.AppCompatTextView labelThree
        , androidx.appcompat.widget.AppCompatTextView labelFour
        , androidx.appcompat.widget.AppCompatTextView labelFive
        , androidx.appcompat.widget.AppCompatTextView labelSix
        , androidx.appcompat.widget.AppCompatTextView labelSeven
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconEnd = iconEnd;
        this.rowLayout = rowLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.bottomLayout = bottomLayout;
    }

}
