/*
 * Gives typed access to the two controls of the rewarded-ad invitation, a text view used as the
 * yes button and an image used as the close icon. A concrete subclass maps the views and hands
 * them to the constructor, which stores them in final public fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Invitation to watch a rewarded ad: the yes button and the close icon.
 */
public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnYes;

    @NonNull
    public final AppCompatImageView btnCloseInviteWatchAd;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView btnYes,
            AppCompatImageView btnCloseInviteWatchAd) {
        super(bindingComponent, root, localFieldCount);
        this.btnYes = btnYes;
        this.btnCloseInviteWatchAd = btnCloseInviteWatchAd;
    }
}
