/*
 * Typed holder for a label, a value and a caption text plus an icon. The constructor takes them as
 * label, icon, value and caption and stores each one in a final field.
 */
package app.binding;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final android.widget.TextView captionView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final android.widget.TextView labelView;

  @androidx.annotation.NonNull
  public final android.widget.TextView valueView;

  /**
   * Label, value and caption are all plain TextView, so exchanging any two of them compiles and
   * puts text in the wrong view.
   */
  protected TextPairBinding(final java.lang.Object bindingComponent, final android.view.View root,
                            final int localFieldCount,
                            final android.widget.TextView labelView,
                            final androidx.appcompat.widget.AppCompatImageView iconView,
                            final android.widget.TextView valueView,
                            final android.widget.TextView captionView) {
    super(bindingComponent, root, localFieldCount);
    this.captionView = captionView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
