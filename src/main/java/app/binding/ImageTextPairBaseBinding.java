/*
 * Holds an icon and two texts, a title and a type label, for one layout. The views are fixed at
 * construction and exposed as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextPairBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView txtTitleType;

    /**
     * The three leading arguments pass unchanged to ViewDataBinding, where i is the observed-field
     * count.
     */
    protected ImageTextPairBaseBinding(Object localFieldCount, View rootView, int i
            , AppCompatImageView iconView
            , AppCompatTextView titleText
            , AppCompatTextView txtTitleType) {
        super(localFieldCount, rootView, i);
        this.iconView = iconView;
        this.titleText = titleText;
        this.txtTitleType = txtTitleType;
    }
}
