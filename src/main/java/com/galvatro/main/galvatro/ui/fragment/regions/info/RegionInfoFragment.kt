/*
 * Shows one region's details. onViewCreated reads name and id from the arguments, sets the toolbar
 * title and asks the presenter to load the region, and the presenter then calls fillInfo with the
 * entity. fillInfo fills the text views and the image, parses the location string into latLng and,
 * after a location permission prompt, either centers the embedded MapView on that point or hides
 * the map. The route button reads the shared latLng and opens a geo URI for it. The fragment's
 * lifecycle callbacks are passed on to the MapView by hand.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity
import com.crashlytics.android.core.CrashlyticsCore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.kotlinpermissions.KotlinPermissions

import java.util.Locale

class RegionInfoFragment : BaseExtFragment(), RegionInfoView {
    @InjectPresenter
    lateinit var presenter: RegionInfoPresenter

    /**
     * Stays null until fillInfo parses a location with at least two comma-separated parts.
     */
    private var latLng: LatLng? = null

    override val layoutRes: Int get() {
        return R.layout.fragment_regions_info
    }

    /**
     * Does nothing when the fragment has no view; the host activity must be an AppCompatActivity,
     * or the cast throws ClassCastException.
     */
    fun setupToolbar(title: String?) {
        if (view == null)
            return
        with((activity as AppCompatActivity)) {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(true)
                it.setTitle(title)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView must get onCreate with the saved state before its other lifecycle calls; the
        // onResume right after it starts rendering at once.
        requireView().findViewById<MapView>(R.id.googleMapView)!!.onCreate(savedInstanceState)
        requireView().findViewById<MapView>(R.id.googleMapView)!!.onResume()

        // Without arguments, no title is set and no region is loaded; a missing id falls back to
        // 0.
        arguments?.let {
            setupToolbar(it.getString("name"))
            presenter.loadRegion(it.getInt("id", 0))
        }


        // A failure in map initialization is only printed, so the rest of the screen still sets
        // up.
        try {
            MapsInitializer.initialize(view.context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }



        // For latLng 55.75, 37.61 the URI becomes "geo:55.750000,37.610000", because %f prints six
        // decimals.
        requireView().findViewById<TextView>(R.id.buttonRoute)!!.setOnClickListener {
            if (latLng == null) return@setOnClickListener
            // geo URIs need a dot as the decimal separator, whatever the device locale
            val uri: String = java.lang.String.format(
                Locale.US,
                "geo:%f,%f",
                latLng?.latitude,
                latLng?.longitude
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // When no installed app handles the geo URI, startActivity throws; the exception is
            // logged to Crashlytics so the screen does not crash.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                CrashlyticsCore.getInstance().logException(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.googleMapView)?.onResume()
    }

    /**
     * The map is paused before the fragment's own onPause.
     */
    override fun onPause() {
        view?.findViewById<MapView>(R.id.googleMapView)?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // onDestroy runs before super.onDestroyView, while view still returns the layout and the
        // MapView can still be found.
        view?.findViewById<MapView>(R.id.googleMapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.googleMapView)?.onLowMemory()
    }

    /**
     * Each text view receives one entity field unchanged; the image is loaded by Glide from
     * entity.image.
     */
    override fun fillInfo(entity: RegionEntity) {
        if (entity != null) {
            Glide.with(requireView().findViewById<ImageView>(R.id.regionImage)).load(entity.image)
                .into(requireView().findViewById<ImageView>(R.id.regionImage))
            requireView().findViewById<TextView>(R.id.subject)!!.let {
                it.text = entity.name
            }
            requireView().findViewById<TextView>(R.id.capital)!!.let {
                it.text = entity.capital
            }
            requireView().findViewById<TextView>(R.id.codes)!!.let {
                it.text = entity.codes
            }
            requireView().findViewById<TextView>(R.id.info)!!.let {
                it.text = entity.description
            }
            requireView().findViewById<TextView>(R.id.square)!!.let {
                it.text = entity.area
            }
            requireView().findViewById<TextView>(R.id.wiki)!!.let {
                it.text = entity.wiki
            }

            if (entity.location.length > 0) {
                val list = entity.location.split(",")
                if (list.size > 1) {
                    val lat = list[0].toDouble()
                    val lng = list[1].toDouble()
                    latLng = LatLng(lat, lng)
                    // The permission is requested on every fillInfo call that has a valid
                    // location. The map is loaded only when the permission is granted; a denial,
                    // including a permanent one, hides the MapView.
                    requireActivity().let {
                        KotlinPermissions.with(it)
                            .permissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
                            .onAccepted { _ ->
                                requireView().findViewById<MapView>(R.id.googleMapView)!!
                                    .getMapAsync { loadMap(it, latLng!!) }
                            }
                            .onDenied {
                                requireView().findViewById<MapView>(R.id.googleMapView)!!
                                    .visibility = View.GONE
                            }
                            .onForeverDenied {
                                requireView().findViewById<MapView>(R.id.googleMapView)!!.visibility =
                                    View.GONE
                            }
                            .ask()
                    }
                }
            }

        }
    }

    /**
     * Reached only through the permission-granted path, because it turns on the my-location layer;
     * the camera jumps without animation to latLng at zoom 14.
     */
    fun loadMap(googleMap: GoogleMap, latLng: LatLng) {
        googleMap.isMyLocationEnabled = true
            googleMap.setOnCameraIdleListener { }
        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(14f)
            .build()
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    companion object {
        const val TAG = "RegionInfoFragment"

        @JvmStatic
        fun newInstance(data: Bundle): Fragment {
            val fragment = RegionInfoFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
