/*
 * Builds a FrameItemBinding from an inflated item root. The public constructor has
 * ViewDataBinding.mapBindings collect the views into a seven-slot array, with the root at 0 and
 * viewIdMap placing the six views with ids at slots 1 to 6. The private constructor casts each
 * slot into the base constructor's parameter order. No variables or observed fields exist, so a
 * rebind only clears dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class FrameItemBindingImpl extends FrameItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  // View id -> index in the bindings array
  static {
    viewIdMap.put(ViewIds.frameIconView, 1);
    viewIdMap.put(ViewIds.frameValueView, 2);
    viewIdMap.put(ViewIds.frameCaptionView, 3);
    viewIdMap.put(ViewIds.frameLabelView, 4);
    viewIdMap.put(ViewIds.dividerView, 5);
    viewIdMap.put(ViewIds.badgeFrame, 6);
  }

  private long dirtyFlags = -1L;

  public FrameItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // The array size 7 is one more than the highest index in viewIdMap, which is 6. It has to grow
    // with any new mapped slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  private FrameItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
    // Slots are read out of numeric order to match the parameters. Slot 4 is the label, slot 1 the
    // icon and slot 6 the frame for layoutAds. Slot 2, mapped from frameValueView, goes to
    // btnApply, slot 3 to the caption and slot 5 to the divider.
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.ConstraintLayout)bindings[0],
        (androidx.appcompat.widget.AppCompatTextView)bindings[4],
        (androidx.appcompat.widget.AppCompatImageView)bindings[1],
        (android.widget.FrameLayout)bindings[6],
        (androidx.appcompat.widget.AppCompatTextView)bindings[2],
        (androidx.appcompat.widget.AppCompatTextView)bindings[3],
        (android.view.View)bindings[5]);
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
