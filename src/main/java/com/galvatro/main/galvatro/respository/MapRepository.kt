/*
 * Forwards map, location and user-search requests to the API service taken from the application
 * component. Each method hands its arguments to the service unchanged and returns its Observable
 * without adding schedulers. Threading and subscription are left to the caller.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.models.LocationSendModel
import com.galvatro.main.galvatro.models.dto.DefaultResponseType
import com.galvatro.main.galvatro.models.dto.SearchPeopleType
import com.galvatro.main.galvatro.models.dto.map.MapResultType

import io.reactivex.Observable

class MapRepository {

    val api: GalvatroApiService

    init {
        // The service is read once at construction, so a repository keeps whatever instance
        // existed then.
        val dep = GalvatroApp.instance.applicationComponent
        api = dep.api
    }

    /**
     * The bounding box is given by its top-left and bottom-right corners, and gender defaults to
     * the string "0", sent unchanged.
     */
    fun loadMapUsers(topLeftLat: Double, topLeftLon: Double, bottomRightLat: Double, bottomRightLon: Double,
                     gender: String = "0"): Observable<MapResultType> {

        return api.getMapUsers(topLeftLat, topLeftLon, bottomRightLat, bottomRightLon, gender)
    }

    fun setLocation(lat: Double, lon: Double): Observable<DefaultResponseType> {

        return api.setLocation(lat, lon)
    }

    fun getLastLocation(): Observable<LocationSendModel> {

        // Exposed as a property on the service, so no arguments are sent.
        return api.lastLocation
    }

    fun searchUserByKey(keyword: String, page: String? = null): Observable<SearchPeopleType> {

        // A null page is passed straight through to the service.
        return api.searchUsers(keyword, page)
    }
}
