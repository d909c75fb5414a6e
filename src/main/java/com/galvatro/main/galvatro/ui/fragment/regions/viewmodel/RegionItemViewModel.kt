package com.galvatro.main.galvatro.ui.fragment.regions.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

/**
 * Data class, so equality and hashing use idRegion, regionName and image.
 */
data class RegionItemViewModel(val idRegion: Int, val regionName: String, val image: String) : BaseViewModel() {

    // Data binding variable id used for this item's layout
    override fun getBindingVariable(): Int = 25
}
