/*
 * Binds a list layout with a recycler, a progress bar, an image, two texts and a floating button,
 * and no variables. mapBindings fills seven slots, root first, and the private constructor casts
 * them into FabListBinding; the rebind cycle then only sets and clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.di.ViewIds;

public class ProgressListBinding extends FabListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each ID maps to the slot the constructor casts: listRecycler goes to 1 as RecyclerView,
        // and listFab goes to 6 as FloatingActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.listRecycler, 1);
        sViewsWithIds.put(ViewIds.listProgress, 2);
        sViewsWithIds.put(ViewIds.listTitleText, 3);
        sViewsWithIds.put(ViewIds.listImage, 4);
        sViewsWithIds.put(ViewIds.listMessageText, 5);
        sViewsWithIds.put(ViewIds.listFab, 6);
    }
    /**
     * Nonzero from the start, so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ProgressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 5, listTitleText and listMessageText, are both AppCompatTextView. Swapping
        // them would still compile and run, but it would give the base class the two texts in the
        // other order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (FloatingActionButton) bindings[6]
                , (AppCompatTextView) bindings[5]
        );
        // Resets the tag after lookup; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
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
