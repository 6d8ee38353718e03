/*
 * Stores twenty-two views of one layout as final public fields so callers can reach them without
 * lookups. The single constructor receives the views by position and assigns each one to the field
 * of the same name. The class adds no variables, methods or state beyond these references, so all
 * behavior comes from ViewDataBinding and from the subclass that maps the views.
 */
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
public abstract class MyListBinding extends ViewDataBinding {


    @NonNull
    public final LottieAnimationView animVip;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatTextView textVipTitle;

    /**
     * Declared after textVipTitle but received before it in the constructor. Field order has no
     * effect on which view a field receives; only the argument position does.
     */
    @NonNull
    public final AppCompatImageView imgVip;

    @NonNull
    public final AppCompatButton btnExplorer;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final FrameLayout containerBannerAd;

    @NonNull
    public final AppCompatImageView imgNotVip;

    @NonNull
    public final AppCompatImageView imgNoItem;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final ConstraintLayout layoutDetailVip;

    @NonNull
    public final ConstraintLayout layoutVip;

    @NonNull
    public final ConstraintLayout layoutNotVip;

    @NonNull
    public final LinearLayoutCompat tabBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView noRingHere;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final AppCompatTextView textDownloaded;

    @NonNull
    public final AppCompatTextView textFavorited;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Parameter order differs from field declaration order. For example, imgVip comes before
     * textVipTitle and btnBack, and statusText comes last. The subclass passes views by position.
     * Ten AppCompatTextView-typed and five AppCompatImageView-typed slots share types, so a
     * reordered parameter list still compiles. It then hands views to the wrong fields with no
     * error.
     */
    protected MyListBinding(Object data, View view, int index, LottieAnimationView animVip, AppCompatImageView imgVip, AppCompatTextView textVipTitle, AppCompatImageView btnBack, AppCompatButton btnExplorer, AppCompatTextView subtitleText, FrameLayout containerBannerAd, AppCompatImageView imgNotVip, AppCompatImageView imgNoItem, AppCompatImageView shareIcon, AppCompatImageView moreIcon, ConstraintLayout layoutDetailVip, ConstraintLayout layoutVip, ConstraintLayout layoutNotVip, LinearLayoutCompat tabBar, RecyclerView recyclerView, AppCompatTextView noRingHere, ProgressBar progressbar, AppCompatTextView textDownloaded, AppCompatTextView textFavorited, AppCompatTextView countText, AppCompatTextView statusText) {
        // Forwards the three leading arguments unchanged in ViewDataBinding's constructor order:
        // binding component, root view, local field count.
        super(data, view, index);
        this.animVip = animVip;
        // Parameter types by count: seven AppCompatTextView, six AppCompatImageView, three
        // ConstraintLayout, and one each of six other types. Only those six single-use types are
        // protected by the compiler against a swapped argument.
        this.imgVip = imgVip;
        this.textVipTitle = textVipTitle;
        this.btnBack = btnBack;
        this.btnExplorer = btnExplorer;
        this.subtitleText = subtitleText;
        this.containerBannerAd = containerBannerAd;
        this.imgNotVip = imgNotVip;
        this.imgNoItem = imgNoItem;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.layoutDetailVip = layoutDetailVip;
        this.layoutVip = layoutVip;
        this.layoutNotVip = layoutNotVip;
        this.tabBar = tabBar;
        this.recyclerView = recyclerView;
        this.noRingHere = noRingHere;
        this.progressbar = progressbar;
        this.textDownloaded = textDownloaded;
        this.textFavorited = textFavorited;
        this.countText = countText;
        this.statusText = statusText;
    }


}
