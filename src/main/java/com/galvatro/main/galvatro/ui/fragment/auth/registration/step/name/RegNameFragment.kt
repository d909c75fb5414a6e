/*
 * Registration step that collects the user's name. It reads a RegDataHolder from the arguments
 * under "serializable", so it must be created through newInstance with a bundle that holds one.
 * When Next is tapped it either shakes the empty field or passes a copy of the holder, with the
 * name filled in, on to "RegWelcomeFragment".
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.name

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.shake
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder
import kotlin.TypeCastException

class RegNameFragment : BaseExtFragment() {
    override val layoutRes: Int
        get() = R.layout.fragment_registration_enter_name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments throw a NullPointerException here, and a bundle without the holder
        // throws a TypeCastException, so the view is never wired up.
        val savedState = arguments!!.getParcelable<RegDataHolder>("serializable")
                ?: throw TypeCastException("null cannot be cast to non-null type com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder")
        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener {
            // isEmpty only rejects a zero-length name, so a name of spaces such as "  " still
            // passes.
            if (requireView().findViewById<EditText>(R.id.nameEditText).text.toString().isEmpty()) {
                requireView().findViewById<EditText>(R.id.nameEditText).shake()
            } else {
                // copy keeps every other holder field and replaces only name; the text is read
                // again at tap time.
                router.navigateTo("RegWelcomeFragment", Bundle().apply {
                    putParcelable(
                            "serializable",
                            savedState.copy(name = requireView().findViewById<EditText>(R.id.nameEditText).text.toString())
                    )
                })
            }
        }
    }

    companion object {
        const val TAG = "RegNameFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            return RegNameFragment().apply {
                arguments = bundle
            }
        }
    }
}
