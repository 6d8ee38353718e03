/*
 * Holds typed references to the home screen's views and to its HomeViewModel. A concrete subclass
 * maps the layout and passes each view to the constructor, which stores it in the final public
 * field of the same name, so callers read these fields directly instead of searching the view
 * tree. The view model reference is written only through the abstract setViewModel, which
 * subclasses implement, and is read back with getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Home tab: app bar with the title, filter and collection rows, the ringtone list, VIP and sale buttons.
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatTextView tvAppName;

    @NonNull
    public final AppCompatTextView txtForYou;

    @NonNull
    public final AppCompatImageView ivDotHome;

    @NonNull
    public final AppCompatImageView imgVip;

    @NonNull
    public final AppCompatImageView imgVip2;

    @NonNull
    public final FrameLayout frameVipAb;

    @NonNull
    public final LinearLayout layoutFilter;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listThree;

    @NonNull
    public final RecyclerView listTwo;

    @NonNull
    public final AppCompatImageView btnVipSaleOff;

    @NonNull
    public final LinearLayout btnVipSaleOffScroll;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textFive;

    @NonNull
    public final AppCompatImageView imgSaleOffChristmas;

    @NonNull
    public final FloatingActionButton iconJumpTop;

    @NonNull
    public final FloatingActionButton scrollOverlay;

    @NonNull
    public final ProgressBar progressBarLoading;

    /**
     * Starts null and holds whatever the subclass's setViewModel last stored. getViewModel returns
     * it unchanged, so callers must handle null until a model has been set.
     */
    @Nullable
    protected HomeViewModel mViewModel;

    /**
     * Arguments are taken by position and stored in the field of the same name, so a subclass must
     * pass views in exactly this order. Six AppCompatTextView, five AppCompatImageView and three
     * RecyclerView slots share their types, and listThree comes before listTwo here. A swap
     * between same-typed slots still compiles and binds the wrong view without any error.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar,
            ConstraintLayout bottomLayout,
            AppCompatTextView tvAppName,
            AppCompatTextView txtForYou,
            AppCompatImageView ivDotHome,
            AppCompatImageView imgVip,
            AppCompatImageView imgVip2,
            FrameLayout frameVipAb,
            LinearLayout layoutFilter,
            AppCompatTextView textOne,
            RecyclerView listOne,
            RecyclerView listThree,
            RecyclerView listTwo,
            AppCompatImageView btnVipSaleOff,
            LinearLayout btnVipSaleOffScroll,
            AppCompatTextView textThree,
            AppCompatTextView textFour,
            AppCompatTextView textFive,
            AppCompatImageView imgSaleOffChristmas,
            FloatingActionButton iconJumpTop,
            FloatingActionButton scrollOverlay,
            ProgressBar progressBarLoading) {
        // ViewDataBinding keeps the binding component, the root and the number of observed local
        // fields. The view fields are assigned afterwards, because a Java constructor must call
        // super first.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bottomLayout = bottomLayout;
        this.tvAppName = tvAppName;
        this.txtForYou = txtForYou;
        this.ivDotHome = ivDotHome;
        this.imgVip = imgVip;
        this.imgVip2 = imgVip2;
        this.frameVipAb = frameVipAb;
        this.layoutFilter = layoutFilter;
        this.textOne = textOne;
        this.listOne = listOne;
        this.listThree = listThree;
        this.listTwo = listTwo;
        this.btnVipSaleOff = btnVipSaleOff;
        this.btnVipSaleOffScroll = btnVipSaleOffScroll;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.imgSaleOffChristmas = imgSaleOffChristmas;
        this.iconJumpTop = iconJumpTop;
        this.scrollOverlay = scrollOverlay;
        this.progressBarLoading = progressBarLoading;
    }

    /**
     * Implementations decide whether setting a model schedules a rebind. HomeBindingImpl only
     * stores the reference in mViewModel.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
