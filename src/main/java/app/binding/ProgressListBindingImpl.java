/*
 * Concrete binding for a progress list item. mapBindings collects the root and eleven identified
 * views into a 12-slot array, and the private constructor casts them and passes them to
 * ProgressListBinding2 in its parameter order, with the root becoming contentLayout. There are no
 * variables or observed fields, so a binding pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class ProgressListBindingImpl extends ProgressListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so the binding reports pending work until executeBindings sets it to 0.
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    // view id -> index in the bound views array
    static {
        // Here each id name matches the field it fills; for example, progress_thumbnail_view at
        // index 10 goes to thumbnailView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.progress_overlay_layout, 1);
        sViewsWithIds.put(ViewIds.progress_info_layout, 2);
        sViewsWithIds.put(ViewIds.progress_state_icon, 3);
        sViewsWithIds.put(ViewIds.progress_cover_view, 4);
        sViewsWithIds.put(ViewIds.progress_bar, 5);
        sViewsWithIds.put(ViewIds.progress_second_bar, 6);
        sViewsWithIds.put(ViewIds.progress_footer_layout, 7);
        sViewsWithIds.put(ViewIds.progress_count_text, 8);
        sViewsWithIds.put(ViewIds.progress_title_text, 9);
        sViewsWithIds.put(ViewIds.progress_thumbnail_view, 10);
        sViewsWithIds.put(ViewIds.progress_badge_view, 11);
        sIncludes = null;
    }

    public ProgressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private ProgressListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are taken out of index order to match the superclass parameters: 10, 11, 3 and 4
        // for the four images, 0 for the root as contentLayout, then 2, 7, 9, 5, 6, 1 and 8.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[3], (ImageView) bindings[4], (ConstraintLayout) bindings[0], (RelativeLayout) bindings[2], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[9], (ProgressBar) bindings[5], (ProgressBar) bindings[6], (RelativeLayout) bindings[1], (AppCompatTextView) bindings[8]);
        // Uses the field just set by super to clear the root's tag, then ties the binding to root
        // and schedules the first pass.
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
