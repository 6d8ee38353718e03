/*
 * Concrete binding for the info panel. mapBindings finds the root and the nine identified views
 * under it, and the private constructor passes all ten to InfoPanelBinding by index. The root
 * doubles as the public rootLayout field, so no separate private root field exists. There are no
 * variables or observed fields, so binding passes only reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class InfoPanelBindingImpl extends InfoPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks all work as pending until the first executeBindings. invalidateAll resets it to 1.
     */
    private long mDirtyFlags = -1L;

    // view id -> index in the bound views array
    static {
        // The id names do not match the superclass field names; for example, info_icon_view at
        // index 1 ends up in btnClose. Only the index links an id to a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.info_icon_view, 1);
        sViewsWithIds.put(ViewIds.info_subtitle_text, 2);
        sViewsWithIds.put(ViewIds.info_detail_group, 3);
        sViewsWithIds.put(ViewIds.info_bottom_layout, 4);
        sViewsWithIds.put(ViewIds.info_title_text, 5);
        sViewsWithIds.put(ViewIds.info_rating_text, 6);
        sViewsWithIds.put(ViewIds.info_status_text, 7);
        sViewsWithIds.put(ViewIds.info_price_text, 8);
        sViewsWithIds.put(ViewIds.info_date_text, 9);
        sIncludes = null;
    }

    public InfoPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    /**
     * The remaining slots map as follows: 1 to btnClose, 2 to tvSetCall, 3 to detailGroup, 4 to
     * gvTopDialogDown, 5 to tvSetAlarm, 6 to tvSetNotify and 9 to dateText.
     */
    private InfoPanelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // bindings[0], the root, becomes rootLayout. For example, 8 becomes tvSetContact and 7
        // becomes statusText. The six text views share a type, so a wrong index compiles and binds
        // the wrong view.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (Group) bindings[3], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7]);
        // rootLayout is used only after super has assigned it. Its mapping tag is cleared here,
        // and setRootTag then ties the binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
