package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tp.inappbilling.utils.MyGradientTextViewV2;

/**
 * Holds the gradient card views as final fields. Subclasses pass them by position, so the
 * parameter order is part of the contract.
 */
public abstract class GradientCardBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MyGradientTextViewV2 gradientText;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final AppCompatTextView primaryLabel;
    @NonNull
    public final AppCompatTextView secondaryLabel;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final LinearLayout container;

    protected GradientCardBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout container, AppCompatTextView title, AppCompatImageView icon, MyGradientTextViewV2
            gradientText, AppCompatTextView subtitle, ImageView thumbnail, AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel) {
        // localFieldCount sizes the observer slots kept by ViewDataBinding. The shown subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.gradientText = gradientText;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
}
