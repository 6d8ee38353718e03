/*
 * Concrete binding for a list screen with no variables. mapBindings fills six slots, the root
 * ConstraintLayout at 0 and the five ids in VIEWS_WITH_IDS at 1 to 5. The constructor casts five
 * of them into ListScreenBinding's parameters and keeps the root in a private field, since the
 * base has no field for it. executeBindings binds nothing and only clears the pending flag.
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

public class ListScreenBindingImpl extends ListScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Field mapping by slot: 2 (emptyImage) goes to btnBack, 5 (addButton) to iconJumpTop, 4
        // (loadingBar) to progressBarLoading, 3 to listView and 1 to emptyText.
        VIEWS_WITH_IDS.put(ViewIds.emptyText, 1);
        VIEWS_WITH_IDS.put(ViewIds.emptyImage, 2);
        VIEWS_WITH_IDS.put(ViewIds.listView, 3);
        VIEWS_WITH_IDS.put(ViewIds.loadingBar, 4);
        VIEWS_WITH_IDS.put(ViewIds.addButton, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 is one past the highest slot, 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2], (FloatingActionButton) bindings[5], (ProgressBar) bindings[4], (RecyclerView) bindings[3], (AppCompatTextView) bindings[1]);
        // All bits stay set until invalidateAll, last in this constructor, sets the flag to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the rebind runs executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so this returns false for any input.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
