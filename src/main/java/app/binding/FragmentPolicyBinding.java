/*
 * Concrete binding for the policy screen that exposes a back button and the policy text view. Both
 * are found by ViewIds in slots 1 and 2, with the root in slot 0. The constructor tags the root
 * with this binding and schedules a rebind. That rebind only clears the dirty flag, since no
 * variable or observed field exists.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

/**
 * Binding of fragment_policy: back button and the policy text.
 */
public class FragmentPolicyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.btnBack, 1);
        sViewsWithIds.put(ViewIds.tvContent, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Public fields: outside code must set listeners and text itself, because executeBindings
     * writes to no view.
     */
    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatTextView tvContent;
    private long mDirtyFlags = -1L;

    public FragmentPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, btnBack and tvContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.btnBack = (AppCompatImageView) bindings[1];
        this.tvContent = (AppCompatTextView) bindings[2];
        // Cleared only after all three views have been taken from the array; setRootTag then
        // stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
}
