/*
 * Signs the user in with VK. onClick opens VK login asking for the wall and email scopes.
 * onActivityResult passes the result to VKSdk, whose callback either reports the token, user id
 * and email to the listener or reports an error.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKServiceActivity;
import com.vk.sdk.api.VKError;

public class VkSocialNetwork extends SocialNetwork {
    public static final String TAG = VkSocialNetwork.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A NullPointerException raised here is caught below and reported as an error string.
            VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
                @Override
                public void onResult(VKAccessToken newToken) {
                    Log.d(TAG, "onResult: new token received");
                    if (socialAuthCallbacksListener != null) {
                        // An empty email here leads AuthPresenter to ask the user for one.
                        socialAuthCallbacksListener.onSuccess(getSocialType(), newToken.accessToken, newToken.userId, newToken.email, null);
                    }
                }

                @Override
                public void onError(VKError error) {
                    // Falls back to the auth_fail string when VK gives no message.
                    setError(error.errorMessage == null ? GalvatroApp.getInstance().getApplicationContext().getString(R.string.auth_fail)
                            : error.errorMessage);
                }
            });
        } catch (NullPointerException e) {
            setError(String.valueOf(e));
        }
    }

    @Override
    public int getRequestCode() {
        // The request code VKSdk uses for its authorization activity.
        return VKServiceActivity.VKServiceType.Authorization.getOuterCode();
    }

    @Override
    public void onClick(Activity activity) {
        VKSdk.login(activity, "wall", "email");
    }

    @Override
    protected SocialTypes getSocialType() {
        return SocialTypes.VK;
    }

}
