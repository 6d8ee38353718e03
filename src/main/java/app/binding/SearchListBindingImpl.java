/*
 * Builds a SearchListBinding from an inflated root. mapBindings walks the tree into a nine-slot
 * array, with the root at 0 and the eight views with ids at 1 to 8 through viewIdMap. The private
 * constructor then casts each slot to the type of the base parameter it feeds. No variables or
 * observed fields exist, so the dirty flag only marks that a rebind was asked for, and
 * executeBindings clears it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class SearchListBindingImpl extends SearchListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    viewIdMap.put(ViewIds.panelLayout, 1);
    viewIdMap.put(ViewIds.searchIconView, 2);
    viewIdMap.put(ViewIds.searchView, 3);
    viewIdMap.put(ViewIds.emptyView, 4);
    viewIdMap.put(ViewIds.listView, 5);
    viewIdMap.put(ViewIds.secondListView, 6);
    viewIdMap.put(ViewIds.searchResultContainer, 7);
    viewIdMap.put(ViewIds.progressBar, 8);
  }

  private long dirtyFlags = -1L;

  public SearchListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Nine is one more than the highest index in viewIdMap, which is 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  private SearchListBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                final Object[] bindings) {
    // Slots map to parameters as follows: 2 is the back image, 0 the root, 1 the panel, 5 and 6
    // the two lists, 8 the progress bar, 7 the container and 3 the search view. Slot 4, mapped
    // from emptyView, becomes tvSuggestion.
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatImageView)bindings[2],
        (androidx.constraintlayout.widget.ConstraintLayout)bindings[0],
        (android.widget.LinearLayout)bindings[1],
        (androidx.recyclerview.widget.RecyclerView)bindings[5],
        (androidx.recyclerview.widget.RecyclerView)bindings[6],
        (android.widget.ProgressBar)bindings[8],
        (android.widget.FrameLayout)bindings[7],
        (androidx.appcompat.widget.SearchView)bindings[3],
        (androidx.appcompat.widget.AppCompatTextView)bindings[4]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return false;
  }
}
