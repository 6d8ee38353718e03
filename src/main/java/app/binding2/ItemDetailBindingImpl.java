package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bg.ViewVisibilityAdapter;
import qf.AppResourceIds;

public class ItemDetailBindingImpl extends ItemDetailBinding {

    @Nullable
    private static final androidx.databinding.q_2.i_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResourceIds.iconStart, 3);
        sViewsWithIds.put(AppResourceIds.iconEnd, 4);
        sViewsWithIds.put(AppResourceIds.hintText, 5);
        sViewsWithIds.put(AppResourceIds.rowContainer, 6);
        sViewsWithIds.put(AppResourceIds.actionLabel, 7);
        sViewsWithIds.put(AppResourceIds.badgeLabel, 8);
        sViewsWithIds.put(AppResourceIds.itemTitle, 9);
        sViewsWithIds.put(AppResourceIds.itemDetail, 10);
        sViewsWithIds.put(AppResourceIds.headerText, 11);
        sViewsWithIds.put(AppResourceIds.itemSubtitle, 12);
        sViewsWithIds.put(AppResourceIds.valueText, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemDetailBindingImpl(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.q_2.L(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footerView.setTag(null);
        this.statusView.setTag(null);
        V(root);
        I();
    }

    @Override
    public boolean G() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void I() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    protected boolean M(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void y() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewVisibilityAdapter.setVisible(this.footerView, false);
            ViewVisibilityAdapter.setVisible(this.statusView, true);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
