/*
 * Binds the button panel layout by finding its views once with ViewDataBinding.mapBindings and
 * handing them to ButtonPanelBase. A dirtyFlags word, read and written under the object's lock,
 * tells the data-binding runtime whether a rebind is pending. The layout has no variables or
 * observed fields, so a rebind only clears that word. invalidateAll sets it, hasPendingBindings
 * tests it, and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.AppResourceIds;

public class ButtonPanelBinding extends ButtonPanelBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns; slot 0 is not
     * listed because it holds the root layout.
     */
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.start_layout, 1);
        viewsWithIds.put(AppResourceIds.panel_right_icon, 2);
        viewsWithIds.put(AppResourceIds.panel_left_icon, 3);
        viewsWithIds.put(AppResourceIds.panel_subtitle_text, 4);
        viewsWithIds.put(AppResourceIds.panel_title_text, 5);
        viewsWithIds.put(AppResourceIds.action_button, 6);
    }

    public ButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers the root at slot 0 plus slots 1 to 6 above; a slot number of 7
        // or more added to viewsWithIds would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
        );
        // endLayout is the root view from slot 0, not one of the id-mapped views; its tag is
        // cleared after mapBindings has used it.
        this.endLayout.setTag(null);
        // Records this binding on the root view so the runtime can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists, so invalidating just sets it; the rebind request is made
            // after the lock is released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, so this reports pending work even before the constructor's
            // invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; no view is changed here.
            dirtyFlags = 0x0L;
        }

    }
    // dirty flag
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
