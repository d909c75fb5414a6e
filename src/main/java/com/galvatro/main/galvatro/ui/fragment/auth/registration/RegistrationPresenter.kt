/*
 * Runs account registration for a view that uses the login screen's interface. onRegClicked
 * registers the account; on success the returned profile id is stored and the same credentials log
 * in at once. The login chain then saves the token, sends the profile fields from the
 * RegDataHolder, uploads the photo and registers the push token, and only then does
 * setFirstRootScreen replace the root with the stream screen. Any failure along either chain goes
 * to onError, which logs it, unlocks the fields and shows one message through setError. Each
 * subscription is handed to connect from the base presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.application.di.ApplicationComponent
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.network.RetrofitException
import com.galvatro.main.galvatro.models.AuthModel
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.models.dto.PushRegType
import com.galvatro.main.galvatro.models.dto.TokenType
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.ui.fragment.auth.login.LoginView
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.StringUtils
import com.crashlytics.android.core.CrashlyticsCore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

@InjectViewState
class RegistrationPresenter : BaseExtPresenter<LoginView>() {

    private val authModel: AuthModel
    private val userRepository: UserRepository

    /**
     * AuthModel comes from the shared application component, while the UserRepository is created
     * for each presenter.
     */
    init {
        val component: ApplicationComponent = GalvatroApp.getInstance().applicationComponent
        authModel = component.authModel
        userRepository = UserRepository()
    }

    internal fun onRegClicked(login: String, password: String, regDataHolder: RegDataHolder) {
        viewState.manageProgressBar(true)
        // regDataHolder.name must be non-null, otherwise the call throws before subscribing, with
        // the progress bar already shown.
        val disposable: Disposable = authModel.register(regDataHolder.name!!, login, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.lockFields(true) }
                .subscribe({
                    // The same login and password are passed on, so login follows registration
                    // without further input from the user.
                    onRegisterSuccess(login, password, it, regDataHolder)
                }, ::onError)
        connect(disposable)
    }

    //save id and login
    private fun onRegisterSuccess(login: String, pass: String, profileType: ProfileType, regDataHolder: RegDataHolder) {
        // The profile id is stored before login starts, so it stays saved even if a later step
        // fails.
        DataStorage.saveProfileId(profileType.id)
        onLoginClicked(login, pass, regDataHolder)
    }

    //log in, then save the profile data, upload the photo and register the push token
    private fun onLoginClicked(login: String, password: String, regDataHolder: RegDataHolder) {
        // Each stage starts only after the previous one emits, so the token is saved before
        // editProfile runs and the photo upload waits for the profile edit.
        val disposable: Disposable = authModel.auth(login, password)
                .doOnSubscribe {viewState.lockFields(true) }
                .map {
                    it.key
                }
                .doOnNext { AuthModel.saveToken(it) }
                .flatMap {
                    writeRegHolder(login, regDataHolder)
                }
                .flatMap {
                    // A null photo throws inside the mapper, and RxJava routes that exception to
                    // onError like any other failure.
                    userRepository.uploadImage(regDataHolder.photo!!)
                }
                .flatMapSingle {
                    // The Single from push registration becomes the last emission, and its value
                    // is ignored by the success handler.
                    userRepository.registerPushToken(context)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setFirstRootScreen()
                }, {
                    onError(it)
                })

        connect(disposable)
    }

    fun writeRegHolder(email: String, regDataHolder: RegDataHolder): Observable<ProfileType> {
        // Wraps editProfile with the io and main-thread schedulers so it can serve as one stage of
        // the login chain.
        return userRepository.editProfile(buildParams(email, regDataHolder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * builds the profile params from the registration data
     */
    private fun buildParams(email: String, regDataHolder: RegDataHolder): HashMap<String, String> {
        // Example: name "Ann", gender 1 and birthday "2000-01-01" send name and username as "Ann",
        // gender as "1" and birth_date as given.
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["email"] = email
        hashMap["name"] = regDataHolder.name!!
        hashMap["username"] = regDataHolder.name!!
        hashMap["email"] = email
        hashMap["gender"] = regDataHolder.gender.toString()
        hashMap["birth_date"] = regDataHolder.birthday!!
        // The cast holds because the map was created as a HashMap.
        return hashMap as HashMap<String, String>
    }

    private fun onError(throwable: Throwable) {
        // Every failure is logged, including those that later fall back to the generic message.
        CrashlyticsCore.getInstance().logException(throwable)
        viewState.lockFields(false)
        // A RetrofitException produces a message from its body. Other errors are logged, unlock the
        // fields and show the general server error.
        if (throwable is RetrofitException) {
            try {
                val error: TokenType.Error? = throwable.getErrorBodyAs(TokenType.Error::class.java)
                if (error == null) {
                    setError(getString(R.string.server_error_text))
                } else {
                    if (error.isEmpty()) {
                        // A parsed but empty error body gets the exception message as its
                        // non-field error, so setErrors has text to show.
                        error.nonFieldErrors = arrayOf(throwable.message)
                    }
                    setErrors(error)
                }
            } catch (e: IOException) {
                setError(getString(R.string.server_error_text))
            }

        } else {
            setError(getString(R.string.server_error_text))
        }
    }

    /**
     * With a non-empty token, the user reaches the root screen whether push registration succeeds,
     * fails or cannot be requested; an empty token shows the generic error.
     */
    private fun onSuccess(tokenType: String) {
        if (!StringUtils.isEmpty(tokenType)) {
            authModel.requestPushToken(context, object : AuthModel.TokenListener {
                override fun onSuccessRequestToken(observable: Observable<PushRegType>) {
                    connect(observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                setFirstRootScreen()
                            }) { throwable ->
                                Log.e("Login", "Token send fail")
                                throwable.printStackTrace()
                                setFirstRootScreen()
                            })
                }

                override fun onFailRequestToken() {
                    setFirstRootScreen()
                }
            })
        } else {
            setError(getString(R.string.server_error_text))
        }
    }


    internal fun setFirstRootScreen() {
        viewState.hideKeyBoard()
        // The router's newRootScreen replaces the navigation root, so the stream screen becomes
        // the new root screen.
        router.newRootScreen("StreamFragment")
    }


    private fun setError(errorText: String) {
        // Every error path ends here, which also hides the progress bar.
        viewState.setErrors(errorText)
        viewState.manageProgressBar(false)
    }

    private fun setErrors(errors: TokenType.Error?) {
        // Only the first message of one list is shown, in the order email, then non-field, then
        // password. Example: email ["taken"] with password ["short"] shows "taken". If all the
        // lists are empty, an empty string is still passed on.
        var errorText = ""
        if (errors != null) {
            if (!errors.emailError.isNullOrEmpty()) {
                errorText = errors.emailError[0]
            } else {
                if (!errors.nonFieldErrors.isNullOrEmpty()) {
                    errorText = errors.nonFieldErrors[0]
                } else {
                    if (!errors.passwordError.isNullOrEmpty()) {
                        errorText = errors.passwordError[0]
                    }
                }
            }
        }
        setError(errorText)
    }
}
