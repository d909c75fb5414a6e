package com.galvatro.main.galvatro;

import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * What Google Play services gives the app's map screens and can't give here: the map renderer behind MapView and the
 * fused location provider behind RxLocation. The app's own code runs; a test plays the host's part: it hands the
 * waiting MapView callbacks a map, moves the camera and reports it idle over a visible box, taps a marker, and
 * sends location fixes.
 */
public final class PlayServicesHost {

    /** Location fixes, as the fused provider would deliver them to RxLocation's subscribers. */
    private static final PublishSubject<Location> FIXES = PublishSubject.create();

    /** The fused location provider: each subscriber to updates gets the fixes sent from now on. */
    @Implements(className = "com.patloew.rxlocation.FusedLocation", isInAndroidSdk = false)
    public static class ShadowFusedLocation {
        @Implementation
        protected Observable<Location> updates(LocationRequest request) {
            return FIXES;
        }
    }

    public static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        FIXES.onNext(location);
    }

    /** One map as the renderer shows it: its camera, what was drawn on it, and the listeners the app set. */
    public static final class Renderer implements java.lang.reflect.InvocationHandler {
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        public VisibleRegion visible = box(85, -180, -85, 180);
        public final List<MarkerOptions> markers = new ArrayList<>();
        public final List<Object> circles = new ArrayList<>();
        private final java.util.Map<String, Object> listeners = new HashMap<>();
        private final java.util.Map<String, Class<?>> listenerTypes = new HashMap<>();
        private final List<Object> markerDelegates = new ArrayList<>();
        public final GoogleMap googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this));

        /** Hands every callback waiting on the view this map, as the renderer does once it is up. */
        public void ready(MapView view) {
            for (OnMapReadyCallback callback : waiting(view)) {
                callback.onMapReady(googleMap);
            }
        }

        /** The camera stopped over this box (corners north-west and south-east). */
        public void idleOver(double north, double west, double south, double east) {
            visible = box(north, west, south, east);
            call("setOnCameraIdleListener");
        }

        /** A tap on the marker drawn with these options. */
        public void tap(MarkerOptions options) {
            call("setOnMarkerClickListener", markerDelegates.get(markers.indexOf(options)));
        }

        private void call(String setter, Object... args) {
            Object listener = listeners.get(setter);
            for (Method method : listenerTypes.get(setter).getDeclaredMethods()) {
                try {
                    method.invoke(listener, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            String name = method.getName();
            if (name.startsWith("setOn") && args != null && args.length == 1) {
                listeners.put(name, args[0]);
                listenerTypes.put(name, method.getParameterTypes()[0]);
            } else if (name.equals("getCameraPosition")) {
                return camera;
            } else if (name.equals("moveCamera") || name.startsWith("animateCamera")) {
                camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
            } else if (name.equals("getProjection")) {
                return proxy(method.getReturnType(), (p, m, a) -> m.getName().equals("getVisibleRegion") ? visible
                        : m.getName().equals("toScreenLocation") ? ObjectWrapper.wrap(new Point()) : defaultValue(m));
            } else if (name.equals("addMarker")) {
                MarkerOptions options = (MarkerOptions) args[0];
                Object marker = proxy(method.getReturnType(), (p, m, a) -> m.getName().equals("getId") ? "m" + markers.indexOf(options)
                        : m.getName().equals("getPosition") ? options.getPosition()
                        : m.getName().equals("zzj") && a != null ? a[0] == p
                        : m.getName().equals("zzj") ? System.identityHashCode(p)
                        : m.getName().equals("remove") ? markerDelegates.set(markers.indexOf(options), null) == null : defaultValue(m));
                markers.add(options);
                markerDelegates.add(marker);
                return marker;
            } else if (name.equals("addCircle")) {
                circles.add(args[0]);
                return proxy(method.getReturnType(), (p, m, a) -> defaultValue(m));
            } else if (name.equals("getUiSettings")) {
                return proxy(method.getReturnType(), (p, m, a) -> defaultValue(m));
            } else if (name.equals("getMaxZoomLevel")) {
                return 21f;
            }
            return defaultValue(method);
        }

        /** Markers still on the map. */
        public List<MarkerOptions> shown() {
            List<MarkerOptions> shown = new ArrayList<>();
            for (int i = 0; i < markers.size(); i++) {
                if (markerDelegates.get(i) != null) {
                    shown.add(markers.get(i));
                }
            }
            return shown;
        }
    }

    /**
     * The renderer's factories for camera updates and marker icons, which MapsInitializer would take from Play
     * services: an update carries the camera position it moves to, an icon carries its source.
     */
    public static void initialize() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
            if (m.getName().equals("newCameraPosition")) {
                return ObjectWrapper.wrap(a[0]);
            }
            if (m.getName().equals("newLatLngZoom")) {
                return ObjectWrapper.wrap(new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0));
            }
            throw new UnsupportedOperationException(m.getName());
        }));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zze.class,
                (p, m, a) -> ObjectWrapper.wrap(a == null ? m.getName() : a[0])));
    }

    private static VisibleRegion box(double north, double west, double south, double east) {
        LatLng farLeft = new LatLng(north, west), nearRight = new LatLng(south, east);
        return new VisibleRegion(new LatLng(south, west), nearRight, farLeft, new LatLng(north, east),
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    @SuppressWarnings("unchecked")
    private static List<OnMapReadyCallback> waiting(MapView view) {
        try {
            for (Field helper : MapView.class.getDeclaredFields()) {
                helper.setAccessible(true);
                for (Field field : helper.getType().getDeclaredFields()) {
                    if (List.class.equals(field.getType())) {
                        field.setAccessible(true);
                        List<OnMapReadyCallback> queued = (List<OnMapReadyCallback>) field.get(helper.get(view));
                        List<OnMapReadyCallback> callbacks = new ArrayList<>(queued);
                        queued.clear();
                        return callbacks;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("MapView keeps no callbacks");
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    private PlayServicesHost() {
    }
}
