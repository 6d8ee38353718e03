/*
 * Binds a screen with a Lottie animation, a text, a linear progress indicator, two frames and a
 * ViewPager2 into OnboardingLayoutBinding, with no variables. Six ids and the root fill a
 * seven-slot array. The constructor casts each slot to the parent's parameter type, tags the root
 * with the binding and schedules a rebind that only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.di.ViewIds;

public class OnboardingBinding extends OnboardingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        // In the constructor, the animation at 1 is the third argument and the pager at 6 the
        // last; the frames at 4 and 5 are the first two.
        viewsWithIds.put(ViewIds.onboardingAnimation, 1);
        viewsWithIds.put(ViewIds.onboardingText, 2);
        viewsWithIds.put(ViewIds.onboardingProgress, 3);
        viewsWithIds.put(ViewIds.onboardingFirstFrame, 4);
        viewsWithIds.put(ViewIds.fragment_container, 5);
        viewsWithIds.put(ViewIds.onboardingPager, 6);
    }

    public OnboardingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includes, viewsWithIds));
    }

    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slot 0, the root, goes fifth as a ConstraintLayout, and slot 5, fragment_container, goes
        // second as a FrameLayout.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (LottieAnimationView) bindings[1]
                , (LinearProgressIndicator) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (ViewPager2) bindings[6]
        );
        this.dirtyFlags = -1L;
        // Clears the tag on container before setRootTag stores this binding on root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind defers executeBindings; until that runs, hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
