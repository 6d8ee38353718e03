/*
 * Binds a nine-slot layout. The constructor has mapBindings collect the root and eight id-tagged
 * views into an array, using the slot numbers in the static table. It hands the eight views to the
 * superclass as typed fields and keeps the root itself. One dirty flag word drives the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. No variables or observable fields are bound,
 * so a rebind changes no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tp.inappbilling.utils.MyGradientTextViewV2;

import app.di.ViewIds;

public class GradientCardBinding extends GradientCardBindingBase {
    /**
     * Null because the layout includes no other layouts, and mapBindings receives it as such.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayout = null;
    /**
     * Maps each view id to its slot in the bindings array. The static block fills it once, before
     * any constructor runs.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set (-1), and the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    // View ids of this layout and their positions in the bindings array
    static {
        // Slots 1 to 8 must stay below the count of 9 given to mapBindings, because slot 0 holds
        // the root.
        sViewsWithIds.put(ViewIds.gradient_card_subtitle, 1);
        sViewsWithIds.put(ViewIds.gradient_card_primary_label, 2);
        sViewsWithIds.put(ViewIds.gradient_card_title, 3);
        sViewsWithIds.put(ViewIds.gradient_card_thumbnail, 4);
        sViewsWithIds.put(ViewIds.gradient_card_gradient_text, 5);
        sViewsWithIds.put(ViewIds.gradient_card_container, 6);
        sViewsWithIds.put(ViewIds.gradient_card_secondary_label, 7);
        sViewsWithIds.put(ViewIds.gradient_card_icon, 8);
    }

    public GradientCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayout, sViewsWithIds));
    }

    private GradientCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's order: btnBuyVip from slot 6, title 3, ivCrownVip 8, gradient
        // text 5, subtitle 1, btnCloseWatchRwdAd 4, primary label 2, secondary label 7.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[8], (MyGradientTextViewV2) bindings[5], (AppCompatTextView)
                bindings[1], (ImageView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag was cleared just above, so setRootTag can now store this binding on the root
        // view.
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
        synchronized (this) {
            // Writes nothing to the views. Clearing the flags is what makes hasPendingBindings
            // return false after a rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
