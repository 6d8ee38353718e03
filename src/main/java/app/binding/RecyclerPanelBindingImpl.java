/*
 * Builds a RecyclerPanelBinding from an inflated root. mapBindings fills a seven-slot array, with
 * the root at 0 and the six views with ids at 1 to 6 through viewIdMap. The private constructor
 * hands slots 6, 5, 4, 2, 1 and 3 to the base as title, subtitle, content, list, footer and
 * action, and keeps slot 0 itself because the base has no root field. With no variables, the flag
 * methods only record and clear a pending rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class RecyclerPanelBindingImpl extends RecyclerPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    viewIdMap.put(ViewIds.footerView, 1);
    viewIdMap.put(ViewIds.itemList, 2);
    viewIdMap.put(ViewIds.actionView, 3);
    viewIdMap.put(ViewIds.contentLayout, 4);
    viewIdMap.put(ViewIds.subtitleView, 5);
    viewIdMap.put(ViewIds.titleView, 6);
  }

  /**
   * This field lives here rather than in RecyclerPanelBinding, which declares no root field. It is
   * private, so code outside this class cannot reach the root layout through it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public RecyclerPanelBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                  @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  private RecyclerPanelBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatTextView)bindings[6],
        (androidx.appcompat.widget.AppCompatTextView)bindings[5],
        (android.widget.LinearLayout)bindings[4],
        (androidx.recyclerview.widget.RecyclerView)bindings[2],
        (androidx.appcompat.widget.AppCompatTextView)bindings[1],
        (androidx.appcompat.widget.AppCompatTextView)bindings[3]);
    // The setTag call below reads this field, so this assignment has to come first for the
    // constructor to compile and run.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
