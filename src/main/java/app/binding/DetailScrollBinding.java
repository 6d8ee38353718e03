/*
 * Binds a screen rooted in a NestedScrollView, with no variables. It fills a 28-slot array from
 * the root and 27 mapped ids, hands the 27 child views to SettingsLayoutBinding, and keeps the
 * root in its own field. Its only state is a dirty flag: the constructor sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.di.ViewIds;

public class DetailScrollBinding extends SettingsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    /**
     * Holds the root from slot 0; it is not passed to the parent constructor.
     */
    @NonNull
    private final NestedScrollView scrollView;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Slots 5, 17 and 24 are cast only to View below, so those views may be of any view type.
        // Every other slot needs the layout's view to match its cast.
        viewsWithIds.put(ViewIds.detailTopLayout, 1);
        viewsWithIds.put(ViewIds.detailShapeableImage, 2);
        viewsWithIds.put(ViewIds.detailFirstText, 3);
        viewsWithIds.put(ViewIds.detailSecondText, 4);
        viewsWithIds.put(ViewIds.detailFirstView, 5);
        viewsWithIds.put(ViewIds.detailFrame, 6);
        viewsWithIds.put(ViewIds.detailThirdText, 7);
        viewsWithIds.put(ViewIds.detailIcon, 8);
        viewsWithIds.put(ViewIds.detailSecondLayout, 9);
        viewsWithIds.put(ViewIds.titleText, 10);
        viewsWithIds.put(ViewIds.detailButton, 11);
        viewsWithIds.put(ViewIds.detailFourthText, 12);
        viewsWithIds.put(ViewIds.detailFirstRow, 13);
        viewsWithIds.put(ViewIds.detailSecondRow, 14);
        viewsWithIds.put(ViewIds.detailFifthText, 15);
        viewsWithIds.put(ViewIds.detailThirdRow, 16);
        viewsWithIds.put(ViewIds.detailSecondView, 17);
        viewsWithIds.put(ViewIds.detailThirdLayout, 18);
        viewsWithIds.put(ViewIds.detailImage, 19);
        viewsWithIds.put(ViewIds.detailSwitch, 20);
        viewsWithIds.put(ViewIds.detailFourthRow, 21);
        viewsWithIds.put(ViewIds.detailFifthRow, 22);
        viewsWithIds.put(ViewIds.detailSixthRow, 23);
        viewsWithIds.put(ViewIds.detailThirdView, 24);
        viewsWithIds.put(ViewIds.detailSeventhRow, 25);
        viewsWithIds.put(ViewIds.detailSixthText, 26);
        viewsWithIds.put(ViewIds.detailList, 27);
    }

    public DetailScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // The size must stay one above the largest index in viewsWithIds: 27 plus one gives 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28,
                includes, viewsWithIds));
    }

    private DetailScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 11, detailButton,
        // comes first as an AppCompatButton; slot 27, detailList, comes fourth as a RecyclerView;
        // and slot 5, detailFirstView, comes last. Reordering these changes which parent field
        // receives each view.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[11]
                , (FrameLayout) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (RecyclerView) bindings[27]
                , (ShapeableImageView) bindings[2]
                , (ImageView) bindings[19]
                , (AppCompatImageView) bindings[8]
                , (LinearLayout) bindings[25]
                , (View) bindings[17]
                , (View) bindings[24]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[13]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[9]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[23]
                , (SwitchCompat) bindings[20]
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[26]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[5]
        );
        this.dirtyFlags = -1L;
        // The field is set after super because Java allows no instance field assignment before the
        // parent constructor returns. The cast requires the layout root to be a NestedScrollView.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first pass through requestRebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write with the clear in executeBindings when the two are called
        // from different threads.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification is answered with no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
