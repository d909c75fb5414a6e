/*
 * Presenter base that gathers Rx subscriptions so they are disposed together in onDestroy. It
 * reaches the app-wide router and application context through GalvatroApp.getInstance() on each
 * access, and subclasses use the getString helpers to build text without holding a view.
 */
package com.galvatro.main.galvatro.core.base.extended

import android.content.Context
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.galvatro.main.galvatro.GalvatroApp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.Router

open class BaseExtPresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()


    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    @JvmName("connectDisposable")
    fun connect(disposable: Disposable) = disposable.connect()

    val router: Router
        get() = GalvatroApp.getInstance().router

    val context: Context
        get() = GalvatroApp.getInstance() as Context

    fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    /**
     * Format arguments are spread into Context.getString, so placeholders in the resource are
     * filled in order.
     */
    protected fun getString(stringResId: Int, vararg formatArgs: Any): String {
        return context.getString(stringResId, *formatArgs)
    }

}
