/*
 * Base class for social login providers. Subclasses start login in onClick, complete it in
 * onActivityResult, and report to the single listener set through setSocialAuthCallbacksListener.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;

public abstract class SocialNetwork {

    /**
     * Read from application resources at construction, so GalvatroApp.getInstance must already be
     * available.
     */
    protected final String defaultErrorMessage = GalvatroApp.getInstance().getString(R.string.authFailed);
    protected SocialAuthCallbacksListener socialAuthCallbacksListener;

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract int getRequestCode();

    protected abstract void onClick(Activity activity);

    protected abstract SocialTypes getSocialType();

    protected void setError(String errorMessage) {
        // If no listener is set, the error is dropped.
        if (socialAuthCallbacksListener != null) {
            socialAuthCallbacksListener.onError(getSocialType(), errorMessage);
        }
    }

    public void setSocialAuthCallbacksListener(SocialAuthCallbacksListener socialAuthCallbacksListener) {
        this.socialAuthCallbacksListener = socialAuthCallbacksListener;
    }

    public interface SocialAuthCallbacksListener {
        /**
         * userId, email and lastName may be null. Both providers pass a null lastName, and
         * Facebook also passes a null userId.
         */
        void onSuccess(SocialTypes socialTypes, String accessToken, String userId, String email, String lastName);

        void onError(SocialTypes socialTypes, String errorMessage);

        void onCancel(SocialTypes socialTypes);
    }
}
