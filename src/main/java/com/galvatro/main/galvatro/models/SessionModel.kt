/*
 * Wraps the session endpoints so each call does its network work on the io scheduler and delivers
 * results on the Android main thread, ready for UI callers.
 */
package com.galvatro.main.galvatro.models

import android.content.Context

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.response.SessionHashType
import com.galvatro.main.galvatro.utils.SessionUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("SpellCheckingInspection")
class SessionModel {
    /**
     * Reduces the server config to its sessionDuration value and drops every other field.
     */
    fun getSessionConfig(): Observable<Long> {
        return GalvatroApp
            .getInstance()
            .applicationComponent
            .api
            .getConfig()
            .map { it.sessionDuration }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The session is keyed by the device id that SessionUtils reads from the given context.
     */
    fun startSession(context: Context): Observable<SessionHashType> {
        return GalvatroApp
            .instance
            .applicationComponent
            .api
            .startSession(SessionUtils.getDeviceId(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ignoreElements drops the server reply, so callers only learn whether closing the session
     * succeeded or failed.
     */
    fun closeSession(session: String): Completable {
        return GalvatroApp
            .instance
            .applicationComponent
            .api
            .closeSession(session)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
