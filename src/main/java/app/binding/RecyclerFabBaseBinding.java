/*
 * Holds the views of a list screen: an icon, a floating action button, a progress bar, a
 * RecyclerView, a title text and two layouts. RecyclerFabBinding fills every field once from its
 * mapped view array, and all fields are final.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RecyclerFabBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FloatingActionButton fabButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * RecyclerFabBinding passes the root view from slot 0 here.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * RecyclerFabBinding passes the listTopLayout view from slot 1 here, while the root goes to
     * frameLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * i becomes ViewDataBinding's observed-field count, and RecyclerFabBinding passes 0 for it.
     */
    protected RecyclerFabBaseBinding(Object localFieldCount, View rootView, final int i,
                                     final AppCompatImageView iconView
            , FloatingActionButton fabButton
            , ProgressBar progressBar
            , FrameLayout frameLayout
            , ConstraintLayout rootLayout
            , RecyclerView listView
            , AppCompatTextView titleText) {
        super(localFieldCount, rootView, i);
        this.iconView = iconView;
        this.fabButton = fabButton;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.titleText = titleText;
    }
}
