/*
 * Holds final references to the seven views of a scrolling list screen: a constraint root, a
 * recycler list, a floating action button, an image view, a progress bar and two texts, so callers
 * use typed fields instead of looking views up. A subclass resolves the views and passes them once
 * through the constructor, which stores each one in the matching field. Nothing here changes them
 * afterwards.
 */
package app.binding;

public abstract class FabListBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton scrollToTop;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgNoResult;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView footerView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressbar;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView textMessage;

  /**
   * Parameter order differs from field order. footerView and textMessage share a type, so exchanging
   * them compiles and goes unnoticed until the texts appear in the wrong places.
   */
  protected FabListBinding(final java.lang.Object bindingComponent, final android.view.View root,
                           final int localFieldCount,
                           final androidx.appcompat.widget.AppCompatTextView footerView,
                           final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                           final androidx.appcompat.widget.AppCompatImageView imgNoResult,
                           final android.widget.ProgressBar progressbar,
                           final androidx.recyclerview.widget.RecyclerView listView,
                           final com.google.android.material.floatingactionbutton.FloatingActionButton scrollToTop,
                           final androidx.appcompat.widget.AppCompatTextView textMessage) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before any view field is assigned, since Java requires this call first.
    super(bindingComponent, root, localFieldCount);
    // Each final field is assigned exactly once here, so the order of these assignments does not
    // matter.
    this.scrollToTop = scrollToTop;
    this.imgNoResult = imgNoResult;
    this.footerView = footerView;
    this.listView = listView;
    this.progressbar = progressbar;
    this.rootLayout = rootLayout;
    this.textMessage = textMessage;
  }
}
