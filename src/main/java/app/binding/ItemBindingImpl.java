/*
 * Concrete binding for an item layout with no variables. mapBindings fills five slots, the root at
 * 0 and four views found by id at 1 to 4. The constructor passes four of them to
 * ItemImageTextBinding and keeps the root ConstraintLayout in a private field, because the base
 * class has no field for it. executeBindings only resets dirtyFlags, so the only visible effect of
 * invalidateAll is on hasPendingBindings.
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

public class ItemBindingImpl extends ItemImageTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 2, the view with id durationText, goes to the base constructor as its fourth
        // argument and so lands in btnYes.
        VIEWS_WITH_IDS.put(ViewIds.subtitleText, 1);
        VIEWS_WITH_IDS.put(ViewIds.durationText, 2);
        VIEWS_WITH_IDS.put(ViewIds.titleText, 3);
        VIEWS_WITH_IDS.put(ViewIds.thumbnail, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is one past the highest slot, 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 4 is the btnCloseWatchRwdAd and 3 the title, matching the base parameter order rather than
        // index order.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        // Every bit stays set until invalidateAll, the last step here, sets the flag to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has resolved all slots.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Zero local fields were passed to the base, so no observed field can report a change.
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
