/*
 * Binds the detail page item layout to VideoPlayerBinding's view fields and to its item model.
 * mapBindings puts the root in slot 0 and fifteen id-mapped views in slots 1 to 15. The private
 * constructor passes them to the superclass in that constructor's parameter order, not in slot
 * order. The item arrives through setVariable or setItem and is only stored. As in the other
 * bindings, the dirty flag is set on invalidation and cleared by executeBindings, which updates no
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;
import app.ringtone.item.RingtoneItemViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import res.BindingAttrs;

/**
 * Binding of item_viewpaper_detail.
 */
public class ItemViewpaperDetailBinding extends VideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number decides which array entry the constructor reads for that view. Changing one
     * means changing the matching bindings index below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.topLayout, 1);
        sViewsWithIds.put(ViewIds.toolbarLayout, 2);
        sViewsWithIds.put(ViewIds.backIcon, 3);
        sViewsWithIds.put(ViewIds.titleText, 4);
        sViewsWithIds.put(ViewIds.flipper, 5);
        sViewsWithIds.put(ViewIds.mediaCard, 6);
        sViewsWithIds.put(ViewIds.playerView, 7);
        sViewsWithIds.put(ViewIds.loadingLayout, 8);
        sViewsWithIds.put(ViewIds.spinner, 9);
        sViewsWithIds.put(ViewIds.flipperAdPage, 10);
        sViewsWithIds.put(ViewIds.controlsLayout, 11);
        sViewsWithIds.put(ViewIds.timeText, 12);
        sViewsWithIds.put(ViewIds.layoutNextRingtone, 13);
        sViewsWithIds.put(ViewIds.txtCountNext, 14);
        sViewsWithIds.put(ViewIds.iconNext, 15);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemViewpaperDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is root slot 0 plus the 15 ids above, the highest being iconNext at 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemViewpaperDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order. The first is
        // bindings[10], the FrameLayout registered as flipperAdPage, and the second is
        // bindings[3], registered as backIcon. Each index must match both the id table and its
        // cast type; otherwise a view lands in the wrong field or the cast throws.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[10],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[15],
                (LinearLayout) bindings[11],
                (RelativeLayout) bindings[2],
                (CardView) bindings[6],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[8],
                (ProgressBar) bindings[9],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[12],
                (PlayerView) bindings[7],
                (ViewFlipper) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class ever sets, because setItem marks nothing.
            mDirtyFlags = 0x2L;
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
        if (BindingAttrs.item == variableId) {
            // A non-null object that is not a RingtoneItemViewModel throws ClassCastException
            // here. Null is accepted and clears the stored item.
            setItem((RingtoneItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable RingtoneItemViewModel item) {
        // Writes the viewModel field, which the superclass declares since this class does not, and
        // does nothing else. No rebind is requested and no view is updated.
        this.viewModel = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because localFieldCount is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the pending state. No view is written.
            mDirtyFlags = 0;
        }
    }
}
