package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for an info panel layout whose root is rootLayout. detailGroup is a ConstraintLayout
 * Group, which sets the visibility of the views it references rather than containing them.
 */
public abstract class InfoPanelBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Six consecutive AppCompatTextView parameters make a swap invisible to the compiler. Keep
     * this order matched to the subclass call.
     */
    protected InfoPanelBinding(Object data, View view, int index, AppCompatImageView iconView, ConstraintLayout rootLayout, Group detailGroup, ConstraintLayout bottomLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView ratingText, AppCompatTextView dateText, AppCompatTextView statusText) {
        super(data, view, index);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.detailGroup = detailGroup;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.statusText = statusText;
    }


}
