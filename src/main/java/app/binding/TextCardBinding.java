/*
 * Typed holder for a card with title, subtitle, value and caption texts and an icon. The
 * constructor takes title, subtitle, icon, value and caption and stores each one in a final field.
 * The card's root is not held here.
 */
package app.binding;

public abstract class TextCardBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView captionView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueView;

  /**
   * Four parameters are AppCompatTextView, and only the third, the icon, differs in type. A swap
   * among the texts compiles and shows each string in the wrong place.
   */
  protected TextCardBinding(final java.lang.Object bindingComponent, final android.view.View root,
                            final int localFieldCount,
                            final androidx.appcompat.widget.AppCompatTextView titleView,
                            final androidx.appcompat.widget.AppCompatTextView subtitleView,
                            final androidx.appcompat.widget.AppCompatImageView iconView,
                            final androidx.appcompat.widget.AppCompatTextView valueView,
                            final androidx.appcompat.widget.AppCompatTextView captionView) {
    super(bindingComponent, root, localFieldCount);
    this.captionView = captionView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.titleView = titleView;
  }
}
