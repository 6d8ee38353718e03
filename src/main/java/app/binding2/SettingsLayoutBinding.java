/*
 * Holds typed, final references to seventeen views of one layout, so screen code can reach them
 * directly. They are a LottieAnimationView, five ConstraintLayout containers, three image views
 * and eight text views. SettingsSwitchBindingImpl locates the views and calls the protected
 * constructor. The constructor copies each argument into its same-named field and does nothing
 * else.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SettingsLayoutBinding extends androidx.databinding.ViewDataBinding {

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
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconRight;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesYearTrial;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnGoVip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleFreeTrial;

    /**
     * Parameter order differs from field order: tvTitleFreeTrial comes second, tvDesYearTrial sits
     * between labelFour and labelSix, and bottomLayout comes last. The five ConstraintLayout and
     * eight AppCompatTextView parameters can be swapped within their type without a compile error,
     * which would leave fields bound to the wrong views.
     */
    protected SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.appcompat.widget.AppCompatTextView tvTitleFreeTrial
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView iconRight
        , androidx.appcompat.widget.AppCompatImageView iconEnd
        , androidx.constraintlayout.widget.ConstraintLayout rowLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.appcompat.widget.AppCompatTextView labelOne
        , androidx.appcompat.widget.AppCompatTextView labelTwo
        , androidx.appcompat.widget.AppCompatTextView labelThree
        , androidx.appcompat.widget.AppCompatTextView labelFour
        , androidx.appcompat.widget.AppCompatTextView tvDesYearTrial
        , androidx.appcompat.widget.AppCompatTextView labelSix
        , androidx.appcompat.widget.AppCompatTextView btnGoVip
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
    ) {
        // The base class is initialised before the fields are set. No null check follows, so a
        // null argument is stored despite @NonNull.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.tvTitleFreeTrial = tvTitleFreeTrial;
        this.contentLayout = contentLayout;
        this.ivClose = ivClose;
        this.iconRight = iconRight;
        this.iconEnd = iconEnd;
        this.rowLayout = rowLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.tvDesYearTrial = tvDesYearTrial;
        this.labelSix = labelSix;
        this.btnGoVip = btnGoVip;
        this.bottomLayout = bottomLayout;
    }

}
