/*
 * Abstract binding base for the account detail screen that keeps each view as a final public
 * field, plus a nullable view model slot. A concrete subclass maps the layout, passes the views in
 * constructor parameter order and implements setViewModel to store the model. getViewModel only
 * reads back the protected field, so it returns null until something assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import ui.account.DetailViewModel2;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Account info: avatar, name and e-mail, the subscription rows, and the delete, clear-data and log-out buttons.
 */
public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView actionTwo;

    @NonNull
    public final AppCompatTextView tvInfoPack;

    @NonNull
    public final AppCompatTextView btnLogout;

    @NonNull
    public final ShapeableImageView imageAccount;

    @NonNull
    public final ConstraintLayout btnDeleteAccount;

    @NonNull
    public final ConstraintLayout btnDeleteData;

    /**
     * lineOne, lineTwo and lineThree are typed as plain View, so without a cast only View methods
     * such as visibility changes can be used on them.
     */
    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final AppCompatImageView navBackBtn;

    @NonNull
    public final LinearLayout layoutInfoAccount;

    @NonNull
    public final AppCompatTextView actionOne;

    @NonNull
    public final AppCompatTextView tvInfoPackValue;

    @NonNull
    public final AppCompatTextView actionThree;

    @NonNull
    public final AppCompatTextView tvTimeDateRegister;

    @NonNull
    public final AppCompatTextView tvTimeDateRegisterValue;

    @NonNull
    public final AppCompatTextView tvTimeEnd;

    @NonNull
    public final AppCompatTextView tvTimeEndValue;

    @NonNull
    public final AppCompatTextView tvOrderId;

    @NonNull
    public final AppCompatTextView tvOrderIdValue;

    /**
     * Declared here but written only by code outside this class, because setViewModel is abstract.
     * Readers must handle null, which is its value before any assignment.
     */
    @Nullable
    protected DetailViewModel2 viewModel;

    /**
     * Views arrive in this parameter order, not in layout order. A subclass that swaps two
     * arguments of the same type, such as tvTimeEnd and tvTimeEndValue, still compiles but fills
     * the wrong label. localFieldCount goes straight to ViewDataBinding, which sizes its table of
     * observed fields from it.
     */
    protected DetailBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView actionTwo,
            AppCompatTextView tvInfoPack,
            AppCompatTextView btnLogout,
            ShapeableImageView imageAccount,
            ConstraintLayout btnDeleteAccount,
            ConstraintLayout btnDeleteData,
            View lineOne,
            View lineThree,
            View lineTwo,
            AppCompatImageView navBackBtn,
            LinearLayout layoutInfoAccount,
            AppCompatTextView actionOne,
            AppCompatTextView tvInfoPackValue,
            AppCompatTextView actionThree,
            AppCompatTextView tvTimeDateRegister,
            AppCompatTextView tvTimeDateRegisterValue,
            AppCompatTextView tvTimeEnd,
            AppCompatTextView tvTimeEndValue,
            AppCompatTextView tvOrderId,
            AppCompatTextView tvOrderIdValue) {
        super(bindingComponent, root, localFieldCount);
        this.actionTwo = actionTwo;
        this.tvInfoPack = tvInfoPack;
        this.btnLogout = btnLogout;
        this.imageAccount = imageAccount;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnDeleteData = btnDeleteData;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.navBackBtn = navBackBtn;
        this.layoutInfoAccount = layoutInfoAccount;
        this.actionOne = actionOne;
        this.tvInfoPackValue = tvInfoPackValue;
        this.actionThree = actionThree;
        this.tvTimeDateRegister = tvTimeDateRegister;
        this.tvTimeDateRegisterValue = tvTimeDateRegisterValue;
        this.tvTimeEnd = tvTimeEnd;
        this.tvTimeEndValue = tvTimeEndValue;
        this.tvOrderId = tvOrderId;
        this.tvOrderIdValue = tvOrderIdValue;
    }

    /**
     * Subclasses decide how the model is stored and used; this class fixes only the signature and
     * allows null.
     */
    public abstract void setViewModel(@Nullable DetailViewModel2 viewModel);

    @Nullable
    public DetailViewModel2 getViewModel() {
        return viewModel;
    }
}
