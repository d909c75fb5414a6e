/*
 * Shows the first registration screen, where picking a gender starts sign-up. Each of the two
 * buttons builds a RegDataHolder holding only its gender code (1 or 2). It wraps the holder in a
 * Bundle and asks the Cicerone router to open the "RegNameFragment" screen with it.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import ru.terrakok.cicerone.Router

class RegistrationFragment : BaseExtFragment() {

    companion object {
        const val TAG = "RegistrationFragment"
    }

    override val layoutRes: Int
        get() = R.layout.fragment_registration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<Button>(R.id.buttonMan).setOnClickListener {
            val holder = RegDataHolder(gender = 1)
            val router: Router = this.router
            val bundle = Bundle()
            // The screen that receives the Bundle has to read the holder under this same key.
            bundle.putParcelable("serializable", holder)
            router.navigateTo("RegNameFragment", bundle)
        }

        this.view!!.findViewById<Button>(R.id.buttonWoman).setOnClickListener {
            val holder = RegDataHolder(gender = 2)
            val router: Router = this.router
            val bundle = Bundle()
            bundle.putParcelable("serializable", holder)
            router.navigateTo("RegNameFragment", bundle)
        }
    }
}
