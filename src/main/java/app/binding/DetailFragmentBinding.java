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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel;

import app.ringtone.item.RingtoneItemViewModel;

/**
 * Base for the detail screen. It holds thirty-one view references plus a view model and a click
 * target, all filled in by a subclass.
 */
public abstract class DetailFragmentBinding extends ViewDataBinding {
  
  @NonNull
  public final LottieAnimationView loadingAnimation;
  
  @NonNull
  public final ConstraintLayout headerLayout;
  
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
  
  @NonNull
  public final Guideline contentGuideline;
  
  @NonNull
  public final AppCompatImageView shareButton;
  
  @NonNull
  public final AppCompatImageView downloadButton;
  
  @NonNull
  public final AppCompatImageView setAsButton;
  
  @NonNull
  public final AppCompatImageView moreButton;
  
  @NonNull
  public final AppCompatImageView backButton;
  
  @NonNull
  public final AppCompatImageView closeButton;
  
  @NonNull
  public final AppCompatImageView menuButton;
  
  @NonNull
  public final ConstraintLayout detailsLayout;
  
  @NonNull
  public final ConstraintLayout actionLayout;
  
  @NonNull
  public final ConstraintLayout tagLayout;
  
  @NonNull
  public final ConstraintLayout ratingLayout;
  
  @NonNull
  public final LottieAnimationView waveAnimation;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final ConstraintLayout emptyLayout;
  
  @NonNull
  public final TextView nameText;
  
  @NonNull
  public final TextView artistText;
  
  @NonNull
  public final AppCompatTextView genreText;
  
  @NonNull
  public final AppCompatTextView sizeText;
  
  @NonNull
  public final AppCompatTextView ratingText;
  
  @NonNull
  public final AppCompatTextView countText;
  
  @NonNull
  public final AppCompatTextView lengthText;
  
  @NonNull
  public final AppCompatTextView descriptionText;
  
  @NonNull
  public final ViewPager2 pager;
  
  /**
   * Assign through setViewModel, which also marks the binding dirty. Writing the field directly
   * does not schedule a rebind.
   */
  protected DetailViewModel mViewModel;
  
  /**
   * Target for the click handler the subclass installs. While it is null, clicks are ignored.
   */
  protected RingtoneItemViewModel mClickListener;
  
  /**
   * Parameters are positional and many share a type, so the subclass's casts must follow this
   * exact order. A same-typed swap compiles but wires the wrong view. nameText and artistText are
   * plain TextView, not AppCompatTextView.
   */
  protected DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, ConstraintLayout headerLayout,
      AppCompatImageView playButton, AppCompatImageView favoriteButton,
      ConstraintLayout infoLayout, AppCompatTextView titleLabel, ConstraintLayout contentLayout,
      Guideline contentGuideline, AppCompatImageView shareButton,
      AppCompatImageView downloadButton, AppCompatImageView setAsButton,
      AppCompatImageView moreButton, AppCompatImageView backButton,
      AppCompatImageView closeButton, AppCompatImageView menuButton,
      ConstraintLayout detailsLayout, ConstraintLayout actionLayout,
      ConstraintLayout tagLayout, ConstraintLayout ratingLayout,
      LottieAnimationView waveAnimation, ProgressBar progressBar, ConstraintLayout emptyLayout,
      TextView nameText, TextView artistText, AppCompatTextView genreText,
      AppCompatTextView sizeText, AppCompatTextView ratingText, AppCompatTextView countText,
      AppCompatTextView lengthText, AppCompatTextView descriptionText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.headerLayout = headerLayout;
    this.playButton = playButton;
    this.favoriteButton = favoriteButton;
    this.infoLayout = infoLayout;
    this.titleLabel = titleLabel;
    this.contentLayout = contentLayout;
    this.contentGuideline = contentGuideline;
    this.shareButton = shareButton;
    this.downloadButton = downloadButton;
    this.setAsButton = setAsButton;
    this.moreButton = moreButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.detailsLayout = detailsLayout;
    this.actionLayout = actionLayout;
    this.tagLayout = tagLayout;
    this.ratingLayout = ratingLayout;
    this.waveAnimation = waveAnimation;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.nameText = nameText;
    this.artistText = artistText;
    this.genreText = genreText;
    this.sizeText = sizeText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.lengthText = lengthText;
    this.descriptionText = descriptionText;
    this.pager = pager;
  }
  
  /**
   * Implementations store the model and request a rebind. Views update on the next
   * executeBindings, not inside this call.
   */
  public abstract void setViewModel(@Nullable DetailViewModel viewModel);
}
