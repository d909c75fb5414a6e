package com.galvatro.main.galvatro.models.gifts

import com.google.gson.annotations.SerializedName

/**
 * Данные о подарке
 * @property id Уникальный идентификатор
 * @property title Заголовок
 * @property price Цена
 * @property imageOriginal Изображение в полном размере
 * @property imageSize64 Изображение размером 64
 * @property imageSize204 Изображение размером 204
 * @property sort Порядок сортировки
 *
 */
data class Gift(
    val id: Int,
    val title: String,
    val price: Long,
    @SerializedName("image_original")
    val imageOriginal: String,
    @SerializedName("image_size_64")
    val imageSize64: String,
    @SerializedName("image_size_204")
    val imageSize204: String,
    val sort: Long
)
