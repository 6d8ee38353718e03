/*
 * Concrete binding for the request form screen. It maps fifteen ViewIds into slots 1 to 15, keeps
 * the LinearLayout root in slot 0 and assigns each slot to a one-letter public field. The views
 * are an image view, text views, three TextInputLayout and TextInputEditText pairs, a RadioGroup
 * with two AppCompatRadioButtons, and a button. The dirty flag is the only state: invalidateAll
 * sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_request. The fields keep the short names that RequestFragment reads.
 */
public class FragmentRequestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.btnBack, 1);
        sViewsWithIds.put(ViewIds.tvTitle, 2);
        sViewsWithIds.put(ViewIds.layoutEmail, 3);
        sViewsWithIds.put(ViewIds.editEmail, 4);
        sViewsWithIds.put(ViewIds.layoutName, 5);
        sViewsWithIds.put(ViewIds.editName, 6);
        sViewsWithIds.put(ViewIds.tvLabel, 7);
        sViewsWithIds.put(ViewIds.radioGroup, 8);
        sViewsWithIds.put(ViewIds.radio_new, 9);
        sViewsWithIds.put(ViewIds.radio_update, 10);
        sViewsWithIds.put(ViewIds.tvNew, 11);
        sViewsWithIds.put(ViewIds.tvUpdate, 12);
        sViewsWithIds.put(ViewIds.layoutInfo, 13);
        sViewsWithIds.put(ViewIds.editInfo, 14);
        sViewsWithIds.put(ViewIds.btnSubmit, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * C holds slot 1, the view with ViewIds.btnBack.
     */
    @NonNull
    public final AppCompatImageView C;

    @NonNull
    public final AppCompatTextView P;

    /**
     * J is slot 3, layoutEmail, and pairs with I, slot 4, editEmail. O with G (slots 5 and 6) and
     * E with H (slots 13 and 14) follow the same layout-then-input pairing.
     */
    @NonNull
    public final TextInputLayout J;

    @NonNull
    public final TextInputEditText I;

    @NonNull
    public final TextInputLayout O;

    @NonNull
    public final TextInputEditText G;

    @NonNull
    public final AppCompatTextView F;

    /**
     * N is slot 8, radioGroup. M and V are slots 9 and 10, radio_new and radio_update, and T and U
     * are slots 11 and 12, tvNew and tvUpdate.
     */
    @NonNull
    public final RadioGroup N;

    @NonNull
    public final AppCompatRadioButton M;

    @NonNull
    public final AppCompatRadioButton V;

    @NonNull
    public final AppCompatTextView T;

    @NonNull
    public final AppCompatTextView U;

    @NonNull
    public final TextInputLayout E;

    @NonNull
    public final TextInputEditText H;

    /**
     * Q is slot 15, btnSubmit. It is the highest slot, which is why the array has 16 entries.
     */
    @NonNull
    public final AppCompatButton Q;
    private long mDirtyFlags = -1L;

    public FragmentRequestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slots 0 to 15. A new id would need slot 16, with this count raised to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: none of these views is observed, so onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.C = (AppCompatImageView) bindings[1];
        this.P = (AppCompatTextView) bindings[2];
        this.J = (TextInputLayout) bindings[3];
        this.I = (TextInputEditText) bindings[4];
        this.O = (TextInputLayout) bindings[5];
        this.G = (TextInputEditText) bindings[6];
        this.F = (AppCompatTextView) bindings[7];
        this.N = (RadioGroup) bindings[8];
        this.M = (AppCompatRadioButton) bindings[9];
        this.V = (AppCompatRadioButton) bindings[10];
        this.T = (AppCompatTextView) bindings[11];
        this.U = (AppCompatTextView) bindings[12];
        this.E = (TextInputLayout) bindings[13];
        this.H = (TextInputEditText) bindings[14];
        this.Q = (AppCompatButton) bindings[15];
        // Cleared after every field is assigned; this binding is then stored as root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
