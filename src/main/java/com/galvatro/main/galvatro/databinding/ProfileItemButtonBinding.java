/*
 * Declares the button row binding: title and sub TextViews from the subclass, a bindable button
 * view model and a bindable presenter. The subclass implements setPresenter and, through a click
 * callback, passes the view model's action to that presenter.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileButtonViewModel;

/**
 * Binding for R.layout.profile_item_button: a button row's title and sub text, with the presenter
 * that gets the row's action when it is clicked.
 */
public abstract class ProfileItemButtonBinding extends ViewDataBinding {
  /**
   * setTextAndVisibility hides or shows this view depending on the sub text.
   */
  @NonNull
  public final TextView subTextView;

  /**
   * The concrete binding colours this view with the view model's colour value.
   */
  @NonNull
  public final TextView titleTextView;

  @Bindable
  protected ProfileButtonViewModel mProfileButtonViewModel;

  @Bindable
  protected BaseAdapterPresenter mPresenter;

  protected ProfileItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTextView = subTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setPresenter(@Nullable BaseAdapterPresenter presenter);
}
