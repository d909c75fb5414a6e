package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ResetPasswordType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecoverPresenter extends BasePresenter<RecoverView> {

    private final AuthModel authModel;

    /**
     * Needs the application instance and its component to exist before the presenter is built.
     */
    public RecoverPresenter() {
        authModel = GalvatroApp.getInstance().getApplicationComponent().getAuthModel();
    }

    /**
     * The request runs on the io scheduler and results come back on the main thread, so both
     * callbacks may touch the view.
     */
    public void onRecoverClicked(String email) { addDisposable(
            authModel.resetPassword(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSuccess, this::onError)
    ); }

    private void onSuccess(ResetPasswordType resetPasswordType) {
        getViewState().showMessage(resetPasswordType.getDetail());
        // The key must match a screen the router knows; the back stack is replaced, so back does
        // not return here.
        getRouter().newRootScreen("AuthFragment");
    }

    private void onError(Throwable throwable) {

    }

}
