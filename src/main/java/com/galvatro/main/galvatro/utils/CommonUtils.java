/*
 * Stateless helpers for bundles, installed packages, Google Play services, status bar size, bit
 * flags, null checks, GPS state, opening links and the app's own package info. Each method takes
 * what it needs as arguments and keeps no state. Several turn a failure into a default such as
 * null, false or 0 instead of throwing.
 */
package com.galvatro.main.galvatro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class CommonUtils {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * Throwing from the private constructor blocks even reflective instantiation.
     */
    private CommonUtils() throws Exception {
        throw new Exception("No instances");
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSerializableFromBundle(Bundle bundle, String key, T defaultValue) {
        T t = null;
        if (null != bundle) {
            try {
                t = (T) bundle.getSerializable(key);
            } catch (Exception e) {
                // Ignore
            }
        }
        if (null == t) {
            t = defaultValue;
        }
        return t;
    }

    public static Intent getLaunchIntentForPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        return pm.getLaunchIntentForPackage(packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Any exception, including NameNotFoundException for an absent package, is read as not
            // installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception e) {
            // Ignore
        }
        return installed;
    }

    public static boolean isPreinstallAppInstalled(Context context) {
        return isAppInstalled(context, "ru.selverex.preinstall");
    }
    /**
     * Unlike isGooglePlayServicesAvailable, this shows the Play services error dialog for a
     * user-resolvable failure, but only when the context is an Activity. Any non-success code
     * returns false.
     */
    public static boolean checkPlayServices(Context context) {

        GoogleApiAvailability gmsInfo = GoogleApiAvailability.getInstance();
        if (gmsInfo == null) {
            return false;
        }
        int resultCode = gmsInfo.isGooglePlayServicesAvailable(context);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (gmsInfo.isUserResolvableError(resultCode)) {
                if (context instanceof Activity) {
                    Dialog errorDialog = gmsInfo.getErrorDialog((Activity) context,
                            resultCode,
                            PLAY_SERVICES_RESOLUTION_REQUEST);
                    errorDialog.show();
                }
            } else {
                Log.d(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        int response = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        return response == ConnectionResult.SUCCESS;
    }


    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and then the height
        // stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }


    /**
     * Tests that every bit of flag is set. Value 6 (0110) with flag 2 (0010) gives true; with flag
     * 3 (0011) the masked 0010 differs from 0011, so false. Flag 0 is always true.
     */
    public static boolean checkFlag(int value, int flag) {
        return ((value & flag) == flag);
    }

    /**
     * Variant without an error message
     *
     * @see #checkNotNull(Object, String)
     */
    public static <T> T checkNotNull(T reference) throws NullPointerException {
        return checkNotNull(reference, null);
    }

    /**
     * @return reference if it is not null
     * @throws NullPointerException if reference is null
     */
    public static <T> T checkNotNull(T reference, String errorMessage) throws NullPointerException {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static boolean statusGPSCheck(Context context) {
        // A null LocationManager is treated the same as a disabled GPS provider.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }


    /**
     * Only ActivityNotFoundException, thrown when no app can view the URI, reaches errorCallback;
     * other exceptions propagate to the caller.
     */
    public static void openUrl(Context context, String url, ErrorCallback errorCallback) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            errorCallback.onError(anfe);
        }
    }

    /**
     * Returns null if the lookup of the app's own package fails, so callers must check the result.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo;
    }

    @FunctionalInterface
    public interface ErrorCallback {

        void onError(Throwable throwable);
    }



}
