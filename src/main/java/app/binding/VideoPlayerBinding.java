/*
 * Declares the views of a video player layout, including an ExoPlayer PlayerView and a
 * ViewFlipper, and inflates that layout through the data binding library. A concrete subclass
 * receives the fifteen views through the protected constructor and implements setItem. getItem
 * returns whatever the protected viewModel field holds, and this class never assigns that field
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;
import app.ringtone.item.RingtoneItemViewModel;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {


    @NonNull
    public final FrameLayout adPlaceDetail;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView iconNext;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final CardView mediaCard;

    @NonNull
    public final RelativeLayout layoutNextRingtone;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressBar spinner;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The constructor does not set this field, so it is null until a subclass assigns it.
     */
    protected RingtoneItemViewModel viewModel;

    @NonNull
    public final AppCompatTextView txtCountNext;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * timeText comes before playerView and flipper, unlike the field order. Three
     * AppCompatTextView and four RelativeLayout parameters share types, so swaps among them
     * compile.
     */
    protected VideoPlayerBinding(Object data, View view, int index, FrameLayout adPlaceDetail, AppCompatImageView backIcon, AppCompatImageView iconNext, LinearLayout controlsLayout, RelativeLayout toolbarLayout, CardView mediaCard, RelativeLayout layoutNextRingtone, RelativeLayout topLayout, RelativeLayout loadingLayout, ProgressBar spinner, AppCompatTextView titleText, AppCompatTextView txtCountNext, AppCompatTextView timeText, PlayerView playerView, ViewFlipper flipper) {
        super(data, view, index);
        this.adPlaceDetail = adPlaceDetail;
        this.backIcon = backIcon;
        this.iconNext = iconNext;
        this.controlsLayout = controlsLayout;
        this.toolbarLayout = toolbarLayout;
        this.mediaCard = mediaCard;
        this.layoutNextRingtone = layoutNextRingtone;
        this.topLayout = topLayout;
        this.loadingLayout = loadingLayout;
        this.spinner = spinner;
        this.titleText = titleText;
        this.txtCountNext = txtCountNext;
        this.timeText = timeText;
        this.playerView = playerView;
        this.flipper = flipper;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which is null if none
        // was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // With attachToParent true, the root is added to parent. With false, parent only supplies
        // layout parameters, and a null parent supplies none.
        return (VideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIdsB.video_player, parent, attachToParent, dataBindingComponent);
    }

    /**
     * Abstract: the concrete subclass decides how the item is stored and bound, since nothing in
     * this class writes viewModel.
     */
    public abstract void setItem(@Nullable RingtoneItemViewModel item);

    @Nullable
    public RingtoneItemViewModel getItem() {
        // Returns null while no item has been stored.
        return viewModel;
    }
}
