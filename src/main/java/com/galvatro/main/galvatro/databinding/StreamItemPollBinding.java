/*
 * Exposes the views of the stream_item_poll layout, including a PollView, and holds two bindable
 * inputs, a presenter and a StreamPollViewModel. The static factories pass that layout id to
 * ViewDataBinding, which builds the concrete binding. That binding supplies the cast views to the
 * protected constructor and implements both setters.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel;
import com.galvatro.main.galvatro.views.PollView;

public abstract class StreamItemPollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CheckBox likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final LinearLayout likeView;

  @NonNull
  public final ImageView moreActionButton;

  @NonNull
  public final PollView pollView;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhotoImageView;

  /**
   * Holds the last presenter given to setPresenter, null until set; getPresenter returns it as is.
   */
  @Bindable
  protected BaseAdapterPresenter mPresenter;

  /**
   * Holds the last poll model given to setStreamPollViewModel, null until set.
   */
  @Bindable
  protected StreamPollViewModel mStreamPollViewModel;

  /**
   * Each view is assigned once to a final field, so callers reach the row's views directly.
   */
  protected StreamItemPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentView, LinearLayout content, CheckBox likeButton, TextView likeCounter,
      LinearLayout likeView, ImageView moreActionButton, PollView pollView, TextView postText,
      TextView userName, ImageView userPhotoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.content = content;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.likeView = likeView;
    this.moreActionButton = moreActionButton;
    this.pollView = pollView;
    this.postText = postText;
    this.userName = userName;
    this.userPhotoImageView = userPhotoImageView;
  }

  /**
   * Implemented by the concrete binding.
   */
  public abstract void setPresenter(@Nullable BaseAdapterPresenter presenter);

  @Nullable
  public BaseAdapterPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setStreamPollViewModel(@Nullable StreamPollViewModel streamPollViewModel);

  @Nullable
  public StreamPollViewModel getStreamPollViewModel() {
    return mStreamPollViewModel;
  }

  /**
   * With attachToRoot true the inflated row is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static StreamItemPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamItemPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamItemPollBinding>inflateInternal(inflater, R.layout.stream_item_poll, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  public static StreamItemPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamItemPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StreamItemPollBinding>inflateInternal(inflater, R.layout.stream_item_poll, null, false, component);
  }

  /**
   * Expects a view inflated from stream_item_poll; the overload below casts the bind result to
   * this type.
   */
  public static StreamItemPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamItemPollBinding bind(@NonNull View view, @Nullable Object component) {
    return (StreamItemPollBinding)bind(component, view, R.layout.stream_item_poll);
  }
}
