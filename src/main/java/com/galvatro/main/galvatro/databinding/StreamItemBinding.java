/*
 * Declares the binding type for the stream_item layout. It exposes a stream post's views as public
 * final fields and carries a BaseAdapterPresenter and a StreamItemViewModel as bound variables.
 * The protected constructor receives every view already resolved and stores each into its matching
 * field, so callers reach views such as likeButton or videoContainer directly, without lookups.
 * Static inflate and bind methods tie the type to R.layout.stream_item, with overloads that either
 * use the default binding component or accept one, and setting the variables is left to the
 * concrete subclass.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel;

public abstract class StreamItemBinding extends ViewDataBinding {
  /**
   * The view fields are final, so they are filled once in the constructor and never reassigned
   * afterwards.
   */
  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final CheckBox likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final LinearLayout likeView;

  @NonNull
  public final ImageView moreActionButton;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhotoImageView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoImageView;

  @Bindable
  protected BaseAdapterPresenter mPresenter;

  @Bindable
  protected StreamItemViewModel mStreamItemViewModel;

  protected StreamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentView, LinearLayout content, ImageView imageContent, CheckBox likeButton,
      TextView likeCounter, LinearLayout likeView, ImageView moreActionButton, TextView postText,
      TextView userName, ImageView userPhotoImageView, FrameLayout videoContainer,
      ImageView videoImageView) {
    // The super call must come first. The twelve view arguments are then stored in the order the
    // parameter list gives them. Swapping two arguments of the same type, such as the ImageViews,
    // would still compile but would point a field at the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.content = content;
    this.imageContent = imageContent;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.likeView = likeView;
    this.moreActionButton = moreActionButton;
    this.postText = postText;
    this.userName = userName;
    this.userPhotoImageView = userPhotoImageView;
    this.videoContainer = videoContainer;
    this.videoImageView = videoImageView;
  }

  public abstract void setPresenter(BaseAdapterPresenter presenter);

  public BaseAdapterPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setStreamItemViewModel(StreamItemViewModel streamItemViewModel);

  public StreamItemViewModel getStreamItemViewModel() {
    return mStreamItemViewModel;
  }

  @NonNull
  public static StreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamItemBinding>inflateInternal(inflater, R.layout.stream_item, root, attachToRoot, component);
  }

  @NonNull
  public static StreamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view, since no parent is given and nothing is attached.
    return ViewDataBinding.<StreamItemBinding>inflateInternal(inflater, R.layout.stream_item, null, false, component);
  }

  public static StreamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from stream_item.
    return (StreamItemBinding)bind(component, view, R.layout.stream_item);
  }
}
