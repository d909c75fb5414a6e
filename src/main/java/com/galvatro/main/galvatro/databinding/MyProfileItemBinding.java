/*
 * Holds the my_profile_item layout and its two bindable variables. A MyProfileViewModel supplies
 * the avatar URL and title text, and a MorePresenter receives the item's click. The static
 * factories resolve to ViewDataBinding with R.layout.my_profile_item. MyProfileItemBindingImpl
 * implements both setters and routes a tap on the root to the presenter, passing the model's
 * action.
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
import com.galvatro.main.galvatro.ui.fragment.more.MorePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MyProfileViewModel;

public abstract class MyProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  /**
   * Read only when the root is clicked. Setting it alone does not redraw any view.
   */
  @Bindable
  protected MorePresenter mPresenter;

  /**
   * Supplies the photo URL and title. When it is null, the rebind passes null to both views and
   * clicks are dropped.
   */
  @Bindable
  protected MyProfileViewModel mMyProfileViewModel;

  /**
   * The root layout has no field here. The subclass keeps it privately as the click target.
   */
  protected MyProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.title = title;
  }

  /**
   * The presenter and the view model must both be non-null at click time for a click to reach the
   * presenter.
   */
  public abstract void setPresenter(@Nullable MorePresenter presenter);

  @Nullable
  public MorePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Setting it marks the model bit, so the next pass reloads the avatar and title.
   */
  public abstract void setMyProfileViewModel(@Nullable MyProfileViewModel myProfileViewModel);

  @Nullable
  public MyProfileViewModel getMyProfileViewModel() {
    return mMyProfileViewModel;
  }

  @NonNull
  public static MyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static MyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MyProfileItemBinding)ViewDataBinding.<MyProfileItemBinding>inflateInternal(inflater, R.layout.my_profile_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Produces a root with no parent and no parent layout params.
   */
  @NonNull
  public static MyProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static MyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MyProfileItemBinding)ViewDataBinding.<MyProfileItemBinding>inflateInternal(inflater, R.layout.my_profile_item, null, false, bindingComponent);
  }

  /**
   * Matches only a view whose layout is my_profile_item, because the lookup uses that layout id.
   */
  public static MyProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @Deprecated
  public static MyProfileItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MyProfileItemBinding)bind(bindingComponent, view, R.layout.my_profile_item);
  }
}
