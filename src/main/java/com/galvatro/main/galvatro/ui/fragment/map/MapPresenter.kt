/*
 * Drives the map screen. It streams the device location to the server and keeps the latest fix,
 * loads users inside the visible map region as markers, and runs a paged user search.
 * moveToCurrent and the location stream share the needMove flag, so a camera move can wait until a
 * fix arrives. Marker loads merge into mapUserHashSet, which is locked on both threads, and then
 * the whole set is pushed to the view. Searches keep one active request and cache results per
 * keyword so later pages append.
 */
package com.galvatro.main.galvatro.ui.fragment.map

import android.location.Location
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.bumptech.glide.Glide
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.respository.MapRepository
import com.galvatro.main.galvatro.respository.WarningReposirory
import com.galvatro.main.galvatro.ui.fragment.map.cluster.MapUser
import com.galvatro.main.galvatro.ui.fragment.map.cluster.UserMarker
import com.galvatro.main.galvatro.ui.fragment.map.viewmodel.MapSearchViewModel
import com.galvatro.main.galvatro.utils.BitmapExt
import com.galvatro.main.galvatro.utils.ProfileUtils
import com.galvatro.main.galvatro.utils.ViewUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.VisibleRegion
import com.patloew.rxlocation.RxLocation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@InjectViewState
class MapPresenter : BaseExtPresenter<MapView>() {

    companion object {
        val MOSCOW_COORDINATES = Pair(55.752485, 37.623196)
        const val DEFAULT_CAMERA_ZOOM = 17f
    }

    private val rxLocation = RxLocation(context)
    /**
     * High-accuracy updates come every 5000 ms. With the 4-second throttleWithTimeout below, an
     * update at t=0 reaches setLocation at about t=4s, unless another update arrives within those
     * 4 seconds.
     */
    private var locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(5000)
    private val mapRepository = MapRepository()
    /**
     * Holds the markers already loaded. The filter reads it on an io thread and the main thread
     * changes it, so the filter, appendMapUsers and clearMap lock it.
     */
    private val mapUserHashSet = hashSetOf<UserMarker>()
    private var location: Location? = null
    /**
     * Set by moveToCurrent when no fix is known yet; only the second stream in requestUserLocation
     * consumes and clears it.
     */
    private var needMove = false
    private val warnRepository = WarningReposirory()

    private var rxDisposable: Disposable? = null
    private var nextPage: String? = null
    private var lastKeyWord: String? = null

    /**
     * Caches search results per keyword so a next page can be appended to the earlier pages.
     */
    private var searchList = hashMapOf<String, MutableList<MapSearchViewModel>>()
    /**
     * Sent as a string with every marker load; changeGender keeps it between 0 and 2.
     */
    var genderSelect = 0

    fun requestUserLocation() {
        // Reports the throttled location to the server
        rxLocation.location().updates(locationRequest)
                .throttleWithTimeout(4, TimeUnit.SECONDS, Schedulers.io())
                .flatMap { mapRepository.setLocation(it.latitude, it.longitude) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("Location", "was sent")
                }, {
                    it.printStackTrace()
                }).connect()

        // Keeps the latest location and moves the camera if a move was requested before it was known
        rxLocation.location().updates(locationRequest)
                .subscribe({
                    location = it
                    if (needMove) {
                        moveToCurrent()
                        needMove = false
                    }

                }, {
                    it.printStackTrace()
                }).connect()
    }

    /**
     * Takes one location fix, reports it through onLocationLoadedFromSystem and then disposes the
     * subscription; any earlier pending request is cancelled first.
     */
    fun requestSingleUserLocation() {
        rxDisposable?.dispose()
        rxDisposable = rxLocation.location().updates(locationRequest)
                .subscribe({
                    location = it
                    viewState.onLocationLoadedFromSystem(it)
                    rxDisposable?.dispose()
                }, {
                    it.printStackTrace()
                    rxDisposable?.dispose()
                })
    }

    fun pointToCurrentLocation() {
        requestSingleUserLocation()
    }


    /**
     * Fetches users in the box between the two corners and drops those whose id is already in
     * mapUserHashSet. On the io thread it downloads each avatar as a 40dp square bitmap file and
     * wraps each user in a UserMarker. A failed avatar download gives a null file but still yields
     * a marker.
     */
    private fun loadMapUsers(latitudeStart: Double, longitudeStart: Double, latitudeEnd: Double, longitudeEnd: Double) {
        mapRepository.loadMapUsers(latitudeStart, longitudeStart, latitudeEnd, longitudeEnd, genderSelect.toString())
                .throttleWithTimeout(2, TimeUnit.SECONDS, Schedulers.io())
                .map { it.results }
                .flatMapIterable { it }
                .filter { synchronized(mapUserHashSet) { !mapUserHashSet.any { item -> item.mapUser.idUser == it.id } } }
                .map {
                    var file = it.avatar?.sizeMin?.let {
                        try {
                        val bm = Glide.with(context)
                                .asBitmap()
                                .centerCrop()
                                .override(ViewUtils.dpToPx(40), ViewUtils.dpToPx(40))
                                .load(it)
                                .submit()
                                .get()
                        BitmapExt.saveBitmapFile(context, bm)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // A missing name becomes an empty string, and the avatar URL is kept alongside
                    // the cached file.
                    MapUser(it.id, it.point!!.latitude, it.point!!.longitude, it.name
                            ?: "", ProfileUtils.getVehicleWithNumber(it.vehicles), file, it.avatar?.sizeMin)
                }
                .map { UserMarker(it) }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { appendMapUsers(it) }
                .doOnSubscribe { viewState.manageProgress(true) }
                .subscribe({
                    viewState.updateMarkers(this@MapPresenter.mapUserHashSet.toList())
                    viewState.manageProgress(false)
                }, {
                    it.printStackTrace()
                    viewState.manageProgress(false)
                })
                .connect()


    }

    private fun appendMapUsers(mapUsers: List<UserMarker>) {
        synchronized(mapUserHashSet) { mapUserHashSet.addAll(mapUsers) }
    }


    /**
     * Uses the far-left and near-right corners as the query box; a null region loads nothing.
     */
    fun onNewBounds(vRegion: VisibleRegion?) {
        if (vRegion != null) {
            val farLeft = vRegion.farLeft
            val nearRight = vRegion.nearRight
            loadMapUsers(farLeft.latitude, farLeft.longitude, nearRight.latitude, nearRight.longitude)
        }
    }

    /**
     * Moves the camera now if a fix is cached; otherwise the move waits for the next update of the
     * location stream.
     */
    fun moveToCurrent() {
        location?.let { viewState.moveToPosition(it) }
                ?: kotlin.run { needMove = true }
    }


    fun setDefLocation() {
        viewState.moveCameraToCoordinates(MOSCOW_COORDINATES.first, MOSCOW_COORDINATES.second, DEFAULT_CAMERA_ZOOM)
    }


    /**
     * Sends the warning and shows the server's detail text; errors are only logged.
     */
    fun sendEvaq() {
        warnRepository.sendEvaqWarn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showMessage(it.detail)
                }, {
                    it.printStackTrace()
                })
                .connect()
    }


    // Cycles the gender filter through 0, 1 and 2
    fun changeGender() {
        genderSelect = if (genderSelect >= 2) 0 else ++genderSelect
        // For example, 0 becomes 1, 1 becomes 2 and 2 wraps to 0. Only the next loadMapUsers uses
        // the new value, and markers already in mapUserHashSet stay until clearMap.
        viewState.onGenderChanged(genderSelect)
    }

    /**
     * Emptying the set lets the next load fetch users that were shown before, since the id filter
     * no longer skips them.
     */
    fun clearMap() {
        synchronized(mapUserHashSet) { mapUserHashSet.clear() }
        viewState.updateMarkers(listOf())
    }

    fun checkNotifications() {
        GalvatroApp.getInstance().applicationComponent
                .messageUnreadRepo
                .unreadMessages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.setNotificationsBage(it)
                }, {
                    it.printStackTrace()
                })
                .connect()

    }

    /**
     * Empty text clears the result list without a request; any other text starts a new search for
     * it.
     */
    fun setSearchTextChangeObserver(observeOnTextChange: Observable<String>) {
        observeOnTextChange.subscribe({
            if (it.isEmpty()) {
                viewState.updateSearchList(listOf())
            } else {
                searchByKeyword(it)
            }
        }, {
            it.printStackTrace()
        }).connect()

    }

    /**
     * Holds the only active search. Starting another search disposes it, so a slower earlier
     * response cannot overwrite newer results.
     */
    private var searchDisposable: Disposable? = null
    private fun searchByKeyword(keyWord: String, nextUrl: String? = null) {
        // Stored so searchByKeywordNext can request further pages for the same keyword.
        lastKeyWord = keyWord
        searchDisposable?.dispose()
        searchDisposable = mapRepository.searchUserByKey(keyWord, nextUrl)
                .map {
                    // Overwritten by each response, so paging continues from the most recent page.
                    nextPage = it.next
                    it.results
                }
                .flatMapIterable { it }
                .map {
                    MapSearchViewModel(it.id, it.avatar?.sizeMin, it.name
                            ?: "", ProfileUtils.getVehicleWithNumber(it.vehicles))
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showSearchProgress(true) }
                .subscribe({ list ->
                    // A next page is appended to the cached results, a new search replaces them
                    nextUrl?.let {
                        searchList[keyWord]?.addAll(list)
                        // If nothing was cached for the keyword, the new page alone is passed on.
                        viewState.appendSearchList(searchList[keyWord] ?: list)
                    } ?: kotlin.run {
                        searchList[keyWord] = list
                        viewState.updateSearchList(list)
                    }
                }, {
                    it.printStackTrace()
                    viewState.showSearchProgress(false)
                })
        searchDisposable?.connect()


    }

    /**
     * Loads the page after the last one using the stored keyword and next URL; does nothing if
     * either is null.
     */
    fun searchByKeywordNext(page: Int) {
        lastKeyWord?.let {
            nextPage?.let { next -> searchByKeyword(it, next) }
        }
    }

}
