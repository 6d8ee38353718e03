/*
 * Concrete binding for the delete-account confirmation dialog. It maps 18 view ids plus the root
 * into a 19-slot array and casts each slot to the type SettingsFormBinding's constructor expects,
 * then marks itself dirty. setVariable and onFieldChange accept nothing, so the dirty flag is the
 * only state. invalidateAll sets it and schedules a rebind, executeBindings just clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

/**
 * Binding of dialog_confirm_delete_account.
 */
public class DialogConfirmDeleteAccountBinding extends SettingsFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
     * start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.closeIcon, 1);
        sViewsWithIds.put(ViewIds.titleText, 2);
        sViewsWithIds.put(ViewIds.scrollView, 3);
        sViewsWithIds.put(ViewIds.bodyText, 4);
        sViewsWithIds.put(ViewIds.priceText, 5);
        sViewsWithIds.put(ViewIds.codeText, 6);
        sViewsWithIds.put(ViewIds.layoutNotifyDeleteData, 7);
        sViewsWithIds.put(ViewIds.agreeView, 8);
        sViewsWithIds.put(ViewIds.checkboxView, 9);
        sViewsWithIds.put(ViewIds.layoutGoToPolicy, 10);
        sViewsWithIds.put(ViewIds.helpIcon, 11);
        sViewsWithIds.put(ViewIds.bottomPanel, 12);
        sViewsWithIds.put(ViewIds.footerLayout, 13);
        sViewsWithIds.put(ViewIds.actionsLayout, 14);
        sViewsWithIds.put(ViewIds.btnNo, 15);
        sViewsWithIds.put(ViewIds.btnYes, 16);
        sViewsWithIds.put(ViewIds.submitButton, 17);
        sViewsWithIds.put(ViewIds.progressBarLoading, 18);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogConfirmDeleteAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, which belongs to progressBarLoading. Adding an
        // id with a higher slot needs this count raised too, or that slot would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DialogConfirmDeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsFormBinding's parameter order, not slot order. The first is
        // slot 17, submitButton cast to AppCompatButton, and the next is slot 9, checkboxView. A
        // view whose real type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[17],
                (AppCompatImageView) bindings[9],
                (LinearLayout) bindings[10],
                (AppCompatTextView) bindings[2],
                (LinearLayout) bindings[13],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[1],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[12],
                (LinearLayout) bindings[14],
                (ProgressBar) bindings[18],
                (ScrollView) bindings[3],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so that a flag written on one thread is seen by hasPendingBindings and
        // executeBindings on another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
}
