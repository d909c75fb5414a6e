/*
 * Runs social sign-in for the auth screen. A click creates a Facebook or VK provider, registers
 * this presenter as its listener and starts login; the result comes back through onSuccess,
 * onError or onCancel. If there is no email, the view is asked for one; otherwise the token and
 * email go to AuthModel on an IO thread. A returned token is saved, a push token is registered,
 * and the stream screen becomes the root. Every failure path shows the same auth_fail toast.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.PushRegType;
import com.galvatro.main.galvatro.models.dto.TokenType;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AuthPresenter extends BasePresenter<AuthView> implements SocialNetwork.SocialAuthCallbacksListener {

    /**
     * Resolved from the application component when the presenter is constructed, so GalvatroApp
     * must already be initialised.
     */
    private final AuthModel authModel = GalvatroApp.getInstance().getApplicationComponent().getAuthModel();
    /**
     * Holds only the provider clicked most recently. A second click replaces it, so later activity
     * results reach only the new one.
     */
    private SocialNetwork socialNetwork;

    @Override
    public void attachView(AuthView authView) {
        super.attachView(authView);
    }

    public void onFacebookClicked(Activity activity) {
        socialNetwork = new FbSocialNetwork();
        // The listener is set before onClick so the provider's callbacks have a target.
        socialNetwork.setSocialAuthCallbacksListener(this);
        socialNetwork.onClick(activity);
    }

    @Override
    public void onSuccess(SocialTypes socialTypes, String accessToken, String userId, String email, String lastName) {
        // An empty email, as Facebook gives when the account exposes none, opens the dialog. The
        // dialog's OK button comes back here through proceedSocialAuth.
        if (StringUtils.isEmpty(email)) {
            showEmailDialog(socialTypes, accessToken);
        } else {
            proceedSocialAuth(socialTypes, accessToken, email);
        }
    }

    private void showEmailDialog(SocialTypes socialTypes, String accessToken) {
        getViewState().showEmailDialog(socialTypes, accessToken);
    }

    public void socialAuthFail() {
        Toast.makeText(getContext(), R.string.auth_fail, Toast.LENGTH_SHORT).show();
    }

    public void proceedSocialAuth(SocialTypes socialTypes, String accessToken, String email) {
        // SocialTypes has only FB and VK, so exactly one branch runs. Results are observed on the
        // main thread because the success path navigates and the error path shows a toast.
        if (socialTypes.equals(SocialTypes.FB)) {
            addDisposable(authModel.requestFacebook(accessToken, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSocialAuthSuccess, this::onError)
            );
        } else if (socialTypes.equals(SocialTypes.VK)) {
            addDisposable(authModel.signInVk(accessToken, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSocialAuthSuccess, this::onError)
            );
        }
    }

    private void onSocialAuthSuccess(TokenType tokenType) {
        // The token key is saved and the social flag set before the push-token step, so both stay
        // stored even if that step fails.
        AuthModel.saveToken(tokenType.getKey());
        DataStorage.setSocialLogin(true);
        // A failed token request or a failed send of the token still opens the stream.
        authModel.requestPushToken(getContext(), new AuthModel.TokenListener() {
            @Override
            public void onSuccessRequestToken(Observable<PushRegType> request) {
                Disposable subscribe = request
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> setFirstRootScreen(),
                                t -> {
                                    Log.e("Login", "Token send fail");
                                    t.printStackTrace();
                                    setFirstRootScreen();
                                });
                addDisposable(subscribe);
            }

            @Override
            public void onFailRequestToken() {
                setFirstRootScreen();
            }
        });

    }

    private void setFirstRootScreen() {
        getRouter().newRootScreen("StreamFragment");
    }

    /**
     * The Rx error is not inspected; any failure of the server call shows the auth_fail toast.
     */
    private void onError(Throwable t) {
        socialAuthFail();
    }

    @Override
    public void onError(SocialTypes socialTypes, String errorMessage) {
        Toast.makeText(getContext(), R.string.auth_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SocialTypes socialTypes) {
        Toast.makeText(getContext(), R.string.auth_fail, Toast.LENGTH_SHORT).show();
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Null until a provider button is clicked, so results that arrive earlier are ignored.
        if (socialNetwork != null) {
            socialNetwork.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void onVkClicked(Activity activity) {
        socialNetwork = new VkSocialNetwork();
        socialNetwork.setSocialAuthCallbacksListener(this);
        socialNetwork.onClick(activity);
    }
}
