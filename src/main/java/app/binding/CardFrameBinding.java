/*
 * Binds a layout made of a card root and a content frame. The layout has no variables or observed
 * fields, so a binding pass only clears a dirty flag. The constructor maps the view tree into a
 * two-slot array and passes the slots to the parent in its parameter order. It then tags the root
 * with this binding and schedules a first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class CardFrameBinding extends ItemNativeAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Nonzero while a rebind is pending; each read and write holds this object's lock, so callers
     * on different threads see a consistent value.
     */
    private long dirtyFlags;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.cardFrameContent, 1);
    }

    public CardFrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Size 2 covers slot 0 for the root plus the one mapped id; a mapped id that is not found
        // in the tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includes, viewsWithIds));
    }

    private CardFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cardView receives the root at index 0, and adPlaceholder the content frame at 1.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1], (CardView) bindings[0]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can return it later.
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
