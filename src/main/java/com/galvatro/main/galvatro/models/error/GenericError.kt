package com.galvatro.main.galvatro.models.error

import com.google.gson.annotations.SerializedName

/**
 * Стандартное сообщение об ощибки
 */
data class GenericError(
    @SerializedName("non_field_errors")
    val nonFieldErrors: List<String>
)
