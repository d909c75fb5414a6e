/*
 * Wraps a native ad as a notification list item so the list can bind it like the other rows.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.google.android.gms.ads.formats.UnifiedNativeAd

data class NotificationAdsItemViewModel(
    val nativeAd: UnifiedNativeAd
) : BaseViewModel() {
    // Generated data binding variable id
    override fun getBindingVariable() = 42
}
