/*
 * Holds final, typed view references for a second purchase screen; a subclass assigns them once
 * through the protected constructor, matched by argument position. Several field names are shared
 * with IapMainBinding, such as subWeek, tvPrivacyPolicy and labelFour. Both classes extend only
 * ViewDataBinding, though, so code written against one type cannot take the other. Which layout
 * view lands in each field is decided by the subclass, through the order of its constructor
 * arguments.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed view references for the smaller layout variant. There are fewer views than in
 * IapMainBinding, and tvDescription is added.
 */
public abstract class PartialLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * tvDescription sits between titleText and contentGuideline, and the constructor keeps that
     * position.
     */
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final Guideline contentGuideline;
    @NonNull
    public final AppCompatImageView iconOne;
    /**
     * An image view passed between iconOne and iconThree; all three share one type, so swapping
     * these arguments would still compile and bind the wrong views.
     */
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView iconThree;
    /**
     * subWeek to subYear come in order, while layoutNine is declared last and also taken
     * last by the constructor.
     */
    @NonNull
    public final ConstraintLayout subWeek;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final ConstraintLayout layoutTrialInfo;
    @NonNull
    public final ConstraintLayout subMonth;
    @NonNull
    public final ConstraintLayout subYearSale;
    @NonNull
    public final ConstraintLayout subYearTrial;
    @NonNull
    public final ConstraintLayout subYear;
    /**
     * The only SwitchCompat here; the matching field in IapMainBinding is named toggleSwitch, so
     * code shared by both screens cannot use one field name for it.
     */
    @NonNull
    public final SwitchCompat autoRenewSwitch;
    @NonNull
    public final AppCompatTextView tvPriceWeek;
    @NonNull
    public final AppCompatTextView captionTwo;
    @NonNull
    public final AppCompatTextView textSaveYearSale;
    @NonNull
    public final AppCompatTextView tvPriceYearTrial;
    @NonNull
    public final AppCompatTextView captionFive;
    /**
     * Typed as AppCompatTextView, not as a button class, so the subclass must pass a text view
     * here or its cast fails.
     */
    @NonNull
    public final AppCompatTextView btnGoVip;
    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;
    @NonNull
    public final AppCompatTextView tvPriceYear;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    /**
     * tvPriceMonth and tvPriceYearSale sit between labelFour and labelSeven, both in the field
     * list and in the parameter list.
     */
    @NonNull
    public final AppCompatTextView tvPriceMonth;
    @NonNull
    public final AppCompatTextView tvPriceYearSale;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelNine;
    @NonNull
    public final ConstraintLayout layoutNine;

    /**
     * Assigns each of the 34 view arguments to its field without checks, after the three values
     * handed to ViewDataBinding. The eight ConstraintLayout parameters from subWeek to subYear,
     * and the long run of text views, compile in any order, so only their position keeps each
     * field on its view.
     */
    protected PartialLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottieView, AppCompatTextView titleText, AppCompatTextView tvDescription, Guideline contentGuideline, AppCompatImageView iconOne, AppCompatImageView btnBack, AppCompatImageView iconThree, ConstraintLayout subWeek, ConstraintLayout layoutTwo, ConstraintLayout layoutContent, ConstraintLayout layoutTrialInfo, ConstraintLayout subMonth, ConstraintLayout subYearSale, ConstraintLayout subYearTrial, ConstraintLayout subYear, SwitchCompat autoRenewSwitch, AppCompatTextView tvPriceWeek, AppCompatTextView captionTwo, AppCompatTextView textSaveYearSale, AppCompatTextView tvPriceYearTrial, AppCompatTextView captionFive, AppCompatTextView btnGoVip, AppCompatTextView tvPrivacyPolicy, AppCompatTextView tvPriceYear, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView tvPriceMonth, AppCompatTextView tvPriceYearSale, AppCompatTextView labelSeven, AppCompatTextView labelEight, AppCompatTextView labelNine, ConstraintLayout layoutNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.tvDescription = tvDescription;
        this.contentGuideline = contentGuideline;
        this.iconOne = iconOne;
        this.btnBack = btnBack;
        this.iconThree = iconThree;
        this.subWeek = subWeek;
        this.layoutTwo = layoutTwo;
        this.layoutContent = layoutContent;
        this.layoutTrialInfo = layoutTrialInfo;
        this.subMonth = subMonth;
        this.subYearSale = subYearSale;
        this.subYearTrial = subYearTrial;
        this.subYear = subYear;
        this.autoRenewSwitch = autoRenewSwitch;
        this.tvPriceWeek = tvPriceWeek;
        this.captionTwo = captionTwo;
        this.textSaveYearSale = textSaveYearSale;
        this.tvPriceYearTrial = tvPriceYearTrial;
        this.captionFive = captionFive;
        this.btnGoVip = btnGoVip;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvPriceYear = tvPriceYear;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.tvPriceMonth = tvPriceMonth;
        this.tvPriceYearSale = tvPriceYearSale;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.layoutNine = layoutNine;
    }
}
