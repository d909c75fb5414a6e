/*
 * Maps a Gift to a grid view model, labelling the price with the coin plural form.
 */
@file:JvmName("GiftKt")

package com.galvatro.main.galvatro.models.gifts

import android.content.Context
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel

/**
 * Конвертируем в грид модель подарка
 */
fun Gift.toGridViewModel(context: Context): GridGiftViewModel {
    // Price is narrowed with toInt for both the model and the plural lookup; the label is the
    // price, a space, then that quantity string.
    return GridGiftViewModel(
        id,
        imageSize204,
        price.toInt(),
        "$price ${
            context.resources.getQuantityString(
                R.plurals.plurals_coins,
                this.price.toInt()
            )
        }"
    )
}
