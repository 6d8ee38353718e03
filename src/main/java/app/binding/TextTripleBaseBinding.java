/*
 * Holds an icon and three text views for one layout as public final fields; ImageTextRowBinding
 * fills them from its mapped view array.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBaseBinding extends ViewDataBinding {

    /**
     * ImageTextRowBinding passes its itemIcon view here.
     */
    @NonNull
    public final AppCompatImageView btnCloseWatchRwdAd;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * ImageTextRowBinding passes its itemPriceText view here.
     */
    @NonNull
    public final AppCompatTextView btnYes;

    /**
     * The first three arguments pass unchanged to ViewDataBinding, where i is the observed-field
     * count; ImageTextRowBinding passes 0.
     */
    protected TextTripleBaseBinding(Object localFieldCount, View rootView, int i
            , AppCompatImageView btnCloseWatchRwdAd
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView btnYes) {
        super(localFieldCount, rootView, i);
        this.btnCloseWatchRwdAd = btnCloseWatchRwdAd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.btnYes = btnYes;
    }
}
