/*
 * Binds the text row layout by finding its six views with mapBindings, passing the four text views
 * and the divider to TextRowBase, and keeping the root LinearLayout privately. The layout has no
 * variables or observed fields. The dirtyFlags word, guarded by the object's lock, only records
 * whether a rebind is pending, and executeBindings clears it without changing any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.AppResourceIds;

public class TextRowBinding extends TextRowBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        // Slot 0 is the root and is not listed; ids fill slots 1 to 5, in an order unlike the text
        // positions, for example third_text is slot 1 and first_text is slot 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.third_text, 1);
        viewsWithIds.put(AppResourceIds.fourth_text, 2);
        viewsWithIds.put(AppResourceIds.divider, 3);
        viewsWithIds.put(AppResourceIds.second_text, 4);
        viewsWithIds.put(AppResourceIds.first_text, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public TextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, first to fourth text then the divider, so
        // the slots are 5, 4, 1, 2, 3.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[3]
        );
        // The cast fails at construction if the layout's root is not a LinearLayout; the base
        // class has no field for the root.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to place the root at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation sets the single flag bit and then requests a rebind outside the lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, so a new binding reports pending work until its first
            // rebind.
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
            // Clearing the flags is the whole rebind.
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
