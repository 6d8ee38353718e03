/*
 * Binds an input form layout that declares no variables. mapBindings fills eight slots with the
 * root and seven views found by ID, and the private constructor casts slots 1 through 7 into
 * FormLayoutBinding's fields while keeping the RelativeLayout root in a private field.
 * invalidateAll sets the dirty flags and executeBindings only clears them, since no values are
 * bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.di.ViewIds;

public class InputFormBinding extends FormLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the constructor casts. formTitle maps to 7 and becomes
        // title, and formHint maps to 3 and becomes hint; these are two TextView slots, so a swap
        // would not be caught.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.formContainer, 1);
        sViewsWithIds.put(ViewIds.formIcon, 2);
        sViewsWithIds.put(ViewIds.formHint, 3);
        sViewsWithIds.put(ViewIds.formInput, 4);
        sViewsWithIds.put(ViewIds.formInputLayout, 5);
        sViewsWithIds.put(ViewIds.formInputText, 6);
        sViewsWithIds.put(ViewIds.formTitle, 7);
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public InputFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[7]
                , (AppCompatEditText) bindings[4]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // Slot 0 holds the inflated root; the RelativeLayout cast fails with ClassCastException if
        // the layout's root is another type.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // No local fields were registered, so there is no observed object to react to.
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
