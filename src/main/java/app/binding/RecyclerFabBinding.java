/*
 * Binds a FrameLayout-rooted list screen with no variables. It maps six ids and the root into a
 * seven-slot array and passes all seven views to RecyclerFabBaseBinding. After the views are
 * stored, it clears the root's tag, records the binding on the root and calls invalidateAll, whose
 * deferred executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.di.ViewIds;

public class RecyclerFabBinding extends RecyclerFabBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Following the casts below, listTopLayout at 1 ends up in the parent's rootLayout field,
        // listIcon at 3 in iconView, and listFab at 6 in fabButton.
        viewsWithIds.put(ViewIds.listTopLayout, 1);
        viewsWithIds.put(ViewIds.listTitleText, 2);
        viewsWithIds.put(ViewIds.listIcon, 3);
        viewsWithIds.put(ViewIds.listRecycler, 4);
        viewsWithIds.put(ViewIds.listProgress, 5);
        viewsWithIds.put(ViewIds.listFab, 6);
    }

    public RecyclerFabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // The array size must be one more than the largest mapped index, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includes, viewsWithIds));
    }

    private RecyclerFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Arguments follow the parent's parameter order; slot 0, the FrameLayout root, is the
        // fourth argument.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (FloatingActionButton) bindings[6]
                , (ProgressBar) bindings[5]
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        // frameLayout holds slot 0, so this clears the root's tag.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and replaces the -1 written by the constructor.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
