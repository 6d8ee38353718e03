/*
 * Holds final references to the seven views of an onboarding layout: ads and overlay frames, an
 * animation, a progress indicator, a loading title and a pager. A subclass looks them up and
 * passes them to the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class OnboardingLayoutBinding extends ViewDataBinding {

    /**
     * This field and the others are public and final, so each stays fixed for the life of the
     * binding.
     */
    @NonNull
    public final FrameLayout containerAds;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleLoadingAd;
    @NonNull
    public final ViewPager2 viewPagerOnboarding;

    /**
     * containerAds and overlayFrame are both FrameLayout. Passing them in the wrong order compiles
     * but swaps the two frames.
     */
    protected OnboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout containerAds
            , FrameLayout overlayFrame
            , LottieAnimationView animation
            , LinearProgressIndicator progressBar
            , ConstraintLayout container
            , TextView titleLoadingAd
            , ViewPager2 viewPagerOnboarding
    ) {
        // The base class uses the local field count to size its observer tracking; a layout
        // without observables passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAds = containerAds;
        this.overlayFrame = overlayFrame;
        this.animation = animation;
        this.progressBar = progressBar;
        this.container = container;
        this.titleLoadingAd = titleLoadingAd;
        this.viewPagerOnboarding = viewPagerOnboarding;
    }
}
