package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding four view references fixed at construction. Subclasses look the views up and pass
 * them in.
 */
public abstract class ItemImageTextBinding extends ViewDataBinding {
  
  @NonNull
  public final AppCompatImageView thumbnail;
  
  @NonNull
  public final AppCompatTextView titleText;
  
  @NonNull
  public final AppCompatTextView subtitleText;
  
  @NonNull
  public final AppCompatTextView durationText;
  
  /**
   * Parameters are positional: thumbnail, title, subtitle, duration. The subclass's cast indices
   * must line up with this order.
   */
  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnail, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
  }
}
