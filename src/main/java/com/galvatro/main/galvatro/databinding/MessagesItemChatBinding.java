/*
 * Holds the views of the messages_item_chat layout and the one bindable MessageListItemViewModel
 * that feeds them. Every static inflate and bind overload ends in a ViewDataBinding call with that
 * layout id. MessagesItemChatBindingImpl fills the five view fields and implements the setter,
 * which stores the model and schedules a rebind. Callers get an instance from a factory and set
 * the model, and the pending rebind then pushes the model's text and image into the views.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.MessageListItemViewModel;

public abstract class MessagesItemChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout messageItemView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Only the subclass setter writes this field, and getMessageListItemViewModel reads it. It may
   * be null, in which case the rebind passes null to every view adapter.
   */
  @Bindable
  protected MessageListItemViewModel mMessageListItemViewModel;

  /**
   * Each view argument must be the instance found in _root's hierarchy. They are stored once and
   * never reassigned.
   */
  protected MessagesItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout messageItemView, TextView messageTextView,
      TextView nameTextView, TextView timeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.messageItemView = messageItemView;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
    this.timeTextView = timeTextView;
  }

  /**
   * The subclass version stores the model, sets its dirty bit and requests a rebind. The view
   * contents therefore change on the next binding pass, not at once.
   */
  public abstract void setMessageListItemViewModel(@Nullable MessageListItemViewModel messageListItemViewModel);

  @Nullable
  public MessageListItemViewModel getMessageListItemViewModel() {
    return mMessageListItemViewModel;
  }

  /**
   * Same as the four-argument inflate with the default binding component. As with LayoutInflater,
   * a non-null root with attachToRoot false only supplies layout params.
   */
  @NonNull
  public static MessagesItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static MessagesItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MessagesItemChatBinding)ViewDataBinding.<MessagesItemChatBinding>inflateInternal(inflater, R.layout.messages_item_chat, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and carries no parent layout
   * params.
   */
  @NonNull
  public static MessagesItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static MessagesItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MessagesItemChatBinding)ViewDataBinding.<MessagesItemChatBinding>inflateInternal(inflater, R.layout.messages_item_chat, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated. The lookup is keyed by messages_item_chat, so the view
   * is expected to be the root of that layout.
   */
  public static MessagesItemChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @Deprecated
  public static MessagesItemChatBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (MessagesItemChatBinding)bind(bindingComponent, view, R.layout.messages_item_chat);
  }
}
