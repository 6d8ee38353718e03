/*
 * Holds final references to the seven views of a form layout with an icon, a title, a hint and
 * text inputs; InputFormBinding finds the views and passes them to the constructor, which stores
 * them without further checks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final TextInputEditText inputText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView hint;

    /**
     * The parameter order must match the subclass casts. Title and hint are both TextView, so
     * swapping them compiles and only binds the wrong views, while a mismatch between differing
     * types fails with ClassCastException in the subclass.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView icon
            , TextView title
            , AppCompatEditText input
            , TextInputEditText inputText
            , TextInputLayout inputLayout
            , ConstraintLayout container
            , TextView hint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.input = input;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.container = container;
        this.hint = hint;
    }
}
