/*
 * Maps the inflated home layout onto HomeBinding's fields and implements the binding lifecycle
 * that ViewDataBinding drives. The static table tells mapBindings which array slot each view id
 * fills, and the private constructor casts those slots into the superclass constructor. It then
 * marks the binding dirty, which schedules a pass. Dirty state lives in mDirtyFlags and is guarded
 * by the instance lock: invalidateAll sets it, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import res.BindingAttrs;

/**
 * Binding of fragment_home.
 */
public class HomeBindingImpl extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so the ids run from 1 to 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.bottomLayout, 2);
        sViewsWithIds.put(ViewIds.tvAppName, 3);
        sViewsWithIds.put(ViewIds.txtForYou, 4);
        sViewsWithIds.put(ViewIds.ivDotHome, 5);
        sViewsWithIds.put(ViewIds.imgVip, 6);
        sViewsWithIds.put(ViewIds.imgVip2, 7);
        sViewsWithIds.put(ViewIds.frameVipAb, 8);
        sViewsWithIds.put(ViewIds.layoutFilter, 9);
        sViewsWithIds.put(ViewIds.textOne, 10);
        sViewsWithIds.put(ViewIds.listOne, 11);
        sViewsWithIds.put(ViewIds.listThree, 12);
        sViewsWithIds.put(ViewIds.listTwo, 13);
        sViewsWithIds.put(ViewIds.btnVipSaleOff, 14);
        sViewsWithIds.put(ViewIds.btnVipSaleOffScroll, 15);
        sViewsWithIds.put(ViewIds.textThree, 16);
        sViewsWithIds.put(ViewIds.textFour, 17);
        sViewsWithIds.put(ViewIds.textFive, 18);
        sViewsWithIds.put(ViewIds.imgSaleOffChristmas, 19);
        sViewsWithIds.put(ViewIds.iconJumpTop, 20);
        sViewsWithIds.put(ViewIds.scrollOverlay, 21);
        sViewsWithIds.put(ViewIds.progressBarLoading, 22);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Starts with every bit set, so a pass is pending from the moment the object exists. The
     * constructor's invalidateAll then narrows it to the single bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 23 is the root in slot 0 plus the 22 ids in sViewsWithIds. It must
        // reach index 22, the slot for progressBarLoading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 1 through 22 in order, each cast to its parameter type. If a view mapped to
        // a slot has a different type, the cast throws ClassCastException. A localFieldCount of 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[7],
                (FrameLayout) bindings[8],
                (LinearLayout) bindings[9],
                (AppCompatTextView) bindings[10],
                (RecyclerView) bindings[11],
                (RecyclerView) bindings[12],
                (RecyclerView) bindings[13],
                (AppCompatImageView) bindings[14],
                (LinearLayout) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[18],
                (AppCompatImageView) bindings[19],
                (FloatingActionButton) bindings[20],
                (FloatingActionButton) bindings[21],
                (ProgressBar) bindings[22]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag from the root. setRootTag then stores this binding on the
        // root view so the binding can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one bit pending and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than adding a bit, so the value is exactly 0x2
            // afterwards.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock. It schedules a pending-bindings pass, and that pass ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a caller on another thread sees the latest
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingAttrs.viewModel == variableId) {
            // A non-null value of another type throws ClassCastException here. Null passes the
            // cast and clears the model.
            setViewModel((HomeViewModel) variable);
            return true;
        }
        // Returning false tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so no view
        // changes when a model is set.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because localFieldCount is 0 and no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to any view, so a pass only makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
}
