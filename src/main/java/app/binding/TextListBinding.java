/*
 * Binds a nine-slot list of eight text views inside a LinearLayout root. mapBindings places the
 * eight id-tagged texts in slots 1 to 8 and the root in slot 0. The constructor sends the texts to
 * the superclass's btnNo to labelEight fields and keeps the root here. A dirty flag word, set by
 * invalidateAll and cleared by executeBindings, is the only binding state, and no variables exist.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class TextListBinding extends TextListBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayout = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    // View ids of this layout and their positions in the bindings array
    static {
        // The slots follow a different order from the label names, for example label_seven in 1
        // and label_one in 8. The constructor depends on this exact table.
        sViewsWithIds.put(ViewIds.text_list_label_seven, 1);
        sViewsWithIds.put(ViewIds.text_list_label_eight, 2);
        sViewsWithIds.put(ViewIds.text_list_label_five, 3);
        sViewsWithIds.put(ViewIds.text_list_label_three, 4);
        sViewsWithIds.put(ViewIds.text_list_label_six, 5);
        sViewsWithIds.put(ViewIds.text_list_label_four, 6);
        sViewsWithIds.put(ViewIds.text_list_label_two, 7);
        sViewsWithIds.put(ViewIds.text_list_label_one, 8);
    }

    public TextListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayout, sViewsWithIds));
    }

    /**
     * Through the table, btnNo gets label_one and btnYes gets label_two. labelThree to labelEight
     * each get the id with the same number.
     */
    private TextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnNo to labelEight read slots 8, 7, 4, 6, 3, 5, 1, 2, which matches the mapping
        // above rather than running in sequence.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView)
                bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        // Slot 0 is the root, which is kept here and not handed to the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
    protected void executeBindings() {
        // Only clears the flags, and no view is updated during a rebind.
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
