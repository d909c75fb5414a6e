/*
 * Holds the values one gift row shows, plus the Gift and an optional ProfileType. isMyGift
 * defaults to false, and as a data class, rows with equal fields compare equal.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.models.gifts.Gift

data class MyGiftViewModel(
        val userName: String,
        val userAvatar: String,
        val time: String,
        val giftText: String?,
        val giftImage: String,
        val gift: Gift,
        val user: ProfileType?,
        val isMyGift: Boolean = false,
) : BaseViewModel() {
    // data binding variable id
    override fun getBindingVariable() = 34
}
