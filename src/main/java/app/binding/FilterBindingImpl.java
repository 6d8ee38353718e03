/*
 * Concrete binding for the reset-settings dialog. It fills FilterBinding with three icons, an
 * options layout and three labels, found by R.id in slots 1 to 7, and with the container root in
 * slot 0. Unlike the other bindings here it keeps no dirty flag: invalidateAll and executeBindings
 * do nothing, and the constructor requests no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obralio.bestringtone.ringtonesfree.R;

/**
 * Binding of dialog_reset_settings (ResetSettingsDialog): the root is the container, in slot 0.
 */
public class FilterBindingImpl extends FilterBinding {

    /**
     * Not marked nullable: the map is always built, with seven ids for slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconOne, 1);
        sViewsWithIds.put(R.id.iconTwo, 2);
        sViewsWithIds.put(R.id.iconThree, 3);
        sViewsWithIds.put(R.id.optionsLayout, 4);
        sViewsWithIds.put(R.id.labelOne, 5);
        sViewsWithIds.put(R.id.labelTwo, 6);
        sViewsWithIds.put(R.id.labelThree, 7);
    }

    public FilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover index 0 and the seven mapped ids. The included layouts are passed as null
        // directly, with no static field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FilterBinding's parameter order, so slot 0, the container, comes
        // fourth, after the three icons. A layout view whose type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], (LinearLayoutCompat) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.container.setTag(null);
        setRootTag(root);
    }

    /**
     * The layout binds no expressions and declares no variables, so nothing is ever pending.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
