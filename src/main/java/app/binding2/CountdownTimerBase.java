/*
 * Holds typed references to the views of a countdown timer layout: day, hour, minute and second
 * text views, a label and a separator. A binding subclass passes the views in, and this
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * before storing them.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CountdownTimerBase extends ViewDataBinding {

    @NonNull
    public final TextView minutesText;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView secondsText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView daysText;
    @NonNull
    public final TextView hoursText;

    /**
     * Views are assigned by parameter name, so a subclass must pass them in this order.
     */
    protected CountdownTimerBase(Object bindingComponent, View root, int localFieldCount
            , TextView daysText
            , TextView hoursText
            , TextView minutesText
            , TextView secondsText
            , TextView labelText
            , View separator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.daysText = daysText;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.secondsText = secondsText;
        this.labelText = labelText;
        this.separator = separator;
    }

}
