/*
 * Gives typed fields for the views of a comment notification row and a slot for its
 * CommentNotifyItemViewModel. The avatar field is an ImageView despite its name, and the layout's
 * LinearLayout is exposed as rootView.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.CommentNotifyItemViewModel;

/**
 * Binding for R.layout.comment_noty_item: a comment notification (avatar, user name, comment and
 * time) and its CommentNotifyItemViewModel.
 */
public abstract class CommentNotyItemBinding extends ViewDataBinding {
  /**
   * ImageView for the commenter's picture.
   */
  @NonNull
  public final ImageView avatarTextView;

  /**
   * TextView for the comment text.
   */
  @NonNull
  public final TextView commentMsgTextView;

  /**
   * LinearLayout from the layout, exposed to callers as a field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * TextView for when the comment was made.
   */
  @NonNull
  public final TextView timeTextView;

  /**
   * TextView for the commenter's name.
   */
  @NonNull
  public final TextView userNameTextView;

  /**
   * View model shown by this row, stored by the concrete binding.
   */
  @Bindable
  protected CommentNotifyItemViewModel mCommentNotifyItemViewModel;

  /**
   * Assigns the five views in constructor order; a subclass must pass them in this same order.
   */
  protected CommentNotyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarTextView, TextView commentMsgTextView, LinearLayout rootView,
      TextView timeTextView, TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarTextView = avatarTextView;
    this.commentMsgTextView = commentMsgTextView;
    this.rootView = rootView;
    this.timeTextView = timeTextView;
    this.userNameTextView = userNameTextView;
  }
}
