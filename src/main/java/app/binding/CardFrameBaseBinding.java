/*
 * Holds typed references to the fourteen views of one card-style row layout and creates the
 * binding by inflating that layout through the data binding library. Both static inflate methods
 * end in one call: the three-argument form supplies the default binding component and hands off to
 * the four-argument form, which calls ViewDataBinding.inflateInternal and casts the result. A
 * concrete subclass sets every field once in its constructor, and because all of them are final, a
 * binding never changes which views it points to.
 */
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

public abstract class CardFrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView playerIcon;
    @NonNull
    public final AppCompatImageView favoriteIcon;
    @NonNull
    public final AppCompatImageView optionIcon;
    @NonNull
    public final AppCompatImageView quaternaryIcon;
    @NonNull
    public final ImageView waveImg;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ProgressBar lottie;
    @NonNull
    public final ProgressBar secondaryProgressBar;
    @NonNull
    public final RelativeLayout titleFrame;
    @NonNull
    public final RelativeLayout frameLayout;
    @NonNull
    public final AppCompatTextView songTitle;
    @NonNull
    public final ConstraintLayout outer;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Passes bindingComponent, root and localFieldCount unchanged to ViewDataBinding, then stores
     * each view as given; every view argument is expected to belong to root's tree.
     */
    protected CardFrameBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView playerIcon, AppCompatImageView favoriteIcon, AppCompatImageView optionIcon,
                                    AppCompatImageView quaternaryIcon, ImageView waveImg, ConstraintLayout main, ProgressBar lottie, ProgressBar secondaryProgressBar, RelativeLayout
                                            titleFrame, RelativeLayout frameLayout, AppCompatTextView songTitle, ConstraintLayout outer, AppCompatTextView subtitleText, AppCompatTextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.playerIcon = playerIcon;
        this.favoriteIcon = favoriteIcon;
        this.optionIcon = optionIcon;
        this.quaternaryIcon = quaternaryIcon;
        this.waveImg = waveImg;
        this.main = main;
        this.lottie = lottie;
        this.secondaryProgressBar = secondaryProgressBar;
        this.titleFrame = titleFrame;
        this.frameLayout = frameLayout;
        this.songTitle = songTitle;
        this.outer = outer;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @NonNull
    public static CardFrameBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set with DataBindingUtil.setDefaultComponent, which is null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardFrameBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root;
        // otherwise root only supplies layout parameters. The cast throws ClassCastException if
        // the binding created for this layout id is not a CardFrameBaseBinding.
        return (CardFrameBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.spinner_row, root, attachToRoot, component);
    }
}
