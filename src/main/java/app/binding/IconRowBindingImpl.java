/*
 * Builds an IconRowBinding from an inflated row. mapBindings fills a three-slot array with the
 * root at 0 and, through viewIdMap, the icon at 1 and the text at 2. The private constructor
 * passes them on as icon, root and text. The binding has no variables, so invalidateAll only marks
 * it dirty and schedules a rebind, and executeBindings just clears the mark.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class IconRowBindingImpl extends IconRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    viewIdMap.put(ViewIds.rowIconView, 1);
    viewIdMap.put(ViewIds.textView, 2);
  }

  private long dirtyFlags = -1L;

  public IconRowBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private IconRowBindingImpl(final DataBindingComponent bindingComponent, final View root,
                             final Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatImageView)bindings[1],
        (androidx.constraintlayout.widget.ConstraintLayout)bindings[0],
        (androidx.appcompat.widget.AppCompatTextView)bindings[2]);
    // Clears the root layout's tag once mapping has read it. setRootTag then stores this binding
    // on root so the binding can be found from the view.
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
