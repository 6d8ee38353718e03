/*
 * Gives the header row's single text view a typed field. It inflates that row through the data
 * binding runtime, which picks the generated implementation from the layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;

/**
 * Header row of the category list: a single text view, which is also the root.
 */
public abstract class TextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The subclass supplies textView from the views it mapped, so the field holds whatever object
     * the layout put at that position.
     */
    protected TextBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it; the id comes from LayoutIdsB.
        return ViewDataBinding.inflateInternal(inflater, LayoutIdsB.ITEM_COLLECTION_TEXTVIEW, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
