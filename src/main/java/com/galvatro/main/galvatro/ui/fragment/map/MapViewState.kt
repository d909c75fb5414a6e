/*
 * Relays each MapView call to the views currently attached, while Moxy's command queue decides
 * what to remember. Each override wraps its arguments in a matching inner command and passes it to
 * mViewCommands.beforeApply. It then returns early if no view is attached; otherwise it calls the
 * same method on every attached view and passes the command to afterApply. Each command class
 * stores the arguments and a method-name tag, and its apply repeats the call on a given view. All
 * eleven commands use SkipStrategy, so the queue keeps none of them for a view that attaches
 * later.
 */
package com.galvatro.main.galvatro.ui.fragment.map

import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.galvatro.main.galvatro.ui.fragment.map.cluster.UserMarker
import com.galvatro.main.galvatro.ui.fragment.map.viewmodel.MapSearchViewModel

/**
 * Implements MapView itself, so callers use it like a view while the real views sit in the
 * inherited mViews.
 */
open class `MapView$$State` : MvpViewState<MapView>(), MapView {
    override fun updateMarkers(markerList: List<UserMarker>) {
        // The command is built before the view check so that the strategy sees every call, even
        // one that reaches no view.
        val command = UpdateMarkersCommand(markerList)
        // beforeApply lets the command's strategy update the queue; SkipStrategy stores nothing
        // here.
        mViewCommands.beforeApply(command)

        // With no attached view the call is dropped, and the return also skips afterApply. Because
        // SkipStrategy never kept the command, it is not delivered when a view attaches later.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Views are called directly rather than through command.apply, so here the command object
        // serves only the queue bookkeeping.
        for (view in mViews!!) {
            view.updateMarkers(markerList = markerList)
        }

        // Reached only when at least one view received the call.
        mViewCommands.afterApply(command)
    }

    override fun moveToPosition(location: Location) {
        val command = MoveToPositionCommand(location)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.moveToPosition(location = location)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * A location that arrives while no view is attached is not cached here; a view learns it only
     * from a later call.
     */
    override fun onLocationLoadedFromSystem(it: Location) {
        val command = OnLocationLoadedFromSystemCommand(it)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.onLocationLoadedFromSystem(it = it)
        }

        mViewCommands.afterApply(command)

    }

    override fun moveCameraToCoordinates(
            lat: Double,
            lon: Double,
            zoom: Float
    ) {
        // The three values travel in one command, and its apply repeats them in the same lat, lon,
        // zoom order.
        val command = MoveCameraToCoordinatesCommand(lat, lon, zoom)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.moveCameraToCoordinates(
                    lat = lat,
                    lon = lon,
                    zoom = zoom
            )
        }

        mViewCommands.afterApply(command)

    }

    /**
     * detail may be null and is forwarded unchanged; nothing here checks it.
     */
    override fun showMessage(detail: String?) {
        val command = ShowMessageCommand(detail)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showMessage(detail = detail)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * genderSelect is forwarded as a raw Int with no range check.
     */
    override fun onGenderChanged(genderSelect: Int) {
        val command = OnGenderChangedCommand(genderSelect)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.onGenderChanged(genderSelect = genderSelect)
        }

        mViewCommands.afterApply(command)

    }

    override fun manageProgress(enable: Boolean) {
        val command = ManageProgressCommand(enable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.manageProgress(enable = enable)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * A null count is forwarded as is, the same as any number.
     */
    override fun setNotificationsBage(it: Int?) {
        val command = SetNotificationsBageCommand(it)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.setNotificationsBage(it = it)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * Differs from appendSearchList only in its command type and the view method called; both pass
     * the same list to each view.
     */
    override fun updateSearchList(it: List<MapSearchViewModel>) {
        val command = UpdateSearchListCommand(it)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.updateSearchList(it = it)
        }

        mViewCommands.afterApply(command)

    }

    override fun appendSearchList(it: List<MapSearchViewModel>) {
        val command = AppendSearchListCommand(it)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.appendSearchList(it = it)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * Same flow as the others: with no attached view, a show or hide request is lost and not
     * applied later.
     */
    override fun showSearchProgress(show: Boolean) {
        val command = ShowSearchProgressCommand(show)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showSearchProgress(show = show)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * The string tag matches the MapView method that apply repeats, and SkipStrategy keeps the
     * command out of the saved queue.
     */
    open inner class ShowSearchProgressCommand(val show: Boolean) : ViewCommand<MapView>("showSearchProgress", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.showSearchProgress(show = show)
        }
    }

    open inner class AppendSearchListCommand(val it: List<MapSearchViewModel>) : ViewCommand<MapView>("appendSearchList", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.appendSearchList(it = it)
        }
    }

    open inner class UpdateSearchListCommand(val it: List<MapSearchViewModel>) : ViewCommand<MapView>("updateSearchList", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.updateSearchList(it = it)
        }
    }

    open inner class SetNotificationsBageCommand(val it: Int?) : ViewCommand<MapView>("setNotificationsBage", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.setNotificationsBage(it = it)
        }
    }

    open inner class ManageProgressCommand(val enable: Boolean) : ViewCommand<MapView>("manageProgress", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.manageProgress(enable = enable)
        }
    }

    open inner class OnGenderChangedCommand(val genderSelect: Int) : ViewCommand<MapView>("onGenderChanged", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.onGenderChanged(genderSelect = genderSelect)
        }
    }

    open inner class ShowMessageCommand(val detail: String?) : ViewCommand<MapView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.showMessage(detail = detail)
        }
    }

    /**
     * Fields keep the call order lat, lon, zoom, so apply repeats the call exactly.
     */
    open inner class MoveCameraToCoordinatesCommand(
            val lat: Double,
            val lon: Double,
            val zoom: Float
    ) : ViewCommand<MapView>("moveCameraToCoordinates", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.moveCameraToCoordinates(
                    lat = lat,
                    lon = lon,
                    zoom = zoom
            )
        }
    }

    open inner class OnLocationLoadedFromSystemCommand(val it: Location) : ViewCommand<MapView>("onLocationLoadedFromSystem", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.onLocationLoadedFromSystem(it = it)
        }
    }

    open inner class MoveToPositionCommand(val location: Location) : ViewCommand<MapView>("moveToPosition", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.moveToPosition(location = location)
        }
    }

    /**
     * Holds the marker list it was given; apply hands that same list to the view.
     */
    open inner class UpdateMarkersCommand(val markerList: List<UserMarker>) : ViewCommand<MapView>("updateMarkers", SkipStrategy::class.java) {
        override fun apply(view: MapView) {
            view.updateMarkers(markerList = markerList)
        }
    }

}
