/*
 * Holds one user's map data: id, coordinates, name and optional extras. Two users are equal when
 * id, lat, lon and name all match, and info, file and avatar are ignored. hashCode uses the same
 * four fields, so equal users hash alike in sets and maps.
 */
package com.galvatro.main.galvatro.ui.fragment.map.cluster

import java.io.File

class MapUser(
    val idUser: Int,
    val lat: Double,
    val lon: Double,
    val name: String,
    val info: String? = null,
    val file: File?,
    val avatar: String? = null)
{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapUser

        if (idUser != other.idUser) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idUser
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

}
