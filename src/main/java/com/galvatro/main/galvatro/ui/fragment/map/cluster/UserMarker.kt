/*
 * Wraps a MapUser as a clustering item placed at its lat and lon. Equality comes from mapUser
 * alone, so isSelected never affects it.
 */
package com.galvatro.main.galvatro.ui.fragment.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class UserMarker(val mapUser: MapUser) : ClusterItem {
    var isSelected = false

    override fun getPosition() = LatLng(mapUser.lat, mapUser.lon)

    override fun getTitle() = ""

    override fun getSnippet(): String? = null
}
