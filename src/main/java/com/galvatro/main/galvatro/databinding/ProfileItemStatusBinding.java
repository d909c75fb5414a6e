/*
 * Holds the status EditText and the status view model field. ProfileItemStatusBindingImpl hands
 * the mapped EditText up through this constructor and sets the field from its setter.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.StatusViewModel;

/**
 * Binding for R.layout.profile_item_status: the editable status; StatusViewModelRender passes the
 * edits on.
 */
public abstract class ProfileItemStatusBinding extends ViewDataBinding {
  @NonNull
  public final EditText statusText;

  /**
   * Read in the subclass's executeBindings, which copies getStatus() into statusText.
   */
  @Bindable
  protected StatusViewModel mStatusViewModel;

  protected ProfileItemStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
  }
}
