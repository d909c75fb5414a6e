/*
 * Declares the eleven calls the map screen's view must handle: markers, camera and location moves,
 * messages, gender, progress, badge and search-list changes. The SkipStrategy on the interface
 * means that none of these calls is saved for replay, so a view that attaches later sees only
 * calls made after it attached.
 */
package com.galvatro.main.galvatro.ui.fragment.map

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.ui.fragment.map.cluster.UserMarker
import com.galvatro.main.galvatro.ui.fragment.map.viewmodel.MapSearchViewModel

@StateStrategyType(value = SkipStrategy::class)
interface MapView : MvpView {

    fun updateMarkers(markerList: List<UserMarker>)
    fun moveToPosition(location: Location)
    fun onLocationLoadedFromSystem(it: Location)
    fun moveCameraToCoordinates(
            lat: Double,
            lon: Double,
            zoom: Float
    )
    fun showMessage(detail: String?)
    fun onGenderChanged(genderSelect: Int)
    fun manageProgress(enable: Boolean)
    fun setNotificationsBage(it: Int?)
    fun updateSearchList(it: List<MapSearchViewModel>)
    fun appendSearchList(it: List<MapSearchViewModel>)
    fun showSearchProgress(show: Boolean)
}
