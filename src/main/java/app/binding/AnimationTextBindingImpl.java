/*
 * Concrete binding for the animation layout. The public constructor has the data binding library
 * collect the bound views under root, and the private constructor passes them to the base class by
 * index. The layout has no variables or observed fields, so a binding pass only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationTextBindingImpl extends AnimationTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     * invalidateAll sets it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    // view id -> index in the bound views array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.animation_overlay_view, 1);
        sViewsWithIds.put(ViewIds.animation_title_text, 2);
        sViewsWithIds.put(ViewIds.animation_view, 3);
        sIncludes = null;
    }

    public AnimationTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the highest index in sViewsWithIds, 3, plus one. Slot 0 holds the
        // root view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private AnimationTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // bindings[3] becomes animationView, bindings[2] becomes titleText and bindings[1] becomes
        // overlayView, following the indices in sViewsWithIds.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the library used to match the root while mapping. setRootTag then ties
        // this binding to root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
