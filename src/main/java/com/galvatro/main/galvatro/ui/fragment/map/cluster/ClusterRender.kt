/*
 * Draws map markers for users grouped by the clustering library. A single user shows their local
 * image file or a shared drawable, and a group shows its member count as text over that drawable.
 * The init block prepares the icon generators before any cluster is drawn, because cluster icons
 * are built from them. Marker transparency follows each UserMarker's isSelected flag, but only
 * when a caller passes the item and its marker to onClusterItemChange.
 */
package com.galvatro.main.galvatro.ui.fragment.map.cluster

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvatro.main.galvatro.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class ClusterRender(private val context: Context, map: GoogleMap, clusterManager: ClusterManager<UserMarker>) : DefaultClusterRenderer<UserMarker>(context, map, clusterManager) {
    /**
     * All three generators are set up the same way in init, but cluster icons are made only from
     * the small one.
     */
    private val mClusterIconGeneratorBig = IconGenerator(context)
    private val mClusterIconGeneratorMed = IconGenerator(context)
    private val mClusterIconGeneratorSml = IconGenerator(context)
    /**
     * getDrawable may return null, and init force-unwraps these, so a missing resource throws as
     * soon as the renderer is built.
     */
    private var clusterIconBig: Drawable? = ContextCompat.getDrawable(context, R.drawable.map3)
    private var clusterIconMed: Drawable? = ContextCompat.getDrawable(context, R.drawable.map3)
    private var clusterIconSml: Drawable? = ContextCompat.getDrawable(context, R.drawable.map3)

    init {
        setupIconGen(mClusterIconGeneratorBig, clusterIconBig!!, context)
        setupIconGen(mClusterIconGeneratorMed, clusterIconMed!!, context)
        setupIconGen(mClusterIconGeneratorSml, clusterIconSml!!, context)
    }

    /**
     * Uses the shared drawable when the user has no readable local image file.
     */
    override fun onBeforeClusterItemRendered(item: UserMarker, markerOptions: MarkerOptions) {
        val path = item.mapUser.file?.path
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        if (bitmap != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map3))
        }
    }

    /**
     * Gives the generator a centred TextView with the amu_text id, which IconGenerator fills with
     * the text passed to makeIcon. The view is sized to the drawable's intrinsic width and height
     * so the label sits over the background image.
     */
    private fun setupIconGen(generator: IconGenerator, drawable: Drawable, context: Context) {
        val userImageView = TextView(context)
        userImageView.id = R.id.amu_text
        userImageView.gravity = Gravity.CENTER
        userImageView.layoutParams = FrameLayout.LayoutParams(drawable.intrinsicWidth, drawable.intrinsicHeight)
        generator.setContentView(userImageView)
        generator.setBackground(drawable)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<UserMarker>?, markerOptions: MarkerOptions?) {
        // A null cluster leaves the options untouched; otherwise a cluster of 12 items gets an
        // icon reading "12".
        cluster?.let {
            val icon = mClusterIconGeneratorSml.makeIcon(cluster.size.toString())
            markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(icon))
        }
    }

    /**
     * Returns the same color for every cluster size.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.greenMain)
    }

    /**
     * A selected item is fully opaque and any other is half transparent; the marker must already
     * be on the map.
     */
    fun onClusterItemChange(item: UserMarker, marker: Marker) {
        if (item.isSelected) {
            marker.alpha = SELECTED_ALPHA
        } else {
            marker.alpha = UNSELECTED_ALPHA
        }
    }

    companion object {
        const val SELECTED_ALPHA = 1f
        const val UNSELECTED_ALPHA = .5f
    }
}
