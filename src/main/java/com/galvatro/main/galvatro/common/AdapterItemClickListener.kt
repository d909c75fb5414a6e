package com.galvatro.main.galvatro.common

import android.os.Bundle

/**
 * model and bundle are passed as given, and either may be null.
 */
interface AdapterItemClickListener<in T> {
    /** allows user to handle click events */
    fun onItemClicked(action: Int, model: T?, bundle: Bundle?)
}
