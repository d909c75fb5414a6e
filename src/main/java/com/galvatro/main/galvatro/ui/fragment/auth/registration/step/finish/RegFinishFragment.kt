/*
 * Runs the final registration step, reading an email and a password. It sends them, together with
 * the RegDataHolder built by earlier steps, to RegistrationPresenter.onRegClicked. It implements
 * LoginView, so the presenter can lock inputs, show errors and progress, hide the keyboard and
 * trigger a subscription check. The presenter field is filled by the companion binder, which
 * creates a RegistrationPresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.finish

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.onAction
import com.galvatro.main.galvatro.extentions.shake
import com.galvatro.main.galvatro.ui.activity.MainActivity
import com.galvatro.main.galvatro.ui.fragment.auth.login.LoginView
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationPresenter
import com.galvatro.main.galvatro.utils.StringUtils
import com.galvatro.main.galvatro.utils.ViewUtils

class RegFinishFragment : BaseExtFragment(), LoginView {

    override val layoutRes: Int = R.layout.fragment_registration_email_and_pass

    /**
     * Assigned through RegFinishFragment$$PresentersBinder, not here.
     */
    @InjectPresenter
    lateinit var presenter: RegistrationPresenter
    lateinit var regDataHolder: RegDataHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if arguments are null or lack a RegDataHolder under "serializable".
        regDataHolder = arguments!!.getParcelable<Parcelable>("serializable") as RegDataHolder

        // The keyboard Done action submits directly, without the emptiness checks the button
        // performs.
        requireView().findViewById<EditText>(R.id.passwordEditText).onAction(EditorInfo.IME_ACTION_DONE) {
            hideKeyBoard()
            presenter.onRegClicked(requireView().findViewById<EditText>(R.id.emailEditText).text.toString(),
                    requireView().findViewById<EditText>(R.id.passwordEditText).text.toString(), regDataHolder)
        }

        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.emailEditText).text.toString().isEmpty()) requireView().findViewById<EditText>(R.id.emailEditText).shake()
            if (requireView().findViewById<EditText>(R.id.passwordEditText).text.isEmpty()) requireView().findViewById<EditText>(R.id.passwordEditText).shake()
            else {
                hideKeyBoard()
                // Clears any error from an earlier attempt before the new request.
                requireView().findViewById<TextView>(R.id.errorText).visibility = View.INVISIBLE
                presenter.onRegClicked(requireView().findViewById<EditText>(R.id.emailEditText).text.toString(),
                        requireView().findViewById<EditText>(R.id.passwordEditText).text.toString(), regDataHolder)
            }
        }

    }

    /**
     * With show true, both fields and the button are disabled so a second request cannot start
     * mid-flight.
     */
    override fun lockFields(show: Boolean) {
        requireView().findViewById<EditText>(R.id.emailEditText).isEnabled = !show
        requireView().findViewById<EditText>(R.id.passwordEditText).isEnabled = !show
        requireView().findViewById<Button>(R.id.buttonNext).isEnabled = !show
    }

    /**
     * Does nothing unless the host is MainActivity.
     */
    override fun restorePurchases() {
        if (activity is MainActivity) (activity as MainActivity).checkSubscribe()
    }

    /**
     * A null or empty message hides the error view; anything else shows it.
     */
    override fun setErrors(error: String?) {
        requireView().findViewById<TextView>(R.id.errorText).text = error
        ViewUtils.setVisibility(!StringUtils.isEmpty(error), requireView().findViewById<TextView>(R.id.errorText))
    }

    override fun manageProgressBar(show: Boolean) {
        ViewUtils.setVisibility(show, requireView().findViewById<ProgressBar>(R.id.progressBar))
    }

    override fun hideKeyBoard() {
        ViewUtils.hideSoftKeyboard(activity)
    }


    companion object {
        const val TAG = "RegFinishFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment = RegFinishFragment()
                .apply {
                    arguments = bundle
                }
    }
}
