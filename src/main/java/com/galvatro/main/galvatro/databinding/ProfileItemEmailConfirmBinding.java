package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.EmailNotConfirmedViewModel;

/**
 * Binding for R.layout.profile_item_email_confirm. No view has a binding expression; the render
 * sets the resend button's click.
 */
public abstract class ProfileItemEmailConfirmBinding extends ViewDataBinding {
  @Bindable
  protected EmailNotConfirmedViewModel mEmailNotConfirmedModel;

  protected ProfileItemEmailConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
