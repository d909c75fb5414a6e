/*
 * Builds a user gift summary view model.
 */
@file:JvmName("UserGiftResponseKt")

package com.galvatro.main.galvatro.models.gifts

import android.content.Context
import com.galvatro.main.galvatro.ui.fragment.user_like.viewmodel.UserViewGiftViewModel

fun UserGiftResponse.mapToViewModel(context: Context): UserViewGiftViewModel {
    // The label shows the total count, but only the first six gifts are passed on.
    return UserViewGiftViewModel("Подарки: $count", results.map { it.gift }.take(6).toList())
}
