/*
 * Holds one gift cell's id, image address and price, kept both as a number and as display text.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

data class GridGiftViewModel(
    val id: Int,
    val giftImage: String,
    val price: Int,
    val priceText: String
) : BaseViewModel() {

    // data-binding variable id for this view model
    override fun getBindingVariable(): Int = 50
}
