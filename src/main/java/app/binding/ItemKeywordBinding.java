package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Keyword chip: a single text view, which is also the root.
 */
public abstract class ItemKeywordBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textKey;

    protected ItemKeywordBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView textKey) {
        super(bindingComponent, root, localFieldCount);
        this.textKey = textKey;
    }
}
