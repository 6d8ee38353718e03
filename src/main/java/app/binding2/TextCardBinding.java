package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.q_2;

import res.AppResourceIds;

/**
 * Binding for the text card. It has no separate root field; the root at index 0 is handed over as
 * container.
 */
public class TextCardBinding extends TextCardBase {

    private static final i_2 includes = null;
    private static final SparseIntArray viewsWithIds;

    // Maps each view id to its index in the bindings array.
    static {
        // Indices 1 to 5 must be unique, because index 0 is the root and the array has 6 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.card_footer_text, 1);
        viewsWithIds.put(AppResourceIds.third_text, 2);
        viewsWithIds.put(AppResourceIds.fourth_text, 3);
        viewsWithIds.put(AppResourceIds.second_text, 4);
        viewsWithIds.put(AppResourceIds.first_text, 5);
    }

    public TextCardBinding(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 6 is the five mapped ids plus the root at index 0.
        this(bindingComponent, root, q_2.L(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private TextCardBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        // container is the root view from index 0, so this clears the root's tag.
        this.container.setTag(null);
        V(root);
        I();
    }

    @Override
    public void I() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public boolean G() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observed fields exist, so this binding is only dirty through I.
     */
    @Override
    protected boolean M(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void y() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }

    }
    // dirty flag
    private long dirtyFlags = -1;
}
