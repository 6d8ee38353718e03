/*
 * Typed holder for a search screen's nine views: a back image, the constraint root, a linear
 * panel, two recycler lists, a progress bar, a container frame, a search view and a suggestion
 * text. A subclass passes them once in the constructor's order. Each lands in a final field that
 * is never reassigned here.
 */
package app.binding;

public abstract class SearchListBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnBack;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout searchContainer;

  /**
   * progressBar is passed sixth and searchContainer seventh, the reverse of their field order.
   * Their types are unrelated, so swapping them would not compile.
   */
  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSuggestion;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView listKeyword;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView listSuggestion;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout panelLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  /**
   * Parameter order differs from field order. listKeyword and listSuggestion have the same type, so
   * swapping them compiles yet puts data in the wrong list. SearchListBindingImpl keeps them apart
   * by passing bindings[5] before bindings[6].
   */
  protected SearchListBinding(final java.lang.Object bindingComponent, final android.view.View root,
                              final int localFieldCount,
                              final androidx.appcompat.widget.AppCompatImageView btnBack,
                              final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                              final android.widget.LinearLayout panelLayout,
                              final androidx.recyclerview.widget.RecyclerView listKeyword,
                              final androidx.recyclerview.widget.RecyclerView listSuggestion,
                              final android.widget.ProgressBar progressBar,
                              final android.widget.FrameLayout searchContainer,
                              final androidx.appcompat.widget.SearchView searchView,
                              final androidx.appcompat.widget.AppCompatTextView tvSuggestion) {
    // The superclass call comes first. After it, each parameter is copied to the field of the same
    // name, so a wrong argument position shows up only as the wrong view in that field.
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.searchContainer = searchContainer;
    this.progressBar = progressBar;
    this.tvSuggestion = tvSuggestion;
    this.listKeyword = listKeyword;
    this.rootLayout = rootLayout;
    this.listSuggestion = listSuggestion;
    this.panelLayout = panelLayout;
    this.searchView = searchView;
  }
}
