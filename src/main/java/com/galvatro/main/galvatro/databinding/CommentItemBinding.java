/*
 * Gives callers and CommentItemBindingImpl direct fields for the four views a comment row fills.
 * It also holds the protected model slot that executeBindings reads.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel;

/**
 * Binding for R.layout.comment_item: one comment row (author photo, name, text and time) and
 * its CommentItemViewModel.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
  /**
   * Slot 3 in the Impl's mapping; receives the model's getText().
   */
  @NonNull
  public final TextView commentText;

  /**
   * Slot 4; receives getTime().
   */
  @NonNull
  public final TextView timeTextView;

  /**
   * Slot 2; receives getUserName().
   */
  @NonNull
  public final TextView userName;

  /**
   * Slot 1; gets the avatar URL through BindingAdapterUtils.loadRoundImage.
   */
  @NonNull
  public final ImageView userPhotoImageView;

  /**
   * Set through setCommentViewModel, which also marks the binding dirty.
   */
  @Bindable
  protected CommentItemViewModel mCommentViewModel;

  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentText, TextView timeTextView, TextView userName,
      ImageView userPhotoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.timeTextView = timeTextView;
    this.userName = userName;
    this.userPhotoImageView = userPhotoImageView;
  }
}
