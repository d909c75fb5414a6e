/*
 * Declares the like-block spacer binding, which exposes no views and only keeps a view model slot
 * for its subclass to fill.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.profile.like.model.UserLikeBlockViewModel;

/**
 * Binding for R.layout.item_user_like_block: a spacer row with nothing to bind.
 */
public abstract class ItemUserLikeBlockBinding extends ViewDataBinding {
  @Bindable
  protected UserLikeBlockViewModel mUserLikeBlockViewModel;

  /**
   * No views are passed on, so only the base binding state is set.
   */
  protected ItemUserLikeBlockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
