/*
 * Shows the splash layout, then opens MainActivity after two seconds and finishes itself. The
 * Timer runs its task on its own background thread. onDestroy cancels it, so leaving early skips
 * the navigation.
 */
package com.galvatro.main.galvatro.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvatro.main.galvatro.R

import java.util.Timer
import java.util.TimerTask

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Delay in milliseconds before routing.
         */
        const val delay = 2000L
    }

    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        timer.schedule(object : TimerTask() {

            override fun run() {
                route()
                finish()
            }

        }, delay)
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    private fun route(){
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
    }
}
