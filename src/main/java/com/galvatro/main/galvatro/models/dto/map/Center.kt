/*
 * Holds a map point as latitude and longitude strings, both null by default.
 */
package com.galvatro.main.galvatro.models.dto.map

data class Center(
    var latitude: String? = null,
    var longitude: String? = null
)
