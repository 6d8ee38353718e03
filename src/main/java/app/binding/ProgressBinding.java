/*
 * Exposes a single ProgressBar as a final public field, assigned once when a subclass constructor
 * passes in the mapped view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Loading row of a paged list: one progress bar.
 */
public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    protected ProgressBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
}
