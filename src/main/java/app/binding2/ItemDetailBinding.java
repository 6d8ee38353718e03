/*
 * Holds typed references to the thirteen views of one layout, so code can reach them without
 * looking them up. A concrete subclass finds the views and passes them to the protected
 * constructor. The constructor stores each one in the public final field of the same name, and the
 * field then keeps that reference for the life of the binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconEnd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconStart;
    @NonNull
    public final android.widget.LinearLayout rowContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView badgeLabel;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView footerView;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView hintView;
    @NonNull
    public final android.widget.TextView valueView;

    /**
     * Arguments are positional, and seven of them are plain TextView parameters. A subclass that
     * swaps two of those still compiles, but each field would then point at the other view.
     * Callers must follow this parameter order, not the field declaration order above.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerText
        , androidx.appcompat.widget.AppCompatImageView iconStart
        , androidx.appcompat.widget.AppCompatImageView iconEnd
        , android.widget.LinearLayout rowContainer
        , androidx.appcompat.widget.AppCompatTextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView detailView
        , android.widget.TextView footerView
        , androidx.appcompat.widget.AppCompatTextView actionLabel
        , androidx.appcompat.widget.AppCompatTextView badgeLabel
        , android.widget.TextView valueView
        , android.widget.TextView hintView
        , android.widget.TextView statusView
    ) {
        // The base class is set up before any field is stored; ItemDetailBindingImpl passes 0 as
        // _localFieldCount, matching its lack of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rowContainer = rowContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.actionLabel = actionLabel;
        this.badgeLabel = badgeLabel;
        this.valueView = valueView;
        this.hintView = hintView;
        this.statusView = statusView;
    }

}
