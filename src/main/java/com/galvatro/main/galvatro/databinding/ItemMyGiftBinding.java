/*
 * Gives typed fields for a received-gift row and a slot for its MyGiftViewModel.
 * ItemMyGiftBindingImpl fills these views from the model's avatar, name, time, gift image and gift
 * text.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.MyGiftViewModel;

/**
 * Binding for R.layout.item_my_gift: a received gift with its sender, time, picture and text.
 * The thanks and more buttons are found by id in UserGiftListRender.
 */
public abstract class ItemMyGiftBinding extends ViewDataBinding {
  /**
   * Slot 4; loaded from getGiftImage() through BindingAdapterUtils.setImageFromUrl.
   */
  @NonNull
  public final ImageView giftImageView;

  /**
   * Slot 5; text from getGiftText().
   */
  @NonNull
  public final TextView giftTextView;

  /**
   * Slot 3; text from getTime().
   */
  @NonNull
  public final TextView timeTextView;

  /**
   * Slot 1; loaded from getUserAvatar() through loadRoundImage.
   */
  @NonNull
  public final ImageView userAvatarImageView;

  /**
   * Slot 2; text from getUserName().
   */
  @NonNull
  public final TextView userNameTextView;

  /**
   * Set through setMyGiftViewModel, which marks it dirty and requests a rebind.
   */
  @Bindable
  protected MyGiftViewModel mMyGiftViewModel;

  protected ItemMyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftImageView, TextView giftTextView, TextView timeTextView,
      ImageView userAvatarImageView, TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftImageView = giftImageView;
    this.giftTextView = giftTextView;
    this.timeTextView = timeTextView;
    this.userAvatarImageView = userAvatarImageView;
    this.userNameTextView = userNameTextView;
  }
}
