/*
 * Places a point on a Google map from a MapItem and tells registered listeners where it went.
 * showLocationOnMap draws a marker and zooms in when coordinates are known; otherwise it hands the
 * item's address to a background task. If no item is set yet, the map is stored until setMapItem
 * supplies one. Listeners receive onLocationSuccess either directly or from the task's completion
 * callback on the main thread.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import android.content.Context;
import android.os.AsyncTask;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.DrawableUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MapHelper {
    /**
     * Holds the constructor's listener first and any added ones after. The list may contain null,
     * which both notify loops skip.
     */
    private final List<LocationProviderListener> listeners = new ArrayList<>();
    private static final float ZOOM = 11;
    /**
     * A map received while no item was set; setMapItem uses it once and then clears it.
     */
    private GoogleMap googleMap;
    private MapItem item;
    private final Context context;

    public static final int ZERO_POSITION = 0;

    public MapHelper(Context context, LocationProviderListener listener) {
        listeners.add(listener);
        this.context = context;
    }

    public MapHelper(Context context, LocationProviderListener listener, MapItem item) {
        this(context, listener);
        this.item = item;
    }

    public void setMapItem(MapItem item) {
        this.item = item;
        // If a map arrived before the item, the new item is drawn on it now.
        if(googleMap != null) {
            showLocationOnMap(googleMap);
            googleMap = null;
        }
    }

    public void addLocationProviderListener(LocationProviderListener listener) {
        listeners.add(listener);
    }

    public void removeLocationProviderListener(LocationProviderListener listener) {
        listeners.remove(listener);
    }

    private void getPositionOnMap(GoogleMap googleMap, final String address) {
        // Each call starts a new task that shares the same listeners list, so listeners added in
        // the meantime are also notified when it finishes.
        MapAsyncTask mapAsyncTask = new MapAsyncTask(listeners, googleMap, address);
        mapAsyncTask.execute();
    }

    public void showLocationOnMap(GoogleMap googleMap) {
        if(item != null) {
            final double latitude = item.getLatitude();
            final double longitude = item.getLongitude();

            // No coordinates known: resolve the position from the address instead
            if ((int) latitude == ZERO_POSITION && (int) longitude == ZERO_POSITION) {
                getPositionOnMap(googleMap, item.getAddress());
            } else {
                LatLng position = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(position);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(DrawableUtils.getVectorBitmap(context, R.drawable.ic_map_point)));
                googleMap.addMarker(markerOptions).showInfoWindow();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));

                // Listeners are told directly here, on the calling thread, after the marker is
                // placed.
                for (LocationProviderListener listener : listeners) {
                    if (listener != null) {
                        listener.onLocationSuccess(googleMap, position);
                    }
                }
            }
        } else {
            // Without an item the map is only stored, and no listener hears anything until
            // setMapItem runs.
            this.googleMap = googleMap;
        }
    }

    /**
     * Being static, the task holds no hidden reference to its MapHelper; it reaches the listeners
     * only through a weak reference.
     */
    private static class MapAsyncTask extends AsyncTask<Void, Void, LatLng> {
        private final GoogleMap googleMap;
        private final String address;
        private WeakReference<List<LocationProviderListener>> weakListeners;

        MapAsyncTask(List<LocationProviderListener> listeners, GoogleMap googleMap, String address) {
            this.weakListeners = new WeakReference<>(listeners);
            this.googleMap = googleMap;
            this.address = address;
        }

        @Override
        protected LatLng doInBackground(Void... args) {
            return null;
        }

        @Override
        protected void onPostExecute(LatLng position) {
            // onPostExecute runs on the main thread, and a null position ends it without notifying
            // anyone.
            if (position == null)
                return;
            List<LocationProviderListener> listeners = weakListeners.get();
            // If the list has already been garbage collected, there is no one left to notify.
            if (listeners == null) {
                return;
            }
            for (LocationProviderListener listener : listeners) {
                if (listener != null) {
                    listener.onLocationSuccess(googleMap, position);
                }
            }
        }
    }

    public interface LocationProviderListener {
        void onLocationSuccess(GoogleMap googleMap, LatLng position);
    }

    /**
     * Immutable pairing of an address with coordinates. Coordinates that truncate to 0 make
     * showLocationOnMap fall back to the address.
     */
    public static class MapItem {
        private final String address;
        private final double latitude;
        private final double longitude;

        public MapItem(String address, double latitude, double longitude){
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
