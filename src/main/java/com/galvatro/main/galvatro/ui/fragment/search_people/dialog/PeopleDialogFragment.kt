/*
 * Shows a dialog with a title and description passed in arguments, plus two buttons. Only
 * newInstance fills those arguments, and onViewCreated reads them with !!, so building the dialog
 * any other way throws. The cancel button calls the listener set through setListener and then
 * dismisses; the OK button only dismisses.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galvatro.main.galvatro.R

class PeopleDialogFragment : DialogFragment() {

    /**
     * This field is not stored in arguments or saved state, so after the fragment is recreated it
     * is null and no callback fires.
     */
    private var successListener: SuccessListener? = null

    interface SuccessListener {

        fun onSuccess()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_people_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.header).apply {
            text = arguments!!.getString(TITLE)
        }

        requireView().findViewById<TextView>(R.id.description).apply {
            text = arguments!!.getString(DESCR)
        }

        requireView().findViewById<Button>(R.id.buttonCancl).setOnClickListener {
            successListener?.onSuccess()
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state.
            dismissAllowingStateLoss()
        }

        requireView().findViewById<Button>(R.id.buttonOk).setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    fun setListener(listener: SuccessListener) {
        successListener = listener
    }

    companion object {


        private const val TITLE = "title"
        private const val DESCR = "descr"

        @JvmStatic
        fun newInstance(title: String, description:String): Fragment {
            val fragment = PeopleDialogFragment()

            val b = Bundle().apply {
                putString(TITLE, title)
                putString(DESCR, description)
            }

            fragment.arguments = b
            return fragment
        }
    }
}
