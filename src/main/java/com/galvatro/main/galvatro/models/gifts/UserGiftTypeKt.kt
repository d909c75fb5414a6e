package com.galvatro.main.galvatro.models.gifts

import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.MyGiftViewModel
import com.galvatro.main.galvatro.utils.TimeUtils

/**
 * A missing sender yields an empty name and avatar; the distance text joins the formatted created
 * time with the sender's distance in km, when that distance is known.
 */
fun UserGiftType.mapToMyGift(hideButton: Boolean): MyGiftViewModel {
    return with(this) {
        MyGiftViewModel(
            userName = fromUser?.name ?: "",
            userAvatar = fromUser?.avatar?.sizeMin ?: "",
            time = "${TimeUtils.timeISOConvert(created, "dd.MM.yyyy, HH:mm")}${fromUser?.distance?.let { ",  $it km" } ?: ""}",
            giftText = comment,
            giftImage = gift.imageOriginal,
            gift = gift,
            user = fromUser,
            isMyGift = hideButton
        )

    }
}
