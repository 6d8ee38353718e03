/*
 * Concrete binding for the full-screen native ad fragment, built on LoadingOverlayBinding2. An ad
 * frame, a message text, a progress bar and a close icon come from slots 1 to 4, and the
 * ConstraintLayout root from slot 0. It keeps only a dirty flag and binds no expressions, so a
 * rebind just clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

/**
 * Binding of fragment_native_full_screen.
 */
public class FragmentNativeFullScreenBinding extends LoadingOverlayBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.layoutAds, 1);
        sViewsWithIds.put(ViewIds.messageText, 2);
        sViewsWithIds.put(ViewIds.progressBarLoading, 3);
        sViewsWithIds.put(ViewIds.ivClose, 4);
    }
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll and the first
     * executeBindings change it.
     */
    private long mDirtyFlags = -1L;

    public FragmentNativeFullScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNativeFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: the close icon from slot 4 comes first, then the
        // ad frame, the progress bar, the root and the message.
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (FrameLayout) bindings[1],
                (ProgressBar) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // This class has no rootLayout field, so the tag is cleared through contentLayout, a field
        // of the base class. setRootTag then stores this binding on root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
