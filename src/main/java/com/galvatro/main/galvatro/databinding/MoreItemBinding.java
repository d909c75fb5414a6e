/*
 * Holds the more_item layout's four views and its single bindable MoreItemViewModel. The static
 * inflate and bind overloads all resolve to ViewDataBinding calls with R.layout.more_item.
 * MoreItemBindingImpl supplies the setter, which stores the model and schedules a rebind that
 * fills the avatar image and the two text views.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreItemViewModel;

public abstract class MoreItemBinding extends ViewDataBinding {
  /**
   * The subclass finds this view by id rather than by a bound slot, and nothing in the binding
   * writes to it. It is exposed for callers to reach directly.
   */
  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView decrTextView;

  @NonNull
  public final TextView title;

  /**
   * May be null. The rebind then passes resource id 0 to the avatar and null to both texts.
   */
  @Bindable
  protected MoreItemViewModel mMoreItemViewModel;

  /**
   * The view arguments are stored as given. Their order differs from the bindings array order, and
   * the subclass constructor maps one to the other.
   */
  protected MoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImg, ImageView avatar, TextView decrTextView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImg = arrowImg;
    this.avatar = avatar;
    this.decrTextView = decrTextView;
    this.title = title;
  }

  /**
   * Changes inside the model are not observed. Set it again or invalidate the binding to refresh
   * the views.
   */
  public abstract void setMoreItemViewModel(@Nullable MoreItemViewModel moreItemViewModel);

  @Nullable
  public MoreItemViewModel getMoreItemViewModel() {
    return mMoreItemViewModel;
  }

  @NonNull
  public static MoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static MoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MoreItemBinding)ViewDataBinding.<MoreItemBinding>inflateInternal(inflater, R.layout.more_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached from any parent, so no parent layout params are applied.
   */
  @NonNull
  public static MoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static MoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MoreItemBinding)ViewDataBinding.<MoreItemBinding>inflateInternal(inflater, R.layout.more_item, null, false, bindingComponent);
  }

  /**
   * The view must already be the root of a more_item layout, because the lookup is keyed by that
   * layout id.
   */
  public static MoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @Deprecated
  public static MoreItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MoreItemBinding)bind(bindingComponent, view, R.layout.more_item);
  }
}
