/*
 * Binds a sixteen-slot scrolling layout with five btnAge views, five imgChoose views, btnContinue,
 * an ad FrameLayout, a NestedScrollView and two text views. mapBindings places fifteen id-tagged
 * views in slots 1 to 15 and the root in slot 0. The constructor passes all sixteen to the
 * superclass, which exposes the root as rootLayout. invalidateAll sets the dirty flag word,
 * executeBindings clears it, and no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class ScrollContentBinding extends ScrollBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayout = null;
    /**
     * Each btnAge id is followed by its imgChoose id in the next slot, for example btnAgeOne in 4
     * and imgChooseOne in 5. All slots stay below the 16 given to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    // View ids of this layout and their positions in the bindings array
    static {
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.textDescription, 2);
        sViewsWithIds.put(ViewIds.nestedScrollView, 3);
        sViewsWithIds.put(ViewIds.btnAgeOne, 4);
        sViewsWithIds.put(ViewIds.imgChooseOne, 5);
        sViewsWithIds.put(ViewIds.btnAgeTow, 6);
        sViewsWithIds.put(ViewIds.imgChooseTwo, 7);
        sViewsWithIds.put(ViewIds.btnAgeThree, 8);
        sViewsWithIds.put(ViewIds.imgChooseThree, 9);
        sViewsWithIds.put(ViewIds.btnAgeFour, 10);
        sViewsWithIds.put(ViewIds.imgChooseFour, 11);
        sViewsWithIds.put(ViewIds.btnAgeFive, 12);
        sViewsWithIds.put(ViewIds.imgChooseFive, 13);
        sViewsWithIds.put(ViewIds.btnContinue, 14);
        sViewsWithIds.put(ViewIds.layoutAdsAb, 15);
    }

    public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayout, sViewsWithIds));
    }

    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the alphabetical order of the id names, not slot order: btnAgeFive 12,
        // btnAgeFour 10, btnAgeOne 4, btnAgeThree 8, btnAgeTow 6. Then come btnContinue 14 cast as
        // an image view, imgChoose 13, 11, 5, 9 and 7, and finally slots 15, 3, root 0, 2 and 1.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView)
                bindings[6], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[5], (AppCompatImageView)
                        bindings[9], (AppCompatImageView) bindings[7], (FrameLayout) bindings[15], (NestedScrollView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatTextView)
                        bindings[2], (AppCompatTextView) bindings[1]);
        // rootLayout was assigned from slot 0 by the superclass constructor, which has already
        // run. Its tag is cleared here before setRootTag stores the binding.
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
        // Always false, because no fields are observed and the superclass received a local field
        // count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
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
