/*
 * Binds a layout of four image-and-text rows plus a title, with no variables. It maps thirteen
 * view ids and the root into a fourteen-slot array and passes the slots to
 * ThreeImageRowBaseBinding. Its only state is a dirty flag: construction and invalidateAll set it,
 * requestRebind schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class ConstraintRowBinding extends ThreeImageRowBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Each index here must match a cast in the private constructor; moving an id without
        // changing its cast puts the wrong view in a field or throws ClassCastException.
        viewsWithIds.put(ViewIds.titleText, 1);
        viewsWithIds.put(ViewIds.rowFirstLayout, 2);
        viewsWithIds.put(ViewIds.rowFirstText, 3);
        viewsWithIds.put(ViewIds.rowFirstImage, 4);
        viewsWithIds.put(ViewIds.rowSecondLayout, 5);
        viewsWithIds.put(ViewIds.rowSecondText, 6);
        viewsWithIds.put(ViewIds.rowSecondImage, 7);
        viewsWithIds.put(ViewIds.rowThirdLayout, 8);
        viewsWithIds.put(ViewIds.rowThirdText, 9);
        viewsWithIds.put(ViewIds.rowThirdImage, 10);
        viewsWithIds.put(ViewIds.rowFourthLayout, 11);
        viewsWithIds.put(ViewIds.rowFourthText, 12);
        viewsWithIds.put(ViewIds.rowFourthImage, 13);
    }

    public ConstraintRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
                includes, viewsWithIds));
    }

    private ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments follow the parent's grouped order: images, then layouts, then texts. For
        // example, rowFirstImage at slot 4 becomes firstImage, the root at slot 0 becomes
        // fifthLayout, and titleText at slot 1 becomes fifthText.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[13]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[1]
        );
        // -1 marks every bit dirty; invalidateAll below narrows the flag to 1, which is still
        // nonzero.
        this.dirtyFlags = -1L;
        // fifthLayout holds the root from slot 0, so this clears the root tag that was read during
        // mapping.
        this.fifthLayout.setTag(null);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the parent was 0, so no observable is registered and no change
        // ever calls for a rebind.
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
