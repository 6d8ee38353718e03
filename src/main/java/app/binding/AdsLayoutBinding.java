package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The ad bar included by activity_main: only its root frame, into which the banner goes.
 */
public abstract class AdsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adsContainer;

    protected AdsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adsContainer = adsContainer;
    }
}
