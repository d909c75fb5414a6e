/*
 * One configuration entry; Gson fills sessionDuration from the JSON key session_duration.
 */
package com.galvatro.main.galvatro.models.dto.response

import com.google.gson.annotations.SerializedName

data class Result(
    val catalogGiftsUpdated: String,

    @SerializedName("session_duration")
    val sessionDuration: Long
)
