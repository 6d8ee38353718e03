/*
 * Holds eighteen views of the Lottie card layout as public final fields. The protected constructor
 * assigns them once, and subclasses call it with views cast from their bindings array. The
 * subclass passes its layout root as rootContainer, so that field doubles as the view it tags with
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieCardBindingBase extends ViewDataBinding {
    /**
     * Receives the layout root from the subclass, which clears the root's tag through this field.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final AppCompatTextView btnNext;
    @NonNull
    public final FrameLayout containerNative;
    @NonNull
    public final FrameLayout rightPanel;
    @NonNull
    public final ConstraintLayout ctnIntro1;
    @NonNull
    public final ConstraintLayout ctnIntro2;
    /**
     * imgPoint and secondaryAnimation are both LottieAnimationView and sit next to each other in
     * the constructor, so only their position tells them apart.
     */
    @NonNull
    public final LottieAnimationView imgPoint;
    @NonNull
    public final LottieAnimationView secondaryAnimation;
    @NonNull
    public final AppCompatImageView statusIcon;
    /**
     * tvSound and tvAllInJust take the first two label positions, and the remaining labels keep
     * their numbered names, label3 to label9.
     */
    @NonNull
    public final TextView tvSound;
    @NonNull
    public final TextView tvAllInJust;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;
    @NonNull
    public final TextView label8;
    @NonNull
    public final TextView label9;

    /**
     * Nine consecutive TextView parameters close the list, so only position decides which label
     * lands where. Callers must pass labels in the declared order.
     */
    protected LottieCardBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootContainer, AppCompatTextView btnNext, FrameLayout containerNative, FrameLayout
            rightPanel, ConstraintLayout ctnIntro1, ConstraintLayout ctnIntro2, LottieAnimationView imgPoint, LottieAnimationView secondaryAnimation, AppCompatImageView statusIcon,
                                    TextView tvSound, TextView tvAllInJust, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9) {
        // localFieldCount goes straight to ViewDataBinding before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.btnNext = btnNext;
        this.containerNative = containerNative;
        this.rightPanel = rightPanel;
        this.ctnIntro1 = ctnIntro1;
        this.ctnIntro2 = ctnIntro2;
        this.imgPoint = imgPoint;
        this.secondaryAnimation = secondaryAnimation;
        this.statusIcon = statusIcon;
        this.tvSound = tvSound;
        this.tvAllInJust = tvAllInJust;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
    }
}
