/*
 * Wraps a list of region records, and the list itself may be null.
 */
package com.galvatro.main.galvatro.models.dto

data class RegionResponse(
        val results: List<RegionCountryType>? = null)
