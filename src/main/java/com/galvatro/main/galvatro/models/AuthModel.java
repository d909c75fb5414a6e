/*
 * Wraps authentication calls to the app-wide API and keeps the session token in DataStorage.
 * Password, Facebook and VK sign-in return token Observables without storing anything, so
 * saveToken is a separate step. Registration stores the new profile id as a side effect, and
 * logout wipes both DataStorage and the preference helper. Push setup runs in two stages:
 * requestPushToken fetches the Firebase instance token, then hands the listener a
 * device-registration Observable built from that token and a device id.
 */
package com.galvatro.main.galvatro.models;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.PushRegType;
import com.galvatro.main.galvatro.models.dto.ResetPasswordType;
import com.galvatro.main.galvatro.models.dto.TokenType;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Observable;
import io.reactivex.Single;

public class AuthModel {

    private static final String TAG = AuthModel.class.getSimpleName();

    /**
     * Authorization is decided locally from the stored token alone; no request here checks that
     * the server still accepts it.
     */
    public static boolean isAuthorized() {
        return !StringUtils.isEmpty(DataStorage.getToken());
    }

    public static void saveToken(String token) {
        DataStorage.storeToken(token);
    }


    /**
     * DataStorage is cleared first, so the token is gone and isAuthorized turns false before the
     * preferences are wiped.
     */
    public static void logout() {
        DataStorage.clear();
        GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().clear();
    }

    public Observable<TokenType> auth(final String loginValue, final String passwordValue) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .signIn(loginValue, passwordValue);
    }

    /**
     * The profile id is saved in doOnNext, so it is stored only when a response is emitted to a
     * subscriber; an error leaves the saved id unchanged.
     */
    public Observable<ProfileType> register(final String loginValue, final String passwordValue, final String gender) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .registration(loginValue, passwordValue, gender)
                .doOnNext(self -> DataStorage.saveProfileId(self.getId()));
    }

    public Observable<PushRegType> registerToken(final String token, String device, String deviceName) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .registerDevice(token, device, deviceName);
    }

    /**
     * The callback runs when Firebase completes, not before this method returns. On failure the
     * listener gets onFailRequestToken and no registration Observable is built; on success it
     * receives the registerToken Observable and must subscribe to it itself.
     */
    public void requestPushToken(Context context, TokenListener listener) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        listener.onFailRequestToken();
                        return;
                    }
                    // The device id is ANDROID_ID followed by the hex of Build.BOARD, and the name
                    // joins manufacturer and model with no separator, e.g. manufacturer "M" and
                    // model "X1" give "MX1".
                    listener.onSuccessRequestToken(
                            registerToken(
                                    task.getResult().getToken(),
                                    Settings.Secure.getString(context.getContentResolver(),
                                            Settings.Secure.ANDROID_ID) + hexToString(Build.BOARD),
                                    Build.MANUFACTURER + Build.MODEL)
                    );
                });
    }

    /**
     * Same Firebase lookup as requestPushToken, adapted to a Single: the token becomes onSuccess
     * and a failed task becomes onError with the task's exception.
     */
    private Single<String> getPushToken() {
        return Single.create(e -> {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            e.onError(task.getException());
                            return;
                        }

                        e.onSuccess(task.getResult().getToken());
                    });
        });
    }

    /*Hex-encodes every character of the string, used as part of the device id*/
    public static String hexToString(String txt) {
        StringBuilder retval = new StringBuilder(200);
        // Each char becomes its code in lowercase hex with no padding or separator, e.g. "AB"
        // gives 41 and 42, so "4142".
        for (char aCharArray : txt.toCharArray())
            retval.append(String.format("%01x", (int) aCharArray));
        return retval.toString();
    }

    public Observable<ResetPasswordType> resetPassword(String email) {
        return GalvatroApp
                .getInstance()
                .getApplicationComponent()
                .getAPI()
                .resetPassword(email);
    }

    /**
     * Facebook and VK sign-in behave like auth: the server token is returned to the subscriber and
     * not saved here.
     */
    public Observable<TokenType> requestFacebook(String tokenFb, String facebookId) {
        return GalvatroApp
                .getInstance()
                .getApplicationComponent()
                .getAPI()
                .signInFacebook(tokenFb, facebookId);

    }

    public Observable<TokenType> signInVk(String vkToken, String vkId) {
        return GalvatroApp
                .getInstance()
                .getApplicationComponent()
                .getAPI()
                .signInVk(vkToken, vkId);

    }

    /**
     * Callback pair for requestPushToken; each completed Firebase task triggers exactly one of the
     * two.
     */
    public interface TokenListener {
        void onSuccessRequestToken(Observable<PushRegType> pushToken);
        void onFailRequestToken();
    }

}
