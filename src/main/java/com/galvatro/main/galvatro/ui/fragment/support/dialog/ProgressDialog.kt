/*
 * Shows the progress layout as a frameless dialog fragment. Style and cancelability are set in
 * onCreate before the dialog is built, and onCreateView inflates the layout with no parent.
 */
package com.galvatro.main.galvatro.ui.fragment.support.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvatro.main.galvatro.R

class ProgressDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ProgressDialogTheme)
        // Back presses and outside taps cannot dismiss the dialog, so whoever shows it must
        // dismiss it in code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_progress, null)
    }
}
