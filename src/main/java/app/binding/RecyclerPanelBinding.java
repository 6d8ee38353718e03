/*
 * Typed holder for a panel with a title, a subtitle, a linear content layout, a recycler list, a
 * footer and an action text. The constructor takes them as title, subtitle, content, list, footer
 * and action, and stores each one in a final field. The root layout is not among them.
 */
package app.binding;

public abstract class RecyclerPanelBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView actionView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView footerView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout contentLayout;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  /**
   * Four of the six parameters are AppCompatTextView, at positions one, two, five and six. Any
   * swap among title, subtitle, footer and action compiles and shows text in the wrong view.
   */
  protected RecyclerPanelBinding(final java.lang.Object bindingComponent, final android.view.View root,
                                 final int localFieldCount,
                                 final androidx.appcompat.widget.AppCompatTextView titleView,
                                 final androidx.appcompat.widget.AppCompatTextView subtitleView,
                                 final android.widget.LinearLayout contentLayout,
                                 final androidx.recyclerview.widget.RecyclerView itemList,
                                 final androidx.appcompat.widget.AppCompatTextView footerView,
                                 final androidx.appcompat.widget.AppCompatTextView actionView) {
    super(bindingComponent, root, localFieldCount);
    this.actionView = actionView;
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
  }
}
