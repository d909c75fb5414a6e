/*
 * Gives a fragment a fresh arguments Bundle filled by the builder lambda and returns the same
 * fragment for chaining.
 */
package com.galvatro.main.galvatro.extentions

import android.os.Bundle

import androidx.fragment.app.Fragment

inline fun <T: Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    this.apply {
        arguments = Bundle().apply(argsBuilder)
    }
