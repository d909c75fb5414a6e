/*
 * Shows a long Snackbar with white text from a fragment and does nothing while the fragment has no
 * view.
 */
package com.galvatro.main.galvatro.extentions

import android.graphics.Color
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvatro.main.galvatro.R
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackMessage(message: String) {
    view?.let {
        Snackbar
            .make(it, message, Snackbar.LENGTH_LONG)
            .apply {
                // Looks up the Snackbar's own message TextView by its Material id to recolour the
                // text.
                this.view.findViewById<TextView>(R.id.snackbar_text)
                    .setTextColor(Color.WHITE)
            }
            .show()
    }
}

/**
 * Gives Java callers a separate static name that takes the fragment as a parameter.
 */
@JvmName("showSnackMessageIn")
fun showSnackMessage(fragment: Fragment, message: String) = fragment.showSnackMessage(message)
