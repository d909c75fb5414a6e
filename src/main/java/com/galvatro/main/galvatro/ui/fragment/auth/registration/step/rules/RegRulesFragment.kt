/*
 * Shows the rules step of registration. It reads a RegDataHolder stored under the "serializable"
 * argument and greets the user by the holder's name. The next button puts the same holder back
 * under that key and navigates to RegFinishFragment, and tapping the terms text opens the terms
 * link through UrlUtils.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.rules

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder
import com.galvatro.main.galvatro.utils.UrlUtils

class RegRulesFragment : BaseExtFragment() {

    override val layoutRes = R.layout.fragment_registration_rules

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance only attaches the given bundle, so the caller must already have put the
        // holder under "serializable". A missing bundle or a value of another type fails here.
        val regDataHolder = arguments!!.getParcelable<Parcelable>("serializable") as RegDataHolder
        val rulesTextView = requireView().findViewById<TextView>(R.id.rulesTextView)
        rulesTextView.text = getString(R.string.reg_welcome_rule_name_template, regDataHolder.name)

        val buttonNext = requireView().findViewById<Button>(R.id.buttonNext)
        buttonNext.setOnClickListener {
            val bundle = Bundle()
            // The holder goes on under the same key, so the finish step can read it the way this
            // step did.
            bundle.putParcelable("serializable", regDataHolder)
            router.navigateTo("RegFinishFragment", bundle)
        }

        val termsTextView = requireView().findViewById<TextView>(R.id.rulesTermsTextView)
        termsTextView.setOnClickListener {
            UrlUtils.openLink(context!!, getString(R.string.terms_link))
        }
    }

    companion object {
        const val TAG = "RegRulesFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            return RegRulesFragment().apply { arguments = bundle }
        }
    }
}
