/*
 * Typed holder for a row with an icon and a text inside a constraint root. The constructor takes
 * icon, root and text in that order and stores each one in a final field.
 */
package app.binding;

public abstract class IconRowBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  /**
   * Each of the three view parameters has a distinct, unrelated type, so a misordered call fails
   * to compile.
   */
  protected IconRowBinding(final java.lang.Object bindingComponent, final android.view.View root,
                           final int localFieldCount,
                           final androidx.appcompat.widget.AppCompatImageView iconView,
                           final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                           final androidx.appcompat.widget.AppCompatTextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
