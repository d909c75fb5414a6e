/*
 * Shows the welcome step of registration. It reads the RegDataHolder from the "serializable"
 * argument and fills the welcome text from the holder's name through a string template. The next
 * button hands the unchanged holder to RegBirthdayFragment.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.welcome

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder

class RegWelcomeFragment : BaseExtFragment() {

    override val layoutRes = R.layout.fragment_registration_welcome

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key "serializable" matches the one the rules step uses, and a missing bundle or a
        // value of another type fails here.
        val regDataHolder = arguments!!.getParcelable<Parcelable>("serializable") as RegDataHolder
        val nameWelcomeEditText = requireView().findViewById<TextView>(R.id.nameWelcomeEditText)
        nameWelcomeEditText.text = getString(R.string.reg_welcome_name_template, regDataHolder.name)

        val buttonNext = requireView().findViewById<Button>(R.id.buttonNext)
        buttonNext.setOnClickListener {
            val bundle = Bundle()
            // The key stays "serializable", so the birthday step reads the holder the same way.
            bundle.putParcelable("serializable", regDataHolder)
            router.navigateTo("RegBirthdayFragment", bundle)
        }
    }

    companion object {
        const val TAG = "RegWelcomeFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            return RegWelcomeFragment().apply { arguments = bundle }
        }
    }
}
