/*
 * Concrete binding for a card layout with no variables. mapBindings fills a three-slot array with
 * the root card view at slot 0 and the two ids in VIEWS_WITH_IDS at slots 1 and 2, and the
 * constructor casts those slots into its base class. executeBindings writes nothing to the views,
 * so the dirty flag only records whether a rebind is pending.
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

public class CardItemBindingImpl extends CardImageTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // These indexes must match the casts in the private constructor: slot 1 is read as the
        // image view and slot 2 as the text view.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.coverImage, 1);
        VIEWS_WITH_IDS.put(ViewIds.cardTitleText, 2);
    }

    private long dirtyFlags;

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 3 is one past the highest index used, 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // All bits stay set until invalidateAll, the last step of this constructor, replaces them
        // with 1.
        this.dirtyFlags = -1;
        // Clears the root card's tag once mapBindings has resolved every slot.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass; hasPendingBindings then
            // reports false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
