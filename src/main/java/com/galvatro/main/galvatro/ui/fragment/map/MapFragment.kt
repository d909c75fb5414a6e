/*
 * Shows users as clustered markers on a Google map, with a search list, a cluster list and action
 * buttons, and serves as the MapView for MapPresenter. onViewCreated builds both renderer
 * adapters, asks for fine location and loads the map only once it is granted; loadMap then wires
 * the ClusterManager, camera-idle and click listeners. The presenter drives the screen back
 * through the MapView overrides: marker lists are reclustered, search results fill
 * searchRecyclerView, and camera calls move the map. map and clusterManager exist only after
 * loadMap has run, so calls that need them depend on that order.
 */
package com.galvatro.main.galvatro.ui.fragment.map

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.EndlessScrollRecyclListener
import com.galvatro.main.galvatro.common.recycler.decorator.DividerItemDecorationPadding
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.showSnackMessage
import com.galvatro.main.galvatro.ui.fragment.map.cluster.ClusterRender
import com.galvatro.main.galvatro.ui.fragment.map.cluster.UserMarker
import com.galvatro.main.galvatro.ui.fragment.map.viewmodel.MapClusterItemViewModel
import com.galvatro.main.galvatro.ui.fragment.map.viewmodel.MapSearchViewModel
import com.galvatro.main.galvatro.utils.BindingAdapterUtils
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.OpenHelper
import com.galvatro.main.galvatro.utils.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.LoadMoreViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlinpermissions.KotlinPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.map_fragment.*
import kotlinx.android.synthetic.main.map_search_item.view.*
import java.util.concurrent.TimeUnit

class MapFragment : BaseExtFragment(), MapView {

    override val layoutRes: Int = R.layout.map_fragment

    @InjectPresenter
    lateinit var presenter: MapPresenter

    /**
     * Holds search results and also has a load-more row renderer registered, which
     * appendSearchList hides.
     */
    lateinit var recyclerViewAdapter: RendererRecyclerViewAdapter
    private lateinit var clusterShowAdapter: RendererRecyclerViewAdapter
    private lateinit var map: GoogleMap

    /**
     * Stays null until loadMap runs, so the safe calls in updateMarkers do nothing before the map
     * is ready.
     */
    private var clusterManager: ClusterManager<UserMarker>? = null

    companion object {

        @JvmStatic
        fun newInstance(data: Bundle?): Fragment {
            val mapFragment = MapFragment()
            mapFragment.arguments = data
            return mapFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView lifecycle calls are forwarded by hand. The view is resumed in onResume, paused in
        // onPause and destroyed in onDestroyView.
        googleMapView.onCreate(savedInstanceState)

        recyclerViewAdapter = RendererRecyclerViewAdapter()
        clusterShowAdapter = RendererRecyclerViewAdapter()

        recyclerViewAdapter.enableDiffUtil()
        clusterShowAdapter.enableDiffUtil()

        setupMapSearchAdapter()
        setupClusterAdapter()

        try {
            MapsInitializer.initialize(view.context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The map is loaded only after fine location is granted. The denied callbacks are empty,
        // so on refusal getMapAsync is never called here, loadMap never runs, and map and
        // clusterManager stay unset.
        KotlinPermissions.with(requireActivity())
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onAccepted {
                presenter.requestUserLocation()
                googleMapView.getMapAsync { map -> loadMap(map) }
            }
            .onDenied { }
            .onForeverDenied { }
            .ask()


        mapNotifyButton.setOnClickListener { router.navigateTo("NotificationsFragment") }
        mapEvaqButton.setOnClickListener {
            // sendEvaq runs only when the positive button is pressed; the negative button just
            // closes the dialog.
            MaterialDialog(requireActivity()).show {
                message(text = "Ваше сообщение будет отправлено всем в радиусе 300 метров")
                positiveButton(text = "OK") {
                    presenter.sendEvaq()
                }
                negativeButton(text = "Отмена")
            }
        }
        mapHelpButton.setOnClickListener {
            router.navigateTo("HelpFragment", Bundle().apply { putString("id_user", DataStorage.getProfileId().toString()) })
        }
        mapGenderButton.setOnClickListener { presenter.changeGender() }
        mapSearchButton.setOnClickListener { showSearch(true) }
        mapCenterButton.setOnClickListener { presenter.moveToCurrent() }


        // Clearing the text counts as a text change, so observeOnTextChange also emits an empty
        // string once the debounce has passed.
        cancelSearch.setOnClickListener {
            searchEditText.text = null
            showSearch(false)
            searchRecyclerView.visibility = View.GONE
            ViewUtils.hideSoftKeyboard(view)
        }

        presenter.checkNotifications()

        // Hands the presenter the debounced query stream built below.
        presenter.setSearchTextChangeObserver(observeOnTextChange())

        // One decoration instance is shared by both lists, so they get the same divider and
        // padding.
        val decoration = DividerItemDecorationPadding(requireContext(), R.drawable.divider)
        searchRecyclerView.addItemDecoration(decoration)
        clusterRecyclerView.addItemDecoration(decoration)
    }


    override fun showSearchProgress(show: Boolean) {
        progressSearch.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * skipInitialValue drops the event emitted for the current text on subscription. debounce
     * waits for 700 ms of quiet on the main thread: typing "a", "ab", "abc" quickly yields one
     * "abc". distinctUntilChanged compares the change events before they are mapped to strings.
     */
    fun observeOnTextChange(): Observable<String> {
        return RxTextView.textChangeEvents(searchEditText)
            .skipInitialValue()
            .debounce(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .map { it.text().toString() }
    }

    private fun setupMapSearchAdapter() {
        try {
            recyclerViewAdapter.registerRenderer(
                ViewBinder(
                    R.layout.map_search_item,
                    MapSearchViewModel::class.java,
                    object : ViewBinder.Binder<MapSearchViewModel> {
                        override fun bindView(model: MapSearchViewModel?, finder: ViewFinder, payloads: MutableList<Any>) {
                            finder.getRootView<View>().apply {
                                infoTextView.text = model?.info
                                nameTextView.text = model?.name
                                model?.avatar?.let { BindingAdapterUtils.loadRoundImage(avatar, it) }
                            }
                        }
                    }))

            recyclerViewAdapter.registerRenderer(LoadMoreViewBinder(R.layout.load_more_layout))

            searchRecyclerView.adapter = recyclerViewAdapter

            searchRecyclerView.addOnScrollListener(object : EndlessScrollRecyclListener() {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Each row opens "UserLikeFragment" for its user id when tapped.
     */
    private fun setupClusterAdapter() {
        clusterShowAdapter.registerRenderer(ViewBinder(
            R.layout.map_search_item,
            MapClusterItemViewModel::class.java,
            object : ViewBinder.Binder<MapClusterItemViewModel> {
                override fun bindView(model: MapClusterItemViewModel?, finder: ViewFinder, payloads: MutableList<Any>) {
                    finder.getRootView<View>().apply {
                        infoTextView.text = model?.info
                        nameTextView.text = model?.name
                        model?.avatar?.let { BindingAdapterUtils.loadRoundImage(avatar, it) }

                        setOnClickListener {
                            router.navigateTo("UserLikeFragment", Bundle().apply { putSerializable("user_id", model!!.id) })
                        }
                    }
                }
            }))

        clusterRecyclerView.adapter = clusterShowAdapter
    }

    /**
     * The search field and its cancel button are shown together, while buttonHolder is shown only
     * when they are hidden.
     */
    private fun showSearch(show: Boolean) {
        searchEditText.visibility = if (show) View.VISIBLE else View.GONE
        cancelSearch.visibility = if (show) View.VISIBLE else View.GONE
        buttonHolder.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onGenderChanged(genderSelect: Int) {
        // Only 0, 1 and 2 change the icon; any other value leaves it unchanged, but the map is
        // still cleared.
        when (genderSelect) {
            1 -> mapGenderButton.setImageResource(R.drawable.ic_gender_male)
            0 -> mapGenderButton.setImageResource(R.drawable.ic_gender_all)
            2 -> mapGenderButton.setImageResource(R.drawable.ic_gender_female)
        }
        presenter.clearMap()
    }

    override fun showMessage(detail: String?) {
        detail?.let { showSnackMessage(it) }
    }

    @SuppressLint("MissingPermission")
    fun loadMap(googleMap: GoogleMap) {
        map = googleMap
        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = false
        clusterManager = ClusterManager(requireContext(), map)

        googleMap.apply {
            isMyLocationEnabled = true

            // Every time the camera stops, after a pan or a zoom, the visible region is reported
            // to the presenter through getMapBounds.
            setOnCameraIdleListener { getMapBounds(this) }

            // A tap on empty map hides the cluster list opened by a cluster click.
            setOnMapClickListener { manageClusterList(false) }
        }


        presenter.setDefLocation()


        // Asks for the same permission again; acceptance leads to
        // presenter.pointToCurrentLocation, and a permanent refusal offers a dialog that opens the
        // app's settings page.
        requestLocationWithPermissions()
        // Marker clicks go to the ClusterManager, which routes them to the cluster and item
        // listeners set below.
        googleMap.setOnMarkerClickListener(clusterManager)
        clusterManager!!.renderer = ClusterRender(requireContext(), googleMap, clusterManager!!)

        // A cluster tap closes any open search, shows the cluster list and fills it with one row
        // per user, with a null info shown as "".
        clusterManager?.setOnClusterClickListener {
            searchEditText.text = null
            showSearch(false)
            searchRecyclerView.visibility = View.GONE
            manageClusterList(true)
            it.items?.map { mapUserItem ->
                MapClusterItemViewModel(
                    mapUserItem.mapUser.idUser,
                    mapUserItem.mapUser.avatar,
                    mapUserItem.mapUser.name,
                    mapUserItem.mapUser.info ?: ""
                )
            }?.let { clusterShowAdapter.setItems(it) }
            // Returning false leaves the tap unconsumed, so the map's default marker-click
            // behaviour still runs.
            false
        }

        clusterManager?.setOnClusterItemClickListener {
            router.navigateTo("UserLikeFragment", Bundle().apply { putSerializable("user_id", it.mapUser.idUser) })
            // Also returns false, so the default marker handling runs after the navigation is
            // requested.
            false
        }


    }

    override fun manageProgress(enable: Boolean) {
        progress.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun manageClusterList(show: Boolean) {
        clusterRecyclerView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setNotificationsBage(it: Int?) {
        // A null or zero count hides the badge. null leaves the icon as it is, 0 sets the gray
        // icon, and any other value, such as 3, shows the badge with the normal icon.
        notifications.visibility = if ((it ?: 0) > 0) View.VISIBLE else View.GONE
        if (it != null) {
            when (it) {
                0 -> mapNotifyButton.setImageResource(R.drawable.ic_map_notify_gray)
                else -> mapNotifyButton.setImageResource(R.drawable.ic_map_notify)
            }
        }
    }

    /**
     * Animates to zoom 11. It goes through getMapAsync, so it works even before loadMap has stored
     * map.
     */
    override fun onLocationLoadedFromSystem(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(11f)
            .build()
        googleMapView.getMapAsync { map -> map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)) }
    }

    private fun requestLocationWithPermissions() {
        activity?.let { activity ->
            KotlinPermissions.with(activity)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onAccepted {
                    presenter.pointToCurrentLocation()
                }
                .onDenied {
                    Toast.makeText(activity, R.string.permission_location_failed, Toast.LENGTH_SHORT).show()
                }
                .onForeverDenied {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Требуются разрешения")
                    builder.setMessage("Необходимо предоставить разрешение к местоположению. Включите его в настройках")
                    builder.setPositiveButton("Перейти") { _, _ ->

                        OpenHelper.openPackageDetails(
                            this,
                            activity.packageName
                        )
                    }
                    builder.setNegativeButton(R.string.common_cancel, null)
                    builder.show()
                }
                .ask()
        }

    }

    private fun getMapBounds(googleMap: GoogleMap) {
        val projection: Projection = googleMap.projection
        val visibleRegion: VisibleRegion = projection.visibleRegion
        presenter.onNewBounds(visibleRegion)
    }

    /**
     * Uses the closer zoom 17, compared with zoom 11 in onLocationLoadedFromSystem.
     */
    fun moveCameraToPosition(googleMap: GoogleMap, latLng: LatLng) {
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(17f)
            .build()
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun moveCameraToCoordinates(lat: Double, lon: Double, zoom: Float) {
        // A coordinate of exactly 0.0 in either part skips the move: (0.0, 37.6) is ignored, while
        // (55.7, 37.6) jumps there at once without animation.
        if (lat != 0.0 && lon != 0.0) {
            googleMapView.getMapAsync { googleMap ->
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(lat, lon),
                        zoom
                    )
                )
            }
        }
    }


    override fun moveToPosition(location: Location) {
        // Needs loadMap to have run first, because map is a lateinit property set only there.
        moveCameraToPosition(map, LatLng(location.latitude, location.longitude))
    }

    override fun updateMarkers(markerList: List<UserMarker>) {
        // Replaces every item and then calls cluster(), which regroups and redraws the markers for
        // the new list.
        clusterManager?.clearItems()
        clusterManager?.addItems(markerList)
        clusterManager?.cluster()
    }

    override fun updateSearchList(it: List<MapSearchViewModel>) {
        // An empty result hides the list, and any result hides the progress indicator.
        searchRecyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        recyclerViewAdapter.setItems(it)
        showSearchProgress(false)
    }

    override fun appendSearchList(it: List<MapSearchViewModel>) {
        // Hands the given list to the adapter, removes the load-more row and stops the progress
        // indicator.
        recyclerViewAdapter.setItems(it)
        recyclerViewAdapter.hideLoadMore()
        showSearchProgress(false)
    }

    override fun onResume() {
        super.onResume()
        googleMapView.onResume()
    }

    override fun onPause() {
        // The map view is paused before the fragment's own pause, and in onDestroyView it is
        // destroyed before super runs.
        googleMapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        googleMapView.onDestroy()
        super.onDestroyView()
    }
}
