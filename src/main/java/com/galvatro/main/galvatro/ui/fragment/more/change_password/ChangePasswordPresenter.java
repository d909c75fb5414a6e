/*
 * Sends a change-password request through UserModel and reacts to the outcome. The request runs on
 * the io scheduler and its result arrives on the main thread. On success the router goes back to
 * the ProfileFragment screen; on failure an error text is passed to the view through setError.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.change_pass.ChangePassError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * Each presenter creates and owns its own UserModel.
     */
    private final UserModel userModel = new UserModel();

    public void changePass(String oldPassword, String newPassword) {
        // The subscription is handed to addDisposable; each click starts a separate request, and
        // nothing here cancels an earlier one still in flight.
        addDisposable(userModel.changePassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessChange, this::onError));
    }

    private void onSuccessChange(DefaultResponseType type) {
        // The response body is not read; any success returns to the screen tagged
        // "ProfileFragment".
        getRouter().backTo("ProfileFragment");
    }

    private void onError(Throwable throwable) {
        try {
            // Only RetrofitException failures reach the view; any other Throwable is printed, but
            // nothing is shown to the user.
            if (throwable instanceof RetrofitException) {
                RetrofitException exception = ((RetrofitException) throwable);
                // The body was read into the exception when it was made, so it is parsed from
                // there. That can throw IOException, which is caught below.
                ChangePassError error = exception.getErrorBodyAs(ChangePassError.class);
                // A missing body falls back to the generic unknown-error text.
                String errorText = error != null ? error.getError() : getString(R.string.common_unknown_error);
                getViewState().setError(errorText);
            }
            // Printed for both the handled and the unhandled case.
            throwable.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A body that cannot be parsed falls back to the same unknown-error text as a missing
            // one.
            getViewState().setError(getString(R.string.common_unknown_error));
        }
    }
}
