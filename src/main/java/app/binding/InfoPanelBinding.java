/*
 * Declares the ten views of an info panel layout as public final fields, which a subclass fills
 * once through the protected constructor. It has no inflate helpers, variables or binding logic,
 * so InfoPanelBindingImpl supplies every view from its mapped array.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final ConstraintLayout gvTopDialogDown;

    @NonNull
    public final AppCompatTextView tvSetAlarm;

    @NonNull
    public final AppCompatTextView tvSetCall;

    @NonNull
    public final AppCompatTextView tvSetContact;

    @NonNull
    public final AppCompatTextView tvSetNotify;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Arguments are taken by position, and rootLayout comes second. The six AppCompatTextView
     * arguments follow gvTopDialogDown in the order tvSetAlarm, tvSetCall, tvSetContact,
     * tvSetNotify, dateText, statusText. Because they share a type, swapping two of them still
     * compiles.
     */
    protected InfoPanelBinding(Object data, View view, int index, AppCompatImageView btnClose, ConstraintLayout rootLayout, Group detailGroup, ConstraintLayout gvTopDialogDown, AppCompatTextView tvSetAlarm, AppCompatTextView tvSetCall, AppCompatTextView tvSetContact, AppCompatTextView tvSetNotify, AppCompatTextView dateText, AppCompatTextView statusText) {
        super(data, view, index);
        this.btnClose = btnClose;
        this.rootLayout = rootLayout;
        this.detailGroup = detailGroup;
        this.gvTopDialogDown = gvTopDialogDown;
        this.tvSetAlarm = tvSetAlarm;
        this.tvSetCall = tvSetCall;
        this.tvSetContact = tvSetContact;
        this.tvSetNotify = tvSetNotify;
        this.dateText = dateText;
        this.statusText = statusText;
    }


}
