/*
 * Concrete binding for a detail page layout with twenty-two identified views under a
 * ConstraintLayout root. The public constructor maps views under root into a 23-slot array. The
 * private constructor casts each slot and passes it by position to MyListBinding's constructor,
 * while the root stays private in mboundView0. There are no variables or observed fields, so a
 * rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public class DetailPageBindingImpl extends MyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Begins at -1 (all bits set), so a fresh binding reports pending work. The constructor's
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    // view id -> index in the bound views array
    static {
        // Indices 1 to 22 are each used once. Adding a view needs a new unique index, a larger
        // array size in the public constructor and a matching cast in the private one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.detail_close_icon, 1);
        sViewsWithIds.put(ViewIds.detail_icon_view, 2);
        sViewsWithIds.put(ViewIds.detail_status_text, 3);
        sViewsWithIds.put(ViewIds.detail_title_text, 4);
        sViewsWithIds.put(ViewIds.detail_tab_bar, 5);
        sViewsWithIds.put(ViewIds.detail_duration_text, 6);
        sViewsWithIds.put(ViewIds.detail_date_text, 7);
        sViewsWithIds.put(ViewIds.detail_content_layout, 8);
        sViewsWithIds.put(ViewIds.detail_footer_layout, 9);
        sViewsWithIds.put(ViewIds.detail_animation_view, 10);
        sViewsWithIds.put(ViewIds.detail_share_icon, 11);
        sViewsWithIds.put(ViewIds.detail_count_text, 12);
        sViewsWithIds.put(ViewIds.detail_header_layout, 13);
        sViewsWithIds.put(ViewIds.detail_subtitle_text, 14);
        sViewsWithIds.put(ViewIds.detail_play_icon, 15);
        sViewsWithIds.put(ViewIds.detail_thumbnail, 16);
        sViewsWithIds.put(ViewIds.detail_recycler_view, 17);
        sViewsWithIds.put(ViewIds.detail_more_icon, 18);
        sViewsWithIds.put(ViewIds.detail_empty_text, 19);
        sViewsWithIds.put(ViewIds.detail_loading_bar, 20);
        sViewsWithIds.put(ViewIds.detail_action_button, 21);
        sViewsWithIds.put(ViewIds.detail_container, 22);
        sIncludes = null;
    }

    public DetailPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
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
        // Nothing is observed, so this returns false for every field and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Receives the array filled by mapBindings. Only bindings[0] is kept in this class; every
     * other slot goes to the superclass constructor.
     */
    private DetailPageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Indices follow sViewsWithIds, not field order. For example, bindings[10] becomes
        // animVip and bindings[3] becomes statusText as the last argument. A cast that does
        // not match the layout's view type throws here.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[10], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatButton) bindings[21], (AppCompatTextView) bindings[14], (FrameLayout) bindings[22], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[18], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[9], (LinearLayoutCompat) bindings[5], (RecyclerView) bindings[17], (AppCompatTextView) bindings[19], (ProgressBar) bindings[20], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[3]);
        // The root ConstraintLayout is not passed to the superclass, so it is held here.
        // setTag(null) clears the tag used during mapping, and setRootTag links this binding to
        // root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Schedules the first binding pass, which for this layout only clears mDirtyFlags.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
