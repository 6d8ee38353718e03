/*
 * Abstract binding base that holds the three views of the countdown dialog as final public fields.
 * A concrete subclass maps the inflated layout, casts each view and passes them to the
 * constructor. Callers then set the seconds text and the click listeners directly on these fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Countdown dialog shown before a rewarded interstitial: seconds label, close icon and the "what now" button.
 */
public abstract class AutoCloseDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView secondsText;

    @NonNull
    public final AppCompatTextView btnWhatNow;

    @NonNull
    public final AppCompatImageView btnClose;

    protected AutoCloseDialogBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView secondsText,
            AppCompatTextView btnWhatNow,
            AppCompatImageView btnClose) {
        super(bindingComponent, root, localFieldCount);
        this.secondsText = secondsText;
        this.btnWhatNow = btnWhatNow;
        this.btnClose = btnClose;
    }
}
