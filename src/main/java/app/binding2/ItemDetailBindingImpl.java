/*
 * Binds the layout behind ItemDetailBinding. mapBindings walks the inflated tree into a
 * fourteen-slot array; thirteen slots go to the parent constructor, and slot 0 is kept as the root
 * FrameLayout. The layout declares no variables, so binding is a single pass keyed on bit 0x1 of
 * mDirtyFlags. That pass calls ViewVisibilityAdapter.setVisible with false for footerView and true
 * for statusView. invalidateAll sets the bit and requests a rebind, and executeBindings takes the
 * flags and clears them under the object's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bg.ViewVisibilityAdapter;
import res.AppResourceIds;

public class ItemDetailBindingImpl extends ItemDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view ids and values are slots in the bindings array. Slots 0 to 2 are absent
        // here, so mapBindings fills the root, footerView and statusView from their binding tags
        // instead.
        sViewsWithIds.put(AppResourceIds.iconStart, 3);
        sViewsWithIds.put(AppResourceIds.iconEnd, 4);
        sViewsWithIds.put(AppResourceIds.hintText, 5);
        sViewsWithIds.put(AppResourceIds.rowContainer, 6);
        sViewsWithIds.put(AppResourceIds.actionLabel, 7);
        sViewsWithIds.put(AppResourceIds.badgeLabel, 8);
        sViewsWithIds.put(AppResourceIds.itemTitle, 9);
        sViewsWithIds.put(AppResourceIds.itemDetail, 10);
        sViewsWithIds.put(AppResourceIds.headerText, 11);
        sViewsWithIds.put(AppResourceIds.itemSubtitle, 12);
        sViewsWithIds.put(AppResourceIds.valueText, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, covering slots 0 to 13.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads one slot. For example, iconStart gets bindings[3], the view registered
        // under AppResourceIds.iconStart, and footerView gets tag slot 1. If a slot holds a view
        // of another class, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The three tag-located views have their binding tags cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.footerView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so the two visibility calls run on the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at all ones, but this call from the constructor replaces that
                // with 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed inside the lock. An invalidateAll that runs
            // during the calls below therefore sets a fresh bit and schedules another pass,
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x1, so 0x1 & 0x1 is nonzero and both calls run; a
        // pass that finds flags of 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewVisibilityAdapter.setVisible(this.footerView, false);
            ViewVisibilityAdapter.setVisible(this.statusView, true);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
