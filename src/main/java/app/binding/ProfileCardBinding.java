/*
 * Binds a profile card layout with no variables. mapBindings fills seven slots with the root and
 * six views found by ID, and the private constructor casts them into ShapedImageBinding's
 * parameters. After that only the dirty flags change: invalidateAll marks them and executeBindings
 * clears them without touching any view.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.di.ViewIds;

public class ProfileCardBinding extends ShapedImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The IDs take slots 1 through 6 because slot 0 is the root; the count of 7 passed to
        // mapBindings must grow with this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.profileContent, 1);
        sViewsWithIds.put(ViewIds.profileImage, 2);
        sViewsWithIds.put(ViewIds.profileSubtitleText, 3);
        sViewsWithIds.put(ViewIds.profileTitleText, 4);
        sViewsWithIds.put(ViewIds.profileIcon, 5);
        sViewsWithIds.put(ViewIds.profileExtraImage, 6);
    }
    /**
     * All bits are set at the start, so the card is pending until the constructor's invalidateAll
     * and the first executeBindings have run.
     */
    private long mDirtyFlags = -1L;

    public ProfileCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 0 are both ConstraintLayout, slots 2 and 6 are both ShapeableImageView, and
        // slots 4 and 3 are both AppCompatTextView. Their order against the base parameters
        // therefore decides which field gets which view, and a swap still compiles and runs.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        this.secondaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
