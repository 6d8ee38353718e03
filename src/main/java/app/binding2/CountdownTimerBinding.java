/*
 * Binds the countdown timer layout by finding its seven views with mapBindings and passing six of
 * them to CountdownTimerBase. The root layout is kept in a private field. The layout has no
 * variables or observed fields, so the dirtyFlags word, guarded by the object's lock, only records
 * whether a rebind is pending, and a rebind just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.AppResourceIds;

public class CountdownTimerBinding extends CountdownTimerBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, so the id-mapped slots run from 1 to 6.
        viewsWithIds.put(AppResourceIds.separator, 1);
        viewsWithIds.put(AppResourceIds.days_text, 2);
        viewsWithIds.put(AppResourceIds.hours_text, 3);
        viewsWithIds.put(AppResourceIds.minutes_text, 4);
        viewsWithIds.put(AppResourceIds.seconds_text, 5);
        viewsWithIds.put(AppResourceIds.timer_label_text, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public CountdownTimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root at slot 0 and the six slots above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CountdownTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[1]
        );
        // The root is kept privately because the base class has no field for it; a cast fails at
        // construction if the layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it to place the root at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one flag bit, invalidation only sets it; the rebind request is made outside the
            // lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 is nonzero, so a new binding reports pending work until its
            // first rebind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; no view is changed.
            dirtyFlags = 0x0L;
        }

    }
    // dirty flag
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
