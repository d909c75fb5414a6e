/*
 * Holds one region or country record, in which every descriptive field is an optional string and
 * only the integer id must be given.
 */
package com.galvatro.main.galvatro.models.dto

data class RegionCountryType(
        val area: String? = null,
        val image: String? = null,
        val codes: String? = null,
        val capital: String? = null,
        val code: String? = null,
        val wiki: String? = null,
        val name: String? = null,
        val logo: String? = null,
        val description: String? = null,
        val location: String? = null,
        val id: Int
)
