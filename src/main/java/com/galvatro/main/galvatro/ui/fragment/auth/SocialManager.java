/*
 * A Facebook-typed SocialNetwork that registers its CallbackManager with the shared LoginManager
 * as soon as it is constructed. loginFacebook starts login asking only for the public_profile
 * permission.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class SocialManager extends SocialNetwork {

    private static final String EXTRA_PUBLIC_PROFILE = "public_profile";

    private final CallbackManager callbackManager;

    public SocialManager() {
        // Final and created once per instance, and registered with LoginManager at construction,
        // before any login call.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException exception) {

                    }
                });
    }

    @Override
    protected SocialTypes getSocialType() {
        return SocialTypes.FB;
    }

    @Override
    protected int getRequestCode() {
        // The request code this provider reports, which differs from FbSocialNetwork's.
        return 15829;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onClick(Activity activity) {

    }

    public void loginFacebook(Activity activity) {
        // Asks for public_profile only; unlike FbSocialNetwork, no email permission is requested.
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Collections.singletonList(EXTRA_PUBLIC_PROFILE));
    }
}
