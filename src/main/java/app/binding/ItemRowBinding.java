/*
 * Holds seven views of an item row layout: two image views, one LinearLayout and four text views,
 * all assigned once through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The parameter order differs from the field order: valueText comes third and subtitleText
     * last, so a subclass must pass views in this parameter order. The four AppCompatTextView
     * arguments can be swapped without a compile error.
     */
    protected ItemRowBinding(Object data, View view, int index, AppCompatImageView iconView, AppCompatTextView titleText, AppCompatTextView valueText, AppCompatImageView arrowIcon, LinearLayout rowLayout, AppCompatTextView labelText, AppCompatTextView subtitleText) {
        super(data, view, index);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }


}
