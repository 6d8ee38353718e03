/*
 * Binds an action card layout that declares no data variables. The public constructor has
 * mapBindings collect the root plus eight views found by ID into a nine-slot array, and the
 * private constructor casts each slot into the ActionLayoutBinding fields. Dirty state lives in
 * one long: invalidateAll sets it, and executeBindings only clears it because no values are bound,
 * so a scheduled rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class ActionCardBinding extends ActionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the array mapBindings fills. Slot 0 is reserved for the
        // root, so the IDs use 1 through 8 and the count passed to mapBindings must stay at 9. For
        // example, actionButton lands in slot 5, which the constructor casts to AppCompatButton
        // for btnNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.actionImage, 1);
        sViewsWithIds.put(ViewIds.actionDetailText, 2);
        sViewsWithIds.put(ViewIds.actionSubtitleText, 3);
        sViewsWithIds.put(ViewIds.actionTitleText, 4);
        sViewsWithIds.put(ViewIds.actionButton, 5);
        sViewsWithIds.put(ViewIds.actionGuideline, 6);
        sViewsWithIds.put(ViewIds.actionBanner, 7);
        sViewsWithIds.put(ViewIds.actionFrame, 8);
    }
    /**
     * Starts with all bits set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is the root from slot 0. titleText, subtitleText and txtContinue take slots
        // 4, 3 and 2. All three are TextView, so a wrong slot still compiles.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[5]
                , (RelativeLayout) bindings[7]
                , (Guideline) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (FrameLayout) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // mapBindings finds views by their tags; once the root is stored, its tag is reset to
        // null.
        this.container.setTag(null);
        // Attaching this binding to the root lets DataBindingUtil.getBinding(root) return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the base constructor, so no observed object exists to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
