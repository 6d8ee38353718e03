/*
 * Binds a fourteen-slot row layout holding four icon views, a badge image, two progress bars,
 * three container views and three texts. mapBindings puts thirteen id-tagged views in slots 1 to
 * 13 and the root in slot 0. The constructor forwards all fourteen to the superclass. Binding
 * state is one dirty flag word that invalidateAll sets and executeBindings clears, and setVariable
 * accepts nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

/**
 * Binds the spinner row layout. Its root is the ConstraintLayout in slot 0, exposed as outer.
 */
public class SpinnerRowBinding extends CardFrameBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayout = null;
    /**
     * Ids fill slots 1 to 13, leaving slot 0 for the root, and every slot must stay below the 14
     * passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1 and becomes 1 in the constructor through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // View ids of this layout and their positions in the bindings array
    static {
        sViewsWithIds.put(ViewIds.spinner_row_secondary_progress_bar, 1);
        sViewsWithIds.put(ViewIds.spinner_row_progress_row, 2);
        sViewsWithIds.put(ViewIds.spinner_row_badge_image, 3);
        sViewsWithIds.put(ViewIds.spinner_row_quaternary_icon, 4);
        sViewsWithIds.put(ViewIds.spinner_row_progress_bar, 5);
        sViewsWithIds.put(ViewIds.spinner_row_row_container, 6);
        sViewsWithIds.put(ViewIds.spinner_row_title_text, 7);
        sViewsWithIds.put(ViewIds.spinner_row_subtitle_text, 8);
        sViewsWithIds.put(ViewIds.spinner_row_caption_text, 9);
        sViewsWithIds.put(ViewIds.spinner_row_content_row, 10);
        sViewsWithIds.put(ViewIds.spinner_row_primary_icon, 11);
        sViewsWithIds.put(ViewIds.spinner_row_tertiary_icon, 12);
        sViewsWithIds.put(ViewIds.spinner_row_secondary_icon, 13);
    }

    public SpinnerRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedLayout, sViewsWithIds));
    }

    /**
     * The icons go in name order, primary to quaternary, reading slots 11, 13, 12 and 4. The
     * progress bars read slot 5 and then the secondary bar at slot 1. The two texts after outer
     * read slots 8 and 9.
     */
    private SpinnerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 0, the root, goes in
        // as outer, the twelfth argument.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[4], (ImageView)
                bindings[3], (ConstraintLayout) bindings[6], (ProgressBar) bindings[5], (ProgressBar) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[10], (AppCompatTextView)
                        bindings[7], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
        // outer is the root view, so this clears the root's tag before setRootTag stores this
        // binding on it.
        this.outer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind hands scheduling to ViewDataBinding, and the flag stays 1 until
        // executeBindings clears it.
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
        // Always false, because no fields are observed and 0 was passed as the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
