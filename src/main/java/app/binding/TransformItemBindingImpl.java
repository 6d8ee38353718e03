/*
 * Concrete binding for a card wrapped in a TransformationLayout, with no variables. mapBindings
 * fills four slots, the TransformationLayout root at 0 and the card, image and text at 1 to 3, and
 * the constructor passes all four to its base class. Its dirty flag only records whether a rebind
 * is pending, because executeBindings sets nothing on the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skydoves.transformationlayout.TransformationLayout;

import app.di.ViewIds;

public class TransformItemBindingImpl extends TransformCardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot order differs from the base argument order: the constructor passes slot 1 (card), 0
        // (root), 3 (text), then 2 (image).
        VIEWS_WITH_IDS.put(ViewIds.transformCard, 1);
        VIEWS_WITH_IDS.put(ViewIds.transformImage, 2);
        VIEWS_WITH_IDS.put(ViewIds.transformText, 3);
    }

    private long dirtyFlags;

    public TransformItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root plus three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private TransformItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[1], (TransformationLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2]);
        // All bits stay set until invalidateAll, the constructor's last step, sets the flag to 1.
        this.dirtyFlags = -1;
        // Clears the tag of the inherited transformLayout view once the slots are resolved.
        this.transformLayout.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout binds nothing, so resetting the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
