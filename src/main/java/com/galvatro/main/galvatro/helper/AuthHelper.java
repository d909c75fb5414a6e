package com.galvatro.main.galvatro.helper;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.AuthModel;

/**
 * Helper providing auth state checks
 */
public final class AuthHelper {

    public static final String TAG = AuthHelper.class.getSimpleName();

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AuthHelper() {

    }

    /**
     * Runs the action only when the user is authorized and returns that state. The runnable must
     * be non-null whenever the user is authorized.
     */
    public static boolean needAuthSilent(Runnable runnable) {
        final boolean authorized = AuthModel.isAuthorized();
        if (authorized) {
            runnable.run();
        }
        return authorized;
    }

    /**
     * Runs the given action unless auth access check blocks it
     *
     * @param runnable      next screen Runnable
     * @param authAccessKey key of the screen to open
     * @return false if access check blocked the action, true if the action was run
     */
    public static boolean needAuth(final Runnable runnable, final String authAccessKey) {
        Log.d(TAG, "needAuth: runnable=" + runnable + ", screenKey=" + authAccessKey);

        // When the access check reports a block, the action is skipped and false is returned.
        // Otherwise the action runs synchronously before true is returned.
        if (checkAuthAccess(authAccessKey)) {
            return false;
        }

        runnable.run();
        return true;
    }

    public static boolean checkAuthAccess(String authAccessKey) {
        final boolean authorized = AuthModel.isAuthorized();

        final boolean authAccessClass = false;

        Log.d(TAG, "checkAuthAccess: authorized=" + authorized + ", authAccessClass=" + authAccessClass);

        return authAccessClass;
    }

    private static class OnSuccessAuthResultReceiver extends ResultReceiver {
        public static final String TAG = OnSuccessAuthResultReceiver.class.getSimpleName();
        private final Runnable runnable;

        private OnSuccessAuthResultReceiver(Runnable runnable) {
            super(null);
            this.runnable = runnable;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == 0) {
                GalvatroApp.getInstance().getNavigatorHolder().removeNavigator();
                Log.d(TAG, "onReceiveResult: auth success");
                runnable.run();
            }
        }
    }
}
