/*
 * Holds one page of ProfileType results with next and previous values, all nullable and null by
 * default.
 */
package com.galvatro.main.galvatro.models.dto.map

import com.galvatro.main.galvatro.models.dto.ProfileType

data class MapResultType(
    val next: String? = null,
    val previous: String? = null,
    val results: List<ProfileType>? = null
)
