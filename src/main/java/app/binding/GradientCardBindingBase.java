/*
 * Holds the eight views of the gradient card layout as public final fields. The protected
 * constructor sets them once, and subclasses call it with views already cast from their bindings
 * array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tp.inappbilling.utils.MyGradientTextViewV2;

public abstract class GradientCardBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivCrownVip;
    @NonNull
    public final MyGradientTextViewV2 btnYes;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final ImageView btnCloseWatchRwdAd;
    @NonNull
    public final AppCompatTextView tvVip;
    @NonNull
    public final AppCompatTextView btnBuyVipV2;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final LinearLayout btnBuyVip;

    /**
     * Parameter order, not field declaration order, is the contract with subclasses: btnBuyVip,
     * title, ivCrownVip, btnYes, subtitle, btnCloseWatchRwdAd, tvVip, btnBuyVipV2. Four of these
     * are AppCompatTextView, so swapping two of them compiles and binds the wrong view.
     */
    protected GradientCardBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout btnBuyVip, AppCompatTextView title, AppCompatImageView ivCrownVip, MyGradientTextViewV2
            btnYes, AppCompatTextView subtitle, ImageView btnCloseWatchRwdAd, AppCompatTextView tvVip, AppCompatTextView btnBuyVipV2) {
        // localFieldCount goes straight to ViewDataBinding, and the subclass sends 0.
        super(bindingComponent, root, localFieldCount);
        this.btnBuyVip = btnBuyVip;
        this.title = title;
        this.ivCrownVip = ivCrownVip;
        this.btnYes = btnYes;
        this.subtitle = subtitle;
        this.btnCloseWatchRwdAd = btnCloseWatchRwdAd;
        this.tvVip = tvVip;
        this.btnBuyVipV2 = btnBuyVipV2;
    }
}
