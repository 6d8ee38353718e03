/*
 * Binds the gradient header layout by finding its fifteen views with mapBindings, passing fourteen
 * of them to GradientHeaderBase and keeping the outermost view in rootLayout2. The layout has no
 * variables or observed fields. The dirtyFlags word, guarded by the object's lock, only tells the
 * runtime whether a rebind is pending, and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tp.inappbilling.utils.MyGradientTextView;

import res.AppResourceIds;

public class GradientHeaderBinding extends GradientHeaderBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        // Slot 0 holds the outermost view and is not listed; the ids fill slots 1 to 14, and each
        // slot must be unique and below the array size passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.left_icon, 1);
        viewsWithIds.put(AppResourceIds.root_layout, 2);
        viewsWithIds.put(AppResourceIds.guideline, 3);
        viewsWithIds.put(AppResourceIds.value_text, 4);
        viewsWithIds.put(AppResourceIds.footer_text, 5);
        viewsWithIds.put(AppResourceIds.price_text, 6);
        viewsWithIds.put(AppResourceIds.caption_text, 7);
        viewsWithIds.put(AppResourceIds.label_text, 8);
        viewsWithIds.put(AppResourceIds.gradient_title, 9);
        viewsWithIds.put(AppResourceIds.title_text, 10);
        viewsWithIds.put(AppResourceIds.animation_view, 11);
        viewsWithIds.put(AppResourceIds.subtitle_text, 12);
        viewsWithIds.put(AppResourceIds.footnote_text, 13);
        viewsWithIds.put(AppResourceIds.right_icon, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout2;

    public GradientHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is slot 0 plus the fourteen id slots above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private GradientHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several fields get views whose ids differ from their names: ivClose gets left_icon,
        // tvPriceOld gets price_text, tvPriceNew gets value_text, tvSaleOne gets gradient_title,
        // tvSaleTwo gets label_text, btnGoVip gets footer_text and caption gets caption_text.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (Guideline) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[6]
                , (MyGradientTextView) bindings[9]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[7]
                , (ConstraintLayout) bindings[2]
        );
        // rootLayout2 is slot 0, the outermost view; the base class's rootLayout is slot 2, the
        // inner view with id root_layout.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it, so only the binding registered by
        // setRootTag stays on the view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is only one flag bit, so invalidation sets it and then requests a rebind
            // outside the lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A new binding starts at -1, which is nonzero, so it reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind.
            dirtyFlags = 0x0L;
        }

    }
    // dirty flag
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
