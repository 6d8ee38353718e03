/*
 * Typed holder for the seven views of an item row: a constraint root, a label, an icon, an ad
 * frame, an apply text, a caption and a divider. The constructor receives them in that order and
 * stores each one in a final field, which is the only place they are set.
 */
package app.binding;

public abstract class FrameItemBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutAds;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  /**
   * dividerView is typed as plain View, so an instance of any view class compiles in its
   * constructor slot.
   */
  @androidx.annotation.NonNull
  public final android.view.View dividerView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView captionView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnApply;

  /**
   * Parameter order is not field order. labelView, btnApply and captionView share a type, so a
   * swap among them compiles silently. Callers must pass views in exactly this order.
   */
  protected FrameItemBinding(final java.lang.Object bindingComponent, final android.view.View root,
                             final int localFieldCount,
                             final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                             final androidx.appcompat.widget.AppCompatTextView labelView,
                             final androidx.appcompat.widget.AppCompatImageView iconView,
                             final android.widget.FrameLayout layoutAds,
                             final androidx.appcompat.widget.AppCompatTextView btnApply,
                             final androidx.appcompat.widget.AppCompatTextView captionView,
                             final android.view.View dividerView) {
    // The base class is initialised first with the component, the root and the observed-field
    // count. The view fields follow in any order, since each is assigned once.
    super(bindingComponent, root, localFieldCount);
    this.layoutAds = layoutAds;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.captionView = captionView;
    this.labelView = labelView;
    this.rootLayout = rootLayout;
    this.btnApply = btnApply;
  }
}
