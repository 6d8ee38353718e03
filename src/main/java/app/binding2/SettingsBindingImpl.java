/*
 * Binds a layout of thirty-five mapped views to PartialLayoutBinding. mapBindings fills a
 * thirty-five-slot array, using sViewsWithIds for slots 1 to 34 and the root's tag for slot 0. The
 * private constructor casts the thirty-four id slots and hands them to the parent constructor by
 * position, and it keeps slot 0 as the root ConstraintLayout. The layout has no variables or
 * binding expressions, so the only state after construction is mDirtyFlags. invalidateAll sets
 * mDirtyFlags to 0x1 and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings sets it back to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResourceIds;

public class SettingsBindingImpl extends PartialLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // There are thirty-four entries, one for each slot from 1 to 34. The numbers are positions
        // in the bindings array, not view ids.
        sViewsWithIds.put(AppResourceIds.iconStart, 1);
        sViewsWithIds.put(AppResourceIds.bottomLayout, 2);
        sViewsWithIds.put(AppResourceIds.guideline, 3);
        sViewsWithIds.put(AppResourceIds.topContainer, 4);
        sViewsWithIds.put(AppResourceIds.firstIcon, 5);
        sViewsWithIds.put(AppResourceIds.topLabel, 6);
        sViewsWithIds.put(AppResourceIds.subtitleText, 7);
        sViewsWithIds.put(AppResourceIds.firstSection, 8);
        sViewsWithIds.put(AppResourceIds.secondSection, 9);
        sViewsWithIds.put(AppResourceIds.secondSectionText, 10);
        sViewsWithIds.put(AppResourceIds.secondSectionValue, 11);
        sViewsWithIds.put(AppResourceIds.thirdSection, 12);
        sViewsWithIds.put(AppResourceIds.thirdSectionText, 13);
        sViewsWithIds.put(AppResourceIds.thirdSectionValue, 14);
        sViewsWithIds.put(AppResourceIds.infoText, 15);
        sViewsWithIds.put(AppResourceIds.secondRow, 16);
        sViewsWithIds.put(AppResourceIds.detailText, 17);
        sViewsWithIds.put(AppResourceIds.summaryText, 18);
        sViewsWithIds.put(AppResourceIds.noteText, 19);
        sViewsWithIds.put(AppResourceIds.fourthSection, 20);
        sViewsWithIds.put(AppResourceIds.fourthSectionText, 21);
        sViewsWithIds.put(AppResourceIds.fourthSectionValue, 22);
        sViewsWithIds.put(AppResourceIds.fifthSection, 23);
        sViewsWithIds.put(AppResourceIds.fifthSectionText, 24);
        sViewsWithIds.put(AppResourceIds.extraText, 25);
        sViewsWithIds.put(AppResourceIds.captionText, 26);
        sViewsWithIds.put(AppResourceIds.titleText, 27);
        sViewsWithIds.put(AppResourceIds.animationView, 28);
        sViewsWithIds.put(AppResourceIds.switchRow, 29);
        sViewsWithIds.put(AppResourceIds.switchLabel, 30);
        sViewsWithIds.put(AppResourceIds.switchToggle, 31);
        sViewsWithIds.put(AppResourceIds.primaryLabel, 32);
        sViewsWithIds.put(AppResourceIds.valueText, 33);
        sViewsWithIds.put(AppResourceIds.iconEnd, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 gives slots 0 to 34; the array length must stay above the largest slot registered in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only types are checked, so the argument order must match the parent constructor exactly.
        // For example, the first argument is the Lottie view at bindings[28] (animationView), the
        // fourth is the Guideline at bindings[3] (guideline), and the last is bindings[2]
        // (bottomLayout). Of the thirty-four arguments, nineteen are AppCompatTextView and nine
        // are ConstraintLayout. A swap within either group compiles but wires the wrong views,
        // while a wrong cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only slot 0 was found by tag, so only its tag is cleared; slots 1 to 34 came from ids
        // and are left alone.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag, so one pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the long under the same lock that invalidateAll and executeBindings hold, so a
            // half-written value is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending, because executeBindings clears the
                // flags without inspecting them.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no expressions to apply and only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
