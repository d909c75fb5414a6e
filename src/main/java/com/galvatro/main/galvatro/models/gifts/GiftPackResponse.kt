package com.galvatro.main.galvatro.models.gifts

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервиса с данными пакета монет
 *
 * @property storeId Уникальный идентификатор
 * @property title Заголовок
 * @property coins Количество монет
 */

data class GiftPackResponse(
    @SerializedName("store_id") val storeId: String,
    @SerializedName("title") val title: String,
    @SerializedName("coins") val coins: Int
)
