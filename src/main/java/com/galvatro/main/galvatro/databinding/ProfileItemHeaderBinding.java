/*
 * Holds the header text view and the header view model field. ProfileItemHeaderBindingImpl passes
 * the mapped view up through this constructor and fills the field from its setter.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileHeaderViewModel;

/**
 * Binding for R.layout.profile_item_header: a section header of the profile list.
 */
public abstract class ProfileItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  /**
   * Read by the subclass's executeBindings to get the header text.
   */
  @Bindable
  protected ProfileHeaderViewModel mProfileHeaderViewModel;

  protected ProfileItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
  }
}
