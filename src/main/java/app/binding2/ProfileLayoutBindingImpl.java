/*
 * Binds the layout behind ProfileLayoutBinding, which has no variables and no binding expressions.
 * mapBindings walks the inflated tree into a twenty-six-slot array. Slot 0 is kept as the root
 * ConstraintLayout, and slots 1 to 25 are cast and passed to the parent constructor. After
 * construction the class only tracks whether a rebind is pending: invalidateAll sets mDirtyFlags
 * and requests a rebind, and executeBindings resets it to 0 without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResourceIds;

public class ProfileLayoutBindingImpl extends ProfileLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the slot its view lands in, and every slot from 1 to 25 appears exactly
        // once. Slot 0 is left for the root, which is located through its tag.
        sViewsWithIds.put(AppResourceIds.iconStart, 1);
        sViewsWithIds.put(AppResourceIds.bottomLayout, 2);
        sViewsWithIds.put(AppResourceIds.firstIcon, 3);
        sViewsWithIds.put(AppResourceIds.firstIconLabel, 4);
        sViewsWithIds.put(AppResourceIds.secondIcon, 5);
        sViewsWithIds.put(AppResourceIds.secondIconLabel, 6);
        sViewsWithIds.put(AppResourceIds.thirdIcon, 7);
        sViewsWithIds.put(AppResourceIds.thirdIconLabel, 8);
        sViewsWithIds.put(AppResourceIds.fourthIcon, 9);
        sViewsWithIds.put(AppResourceIds.fourthIconLabel, 10);
        sViewsWithIds.put(AppResourceIds.plainText, 11);
        sViewsWithIds.put(AppResourceIds.secondRow, 12);
        sViewsWithIds.put(AppResourceIds.detailText, 13);
        sViewsWithIds.put(AppResourceIds.summaryText, 14);
        sViewsWithIds.put(AppResourceIds.firstRow, 15);
        sViewsWithIds.put(AppResourceIds.firstRowText, 16);
        sViewsWithIds.put(AppResourceIds.extraText, 17);
        sViewsWithIds.put(AppResourceIds.moreText, 18);
        sViewsWithIds.put(AppResourceIds.secondaryText, 19);
        sViewsWithIds.put(AppResourceIds.tertiaryText, 20);
        sViewsWithIds.put(AppResourceIds.titleText, 21);
        sViewsWithIds.put(AppResourceIds.profileAnimation, 22);
        sViewsWithIds.put(AppResourceIds.primaryLabel, 23);
        sViewsWithIds.put(AppResourceIds.valueText, 24);
        sViewsWithIds.put(AppResourceIds.iconEnd, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length; it must exceed the largest slot in sViewsWithIds, here 25.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ProfileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names do not follow resource names, so trace each slot through sViewsWithIds. For
        // example, iconOne gets bindings[3] (firstIcon), iconTwo gets bindings[7] (thirdIcon),
        // iconFive gets bindings[1] (iconStart), and footerLayout gets bindings[2] (bottomLayout).
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // hasPendingBindings reports true from here until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the individual bits are never examined.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only zero versus nonzero matters, since executeBindings never reads the bits, so
                // 0x2 has the same effect as any other nonzero value.
                mDirtyFlags = 0x2L;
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
            // A pass has nothing to apply, so it only clears the flags, which turns
            // hasPendingBindings false.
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
