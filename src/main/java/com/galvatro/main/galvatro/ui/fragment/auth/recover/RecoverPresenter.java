/*
 * Sends a password-reset request for the given e-mail and reports the outcome to the view. The
 * request runs on the io scheduler, results come back on the Android main thread, and the
 * subscription is handed to addDisposable. On success the view shows the server's detail text and
 * the screen stack is replaced with the auth screen. On failure it shows a message taken from the
 * error body when one can be read.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ResetPasswordType;
import com.galvatro.main.galvatro.models.dto.TokenType;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecoverPresenter extends BasePresenter<RecoverView> {

    private final AuthModel authModel;

    public RecoverPresenter() {
        // The auth model comes from the application-wide component, so the app instance must be
        // ready when this presenter is constructed.
        authModel = GalvatroApp.getInstance().getApplicationComponent().getAuthModel();
    }

    public void onRecoverClicked(String email) { addDisposable(
            authModel.resetPassword(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSuccess, this::onError)
    ); }

    private void onSuccess(ResetPasswordType resetPasswordType) {
        getViewState().showMessage(resetPasswordType.getDetail());
        getRouter().newRootScreen("AuthFragment");
    }

    private void onError(Throwable throwable) {
        // The server's e-mail error when it sent one, else the generic server error.
        String message = getString(R.string.server_error_text);
        try {
            TokenType.Error error = throwable instanceof RetrofitException
                    ? ((RetrofitException) throwable).getErrorBodyAs(TokenType.Error.class) : null;
            // When the body holds two e-mail errors, only the one at index zero is shown.
            if (error != null && error.getEmailError() != null && error.getEmailError().length > 0) {
                message = error.getEmailError()[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        getViewState().showMessage(message);
    }

}
