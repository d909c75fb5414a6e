/*
 * A data class holding a list of Gift objects, so equality compares that list; getBindingVariable
 * returns 52.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.gifts.Gift

data class UserGiftsViewModel(
    val userGiftsList: List<Gift>
    ): BaseViewModel() {
    override fun getBindingVariable() = 52
}
