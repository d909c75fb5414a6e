/*
 * Gives typed access to the native ad view of a "more" list ad row and holds a view-model slot.
 * AdvMoreItemBindingImpl supplies the binding logic.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreAdsItemViewModel;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binding for R.layout.adv_more_item. No view has a binding expression; MoreItemAdsRender fills the
 * ad's views.
 */
public abstract class AdvMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final UnifiedNativeAdView unifiedNativeAd;

  @Bindable
  protected MoreAdsItemViewModel mMoreAdsItemViewModel;

  /**
   * The Impl passes 0 as _localFieldCount because it observes no fields.
   */
  protected AdvMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnifiedNativeAdView unifiedNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unifiedNativeAd = unifiedNativeAd;
  }
}
