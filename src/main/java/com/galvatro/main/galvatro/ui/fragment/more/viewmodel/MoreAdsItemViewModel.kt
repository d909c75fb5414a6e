/*
 * A data class that wraps one UnifiedNativeAd for a list row; getBindingVariable returns 54, and
 * MoreItemAdsRender reads nativeAd.
 */
package com.galvatro.main.galvatro.ui.fragment.more.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.google.android.gms.ads.formats.UnifiedNativeAd

data class MoreAdsItemViewModel(
    val nativeAd: UnifiedNativeAd
): BaseViewModel(){
    override fun getBindingVariable() = 54
}
