/*
 * Declares the mini avatar binding, which exposes the avatar ImageView supplied by the subclass
 * and keeps the view model that feeds it.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel;

/**
 * Binding for R.layout.people_new_item_mini: one round avatar of the new people strip.
 */
public abstract class PeopleNewItemMiniBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  /**
   * Set through the subclass setter, which also queues a rebind of the avatar.
   */
  @Bindable
  protected MiniPeopleItemViewModel mMiniPeopleViewModel;

  protected PeopleNewItemMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
  }
}
