package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the detail page layout. It holds twenty-two child views, and every field is final
 * and assigned once in the constructor.
 */
public abstract class DetailPageBinding extends ViewDataBinding {


    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LinearLayoutCompat tabBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Parameter order differs from field declaration order. For example, iconView comes before
     * titleText and closeIcon, and statusText comes last. The subclass passes views by position.
     * Ten AppCompatTextView-typed and five AppCompatImageView-typed slots share types, so a
     * reordered parameter list still compiles. It then hands views to the wrong fields with no
     * error.
     */
    protected DetailPageBinding(Object data, View view, int index, LottieAnimationView animationView, AppCompatImageView iconView, AppCompatTextView titleText, AppCompatImageView closeIcon, AppCompatButton actionButton, AppCompatTextView subtitleText, FrameLayout container, AppCompatImageView thumbnail, AppCompatImageView playIcon, AppCompatImageView shareIcon, AppCompatImageView moreIcon, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout, LinearLayoutCompat tabBar, RecyclerView recyclerView, AppCompatTextView emptyText, ProgressBar loadingBar, AppCompatTextView durationText, AppCompatTextView dateText, AppCompatTextView countText, AppCompatTextView statusText) {
        super(data, view, index);
        this.animationView = animationView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.container = container;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.tabBar = tabBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadingBar = loadingBar;
        this.durationText = durationText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
    }


}
