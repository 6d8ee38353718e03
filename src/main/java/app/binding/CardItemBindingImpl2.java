/*
 * Concrete CardItemBinding for a layout that declares no variables. mapBindings builds a
 * three-slot array, and the constructor hands slot 0 to cardView, slot 1 to coverImage and slot 2
 * to titleText through the base constructor. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, which does nothing else.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;

public class CardItemBindingImpl2 extends CardItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 1 must hold the image and slot 2 the text, because the private constructor casts
        // them to AppCompatImageView and AppCompatTextView.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.coverImage, 1);
        VIEWS_WITH_IDS.put(ViewIds.cardTitleText, 2);
    }

    private long dirtyFlags;

    public CardItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardItemBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // -1 marks every bit pending until invalidateAll, at the end of the constructor, sets the
        // flag to 1.
        this.dirtyFlags = -1;
        // cardView is the root view from slot 0; its tag is cleared after the slots are resolved.
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (0 was passed to the base), so this returns false for
        // any input.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire rebind, since no view takes a bound value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
