/*
 * Holds one final, typed reference per view of an in-app purchase screen, so other code can reach
 * those views without looking them up again. A subclass such as PremiumLayoutBindingImpl finds the
 * views once and passes them to the single protected constructor, which stores each argument in
 * the field of the same name. Nothing here reads or changes a view; the only state is this set of
 * references, fixed once construction ends. Arguments are matched by position, not by view id, so
 * the constructor's parameter order is the contract with every subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tp.inappbilling.utils.MyGradientTextView;

/**
 * Abstract, so it is built only through a subclass; it adds no methods to ViewDataBinding and
 * leaves dirty tracking, rebinding and variables to that subclass.
 */
public abstract class IapMainBinding extends ViewDataBinding {

    /**
     * PremiumLayoutBindingImpl fills this from bindings[58], the view with R.id.lottie_view.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * PremiumLayoutBindingImpl fills this from bindings[57], the view with R.id.title_text, not
     * from an id spelled like the field.
     */
    @NonNull
    public final AppCompatTextView txtSubscribeTitle;
    /**
     * Comes from bindings[3], R.id.content_guideline, in PremiumLayoutBindingImpl.
     */
    @NonNull
    public final Guideline contentGuideline;
    /**
     * A ConstraintLayout Group, which points at other views rather than holding them as children;
     * it comes from bindings[56] in PremiumLayoutBindingImpl.
     */
    @NonNull
    public final Group contentGroup;
    /**
     * ivClose to iconNine are filled in parameter order, so renaming or reordering them must match
     * the subclass call.
     */
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconFour;
    @NonNull
    public final AppCompatImageView iconFive;
    @NonNull
    public final AppCompatImageView iconSix;
    @NonNull
    public final AppCompatImageView iconSeven;
    @NonNull
    public final AppCompatImageView iconEight;
    @NonNull
    public final AppCompatImageView iconNine;
    /**
     * The only LinearLayout reference here; PremiumLayoutBindingImpl passes bindings[7],
     * R.id.list_layout.
     */
    @NonNull
    public final LinearLayout listLayout;
    /**
     * subWeek to layoutTen are declared apart from layoutEleven and layoutTwelve. The
     * constructor parameters follow this same split order.
     */
    @NonNull
    public final ConstraintLayout subWeek;
    @NonNull
    public final ConstraintLayout subMonth;
    @NonNull
    public final ConstraintLayout subYear;
    @NonNull
    public final ConstraintLayout subYearSale;
    @NonNull
    public final ConstraintLayout subYearTrial;
    @NonNull
    public final ConstraintLayout layoutSix;
    @NonNull
    public final ConstraintLayout layoutSeven;
    @NonNull
    public final ConstraintLayout layoutEight;
    @NonNull
    public final ConstraintLayout layoutNine;
    @NonNull
    public final ConstraintLayout layoutTen;
    /**
     * PremiumLayoutBindingImpl passes bindings[61], R.id.toggle_switch.
     */
    @NonNull
    public final SwitchCompat toggleSwitch;
    /**
     * PremiumLayoutBindingImpl fills this from R.id.caption_one (bindings[51]), so text set here
     * shows in that view; captionTwo to captionEleven then take caption_two to caption_eleven one
     * for one.
     */
    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;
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
    public final AppCompatTextView captionNine;
    @NonNull
    public final AppCompatTextView captionTen;
    @NonNull
    public final AppCompatTextView captionEleven;
    /**
     * txtOfferTitle is the only view typed as MyGradientTextView. A different view type in the
     * layout fails the cast in the subclass.
     */
    @NonNull
    public final MyGradientTextView txtOfferTitle;
    /**
     * In PremiumLayoutBindingImpl, txtSubPriceMonth, txtSubPriceYearTrial and tvSaveYearSale take
     * R.id.label_one, label_two and label_three, while labelFour to labelThirteen take the ids
     * with matching numbers.
     */
    @NonNull
    public final AppCompatTextView txtSubPriceMonth;
    @NonNull
    public final AppCompatTextView txtSubPriceYearTrial;
    @NonNull
    public final AppCompatTextView tvSaveYearSale;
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
    @NonNull
    public final AppCompatTextView labelTen;
    @NonNull
    public final AppCompatTextView labelEleven;
    @NonNull
    public final AppCompatTextView labelTwelve;
    @NonNull
    public final AppCompatTextView labelThirteen;
    /**
     * In PremiumLayoutBindingImpl, txtPriceWeek to txtPriceYearSale take R.id.value_one to
     * value_four, and valueFive to valueEight take value_five to value_eight.
     */
    @NonNull
    public final AppCompatTextView txtPriceWeek;
    @NonNull
    public final AppCompatTextView txtPriceMonth;
    @NonNull
    public final AppCompatTextView txtPriceYear;
    @NonNull
    public final AppCompatTextView txtPriceYearSale;
    @NonNull
    public final AppCompatTextView valueFive;
    @NonNull
    public final AppCompatTextView valueSix;
    @NonNull
    public final AppCompatTextView valueSeven;
    @NonNull
    public final AppCompatTextView valueEight;
    /**
     * PremiumLayoutBindingImpl fills layoutEleven and layoutTwelve from bindings[15] and
     * bindings[2], R.id.layout_eleven and layout_twelve.
     */
    @NonNull
    public final ConstraintLayout layoutEleven;
    @NonNull
    public final ConstraintLayout layoutTwelve;
    /**
     * Typed as plain View, so whatever view class the layout uses passes the cast; bindings[32],
     * [49], [50] and [53] feed dividerOne to dividerFour.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;

    protected IapMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottieView, AppCompatTextView txtSubscribeTitle, Guideline contentGuideline, Group contentGroup, AppCompatImageView ivClose, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix, AppCompatImageView iconSeven, AppCompatImageView iconEight, AppCompatImageView iconNine, LinearLayout listLayout, ConstraintLayout subWeek, ConstraintLayout subMonth, ConstraintLayout subYear, ConstraintLayout subYearSale, ConstraintLayout subYearTrial, ConstraintLayout layoutSix, ConstraintLayout layoutSeven, ConstraintLayout layoutEight, ConstraintLayout layoutNine, ConstraintLayout layoutTen, SwitchCompat toggleSwitch, AppCompatTextView tvPrivacyPolicy, AppCompatTextView captionTwo, AppCompatTextView captionThree, AppCompatTextView captionFour, AppCompatTextView captionFive, AppCompatTextView captionSix, AppCompatTextView captionSeven, AppCompatTextView captionEight, AppCompatTextView captionNine, AppCompatTextView captionTen, AppCompatTextView captionEleven, MyGradientTextView txtOfferTitle, AppCompatTextView txtSubPriceMonth, AppCompatTextView txtSubPriceYearTrial, AppCompatTextView tvSaveYearSale, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven, AppCompatTextView labelEight, AppCompatTextView labelNine, AppCompatTextView labelTen, AppCompatTextView labelEleven, AppCompatTextView labelTwelve, AppCompatTextView labelThirteen, AppCompatTextView txtPriceWeek, AppCompatTextView txtPriceMonth, AppCompatTextView txtPriceYear, AppCompatTextView txtPriceYearSale, AppCompatTextView valueFive, AppCompatTextView valueSix, AppCompatTextView valueSeven, AppCompatTextView valueEight, ConstraintLayout layoutEleven, ConstraintLayout layoutTwelve, View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
        // PremiumLayoutBindingImpl passes 0 as the local field count, and its onFieldChange
        // handles no field id, so no observable fields are tracked for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.txtSubscribeTitle = txtSubscribeTitle;
        this.contentGuideline = contentGuideline;
        this.contentGroup = contentGroup;
        this.ivClose = ivClose;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.listLayout = listLayout;
        this.subWeek = subWeek;
        this.subMonth = subMonth;
        this.subYear = subYear;
        this.subYearSale = subYearSale;
        this.subYearTrial = subYearTrial;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.layoutTen = layoutTen;
        this.toggleSwitch = toggleSwitch;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.captionSix = captionSix;
        this.captionSeven = captionSeven;
        this.captionEight = captionEight;
        this.captionNine = captionNine;
        this.captionTen = captionTen;
        this.captionEleven = captionEleven;
        this.txtOfferTitle = txtOfferTitle;
        this.txtSubPriceMonth = txtSubPriceMonth;
        this.txtSubPriceYearTrial = txtSubPriceYearTrial;
        this.tvSaveYearSale = tvSaveYearSale;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.txtPriceWeek = txtPriceWeek;
        this.txtPriceMonth = txtPriceMonth;
        this.txtPriceYear = txtPriceYear;
        this.txtPriceYearSale = txtPriceYearSale;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.layoutEleven = layoutEleven;
        this.layoutTwelve = layoutTwelve;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }
}
