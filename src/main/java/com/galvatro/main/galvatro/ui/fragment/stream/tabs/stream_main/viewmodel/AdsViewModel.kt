/*
 * Holds one loaded UnifiedNativeAd for the stream list; as a data class, equality compares that
 * ad.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.google.android.gms.ads.formats.UnifiedNativeAd

data class AdsViewModel(val unifiedNativeAd: UnifiedNativeAd) : BaseViewModel() {

    override fun getBindingVariable(): Int {
        return -1
    }
}
