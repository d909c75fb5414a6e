/*
 * Exposes the views of the stream_item_new layout as final public fields, holds the bindable
 * StreamViewModel, and offers static factories that inflate or bind that layout. Each factory
 * hands the layout id to ViewDataBinding, which builds the concrete binding. That binding passes
 * the already-cast views into the protected constructor and implements setStreamViewModel.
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
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel;

public abstract class StreamItemNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CheckBox followCheckButton;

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

  /**
   * Holds the last model passed to setStreamViewModel; getStreamViewModel returns it as is, and it
   * stays null until a model is set.
   */
  @Bindable
  protected StreamViewModel mStreamViewModel;

  /**
   * Each view arrives already cast from the concrete binding and is assigned once to a final
   * field, so callers reach it without a lookup by id.
   */
  protected StreamItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentView, LinearLayout content, CheckBox followCheckButton,
      ImageView imageContent, CheckBox likeButton, TextView likeCounter, LinearLayout likeView,
      ImageView moreActionButton, TextView postText, TextView userName,
      ImageView userPhotoImageView, FrameLayout videoContainer, ImageView videoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.content = content;
    this.followCheckButton = followCheckButton;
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

  /**
   * The concrete binding stores the model, marks it dirty and requests a rebind that copies its
   * values into the views.
   */
  public abstract void setStreamViewModel(@Nullable StreamViewModel streamViewModel);

  @Nullable
  public StreamViewModel getStreamViewModel() {
    return mStreamViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated row is added to root;
   * otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static StreamItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take a component funnel into inflateInternal with the stream_item_new
   * layout id, which decides the binding type returned.
   */
  @Deprecated
  @NonNull
  public static StreamItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamItemNewBinding>inflateInternal(inflater, R.layout.stream_item_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static StreamItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StreamItemNewBinding>inflateInternal(inflater, R.layout.stream_item_new, null, false, component);
  }

  /**
   * Expects a view inflated from stream_item_new; the overload below casts the result of
   * ViewDataBinding.bind to this type.
   */
  public static StreamItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (StreamItemNewBinding)bind(component, view, R.layout.stream_item_new);
  }
}
