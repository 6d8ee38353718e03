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

/**
 * Base binding for the onboarding views. Each field is non-null and assigned once, by the
 * constructor.
 */
public abstract class OnboardingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final LinearProgressIndicator progress;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ViewPager2 pager;

    /**
     * contentFrame and overlayFrame are both FrameLayout. Passing them in the wrong order compiles
     * but swaps the two frames.
     */
    protected OnboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout contentFrame
            , FrameLayout overlayFrame
            , LottieAnimationView animation
            , LinearProgressIndicator progress
            , ConstraintLayout container
            , TextView messageText
            , ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.animation = animation;
        this.progress = progress;
        this.container = container;
        this.messageText = messageText;
        this.pager = pager;
    }
}
