/*
 * Holds the notification_item layout's seven views and its single bindable
 * NotificationItemViewModel, exposed under the variable name notificationVariable. Every static
 * inflate and bind overload ends in a ViewDataBinding call keyed by R.layout.notification_item.
 * Callers get an instance from one of the factories and pass the model through
 * setNotificationVariable, which a concrete subclass implements.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationItemViewModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
  /**
   * Typed as ImageView, not TextView, so only image calls apply to it.
   */
  @NonNull
  public final ImageView avatarTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * A ConstraintLayout Guideline is a layout helper that is not drawn. Holding it lets code move
   * it, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView likeImageStatus;

  @NonNull
  public final ConstraintLayout rootNotificationView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Named notificationVariable in the layout, so its setter and getter use that name rather than
   * the model type. The value may be null.
   */
  @Bindable
  protected NotificationItemViewModel mNotificationVariable;

  /**
   * The seven views arrive in a fixed order, and a subclass must match that order when it unpacks
   * its binding slots.
   */
  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarTextView, TextView dateTextView, Guideline guideline2,
      ImageView likeImageStatus, ConstraintLayout rootNotificationView, TextView titleTextView,
      TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarTextView = avatarTextView;
    this.dateTextView = dateTextView;
    this.guideline2 = guideline2;
    this.likeImageStatus = likeImageStatus;
    this.rootNotificationView = rootNotificationView;
    this.titleTextView = titleTextView;
    this.userNameTextView = userNameTextView;
  }

  /**
   * Only a subclass writes mNotificationVariable. This class just reads it back in the getter.
   */
  public abstract void setNotificationVariable(@Nullable NotificationItemViewModel notificationVariable);

  @Nullable
  public NotificationItemViewModel getNotificationVariable() {
    return mNotificationVariable;
  }

  /**
   * Same as the four-argument form with the default component. With a root and attachToRoot false,
   * the root only supplies layout params.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NotificationItemBinding)ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the returned view is detached.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @NonNull
  @Deprecated
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NotificationItemBinding)ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a notification_item layout for the lookup, which is keyed by that
   * layout id, to match.
   */
  public static NotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When using this method, pass in DataBindingUtil.getDefaultComponent() as the bindingComponent
   * argument.
   */
  @Deprecated
  public static NotificationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (NotificationItemBinding)bind(bindingComponent, view, R.layout.notification_item);
  }
}
