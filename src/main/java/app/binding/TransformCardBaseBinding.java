/*
 * Holds a CardView, a TransformationLayout from the transformationlayout library, a title text and
 * an image for one layout, all fixed at construction as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skydoves.transformationlayout.TransformationLayout;

public abstract class TransformCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    /**
     * Typed as the library's TransformationLayout, so the view given here must be of that class.
     */
    @NonNull
    public final TransformationLayout transformLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * The first three arguments pass unchanged to ViewDataBinding, where i is the observed-field
     * count.
     */
    protected TransformCardBaseBinding(Object localFieldCount, View rootView, final int i
            , CardView cardView
            , TransformationLayout transformLayout
            , AppCompatTextView titleText
            , AppCompatImageView imageView
    ) {
        super(localFieldCount, rootView, i);
        this.cardView = cardView;
        this.transformLayout = transformLayout;
        this.titleText = titleText;
        this.imageView = imageView;
    }
}
