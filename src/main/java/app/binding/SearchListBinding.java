package app.binding;

/**
 * View holder for a search screen with two lists, a progress bar, an overlay frame and an
 * empty-state text. All fields are final, non-null and set once.
 */
public abstract class SearchListBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout overlayFrame;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView emptyView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView secondListView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout panelLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  /**
   * Parameter order differs from field order. listView and secondListView have the same type, so
   * swapping them compiles yet puts data in the wrong list. SearchListBindingImpl keeps them apart
   * by passing bindings[5] before bindings[6].
   */
  protected SearchListBinding(final java.lang.Object bindingComponent, final android.view.View root,
                              final int localFieldCount,
                              final androidx.appcompat.widget.AppCompatImageView iconView,
                              final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                              final android.widget.LinearLayout panelLayout,
                              final androidx.recyclerview.widget.RecyclerView listView,
                              final androidx.recyclerview.widget.RecyclerView secondListView,
                              final android.widget.ProgressBar progressBar,
                              final android.widget.FrameLayout overlayFrame,
                              final androidx.appcompat.widget.SearchView searchView,
                              final androidx.appcompat.widget.AppCompatTextView emptyView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.overlayFrame = overlayFrame;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.secondListView = secondListView;
    this.panelLayout = panelLayout;
    this.searchView = searchView;
  }
}
