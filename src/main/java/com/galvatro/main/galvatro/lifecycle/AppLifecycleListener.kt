/*
 * Starts SessionService when the observed lifecycle reaches ON_START and stops it at ON_STOP,
 * reusing the one Intent built at construction for both calls.
 */
package com.galvatro.main.galvatro.lifecycle

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.galvatro.main.galvatro.service.SessionService

class AppLifecycleListener(
    private val applicationContext: Context
) : LifecycleObserver {

    val intent = Intent(applicationContext, SessionService::class.java)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Any exception from starting the service is swallowed, so the log line below still runs
        // and the observer never throws.
        try {
            applicationContext.startService(intent)
        } catch(ex: Exception) {}
        Log.d("SampleLifecycle", "Returning to foreground…")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        try {
            applicationContext.stopService(intent)
        } catch(ex: Exception) {}

        Log.d("SampleLifecycle", "Moving to background…")
    }

}
