/*
 * Typed holder for the main screen's views: a coordinator layout with bottom navigation, a view
 * pager, two Lottie animation views, four constraint sections, titles and labels, three icons, two
 * frames and one nested binding. A subclass passes all nineteen objects once through the
 * constructor. Its parameter order differs from the field order, and each object is stored in a
 * final field that nothing here reassigns.
 */
package app.binding;

public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;

  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout frameTwo;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconOne;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconThree;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconTwo;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBannerLogin;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutLoading;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBanner;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTwo;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView primaryAnimation;

  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 pager;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView secondaryAnimation;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelOne;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelTwo;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleView;

  /**
   * includedBar is the only field that holds an AdsLayoutBinding object instead of a view, so
   * anything inside it is reached through that object rather than directly from here.
   */
  @androidx.annotation.NonNull
  public final app.binding.AdsLayoutBinding includedBar;

  /**
   * overlayFrame and frameTwo are both FrameLayout, but the constructor takes frameTwo sixth and
   * overlayFrame fifteenth. Mixing them up still compiles.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout overlayFrame;

  /**
   * Same-typed parameters sit in runs: the two Lottie views first, labelOne then labelTwo, the
   * three icons in the order one, two, three, and four constraint layouts as loading, two, banner
   * and banner login. subtitleView also comes before titleView. A swap inside any run compiles, so
   * a caller must follow this sequence exactly.
   */
  protected MainScreenBinding(final java.lang.Object bindingComponent, final android.view.View root,
                              final int localFieldCount,
                              final com.airbnb.lottie.LottieAnimationView primaryAnimation,
                              final com.airbnb.lottie.LottieAnimationView secondaryAnimation,
                              final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav,
                              final androidx.appcompat.widget.AppCompatTextView labelOne,
                              final androidx.appcompat.widget.AppCompatTextView labelTwo,
                              final android.widget.FrameLayout frameTwo,
                              final androidx.appcompat.widget.AppCompatImageView iconOne,
                              final androidx.appcompat.widget.AppCompatImageView iconTwo,
                              final androidx.appcompat.widget.AppCompatImageView iconThree,
                              final app.binding.AdsLayoutBinding includedBar,
                              final androidx.constraintlayout.widget.ConstraintLayout layoutLoading,
                              final androidx.constraintlayout.widget.ConstraintLayout layoutTwo,
                              final androidx.constraintlayout.widget.ConstraintLayout layoutBanner,
                              final androidx.constraintlayout.widget.ConstraintLayout layoutBannerLogin,
                              final android.widget.FrameLayout overlayFrame,
                              final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
                              final androidx.appcompat.widget.AppCompatTextView subtitleView,
                              final androidx.appcompat.widget.AppCompatTextView titleView,
                              final androidx.viewpager2.widget.ViewPager2 pager) {
    // The base class gets the component, the root and the local field count before the nineteen
    // assignments. Those may run in any order, since each final field is set once.
    super(bindingComponent, root, localFieldCount);
    this.bottomNav = bottomNav;
    this.coordinatorLayout = coordinatorLayout;
    this.frameTwo = frameTwo;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.layoutBannerLogin = layoutBannerLogin;
    this.layoutLoading = layoutLoading;
    this.layoutBanner = layoutBanner;
    this.layoutTwo = layoutTwo;
    this.primaryAnimation = primaryAnimation;
    this.pager = pager;
    this.secondaryAnimation = secondaryAnimation;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.includedBar = includedBar;
    this.overlayFrame = overlayFrame;
  }
}
