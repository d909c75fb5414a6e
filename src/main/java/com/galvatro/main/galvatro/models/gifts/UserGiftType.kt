/*
 * One gift record read by Gson; the JSON key from_user fills the nullable sender profile.
 */
package com.galvatro.main.galvatro.models.gifts

import com.galvatro.main.galvatro.models.dto.ProfileType
import com.google.gson.annotations.SerializedName

data class UserGiftType(
    val id: Long,
    val gift: Gift,
    @SerializedName("from_user") val fromUser: ProfileType?,
    val comment: String? = null,
    val created: String
)
