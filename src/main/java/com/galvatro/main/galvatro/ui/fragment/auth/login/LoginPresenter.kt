package com.galvatro.main.galvatro.ui.fragment.auth.login

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.network.RetrofitException
import com.galvatro.main.galvatro.models.AuthModel
import com.galvatro.main.galvatro.models.dto.PushRegType
import com.galvatro.main.galvatro.models.dto.TokenType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Logs in with e-mail and password: the token is saved, the device registered for push, purchases
 * restored, and the feed becomes the root screen. Errors from the server show under the fields.
 */
@InjectViewState
class LoginPresenter : BaseExtPresenter<LoginView>() {

    private val authModel: AuthModel = GalvatroApp.getInstance().applicationComponent.authModel

    fun onLoginClicked(email: String, password: String) {
        authModel.auth(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.lockFields(true) }
                .subscribe({ onSuccess(it) }, ::onError)
                .connect()
    }

    private fun onSuccess(tokenType: TokenType) {
        AuthModel.saveToken(tokenType.key)
        viewState.restorePurchases()
        // A failed push registration still opens the feed.
        authModel.requestPushToken(context, object : AuthModel.TokenListener {
            override fun onSuccessRequestToken(observable: Observable<PushRegType>) {
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ openStream() }) {
                            Log.e("Login", "Token send fail")
                            openStream()
                        }
                        .connect()
            }

            override fun onFailRequestToken() {
                openStream()
            }
        })
    }

    private fun openStream() {
        viewState.hideKeyBoard()
        viewState.manageProgressBar(false)
        router.newRootScreen("StreamFragment")
    }

    /**
     * The first e-mail error, else the first non-field error, else the first password error;
     * a failure without a readable body shows the generic server error.
     */
    private fun onError(throwable: Throwable) {
        viewState.lockFields(false)
        viewState.manageProgressBar(false)
        val error: TokenType.Error? = try {
            (throwable as? RetrofitException)?.getErrorBodyAs(TokenType.Error::class.java)
        } catch (e: IOException) {
            null
        }
        viewState.setErrors(when {
            error == null -> getString(R.string.server_error_text)
            !error.emailError.isNullOrEmpty() -> error.emailError[0]
            !error.nonFieldErrors.isNullOrEmpty() -> error.nonFieldErrors[0]
            !error.passwordError.isNullOrEmpty() -> error.passwordError[0]
            else -> getString(R.string.server_error_text)
        })
    }
}
