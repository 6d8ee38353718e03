/*
 * Builds an IapMainBinding for one inflated layout. A static table maps 64 view ids to slots 1 to
 * 64; mapBindings walks the root and fills a 65-entry array with the matching views; the private
 * constructor then casts each slot to the type IapMainBinding expects. Slot 0 is read as the root
 * ConstraintLayout and kept in mboundView0. The layout has no variables, observables or
 * expressions, so each rebind only sets and clears mDirtyFlags. invalidateAll marks the flags and
 * asks for a rebind, executeBindings resets them, and hasPendingBindings reports whether they are
 * nonzero, with every access made under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obralio.bestringtone.ringtonesfree.R;

public class PremiumLayoutBindingImpl extends IapMainBinding {
    /**
     * Null because this layout includes no other bound layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow neither id order nor field order: R.id.icon_eight is slot 1 and
        // feeds iconEight, while ivClose comes from slot 5. Every slot from 1 to 64 is used once,
        // so adding an id needs a new slot and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_eight, 1);
        sViewsWithIds.put(R.id.layout_twelve, 2);
        sViewsWithIds.put(R.id.content_guideline, 3);
        sViewsWithIds.put(R.id.layout_three, 4);
        sViewsWithIds.put(R.id.icon_one, 5);
        sViewsWithIds.put(R.id.caption_four, 6);
        sViewsWithIds.put(R.id.list_layout, 7);
        sViewsWithIds.put(R.id.icon_five, 8);
        sViewsWithIds.put(R.id.caption_nine, 9);
        sViewsWithIds.put(R.id.icon_four, 10);
        sViewsWithIds.put(R.id.icon_two, 11);
        sViewsWithIds.put(R.id.caption_ten, 12);
        sViewsWithIds.put(R.id.icon_three, 13);
        sViewsWithIds.put(R.id.caption_eleven, 14);
        sViewsWithIds.put(R.id.layout_eleven, 15);
        sViewsWithIds.put(R.id.label_eight, 16);
        sViewsWithIds.put(R.id.layout_four, 17);
        sViewsWithIds.put(R.id.icon_seven, 18);
        sViewsWithIds.put(R.id.icon_six, 19);
        sViewsWithIds.put(R.id.label_four, 20);
        sViewsWithIds.put(R.id.label_one, 21);
        sViewsWithIds.put(R.id.gradient_title, 22);
        sViewsWithIds.put(R.id.layout_one, 23);
        sViewsWithIds.put(R.id.layout_seven, 24);
        sViewsWithIds.put(R.id.value_eight, 25);
        sViewsWithIds.put(R.id.value_three, 26);
        sViewsWithIds.put(R.id.label_eleven, 27);
        sViewsWithIds.put(R.id.layout_five, 28);
        sViewsWithIds.put(R.id.value_six, 29);
        sViewsWithIds.put(R.id.value_one, 30);
        sViewsWithIds.put(R.id.label_nine, 31);
        sViewsWithIds.put(R.id.divider_one, 32);
        sViewsWithIds.put(R.id.caption_seven, 33);
        sViewsWithIds.put(R.id.layout_ten, 34);
        sViewsWithIds.put(R.id.label_five, 35);
        sViewsWithIds.put(R.id.label_six, 36);
        sViewsWithIds.put(R.id.layout_eight, 37);
        sViewsWithIds.put(R.id.caption_two, 38);
        sViewsWithIds.put(R.id.value_four, 39);
        sViewsWithIds.put(R.id.label_twelve, 40);
        sViewsWithIds.put(R.id.layout_six, 41);
        sViewsWithIds.put(R.id.value_seven, 42);
        sViewsWithIds.put(R.id.value_two, 43);
        sViewsWithIds.put(R.id.label_ten, 44);
        sViewsWithIds.put(R.id.layout_nine, 45);
        sViewsWithIds.put(R.id.caption_three, 46);
        sViewsWithIds.put(R.id.value_five, 47);
        sViewsWithIds.put(R.id.label_thirteen, 48);
        sViewsWithIds.put(R.id.divider_two, 49);
        sViewsWithIds.put(R.id.divider_three, 50);
        sViewsWithIds.put(R.id.caption_one, 51);
        sViewsWithIds.put(R.id.caption_eight, 52);
        sViewsWithIds.put(R.id.divider_four, 53);
        sViewsWithIds.put(R.id.caption_six, 54);
        sViewsWithIds.put(R.id.label_two, 55);
        sViewsWithIds.put(R.id.content_group, 56);
        sViewsWithIds.put(R.id.title_text, 57);
        sViewsWithIds.put(R.id.lottie_view, 58);
        sViewsWithIds.put(R.id.layout_two, 59);
        sViewsWithIds.put(R.id.label_three, 60);
        sViewsWithIds.put(R.id.toggle_switch, 61);
        sViewsWithIds.put(R.id.caption_five, 62);
        sViewsWithIds.put(R.id.label_seven, 63);
        sViewsWithIds.put(R.id.icon_nine, 64);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings returns an Object[] of 65 entries, one for each slot in sViewsWithIds plus slot
     * 0 for the root; an id the inflated layout lacks leaves its slot null.
     */
    public PremiumLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast converts one slot to the type of the parameter in that position. A view of another
     * class in the layout throws ClassCastException here, when the binding is created rather than
     * later.
     */
    private PremiumLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.tp.inappbilling.utils.MyGradientTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[53]
            );
        // Slot 0 holds the root view; a root that is not a ConstraintLayout fails this cast.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag the layout put on the root view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // The field initializer has already set all bits of mDirtyFlags; this call narrows them to
        // 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets 0x1, the only flag value this class writes besides 0, under the lock. requestRebind is
     * called after the lock is released, so the lock is not held while the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags; for example, flags of 0x1
     * after invalidateAll give true. Within this class only invalidateAll writes a nonzero value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The empty switch matches no id, so every observable change is ignored, and false tells the
     * caller that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flags to 0 under the lock; with no expressions there is nothing to write
     * into views, and hasPendingBindings returns false once this has run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every variableId, which marks each id as not handled by this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
