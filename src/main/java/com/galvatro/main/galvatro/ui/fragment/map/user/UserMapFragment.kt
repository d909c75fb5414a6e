/*
 * Shows one user on a map: their name, number and avatar above a 500-metre circle centred on their
 * saved position. onViewCreated reads the UserEntity from the arguments, fills the header, and
 * then asks for the map asynchronously. loadMap runs once the map is ready and relies on latLng
 * already being set. The embedded map view gets each lifecycle call forwarded from the fragment,
 * and the cancel button leaves the screen through the presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.map.user

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper.StreamMapper
import com.galvatro.main.galvatro.utils.ImageUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.synthetic.main.user_on_map.view.*

class UserMapFragment : BaseExtFragment(), UserMapView {
    @InjectPresenter
    lateinit var presenter: UserMapPresenter
    private lateinit var latLng: LatLng
    private lateinit var userEntity: UserEntity


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view is created before anything else touches it. It is started and resumed with
        // the fragment.
        requireView().googleMapView.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must hold a UserEntity under "user_type"; without it, userEntity stays
            // uninitialised and setUserInfo throws.
            userEntity = it.getSerializable("user_type") as UserEntity
            latLng = LatLng(userEntity.lat, userEntity.lon)
        }
        setUserInfo(userEntity)

        try {
            MapsInitializer.initialize(view.context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        requireView().googleMapView.getMapAsync {
            loadMap(it)
        }
        requireView().cancelButton.setOnClickListener {
            presenter.exit()
        }
    }

    private fun setUserInfo(userEntity: UserEntity) {
        requireView().userNameTextView.text = StreamMapper.getName(userEntity.userName, userEntity.age)
        requireView().carNumberTextView.text = userEntity.number
        ImageUtils.loadRoundImage(requireView().mapAvatar, userEntity.avatarUrl)
    }

    private fun loadMap(googleMap: GoogleMap) {
        // The map throws a SecurityException here unless location permission has already been
        // granted.
        googleMap.isMyLocationEnabled = true
        googleMap.setOnCameraIdleListener {
        }

        // The radius is in metres.
        val circle: CircleOptions = CircleOptions()
            .center(latLng)
            .radius(500.0)
            .strokeColor(0x7739BD57)
            .fillColor(0x552FA948)
        googleMap.addCircle(circle)


        // Centres the view on the user at zoom 14; moveCamera jumps there without animation.
        val cameraPosition = CameraPosition.Builder().target(latLng).zoom(14.0f).build()
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun onStart() {
        super.onStart()
        view?.googleMapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        view?.googleMapView?.onResume()
    }

    // Pause and stop reach the map before the fragment's own super call, the reverse of the order
    // used for start and resume.
    override fun onPause() {
        view?.googleMapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        view?.googleMapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        (activity as AppCompatActivity?)?.setSupportActionBar(null)
        requireView().googleMapView.onDestroy()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "USER_ON_MAP"
        @JvmStatic
        fun newInstance(bundle: Bundle?): Fragment {
            return UserMapFragment().apply {
                arguments = bundle
            }
        }
    }

    override val layoutRes: Int = R.layout.user_on_map
}
