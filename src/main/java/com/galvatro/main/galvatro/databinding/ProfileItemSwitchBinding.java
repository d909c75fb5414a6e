package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileSwitchViewModel;

/**
 * Binding for R.layout.profile_item_switch. No view has a binding expression; the render sets the
 * switch's state and listener.
 */
public abstract class ProfileItemSwitchBinding extends ViewDataBinding {
  @Bindable
  protected ProfileSwitchViewModel mProfileSwitchViewModel;

  protected ProfileItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
