/*
 * Signs the user in with Facebook and reports the token and email to the listener. onClick creates
 * a CallbackManager, registers a callback on the shared LoginManager and starts login asking for
 * public_profile and email. The login screen's result must then be passed to onActivityResult,
 * which hands it to that CallbackManager. On success a Graph "me" request fetches the email before
 * the listener is called, so onSuccess arrives asynchronously after the activity result.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FbSocialNetwork extends SocialNetwork {

    private static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 64206;

    public static final String TAG = FbSocialNetwork.class.getSimpleName();
    private static final String EMAIL = "email";
    private static final String EXTRA_PUBLIC_PROFILE = "public_profile";

    /**
     * Replaced on each onClick and null before the first one.
     */
    private CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception from the SDK is turned into text and reported through setError. This
        // includes the NullPointerException thrown when no onClick preceded this call.
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception exception) {
            setError(String.valueOf(exception));
        }
    }

    @Override
    public void onClick(final Activity activity) {
        // A fresh manager is created per click and registered before login starts, so the result
        // has a receiver.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "onSuccess: loginResult=" + loginResult);
                        // The token string is captured now because the Graph callback runs later.
                        String accessToken = loginResult.getAccessToken().getToken();
                        Profile.getCurrentProfile();
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    if (response.getError() == null) {
                                        // optString returns an empty string when the field is
                                        // absent, which makes AuthPresenter ask the user for an
                                        // email.
                                        final String email = object.optString("email");

                                        if (FbSocialNetwork.this.socialAuthCallbacksListener != null) {
                                            // userId and lastName are passed as null.
                                            FbSocialNetwork.this.socialAuthCallbacksListener.onSuccess(
                                                    FbSocialNetwork.this.getSocialType(), accessToken, null, email, null);
                                        }
                                    }
                                });
                        // Sends the request without blocking; the lambda above calls the listener
                        // when the response arrives.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        if (FbSocialNetwork.this.socialAuthCallbacksListener != null) {
                            FbSocialNetwork.this.socialAuthCallbacksListener.onCancel(FbSocialNetwork.this.getSocialType());
                        } else {
                            FbSocialNetwork.this.setError(FbSocialNetwork.this.defaultErrorMessage);
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (exception instanceof FacebookAuthorizationException) {
                            // After an authorization failure, any existing session is logged out
                            // before the error is reported.
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        }
                        if (FbSocialNetwork.this.socialAuthCallbacksListener != null) {
                            FbSocialNetwork.this.socialAuthCallbacksListener.onError(
                                    FbSocialNetwork.this.getSocialType(), exception.getMessage());
                        } else {
                            FbSocialNetwork.this.setError(FbSocialNetwork.this.defaultErrorMessage);
                        }
                    }
                });
        // Asks for read permissions public_profile and email; email is the field the Graph request
        // above reads.
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList(EXTRA_PUBLIC_PROFILE, EMAIL));
    }

    @Override
    protected SocialTypes getSocialType() {
        return SocialTypes.FB;
    }

    @Override
    public int getRequestCode() {
        return DEFAULT_AUTHORIZE_ACTIVITY_CODE;
    }
}
