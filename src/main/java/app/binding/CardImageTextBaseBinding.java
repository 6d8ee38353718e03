/*
 * Holds a card, an image and a title text for one layout and inflates that layout. The
 * three-argument inflate supplies the default binding component to inflateWithComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;

public abstract class CardImageTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The first three arguments go to ViewDataBinding in order, so the first parameter fills its
     * binding component slot and i becomes its count of observed fields.
     */
    protected CardImageTextBaseBinding(Object localFieldCount, View rootView
            , int i
            , CardView cardView
            , AppCompatImageView imageView
            , AppCompatTextView titleText) {
        super(localFieldCount, rootView, i);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @NonNull
    public static CardImageTextBaseBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardImageTextBaseBinding inflateWithComponent(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        // The result type is inferred from the method's return type, so no explicit cast appears.
        // With attachToRoot true, the inflated view is added to a non-null root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIdsB.cardImageText, root, attachToRoot, component);
    }
}
