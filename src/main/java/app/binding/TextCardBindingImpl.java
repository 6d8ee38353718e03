/*
 * Builds a TextCardBinding from an inflated root. mapBindings fills a six-slot array with the root
 * at 0 and the five views with ids at 1 to 5 through viewIdMap. The private constructor passes
 * slots 5, 4, 1, 3 and 2 as title, subtitle, icon, value and caption, and keeps the root in this
 * class's own field because the base has none. The layout binds no variables, so rebinding only
 * clears dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class TextCardBindingImpl extends TextCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    viewIdMap.put(ViewIds.cardIconView, 1);
    viewIdMap.put(ViewIds.cardCaptionView, 2);
    viewIdMap.put(ViewIds.cardValueView, 3);
    viewIdMap.put(ViewIds.subtitleView, 4);
    viewIdMap.put(ViewIds.titleView, 5);
  }

  /**
   * This field is private and set once from bindings[0]. It is how this class reaches the root
   * layout to clear its tag.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public TextCardBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private TextCardBindingImpl(final DataBindingComponent bindingComponent, final View root,
                              final Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatTextView)bindings[5],
        (androidx.appcompat.widget.AppCompatTextView)bindings[4],
        (androidx.appcompat.widget.AppCompatImageView)bindings[1],
        (androidx.appcompat.widget.AppCompatTextView)bindings[3],
        (androidx.appcompat.widget.AppCompatTextView)bindings[2]);
    // The assignment comes ahead of setTag below, which reads this field; a final field cannot be
    // read before it is set.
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
