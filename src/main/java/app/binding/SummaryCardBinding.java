/*
 * Binds a small summary card with a label, a value and a footer, and no variables. mapBindings
 * fills four slots, root first, and the private constructor casts them into SummaryLayoutBinding;
 * invalidateAll then marks the card dirty and executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class SummaryCardBinding extends SummaryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map order differs from the field order: summaryValue takes slot 1, summaryFooter
        // takes 2 and summaryLabel takes 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.summaryValue, 1);
        sViewsWithIds.put(ViewIds.summaryFooter, 2);
        sViewsWithIds.put(ViewIds.summaryLabel, 3);
    }
    /**
     * Nonzero from the start, so the card counts as pending.
     */
    private long mDirtyFlags = -1L;

    public SummaryCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SummaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All three texts are TextView, so only this order ties them up. Slot 3 goes to label,
        // slot 1 to value and slot 2 to footer, and the root in slot 0 becomes container.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        setRootTag(root);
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
