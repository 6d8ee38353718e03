/*
 * Binds an eighteen-slot card layout holding two Lottie animations, two FrameLayout panels, three
 * ConstraintLayouts and nine text labels. mapBindings fills slots 1 to 17 by view id and slot 0
 * with the root. The constructor passes all eighteen to the superclass, including the root as
 * rootContainer, so this class keeps no root field of its own. The rebind cycle only sets and
 * clears a dirty flag word, and no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.di.ViewIds;

public class LottieCardBinding extends LottieCardBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayout = null;
    /**
     * Ids map to slots 1 to 17, and the count of 18 passed to mapBindings leaves slot 0 for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1 and becomes 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // View ids of this layout and their positions in the bindings array
    static {
        sViewsWithIds.put(ViewIds.lottie_card_top_card, 1);
        sViewsWithIds.put(ViewIds.lottie_card_label9, 2);
        sViewsWithIds.put(ViewIds.lottie_card_label6, 3);
        sViewsWithIds.put(ViewIds.lottie_card_label8, 4);
        sViewsWithIds.put(ViewIds.lottie_card_label5, 5);
        sViewsWithIds.put(ViewIds.lottie_card_label2, 6);
        sViewsWithIds.put(ViewIds.lottie_card_label7, 7);
        sViewsWithIds.put(ViewIds.lottie_card_label3, 8);
        sViewsWithIds.put(ViewIds.lottie_card_label4, 9);
        sViewsWithIds.put(ViewIds.lottie_card_bottom_card, 10);
        sViewsWithIds.put(ViewIds.lottie_card_primary_animation, 11);
        sViewsWithIds.put(ViewIds.lottie_card_label1, 12);
        sViewsWithIds.put(ViewIds.lottie_card_status_icon, 13);
        sViewsWithIds.put(ViewIds.lottie_card_title_text, 14);
        sViewsWithIds.put(ViewIds.lottie_card_left_panel, 15);
        sViewsWithIds.put(ViewIds.lottie_card_secondary_animation, 16);
        sViewsWithIds.put(ViewIds.lottie_card_right_panel, 17);
    }

    public LottieCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludedLayout, sViewsWithIds));
    }

    /**
     * The non-label views go in first: root from slot 0, btnNext 14, containerNative 15,
     * rightPanel 17, ctnIntro1 1, ctnIntro2 10, imgPoint 11, secondaryAnimation 16 and statusIcon
     * 13.
     */
    private LottieCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Labels go in base-class order, tvSound to label9, reading slots 12, 6, 8, 9, 5, 3, 7, 4,
        // 2. The mapping positions above are not in label order, so both places must change
        // together.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[14], (FrameLayout) bindings[15], (FrameLayout) bindings[17], (ConstraintLayout)
                bindings[1], (ConstraintLayout) bindings[10], (LottieAnimationView) bindings[11], (LottieAnimationView) bindings[16], (AppCompatImageView) bindings[13], (TextView) bindings[12],
                        (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[2]);
        // rootContainer is the slot-0 root view, which the superclass constructor has already
        // assigned. This clears the root's tag before setRootTag stores the binding on it.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind asks the data binding runtime to schedule executeBindings, which clears
        // the flag set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views, and clearing the flags alone ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
