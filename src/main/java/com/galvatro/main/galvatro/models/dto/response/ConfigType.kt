/*
 * Wraps a list of configuration Result entries with a count and paging values.
 */
package com.galvatro.main.galvatro.models.dto.response

data class ConfigType(
    val count: Long,
    val next: Any? = null,
    val previous: Any? = null,
    val results: List<Result>
){

    /**
     * Reads only the first entry, so an empty results list throws IndexOutOfBoundsException.
     */
    val sessionDuration
        get() = results.get(0).sessionDuration
}
