/*
 * Abstract holder for a list screen's views (an image view, a floating action button, a progress
 * bar, a RecyclerView and a text view), each assigned once to a final field by the constructor. It
 * declares no variables, so callers drive these views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBinding extends ViewDataBinding {
  
  @NonNull
  public final AppCompatImageView btnBack;
  
  @NonNull
  public final FloatingActionButton iconJumpTop;
  
  @NonNull
  public final ProgressBar progressBarLoading;
  
  @NonNull
  public final RecyclerView listView;
  
  @NonNull
  public final AppCompatTextView emptyText;
  
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, FloatingActionButton iconJumpTop, ProgressBar progressBarLoading,
      RecyclerView listView, AppCompatTextView emptyText) {
    // Arguments are positional; ListScreenBindingImpl passes the view with id emptyImage as
    // btnBack, so check the slot, not the field name, when changing either.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.iconJumpTop = iconJumpTop;
    this.progressBarLoading = progressBarLoading;
    this.listView = listView;
    this.emptyText = emptyText;
  }
}
