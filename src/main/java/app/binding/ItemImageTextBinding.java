/*
 * Abstract holder for an item layout with one image view and three text views, each assigned once
 * to a final field by the constructor; ItemBindingImpl fills them from its mapped slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextBinding extends ViewDataBinding {
  
  @NonNull
  public final AppCompatImageView btnCloseWatchRwdAd;
  
  @NonNull
  public final AppCompatTextView titleText;
  
  @NonNull
  public final AppCompatTextView subtitleText;
  
  /**
   * Receives the constructor's fourth argument; ItemBindingImpl passes the view whose id is
   * durationText.
   */
  @NonNull
  public final AppCompatTextView btnYes;
  
  /**
   * Parameters are positional: btnCloseWatchRwdAd, title, subtitle, duration. The subclass's cast indices
   * must line up with this order.
   */
  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCloseWatchRwdAd, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseWatchRwdAd = btnCloseWatchRwdAd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.btnYes = btnYes;
  }
}
