/*
 * Gives typed access to the native ad view of a notification ad row and holds a view-model slot.
 * AdsNotificationItemBindingImpl supplies the binding logic around them.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationAdsItemViewModel;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binding for R.layout.ads_notification_item. No view has a binding expression;
 * NotificationItemAdsRender fills the ad's views.
 */
public abstract class AdsNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final UnifiedNativeAdView unifiedNativeAd;

  @Bindable
  protected NotificationAdsItemViewModel mNotificationAdsItemViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected AdsNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnifiedNativeAdView unifiedNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unifiedNativeAd = unifiedNativeAd;
  }
}
