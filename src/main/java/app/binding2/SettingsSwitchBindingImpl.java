/*
 * Binds the layout behind SettingsLayoutBinding, which has no variables or expressions.
 * mapBindings fills an eighteen-slot array: slot 0 becomes the root ConstraintLayout, and slots 1
 * to 17 are cast and passed to the parent constructor. From then on only mDirtyFlags changes.
 * invalidateAll sets it to 0x1, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResourceIds;

public class SettingsSwitchBindingImpl extends SettingsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 17 each appear once; slot 0 is reserved for the root, which is located
        // through its tag.
        sViewsWithIds.put(AppResourceIds.iconStart, 1);
        sViewsWithIds.put(AppResourceIds.bottomLayout, 2);
        sViewsWithIds.put(AppResourceIds.leftIcon, 3);
        sViewsWithIds.put(AppResourceIds.statusLabel, 4);
        sViewsWithIds.put(AppResourceIds.contentLayout, 5);
        sViewsWithIds.put(AppResourceIds.rowLayout, 6);
        sViewsWithIds.put(AppResourceIds.rowLabel, 7);
        sViewsWithIds.put(AppResourceIds.footerLayout, 8);
        sViewsWithIds.put(AppResourceIds.footerLabel, 9);
        sViewsWithIds.put(AppResourceIds.headerLayout, 10);
        sViewsWithIds.put(AppResourceIds.headerLabel, 11);
        sViewsWithIds.put(AppResourceIds.infoLabel, 12);
        sViewsWithIds.put(AppResourceIds.titleText, 13);
        sViewsWithIds.put(AppResourceIds.animationView, 14);
        sViewsWithIds.put(AppResourceIds.primaryLabel, 15);
        sViewsWithIds.put(AppResourceIds.valueText, 16);
        sViewsWithIds.put(AppResourceIds.iconEnd, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingsSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indices 0 to 17, one more than the largest slot registered above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingsSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names differ from resource names, so trace each slot through the table above. For
        // example, ivClose gets bindings[3] (leftIcon), iconRight gets bindings[1] (iconStart),
        // labelOne gets bindings[15] (primaryLabel), and tvTitleFreeTrial gets bindings[13]
        // (titleText). contentLayout gets bindings[5], the view registered as contentLayout.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is dropped; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value only needs to be nonzero, since the pass never reads individual bits.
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
            // With nothing to bind, a pass consists only of clearing the flags.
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
