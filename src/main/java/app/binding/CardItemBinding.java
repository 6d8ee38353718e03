/*
 * Abstract data-binding holder for the card item layout: it keeps final references to the card,
 * its cover image and its title text, and its static inflate methods build a concrete binding by
 * inflating LayoutIdsB.cardItem through ViewDataBinding.inflateInternal. A subclass supplies the
 * three views to the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;

public abstract class CardItemBinding extends ViewDataBinding {
  
  @NonNull
  public final CardView cardView;
  
  @NonNull
  public final AppCompatImageView coverImage;
  
  @NonNull
  public final AppCompatTextView titleText;
  
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView coverImage, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }
  
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null when none was set, and
    // hands everything to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding produced for this layout is a CardItemBinding
    // subclass; any other type throws ClassCastException here.
    return ((CardItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIdsB.cardItem, root, attachToRoot, component));
  }
}
