/*
 * Holds a circular progress indicator and a title text for one layout; ProgressLabelBinding fills
 * both from its mapped view array.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CircularProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * i becomes ViewDataBinding's observed-field count, and ProgressLabelBinding passes 0 for it.
     */
    protected CircularProgressBaseBinding(Object localFieldCount, View rootView, int i
            , CircularProgressIndicator progressIndicator
            , AppCompatTextView titleText
    ) {
        super(localFieldCount, rootView, i);
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
    }
}
