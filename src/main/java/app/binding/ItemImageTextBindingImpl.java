/*
 * Concrete binding for an image-and-two-texts layout with no variables. mapBindings fills four
 * slots, the root at 0 and the ids in VIEWS_WITH_IDS at 1 to 3. The constructor casts slots 1 to 3
 * into its base class and keeps the root in a private field. The dirty flag only tracks whether a
 * rebind is pending, because executeBindings writes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class ItemImageTextBindingImpl extends ImageTextPairBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // These indexes must match the casts in the private constructor: slot 3 is read as the
        // image view, slots 1 and 2 as text views.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.pairPrimaryText, 1);
        VIEWS_WITH_IDS.put(ViewIds.pairSecondaryText, 2);
        VIEWS_WITH_IDS.put(ViewIds.pairImage, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ItemImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemImageTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The image at slot 3 comes first in the argument list, ahead of the two texts, so
        // argument order differs from slot order.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        // All bits stay set until invalidateAll, at the end of the constructor, replaces them with
        // 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // With nothing to bind, clearing the flag completes the pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
