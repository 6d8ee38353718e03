/*
 * Binds the home screen, whose layout includes a separate ads layout with its own binding. The
 * public constructor has mapBindings fill twenty slots: the root, the included binding and
 * eighteen views found by ID. The private constructor casts these into MainScreenBinding and
 * registers the included binding as a child. From then on invalidation, pending checks, the
 * lifecycle owner and execution each forward to includedBar, and a change reported by the child
 * sets bit 0 of the dirty flags.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.di.LayoutIdsB;
import app.di.ViewIds;

public class HomeScreenBinding extends MainScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // setIncludes(0, ...) attaches the include to the view in slot 0, the root, and its
        // binding goes into slot 1. That is why the ID map starts at 2 and the total is 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0
                , new String[]{"layout_ads"}
                , new int[]{1}
                , new int[]{LayoutIdsB.layout_ads});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.homePager, 2);
        sViewsWithIds.put(ViewIds.snackbarAnchor, 3);
        sViewsWithIds.put(ViewIds.homeBottomNav, 4);
        sViewsWithIds.put(ViewIds.container, 5);
        sViewsWithIds.put(ViewIds.fragmentContainer, 6);
        sViewsWithIds.put(ViewIds.homeFirstPanel, 7);
        sViewsWithIds.put(ViewIds.homeFirstAnimation, 8);
        sViewsWithIds.put(ViewIds.homeFirstLabel, 9);
        sViewsWithIds.put(ViewIds.homeSecondLabel, 10);
        sViewsWithIds.put(ViewIds.homeSecondPanel, 11);
        sViewsWithIds.put(ViewIds.homeThirdPanel, 12);
        sViewsWithIds.put(ViewIds.homeSecondAnimation, 13);
        sViewsWithIds.put(ViewIds.homeFirstImage, 14);
        sViewsWithIds.put(ViewIds.homeThirdLabel, 15);
        sViewsWithIds.put(ViewIds.homeFourthPanel, 16);
        sViewsWithIds.put(ViewIds.homeFourthLabel, 17);
        sViewsWithIds.put(ViewIds.homeSecondImage, 18);
        sViewsWithIds.put(ViewIds.homeThirdImage, 19);
    }
    // bit 0: included ads layout changed, bit 1: full invalidation
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public HomeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves localFieldId 0 for the included binding, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1
                , (LottieAnimationView) bindings[8]
                , (LottieAnimationView) bindings[13]
                , (BottomNavigationView) bindings[4]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[17]
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[19]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[14]
                , (AdsLayoutBinding) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[12]
                , (FrameLayout) bindings[5]
                , (CoordinatorLayout) bindings[3]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[15]
                , (ViewPager2) bindings[2]
        );
        // Makes the include a child of this binding, so rebind requests from it are routed through
        // this binding.
        setContainedBinding(this.includedBar);
        // The root is held in this private field rather than passed to the base constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // The included binding can be dirty on its own, for example after its own invalidateAll,
        // even when this binding's flags are 0.
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 rather than 1 leaves bit 0 for changes reported by the include; the
            // include is invalidated next so that both rebind together.
            mDirtyFlags = 2L;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only localFieldId 0 is used, and it holds the included binding; any other ID
                // falls through to false.
                return onChangeAdsLayout((AdsLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdsLayout(AdsLayoutBinding adsLayout, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true to request a rebind; other field IDs from the
        // include are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it observes follows the same lifecycle.
        this.includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout binds values, so the only work here is running the include's
        // pending bindings.
        executeBindingsOn(includedBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
