package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIds;

/**
 * Holds the spinner row views and provides the inflate entry points for that layout.
 */
public abstract class SpinnerRowBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView primaryIcon;
    @NonNull
    public final AppCompatImageView secondaryIcon;
    @NonNull
    public final AppCompatImageView tertiaryIcon;
    @NonNull
    public final AppCompatImageView quaternaryIcon;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout rowContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar secondaryProgressBar;
    @NonNull
    public final RelativeLayout progressRow;
    @NonNull
    public final RelativeLayout contentRow;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Subclasses pass views by position. Four AppCompatImageView, two ProgressBar, two
     * RelativeLayout and several text and ConstraintLayout parameters share types, so a swap
     * compiles and binds the wrong view.
     */
    protected SpinnerRowBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon, AppCompatImageView tertiaryIcon,
                                    AppCompatImageView quaternaryIcon, ImageView badgeImage, ConstraintLayout rowContainer, ProgressBar progressBar, ProgressBar secondaryProgressBar, RelativeLayout
                                            progressRow, RelativeLayout contentRow, AppCompatTextView titleText, ConstraintLayout footer, AppCompatTextView subtitleText, AppCompatTextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.quaternaryIcon = quaternaryIcon;
        this.badgeImage = badgeImage;
        this.rowContainer = rowContainer;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.progressRow = progressRow;
        this.contentRow = contentRow;
        this.titleText = titleText;
        this.footer = footer;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @NonNull
    public static SpinnerRowBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpinnerRowBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while LayoutIds.spinner_row names a layout whose generated binding
        // extends this class. Otherwise it throws ClassCastException.
        return (SpinnerRowBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.spinner_row, root, attachToRoot, component);
    }
}
