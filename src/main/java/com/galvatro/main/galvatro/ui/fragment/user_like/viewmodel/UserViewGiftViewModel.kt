package com.galvatro.main.galvatro.ui.fragment.user_like.viewmodel

import com.galvatro.main.galvatro.models.gifts.Gift

/**
 * The gifts strip of a user's profile: its title and the gifts to show.
 */
data class UserViewGiftViewModel(val title: String, val giftList: List<Gift>)
