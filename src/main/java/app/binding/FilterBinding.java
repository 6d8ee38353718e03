/*
 * Abstract holder for a filter layout: three icons, three labels, an outer container and an
 * options row, each stored once in a final field by the constructor. It declares no variables,
 * setters or inflate methods, so a subclass must supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBinding extends ViewDataBinding {
  
  @NonNull
  public final AppCompatImageView iconOne;
  
  @NonNull
  public final AppCompatImageView iconTwo;
  
  @NonNull
  public final AppCompatImageView iconThree;
  
  @NonNull
  public final ConstraintLayout container;
  
  @NonNull
  public final LinearLayoutCompat optionsLayout;
  
  @NonNull
  public final TextView labelOne;
  
  @NonNull
  public final TextView labelTwo;
  
  @NonNull
  public final TextView labelThree;
  
  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      ConstraintLayout container, LinearLayoutCompat optionsLayout, TextView labelOne,
      TextView labelTwo, TextView labelThree) {
    // Arguments are positional and several share a type (three image views, three text views), so
    // a subclass that swaps two same-typed casts still compiles but wires the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.container = container;
    this.optionsLayout = optionsLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
