/*
 * Declares twelve views of a progress list item layout as public final fields, and
 * ProgressListBindingImpl supplies them by index from its mapped view array. The class adds no
 * inflate helpers, variables or logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressListBinding2 extends ViewDataBinding {


    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView coverView;

    /**
     * ProgressListBindingImpl fills this field with the root view, bindings[0].
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar secondProgressBar;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * The parameter order is the contract with ProgressListBindingImpl and differs from the field
     * order: thumbnailView comes first, before badgeView and stateIcon. Four ImageView parameters
     * share one type, and the ConstraintLayout, RelativeLayout, ProgressBar and AppCompatTextView
     * parameters come in same-typed pairs, so a swap within a type still compiles.
     */
    protected ProgressListBinding2(Object data, View view, int index, ImageView thumbnailView, ImageView badgeView, ImageView stateIcon, ImageView coverView, ConstraintLayout contentLayout, RelativeLayout infoLayout, ConstraintLayout footerLayout, AppCompatTextView titleText, ProgressBar progressBar, ProgressBar secondProgressBar, RelativeLayout overlayLayout, AppCompatTextView countText) {
        super(data, view, index);
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
        this.stateIcon = stateIcon;
        this.coverView = coverView;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.secondProgressBar = secondProgressBar;
        this.overlayLayout = overlayLayout;
        this.countText = countText;
    }


}
