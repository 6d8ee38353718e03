/*
 * Builds a TextPairBinding from an inflated root. mapBindings fills a five-slot array, with the
 * root at 0 and the four views with ids at 1 to 4 through viewIdMap. The private constructor
 * passes slots 4, 1, 3 and 2 to the base as label, icon, value and caption, and keeps slot 0 in
 * its own root field. The layout has no variables, so the dirty flag only tracks whether a rebind
 * is pending.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class TextPairBindingImpl extends TextPairBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    viewIdMap.put(ViewIds.pairIconView, 1);
    viewIdMap.put(ViewIds.pairCaptionView, 2);
    viewIdMap.put(ViewIds.pairValueView, 3);
    viewIdMap.put(ViewIds.pairLabelView, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * The field starts at -1 with every bit set, so hasPendingBindings is true until executeBindings
   * first resets it to 0.
   */
  private long dirtyFlags = -1L;

  public TextPairBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private TextPairBindingImpl(final DataBindingComponent bindingComponent, final View root,
                              final Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView)bindings[4],
        (androidx.appcompat.widget.AppCompatImageView)bindings[1],
        (android.widget.TextView)bindings[3],
        (android.widget.TextView)bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // Returning false tells the base class that no observed field changed. That matches the local
    // field count of 0 passed to the base.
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
