/*
 * Binds the countdown panel layout, including the nested timer binding that mapBindings creates
 * from an included layout. Pending state is spread over two bindings. This object's dirtyFlags
 * uses bit 0x2 for a full invalidation and bit 0x1 for a change reported by the timer.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the timer as well, and
 * executeBindings clears its own flags before running the timer's pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tp.inappbilling.utils.BlackFridayGradientTextView;

import res.AppResourceIds;
import res.BindingAttrs;
import res.LayoutIds;

public class CountdownPanelBinding extends CountdownPanelBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    // The countdown timer layout is included at index 1; the rest are plain views.
    static {
        // The size 11 matches the bindings array; slot 0 is the view that contains the include,
        // and the include itself fills slot 1 with the timer layout's binding.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[]{"view_countdown_timer"}, new int[]{1}, new int[]{LayoutIds.view_countdown_timer});
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 10 map to ids; slots 0 and 1 are filled by the root and the include, so
        // neither appears here.
        viewsWithIds.put(AppResourceIds.icon_view, 2);
        viewsWithIds.put(AppResourceIds.value_text, 3);
        viewsWithIds.put(AppResourceIds.gradient_price, 4);
        viewsWithIds.put(AppResourceIds.discount_text, 5);
        viewsWithIds.put(AppResourceIds.gradient_title, 6);
        viewsWithIds.put(AppResourceIds.caption_text, 7);
        viewsWithIds.put(AppResourceIds.title_text, 8);
        viewsWithIds.put(AppResourceIds.subtitle_text, 9);
        viewsWithIds.put(AppResourceIds.footnote_text, 10);
    }

    public CountdownPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes includes so that slot 1 holds a binding object, which the constructor below casts
        // to CountdownTimerBase.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private CountdownPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields. The included timer is local field 0, which
        // onFieldChange routes to onIncludeChanged.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (CountdownTimerBase) bindings[1]
                , (AppCompatTextView) bindings[9]
                , (BlackFridayGradientTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (BlackFridayGradientTextView) bindings[6]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[7]
        );
        this.contentLayout.setTag(null);
        // Makes this binding the timer's container, so the timer's rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.countdownTimer);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a change reported for all properties of the timer sets bit 0x1 and returns true, which
     * asks for a rebind; any other field id is ignored and returns false.
     */
    private boolean onIncludeChanged(CountdownTimerBase Variable, int variableId) {
        if (variableId == BindingAttrs._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and is kept apart from the 0x1 bit that
            // onIncludeChanged sets.
            dirtyFlags = 0x2L;
        }
        // The timer is invalidated first, so a single rebind of this panel also redraws the timer.
        countdownTimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The panel still counts as pending when only the timer is dirty, because executeBindings
        // is what runs the timer's bindings.
        if (countdownTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field; any other id falls through to false.
                return onIncludeChanged((CountdownTimerBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the timer observes the same lifecycle as the panel.
        countdownTimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the timer is passed to executeBindingsOn, so a change
            // reported from then on sets 0x1 again instead of being lost.
            dirtyFlags = 0x0L;
        }
        // Runs the timer's pending bindings now rather than on a separate frame.
        executeBindingsOn(countdownTimer);
    }
    // dirty flag
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
