/*
 * A titled gift pack holding its gifts and the JSON gifts_count value.
 */
package com.galvatro.main.galvatro.models.gifts

import com.google.gson.annotations.SerializedName

data class GiftPack(
    val id: Int,
    val title: String,
    @SerializedName("gifts_count")
    val giftsCount: Long,
    val gifts: List<Gift>
)
