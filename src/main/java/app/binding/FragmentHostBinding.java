/*
 * Typed holder for the four views of a screen that hosts a fragment container, an icon view and a
 * frame for native ads inside a constraint root. The constructor takes them as root, container,
 * icon and ad frame, and stores each one in its final field.
 */
package app.binding;

public abstract class FragmentHostBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutNativeAds;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * FragmentContainerView extends FrameLayout, so passing the container in the ad-frame slot still
   * compiles. The other misorderings do not compile.
   */
  protected FragmentHostBinding(final java.lang.Object bindingComponent, final android.view.View root,
                                final int localFieldCount,
                                final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                final androidx.fragment.app.FragmentContainerView fragmentContainer,
                                final androidx.appcompat.widget.AppCompatImageView iconView,
                                final android.widget.FrameLayout layoutNativeAds) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNativeAds = layoutNativeAds;
    this.iconView = iconView;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
  }
}
