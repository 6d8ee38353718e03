/*
 * Binds a row with an icon and three texts into TextTripleBaseBinding and keeps the
 * ConstraintLayout root privately; the layout has no variables or observed fields. Construction
 * maps four ids and the root into a five-slot array, tags the root with the binding and requests a
 * first pass, whose executeBindings only clears the dirty flag.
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

public class ImageTextRowBinding extends TextTripleBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Traced through the constructor's casts, itemIcon ends up in btnCloseWatchRwdAd,
        // itemTitleText in titleText, itemSubtitleText in subtitleText and itemPriceText in
        // btnYes.
        viewsWithIds.put(ViewIds.itemSubtitleText, 1);
        viewsWithIds.put(ViewIds.itemPriceText, 2);
        viewsWithIds.put(ViewIds.itemTitleText, 3);
        viewsWithIds.put(ViewIds.itemIcon, 4);
    }

    public ImageTextRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Size 5 is the root slot plus four ids; a slot whose id is not found in the tree stays
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }

    private ImageTextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnCloseWatchRwdAd gets 4, titleText 3, subtitleText 1 and btnYes 2. Each cast must match the
        // layout.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        // Slot 0 holds the root, so this cast requires the layout root to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, since both -1 and 1
            // are nonzero.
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
