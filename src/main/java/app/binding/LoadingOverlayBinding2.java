/*
 * Exposes five views of a loading overlay layout: a close ImageView, the layoutAds FrameLayout, a
 * progress bar, a content ConstraintLayout and a message TextView. A subclass sets them once
 * through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingOverlayBinding2 extends ViewDataBinding {


    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final ProgressBar progressBarLoading;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView messageText;

    /**
     * Each argument has a distinct view type and is stored as given, in the same order as the
     * fields.
     */
    protected LoadingOverlayBinding2(Object data, View view, int index, ImageView ivClose, FrameLayout layoutAds, ProgressBar progressBarLoading, ConstraintLayout contentLayout, TextView messageText) {
        super(data, view, index);
        this.ivClose = ivClose;
        this.layoutAds = layoutAds;
        this.progressBarLoading = progressBarLoading;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }


}
