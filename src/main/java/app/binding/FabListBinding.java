package app.binding;

/**
 * Holds a list screen with a floating action button, progress bar, icon, title and footer. All
 * fields are final and non-null.
 */
public abstract class FabListBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView footerView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleView;

  /**
   * Parameter order differs from field order. footerView and titleView share a type, so exchanging
   * them compiles and goes unnoticed until the texts appear in the wrong places.
   */
  protected FabListBinding(final java.lang.Object bindingComponent, final android.view.View root,
                           final int localFieldCount,
                           final androidx.appcompat.widget.AppCompatTextView footerView,
                           final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                           final androidx.appcompat.widget.AppCompatImageView iconView,
                           final android.widget.ProgressBar progressBar,
                           final androidx.recyclerview.widget.RecyclerView listView,
                           final com.google.android.material.floatingactionbutton.FloatingActionButton fab,
                           final androidx.appcompat.widget.AppCompatTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.fab = fab;
    this.iconView = iconView;
    this.footerView = footerView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
}
