/*
 * Binds a 21-slot item card layout that carries one variable, a DetailViewModel2. The constructor
 * lets mapBindings put the root in slot 0 and twenty id-tagged views in slots 1 to 20. It then
 * passes the twenty views to the superclass in that constructor's order and keeps the root.
 * setVariable routes the viewModel id to setViewModel. The rebind cycle only sets and clears a
 * dirty flag word, so no view is written from the model here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.account.DetailViewModel2;

import com.google.android.material.imageview.ShapeableImageView;

import app.di.ViewIds;
import res.BindingAttrs;

public class ItemCardBinding extends DetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayout = null;
    /**
     * Maps twenty view ids to slots 1 to 20, and the highest slot must stay below the 21 given to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, and the constructor's invalidateAll sets it to 2. hasPendingBindings only
     * tests for non-zero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    // View ids of this layout and their positions in the bindings array
    static {
        sViewsWithIds.put(ViewIds.item_card_linear_layout, 1);
        sViewsWithIds.put(ViewIds.item_card_image, 2);
        sViewsWithIds.put(ViewIds.item_card_shapeable_image, 3);
        sViewsWithIds.put(ViewIds.item_card_text_4, 4);
        sViewsWithIds.put(ViewIds.item_card_text_5, 5);
        sViewsWithIds.put(ViewIds.item_card_layout_6, 6);
        sViewsWithIds.put(ViewIds.item_card_layout_7, 7);
        sViewsWithIds.put(ViewIds.item_card_text_8, 8);
        sViewsWithIds.put(ViewIds.item_card_view_9, 9);
        sViewsWithIds.put(ViewIds.item_card_text_10, 10);
        sViewsWithIds.put(ViewIds.item_card_text_11, 11);
        sViewsWithIds.put(ViewIds.item_card_view_12, 12);
        sViewsWithIds.put(ViewIds.item_card_text_13, 13);
        sViewsWithIds.put(ViewIds.item_card_text_14, 14);
        sViewsWithIds.put(ViewIds.item_card_view_15, 15);
        sViewsWithIds.put(ViewIds.item_card_text_16, 16);
        sViewsWithIds.put(ViewIds.item_card_text_17, 17);
        sViewsWithIds.put(ViewIds.item_card_text_18, 18);
        sViewsWithIds.put(ViewIds.item_card_text_19, 19);
        sViewsWithIds.put(ViewIds.item_card_text_20, 20);
    }

    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayout, sViewsWithIds));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order. The first three arguments read slots 18,
        // 19 and 20, then 3, 6 and 7, and the three plain Views come from 9, 15 and 12. A change
        // to the id table must be mirrored here. A same-typed mix-up goes unnoticed, and a
        // differently typed one throws ClassCastException at run time.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20], (ShapeableImageView)
                        bindings[3], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7], (View) bindings[9], (View) bindings[15], (View)
                        bindings[12], (AppCompatImageView) bindings[2], (LinearLayout) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4],
                        (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[16],
                        (AppCompatTextView) bindings[17]);
        // Slot 0 is the root view, which is kept here rather than passed to the superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (BindingAttrs.viewModel == variableId) {
            setViewModel((DetailViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel2 viewModel) {
        // Only stores the reference in the inherited field. It neither sets a dirty flag nor calls
        // requestRebind, and executeBindings does not read it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is all a rebind does here, and afterwards hasPendingBindings reports
            // false.
            this.mDirtyFlags = 0;
        }
    }
}
