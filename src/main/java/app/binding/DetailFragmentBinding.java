/*
 * Abstract binding for the detail screen: it holds final references to the screen's views, each
 * assigned once by the constructor, plus two mutable inputs, a DetailViewModel and a click
 * listener. Subclasses implement the two setters and decide how each input reaches the views,
 * while the getters only read the protected fields back. DetailFragmentBindingImpl writes the view
 * model's current path into descriptionText and forwards favoriteButton clicks to the stored
 * listener.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;


public abstract class DetailFragmentBinding extends ViewDataBinding {
  
  /**
   * Most of these public fields are plain lookups: callers use the views directly, and no binding
   * expression updates them.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;
  
  @NonNull
  public final ConstraintLayout layoutDetailVip;
  
  @NonNull
  public final AppCompatImageView playButton;
  
  @NonNull
  public final AppCompatImageView favoriteButton;
  
  @NonNull
  public final ConstraintLayout infoLayout;
  
  @NonNull
  public final AppCompatTextView titleLabel;
  
  @NonNull
  public final ConstraintLayout contentLayout;
  
  /**
   * A Guideline positions other views inside the ConstraintLayout and draws nothing; it is exposed
   * here like any other view that has an id.
   */
  @NonNull
  public final Guideline contentGuideline;
  
  /**
   * DetailFragmentBindingImpl fills this field with the view whose id is shareButton (slot 4);
   * field names and layout ids differ throughout, so trace the slot before renaming either.
   */
  @NonNull
  public final AppCompatImageView iconTextOne;
  
  @NonNull
  public final AppCompatImageView downloadButton;
  
  @NonNull
  public final AppCompatImageView ivLeftDownload;
  
  @NonNull
  public final AppCompatImageView btnPlayPause;
  
  @NonNull
  public final AppCompatImageView backButton;
  
  @NonNull
  public final AppCompatImageView iconBack;
  
  @NonNull
  public final AppCompatImageView iconVip;
  
  @NonNull
  public final ConstraintLayout btnSetting;
  
  @NonNull
  public final ConstraintLayout btnDownload;
  
  @NonNull
  public final ConstraintLayout tagLayout;
  
  @NonNull
  public final ConstraintLayout ratingLayout;
  
  @NonNull
  public final LottieAnimationView ltvDownload;
  
  @NonNull
  public final ProgressBar progressBarTimeRingDetail;
  
  @NonNull
  public final ConstraintLayout emptyLayout;
  
  @NonNull
  public final TextView timeStart;
  
  @NonNull
  public final TextView timeEnd;
  
  @NonNull
  public final AppCompatTextView genreText;
  
  @NonNull
  public final AppCompatTextView tvHashTagTwo;
  
  @NonNull
  public final AppCompatTextView vipLabel;
  
  @NonNull
  public final AppCompatTextView tvHashTagOne;
  
  @NonNull
  public final AppCompatTextView tvDownload;
  
  @NonNull
  public final AppCompatTextView descriptionText;
  
  @NonNull
  public final ViewPager2 pager;
  
  /**
   * Written by the subclass's setViewModel and null until then, so getViewModel and any binding
   * that reads it must handle null.
   */
  protected DetailViewModel mViewModel;
  
  /**
   * Target for the click handler the subclass installs on favoriteButton. Set it through
   * setClickListener; while it is null, clicks are ignored.
   */
  protected View.OnClickListener mClickListener;
  
  /**
   * Parameters are positional and many share a type, so the subclass's casts must follow this
   * exact order. A same-typed swap compiles but wires the wrong view. timeStart and timeEnd are
   * plain TextView, not AppCompatTextView.
   */
  protected DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, ConstraintLayout layoutDetailVip,
      AppCompatImageView playButton, AppCompatImageView favoriteButton,
      ConstraintLayout infoLayout, AppCompatTextView titleLabel, ConstraintLayout contentLayout,
      Guideline contentGuideline, AppCompatImageView iconTextOne,
      AppCompatImageView downloadButton, AppCompatImageView ivLeftDownload,
      AppCompatImageView btnPlayPause, AppCompatImageView backButton,
      AppCompatImageView iconBack, AppCompatImageView iconVip,
      ConstraintLayout btnSetting, ConstraintLayout btnDownload,
      ConstraintLayout tagLayout, ConstraintLayout ratingLayout,
      LottieAnimationView ltvDownload, ProgressBar progressBarTimeRingDetail, ConstraintLayout emptyLayout,
      TextView timeStart, TextView timeEnd, AppCompatTextView genreText,
      AppCompatTextView tvHashTagTwo, AppCompatTextView vipLabel, AppCompatTextView tvHashTagOne,
      AppCompatTextView tvDownload, AppCompatTextView descriptionText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes to the field of the same name; the subclass decides which mapped view
    // each one is.
    this.loadingAnimation = loadingAnimation;
    this.layoutDetailVip = layoutDetailVip;
    this.playButton = playButton;
    this.favoriteButton = favoriteButton;
    this.infoLayout = infoLayout;
    this.titleLabel = titleLabel;
    this.contentLayout = contentLayout;
    this.contentGuideline = contentGuideline;
    this.iconTextOne = iconTextOne;
    this.downloadButton = downloadButton;
    this.ivLeftDownload = ivLeftDownload;
    this.btnPlayPause = btnPlayPause;
    this.backButton = backButton;
    this.iconBack = iconBack;
    this.iconVip = iconVip;
    this.btnSetting = btnSetting;
    this.btnDownload = btnDownload;
    this.tagLayout = tagLayout;
    this.ratingLayout = ratingLayout;
    this.ltvDownload = ltvDownload;
    this.progressBarTimeRingDetail = progressBarTimeRingDetail;
    this.emptyLayout = emptyLayout;
    this.timeStart = timeStart;
    this.timeEnd = timeEnd;
    this.genreText = genreText;
    this.tvHashTagTwo = tvHashTagTwo;
    this.vipLabel = vipLabel;
    this.tvHashTagOne = tvHashTagOne;
    this.tvDownload = tvDownload;
    this.descriptionText = descriptionText;
    this.pager = pager;
  }
  
  /**
   * In DetailFragmentBindingImpl this stores the value in mViewModel, marks a dirty bit and
   * requests a rebind, so descriptionText picks up the new path.
   */
  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    // Returns the field as the subclass last stored it, or null before any store.
    return mViewModel;
  }

  /**
   * In DetailFragmentBindingImpl the listener is read when a click happens, so a new one takes
   * effect without a rebind once the favorite button's handler is installed.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
