/*
 * Login screen bound to LoginPresenter through @InjectPresenter. It reads the email and password
 * fields and calls presenter.onLoginClicked from either the Next button or the keyboard Done
 * action. It implements the LoginView callbacks the presenter uses to lock the fields, show an
 * error, toggle the progress bar and restore purchases through MainActivity. Next is enabled only
 * while the password is longer than four characters and the email is non-empty, and this is
 * checked again only when the password text changes.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseFragment
import com.galvatro.main.galvatro.extentions.onAction
import com.galvatro.main.galvatro.extentions.shake
import com.galvatro.main.galvatro.ui.activity.MainActivity
import com.galvatro.main.galvatro.utils.StringUtils
import com.galvatro.main.galvatro.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_login_new.*

class LoginFragment : BaseFragment(), LoginView {

    companion object {
        const val TAG = "LoginFragment"

        fun newInstance(data: Bundle?): Fragment {
            return LoginFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: LoginPresenter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_new, container, false)
    }

    override fun lockFields(show: Boolean) {
        // Passing true disables both fields and the button together, blocking edits and a second
        // submit until the presenter unlocks them.
        emailEditText.isEnabled = !show
        passwordEditText.isEnabled = !show
        buttonNext.isEnabled = !show
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonNext.setOnClickListener {
            // Clears any earlier error before validating again.
            setErrors(null)
            // Only an empty password stops the submit; an empty email just shakes its field, and
            // the code falls through to the password check.
            if (emailEditText.text.toString().length == 0) {
                emailEditText.shake()
            }
            if (passwordEditText.text.isEmpty()) {
                passwordEditText.shake()
            } else {
                // The progress bar is shown and the keyboard hidden before the presenter call.
                manageProgressBar(true)
                hideKeyBoard()
                presenter.onLoginClicked(emailEditText.text.toString(), passwordEditText.text.toString())
            }
        }
        forgotPassButton.setOnClickListener {
            router.navigateTo("RecoverFragment")
        }
        // The Done path skips the emptiness checks, the error reset and the progress bar, and
        // calls the presenter directly.
        passwordEditText.onAction(EditorInfo.IME_ACTION_DONE) {
            hideKeyBoard()
            presenter.onLoginClicked(emailEditText.text.toString(), passwordEditText.text.toString())
        }

        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // For example, a five-character password like "abcde" with any email enables the
                // button, while "abcd" disables it; editing only the email afterward does not
                // re-run this check.
                buttonNext.isEnabled = s.length > 4 && emailEditText.text.toString().isNotEmpty()
            }
        })
    }

    override fun restorePurchases() {
        val activity = activity
        // Purchases are rechecked only when the fragment is hosted by MainActivity; in any other
        // host nothing happens.
        if (activity is MainActivity) {
            activity.checkSubscribe()
        }
    }

    override fun hideKeyBoard() {
        ViewUtils.hideSoftKeyboard(activity)
    }

    override fun setErrors(error: String?) {
        // A null or empty error hides errorText, so setErrors(null) clears the message.
        val visible = !StringUtils.isEmpty(error)
        errorText.text = error
        ViewUtils.setVisibility(visible, errorText)
    }

    override fun manageProgressBar(show: Boolean) {
        ViewUtils.setVisibility(show, progressBar)
    }
}
