/*
 * Runs a repeating server session loop in the background while the user is authorized. Once
 * authorized, it loads the session length, starts a session, and schedules the close for that
 * length plus a buffer. A successful close posts a coins event, and completion also starts the
 * next session. A failure at any step retries the whole cycle from the authorization check after
 * ten seconds. Every step shares one Handler and one CompositeDisposable, and onDestroy clears
 * both.
 */
package com.galvatro.main.galvatro.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.util.Log

import com.galvatro.main.galvatro.event.AppEvent
import com.galvatro.main.galvatro.extentions.encodeBase64ToString
import com.galvatro.main.galvatro.models.AuthModel
import com.galvatro.main.galvatro.models.SessionModel
import com.galvatro.main.galvatro.models.dto.response.SessionHashType
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.SessionUtils
import com.galvatro.main.galvatro.utils.md5

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

class SessionService : Service() {


    /**
     * Set by each successful start. closeSession does nothing while this is null, and it supplies
     * the sessionId and hashMd5 for the close.
     */
    private var sessionHashType: SessionHashType? = null
    private val disposable = CompositeDisposable()
    private val sessionModel = SessionModel()
    private val handler = Handler()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Session length in seconds, used with TimeUnit.SECONDS; it stays 0 until the config loads.
     */
    private var sessionDuration: Long = 0

    fun getConfig() {
        // The config must load before startSession, because startTimer reads sessionDuration.
        disposable.add(sessionModel
                .getSessionConfig()
                .subscribe({
                    onLoadConfig(it)
                    startSession()
                }, this::onErrorGetConfig))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        runService()
        // START_STICKY lets the system recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY
    }

    private fun runService() {
        if (AuthModel.isAuthorized()) {
            getConfig()
        } else {
            // Polls every 10 seconds until the user is authorized.
            handler.postDelayed({ runService() }, 10000)
        }
    }

    private fun startSession() {
        val d = sessionModel.startSession(this)
                .subscribe({
                    sessionHashType = it
                    Log.d(TAG, "Session started")
                    sessionHashType?.let {
                        startTimer(it.startSessionTime)
                    }
                }) { t ->
                    t.printStackTrace()
                    handler.postDelayed({ runService() }, 10000)
                }
        disposable.add(d)
    }

    private fun startTimer(startTime: Long) {
        val sessionDuration = sessionDuration
        val bufferSeconds: Long = 20 // extra seconds added to the session duration
        // The expected end is stored in startSessionTime's units, for example 1000 + 300 + 20 =
        // 1320.
        DataStorage.saveSessionTime((sessionDuration + startTime) + bufferSeconds)
        // For a 300-second session the close fires after 320 000 ms, and the end time is read when
        // it fires.
        handler.postDelayed({ closeSession(System.currentTimeMillis() / 1000) }, TimeUnit.SECONDS.toMillis(sessionDuration + bufferSeconds))
    }

    private fun closeSession(currentTimeSeconds: Long) {
        sessionHashType?.let { sessionHashType ->
            // "<sessionId>:<end time>:<md5 signature>", sent base64-encoded
            val endSessionTime = "$currentTimeSeconds.123456"
            var hashSession = "${sessionHashType.sessionId}:$currentTimeSeconds.123456:${getMd5(endSessionTime)}"
            hashSession = hashSession.encodeBase64ToString()
            val d = sessionModel.closeSession(hashSession)
                    .doOnComplete {
                        // doOnComplete runs before the subscriber's completion callback, so the
                        // next session is requested before the coins event is posted.
                        startSession()
                    }
                    .subscribe({
                        EventBus.getDefault().post(AppEvent.COINS)
                        Log.d(TAG, "Session closed")
                    }, {
                        Log.e(TAG, "Session closed fail")
                        it.printStackTrace()
                        handler.postDelayed({ runService() }, 10000)
                    })
            disposable.add(d)
        }
    }

    private fun getMd5(endSessionTime: String): String {
        val id = SessionUtils.getDeviceId(this)
        return "$id$endSessionTime${sessionHashType?.hashMd5}".md5()
    }

    private fun onLoadConfig(it: Long) {
        sessionDuration = it
    }

    private fun onErrorGetConfig(it: Throwable) {
        it.printStackTrace()
        handler.postDelayed({ runService() }, 10000)
    }

    override fun onDestroy() {
        // Drops pending retries and closes so none run after destruction; disposing cancels any
        // requests in flight.
        handler.removeCallbacksAndMessages(null)
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SessionService"
    }
}
