/*
 * Binds the text card layout by finding its six views with mapBindings and passing them to
 * TextCardBase; the root at slot 0 becomes the container field. The layout has no variables or
 * observed fields. The dirtyFlags word, guarded by the object's lock, only tells the runtime
 * whether a rebind is pending, and a rebind just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.AppResourceIds;

public class TextCardBinding extends TextCardBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        // Slot 0 is the root and is not listed; the ids fill slots 1 to 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.card_footer_text, 1);
        viewsWithIds.put(AppResourceIds.third_text, 2);
        viewsWithIds.put(AppResourceIds.fourth_text, 3);
        viewsWithIds.put(AppResourceIds.second_text, 4);
        viewsWithIds.put(AppResourceIds.first_text, 5);
    }

    public TextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root plus the five id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names differ from the ids: description2 gets first_text, labelText gets
        // second_text, valueText gets third_text, btnNo gets fourth_text and footerText gets
        // card_footer_text.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        // container is the root from slot 0; its tag is cleared after mapBindings has used it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation sets the single flag bit, then requests a rebind outside the lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts at -1, so a new binding reports pending work.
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
