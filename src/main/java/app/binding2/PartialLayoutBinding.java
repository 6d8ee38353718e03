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
 * PremiumLayoutBinding, and subtitleText is added.
 */
public abstract class PartialLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * subtitleText sits between titleText and contentGuideline, and the constructor keeps that
     * position.
     */
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final Guideline contentGuideline;
    /**
     * There are only three icons, so code shared with the premium binding cannot assume iconFour
     * and the icons after it.
     */
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    /**
     * layoutOne to layoutEight come in order, while layoutNine is declared last and also taken
     * last by the constructor.
     */
    @NonNull
    public final ConstraintLayout layoutOne;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final ConstraintLayout layoutThree;
    @NonNull
    public final ConstraintLayout layoutFour;
    @NonNull
    public final ConstraintLayout layoutFive;
    @NonNull
    public final ConstraintLayout layoutSix;
    @NonNull
    public final ConstraintLayout layoutSeven;
    @NonNull
    public final ConstraintLayout layoutEight;
    @NonNull
    public final SwitchCompat toggleSwitch;
    /**
     * There are eight captions and nine labels. Each one is matched to its argument by position
     * only.
     */
    @NonNull
    public final AppCompatTextView captionOne;
    @NonNull
    public final AppCompatTextView captionTwo;
    @NonNull
    public final AppCompatTextView captionThree;
    @NonNull
    public final AppCompatTextView captionFour;
    @NonNull
    public final AppCompatTextView captionFive;
    @NonNull
    public final AppCompatTextView captionSix;
    @NonNull
    public final AppCompatTextView captionSeven;
    @NonNull
    public final AppCompatTextView captionEight;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelNine;
    /**
     * Declared after the labels, in the same position as its constructor parameter.
     */
    @NonNull
    public final ConstraintLayout layoutNine;

    /**
     * Parameter order is the contract with the subclass that passes views by position. Reordering
     * two parameters of the same type still compiles but swaps views.
     */
    protected PartialLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottieView, AppCompatTextView titleText, AppCompatTextView subtitleText, Guideline contentGuideline, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive, ConstraintLayout layoutSix, ConstraintLayout layoutSeven, ConstraintLayout layoutEight, SwitchCompat toggleSwitch, AppCompatTextView captionOne, AppCompatTextView captionTwo, AppCompatTextView captionThree, AppCompatTextView captionFour, AppCompatTextView captionFive, AppCompatTextView captionSix, AppCompatTextView captionSeven, AppCompatTextView captionEight, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven, AppCompatTextView labelEight, AppCompatTextView labelNine, ConstraintLayout layoutNine) {
        // The base class is set up before any field is assigned. The fields are final and written
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentGuideline = contentGuideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.toggleSwitch = toggleSwitch;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.captionSix = captionSix;
        this.captionSeven = captionSeven;
        this.captionEight = captionEight;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.layoutNine = layoutNine;
    }
}
