/*
 * Builds a FragmentHostBinding from an inflated root. The public constructor asks
 * ViewDataBinding.mapBindings to walk the view tree into a four-slot array, using viewIdMap to
 * place each view that has an id. The private constructor casts those slots into the base fields.
 * The layout has no variables or observed fields, so the dirty-flag methods only track whether a
 * rebind was requested, and executeBindings touches no views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class FragmentHostBindingImpl extends FragmentHostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    // Index 0 is left for the root. These ids fill slots 1 to 3, which the private constructor
    // reads back by the same numbers.
    viewIdMap.put(ViewIds.hostIconView, 1);
    viewIdMap.put(ViewIds.container, 2);
    viewIdMap.put(ViewIds.frameLayout, 3);
  }

  /**
   * The value -1 sets every bit, so hasPendingBindings reports true from construction until the
   * first executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  public FragmentHostBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private FragmentHostBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.ConstraintLayout)bindings[0],
        (androidx.fragment.app.FragmentContainerView)bindings[2],
        (androidx.appcompat.widget.AppCompatImageView)bindings[1],
        (android.widget.FrameLayout)bindings[3]);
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
