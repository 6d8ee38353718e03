/*
 * Concrete detail-screen binding. mapBindings fills a 31-slot array; slots 0 to 2 are not listed
 * in VIEWS_WITH_IDS and are the three views whose tags the constructor clears, while every other
 * slot comes from an id in that table. Setters record changes as bits in dirtyFlags and request a
 * rebind, and executeBindings consumes those bits to set descriptionText and install
 * playClickListener on favoriteButton. playClickListener is an OnClickCallback built with this
 * binding as its listener, and onClick forwards to mClickListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import callback.OnClickCallback;
import app.di.ViewIds;
import res.BindingAttrs;

/**
 * Binds the detail screen. Only descriptionText (viewModel.currentPath) and the favorite button's
 * listener are driven by bindings; the other views are lookups.
 */
public class DetailFragmentBindingImpl extends DetailFragmentBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Indexes start at 3 because slots 0 to 2 belong to the root, descriptionText and
        // favoriteButton, which are not looked up by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.contentGuideline, 3);
        VIEWS_WITH_IDS.put(ViewIds.shareButton, 4);
        VIEWS_WITH_IDS.put(ViewIds.playButton, 5);
        VIEWS_WITH_IDS.put(ViewIds.moreButton, 6);
        VIEWS_WITH_IDS.put(ViewIds.actionLayout, 7);
        VIEWS_WITH_IDS.put(ViewIds.tagLayout, 8);
        VIEWS_WITH_IDS.put(ViewIds.loadingAnimation, 9);
        VIEWS_WITH_IDS.put(ViewIds.backButton, 10);
        VIEWS_WITH_IDS.put(ViewIds.genreText, 11);
        VIEWS_WITH_IDS.put(ViewIds.detailsLayout, 12);
        VIEWS_WITH_IDS.put(ViewIds.titleLabel, 13);
        VIEWS_WITH_IDS.put(ViewIds.setAsButton, 14);
        VIEWS_WITH_IDS.put(ViewIds.downloadButton, 15);
        VIEWS_WITH_IDS.put(ViewIds.pager, 16);
        VIEWS_WITH_IDS.put(ViewIds.emptyLayout, 17);
        VIEWS_WITH_IDS.put(ViewIds.ratingText, 18);
        VIEWS_WITH_IDS.put(ViewIds.countText, 19);
        VIEWS_WITH_IDS.put(ViewIds.ratingLayout, 20);
        VIEWS_WITH_IDS.put(ViewIds.progressBar, 21);
        VIEWS_WITH_IDS.put(ViewIds.artistText, 22);
        VIEWS_WITH_IDS.put(ViewIds.nameText, 23);
        VIEWS_WITH_IDS.put(ViewIds.headerLayout, 24);
        VIEWS_WITH_IDS.put(ViewIds.sizeText, 25);
        VIEWS_WITH_IDS.put(ViewIds.closeButton, 26);
        VIEWS_WITH_IDS.put(ViewIds.waveAnimation, 27);
        VIEWS_WITH_IDS.put(ViewIds.infoLayout, 28);
        VIEWS_WITH_IDS.put(ViewIds.lengthText, 29);
        VIEWS_WITH_IDS.put(ViewIds.menuButton, 30);
    }

    /**
     * Created once in the constructor and reused on each full rebind, so setOnClickListener
     * receives the same instance every time.
     */
    @Nullable
    private final View.OnClickListener playClickListener;
    /**
     * Pending-change bits: 1 from setClickListener, 2 from setViewModel, 4 from invalidateAll.
     * Outside the constructor, every access is inside synchronized (this).
     */
    private long dirtyFlags;

    public DetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 31 is one past the highest slot, 30 (menuButton).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, INCLUDES, VIEWS_WITH_IDS));
    }

    private DetailFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; for example
        // bindings[24] (headerLayout) becomes layoutDetailVip and bindings[23] (nameText) becomes
        // timeStart.
        super(bindingComponent, view, 0, (LottieAnimationView) bindings[9], (ConstraintLayout) bindings[24], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[28], (AppCompatTextView) bindings[13], (ConstraintLayout) bindings[0], (Guideline) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[30], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[20], (LottieAnimationView) bindings[27], (ProgressBar) bindings[21], (ConstraintLayout) bindings[17], (TextView) bindings[23], (TextView) bindings[22], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[1], (ViewPager2) bindings[16]);
        // All bits stay set until invalidateAll below replaces them with 4.
        this.dirtyFlags = -1;
        this.favoriteButton.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // Built with this binding as the callback's listener and source id 1; the field is final,
        // so it is assigned only here, before invalidateAll.
        this.playClickListener = new OnClickCallback(this, 1);
        // Sets dirtyFlags to 4, so the first executeBindings installs the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits 1 and 2 are dropped. Nothing is lost,
            // because with bit 4 executeBindings sets the text from the current model and
            // reinstalls the listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known ids, and false for any other id. A value of the
        // wrong type makes the cast in the chosen branch throw ClassCastException.
        if (BindingAttrs.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else if (BindingAttrs.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel detailViewModel) {
        this.mViewModel = detailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingAttrs.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings; it only makes hasPendingBindings report
            // true. onClick reads mClickListener at click time, so the new listener applies at
            // once if a full rebind has already installed playClickListener.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingAttrs.clickListener);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        View.OnClickListener clickListener = this.mClickListener;
        // sourceId is ignored, so every click routed here does the same thing. With no
        // clickListener set, the click is a no-op.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copy and reset under the lock, so a setter arriving during binding sets a fresh dirty
        // bit instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailViewModel detailViewModel = this.mViewModel;
        // bit 2: view model changed, bit 4: full rebind requested
        long viewModelDirty = dirty & 6;
        String path = null;
        // Example: the first pass after construction has dirty 4, so viewModelDirty is 4; with no
        // view model yet, path stays null and descriptionText is set to null. After setViewModel,
        // dirty 2 gives viewModelDirty 2 and path comes from getCurrentPath(). After
        // setClickListener alone, dirty 1 gives viewModelDirty 0 and nothing is written.
        if (!(viewModelDirty == 0 || detailViewModel == null)) {
            path = detailViewModel.getCurrentPath();
        }
        // The listener is set only on a full rebind (bit 4). setViewModel alone (dirty 2) never
        // touches it.
        if ((4 & dirty) != 0) {
            this.favoriteButton.setOnClickListener(this.playClickListener);
        }
        if (viewModelDirty != 0) {
            // Runs with a null path too, so setViewModel(null) followed by a rebind passes null to
            // the text adapter.
            TextViewBindingAdapter.setText(this.descriptionText, path);
        }
    }
}
