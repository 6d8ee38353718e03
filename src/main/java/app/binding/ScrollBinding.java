/*
 * Stores sixteen views of one layout as final public fields. Among them is the root
 * ConstraintLayout, which this class exposes publicly while the other classes here keep their root
 * private. A subclass passes the views by position, and the constructor copies each one to the
 * field of the same name, in the same alphabetical order as the declarations.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Age question: five age buttons with their check marks, the continue button and the native ad frame.
 */
public abstract class ScrollBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnAgeFive;

    @NonNull
    public final AppCompatTextView btnAgeFour;

    @NonNull
    public final AppCompatTextView btnAgeOne;

    @NonNull
    public final AppCompatTextView btnAgeThree;

    @NonNull
    public final AppCompatTextView btnAgeTow;

    @NonNull
    public final AppCompatImageView btnContinue;

    @NonNull
    public final AppCompatImageView imgChooseFive;

    @NonNull
    public final AppCompatImageView imgChooseFour;

    @NonNull
    public final AppCompatImageView imgChooseOne;

    @NonNull
    public final AppCompatImageView imgChooseThree;

    @NonNull
    public final AppCompatImageView imgChooseTwo;

    @NonNull
    public final FrameLayout layoutAdsAb;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Arrives as its own argument, separate from the root view given to super. Nothing here checks
     * that the two are the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textDescription;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Seven AppCompatTextView and six AppCompatImageView parameters share their types, so the
     * compiler cannot catch swapped arguments among them. For example, passing imgChooseTwo's view
     * in imgChooseOne's slot compiles and stores it in the wrong field.
     */
    protected ScrollBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView btnAgeFive,
            AppCompatTextView btnAgeFour,
            AppCompatTextView btnAgeOne,
            AppCompatTextView btnAgeThree,
            AppCompatTextView btnAgeTow,
            AppCompatImageView btnContinue,
            AppCompatImageView imgChooseFive,
            AppCompatImageView imgChooseFour,
            AppCompatImageView imgChooseOne,
            AppCompatImageView imgChooseThree,
            AppCompatImageView imgChooseTwo,
            FrameLayout layoutAdsAb,
            NestedScrollView nestedScrollView,
            ConstraintLayout rootLayout,
            AppCompatTextView textDescription,
            AppCompatTextView title) {
        // super must run first, so the fields are assigned only after ViewDataBinding has stored
        // the component, root and field count.
        super(bindingComponent, root, localFieldCount);
        this.btnAgeFive = btnAgeFive;
        this.btnAgeFour = btnAgeFour;
        this.btnAgeOne = btnAgeOne;
        this.btnAgeThree = btnAgeThree;
        this.btnAgeTow = btnAgeTow;
        this.btnContinue = btnContinue;
        this.imgChooseFive = imgChooseFive;
        this.imgChooseFour = imgChooseFour;
        this.imgChooseOne = imgChooseOne;
        this.imgChooseThree = imgChooseThree;
        this.imgChooseTwo = imgChooseTwo;
        this.layoutAdsAb = layoutAdsAb;
        this.nestedScrollView = nestedScrollView;
        this.rootLayout = rootLayout;
        this.textDescription = textDescription;
        this.title = title;
    }
}
