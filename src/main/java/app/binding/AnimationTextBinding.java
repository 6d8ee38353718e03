/*
 * Holds typed references to the animation_text layout's animation view, text view and overlay
 * view, and inflates that layout through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationTextBinding extends ViewDataBinding {


    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The subtitleText argument is stored in titleText. Subclasses pass views by position, so this
     * parameter order is the contract they must follow.
     */
    protected AnimationTextBinding(Object data, View view, int index, LottieAnimationView animationView, AppCompatTextView subtitleText, View overlayView) {
        super(data, view, index);
        this.animationView = animationView;
        this.titleText = subtitleText;
        this.overlayView = overlayView;
    }

    @NonNull
    public static AnimationTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AnimationTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object data) {
        // Inflates with a null parent and attachToParent false, so the root gets no parent layout
        // parameters and the caller must add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, LayoutIdsB.animation_text, null, false, data);
    }

    @NonNull
    public final View overlayView;
}
