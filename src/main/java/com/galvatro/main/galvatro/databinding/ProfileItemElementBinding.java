/*
 * Holds the two text views a profile row shows, plus the view model field.
 * ProfileItemElementBindingImpl maps the views, passes them up through this constructor, and then
 * fills and reads the field.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileElementViewModel;

/**
 * Binding for R.layout.profile_item_element: a read-only profile row, title and value.
 */
public abstract class ProfileItemElementBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Written by setProfileElementViewModel in the subclass and read there by executeBindings.
   */
  @Bindable
  protected ProfileElementViewModel mProfileElementViewModel;

  protected ProfileItemElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, TextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }
}
