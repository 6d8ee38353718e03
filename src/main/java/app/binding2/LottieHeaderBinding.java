/*
 * Binds a header layout with an animation view, four icon-title-text feature rows, a switch and
 * dividers. It finds twenty-eight views with mapBindings, passes twenty-seven of them to
 * PreferencesLayoutBinding, and keeps the outermost view in its own rootLayout field. The layout
 * has no variables or observed fields. The dirtyFlags word, guarded by the object's lock, only
 * records whether a rebind is pending, and executeBindings clears it without changing any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import res.AppResourceIds;

public class LottieHeaderBinding extends PreferencesLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        // Slot 0 holds the outermost view and is not listed; ids fill slots 1 to 27, and each must
        // stay unique and below the array size of 28.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.left_icon, 1);
        viewsWithIds.put(AppResourceIds.root_layout, 2);
        viewsWithIds.put(AppResourceIds.first_feature_icon, 3);
        viewsWithIds.put(AppResourceIds.first_feature_title, 4);
        viewsWithIds.put(AppResourceIds.first_feature_text, 5);
        viewsWithIds.put(AppResourceIds.feature_group, 6);
        viewsWithIds.put(AppResourceIds.second_feature_icon, 7);
        viewsWithIds.put(AppResourceIds.second_feature_title, 8);
        viewsWithIds.put(AppResourceIds.second_feature_text, 9);
        viewsWithIds.put(AppResourceIds.third_feature_icon, 10);
        viewsWithIds.put(AppResourceIds.third_feature_title, 11);
        viewsWithIds.put(AppResourceIds.third_feature_text, 12);
        viewsWithIds.put(AppResourceIds.fourth_feature_icon, 13);
        viewsWithIds.put(AppResourceIds.fourth_feature_title, 14);
        viewsWithIds.put(AppResourceIds.fourth_feature_text, 15);
        viewsWithIds.put(AppResourceIds.info_text, 16);
        viewsWithIds.put(AppResourceIds.detail_text, 17);
        viewsWithIds.put(AppResourceIds.top_divider, 18);
        viewsWithIds.put(AppResourceIds.note_text, 19);
        viewsWithIds.put(AppResourceIds.title_text, 20);
        viewsWithIds.put(AppResourceIds.animation_view, 21);
        viewsWithIds.put(AppResourceIds.switch_label, 22);
        viewsWithIds.put(AppResourceIds.option_switch, 23);
        viewsWithIds.put(AppResourceIds.bottom_divider, 24);
        viewsWithIds.put(AppResourceIds.subtitle_text, 25);
        viewsWithIds.put(AppResourceIds.footnote_text, 26);
        viewsWithIds.put(AppResourceIds.right_icon, 27);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public LottieHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is slot 0 plus the twenty-seven id slots; adding a view means raising this size and
        // inserting a matching argument into the call below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }

    private LottieHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order; each
        // cast throws ClassCastException at construction if the layout's view at that slot has a
        // different type, for example if slot 23 is not a SwitchCompat or slot 6 is not a Group.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[21]
                , (View) bindings[18]
                , (View) bindings[24]
                , (AppCompatTextView) bindings[20]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[27]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[10]
                , (SwitchCompat) bindings[23]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[2]
                , (Group) bindings[6]
        );
        // Slot 0 is the outermost view and is different from slot 2, the view with id root_layout
        // that goes to the superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it to place the root at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation sets the single flag bit and then requests a rebind outside the lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 is nonzero, so a new binding reports pending work until its first
            // rebind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never requests a rebind.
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
