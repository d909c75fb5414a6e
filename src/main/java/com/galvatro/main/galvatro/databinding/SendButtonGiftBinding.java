package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.SendGiftButtonViewModel;

/**
 * Binding for R.layout.send_button_gift. No view has a binding expression; the render sets the
 * button's click.
 */
public abstract class SendButtonGiftBinding extends ViewDataBinding {
  @Bindable
  protected SendGiftButtonViewModel mSendGiftButtonViewModel;

  protected SendButtonGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
