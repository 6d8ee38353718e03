/*
 * Data-binding holder for the native-ad list item. It keeps the item's frame and card views, which
 * the subclass passes to its constructor. Both static inflaters go through
 * ViewDataBinding.inflateInternal with the layout LayoutIdsB.cardFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;

public abstract class ItemNativeAdBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adPlaceholder;

    @NonNull
    public final CardView cardView;

    protected ItemNativeAdBinding(Object localFieldCount, View rootView, int i
            , FrameLayout adPlaceholder
            , CardView cardView
    ) {
        // Passes the three leading arguments to ViewDataBinding in the order they came in.
        super(localFieldCount, rootView, i);
        this.adPlaceholder = adPlaceholder;
        this.cardView = cardView;
    }

    @NonNull
    public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
    ) {
        // Uses DataBindingUtil's default component, so callers that have no component of their own
        // get the app-wide one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same inflation, but with a component the caller passes in, which may be null.
     */
    @Deprecated
    @NonNull
    public static ItemNativeAdBinding inflateWithComponent(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {
        // The result is cast to this type, so LayoutIdsB.cardFrame must produce a
        // ItemNativeAdBinding.
        return ViewDataBinding.inflateInternal(inflater, LayoutIdsB.cardFrame, root, attachToRoot
                , component);
    }
}
