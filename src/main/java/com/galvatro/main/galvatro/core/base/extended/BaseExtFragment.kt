/*
 * Base fragment for MVP screens that inflates layoutRes, puts a toolbar into the host
 * BaseActivity's action bar, and offers two progress indicators and snackbar messages. Rx
 * subscriptions joined through connect() and actions queued by postViewAction last only as long as
 * the view, since onDestroyView clears both and dismisses the HUD. instanceStateSaved is set in
 * onSaveInstanceState and reset in onResume, and it stops the child progress dialog from being
 * shown or dismissed while state is saved.
 */
package com.galvatro.main.galvatro.core.base.extended

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.arellomobile.mvp.MvpAppCompatFragment
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.core.base.BaseActivity
import com.galvatro.main.galvatro.core.base.BaseView
import com.galvatro.main.galvatro.extentions.showSnackMessage
import com.galvatro.main.galvatro.ui.fragment.support.dialog.ProgressDialog
import com.kaopiz.kprogresshud.KProgressHUD
import com.patloew.rxlocation.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.Router

/**
 * Tag under which the child ProgressDialog is added and later found again by showProgressDialog.
 */
private const val PROGRESS_TAG = "bf_progress"

private const val STATE_LAUNCH_FLAG = "state_launch_flag"

abstract class BaseExtFragment : MvpAppCompatFragment(), BaseView {

    private var dialogProgress: KProgressHUD? = null

    private var instanceStateSaved = false

    /**
     * Read from the application on every access rather than cached.
     */
    val router: Router
        get() = GalvatroApp.getInstance().router

    private val viewHandler = Handler()
    private val compositeDisposable = CompositeDisposable()

    abstract val layoutRes: Int

    val isUpIconVisible: Boolean
        get() = true

    fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    @JvmName("connectDisposable")
    fun connect(disposable: Disposable) = disposable.connect()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onResume() {
        super.onResume()
        instanceStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            (activity as? BaseActivity)?.setSupportActionBar(toolbar)
        }

        (activity as? BaseActivity)?.supportActionBar?.also { updateActionBar(it) }
    }

    @CallSuper
    open fun updateActionBar(actionBar: ActionBar) {
        val baseActivity = activity as? BaseActivity
        // The up arrow shows only when the activity's back stack is not empty and isUpIconVisible
        // is true. For example, one entry gives 1 > 0 and the arrow shows, while a missing
        // activity falls back to 0 and hides it.
        actionBar.setDisplayHomeAsUpEnabled(
            (baseActivity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0 && isUpIconVisible
        )
    }

    @CallSuper
    open fun onBackPressed() {

    }

    protected fun postViewAction(action: () -> Unit) {
        viewHandler.post {
            action()
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable for subscriptions made after the
        // view is created again.
        compositeDisposable.clear()
        dialogProgress?.also {
            it.dismiss()
        }
        super.onDestroyView()
        // Drops any actions still queued by postViewAction so they do not run against a destroyed
        // view.
        viewHandler.removeCallbacksAndMessages(null)
    }

    protected fun showProgressDialog(progress: Boolean) {
        // Skipped once state is saved, since committing a fragment transaction at that point would
        // throw.
        if (isAdded && !instanceStateSaved) {
            val progressFragment = childFragmentManager.findFragmentByTag(PROGRESS_TAG)

            // Acts only when the requested state differs from the current one, so repeated calls
            // with the same flag do nothing.
            if (progressFragment != null && !progress) {
                with(progressFragment as ProgressDialog) {
                    dismissAllowingStateLoss()
                }

                // Runs the transaction now so that the next findFragmentByTag call sees the
                // dialog's new state.
                childFragmentManager.executePendingTransactions()
            } else if (progressFragment == null && progress) {
                ProgressDialog().show(childFragmentManager, PROGRESS_TAG)
                childFragmentManager.executePendingTransactions()
            }

        }
    }

    override fun manageFullProgress(show: Boolean) {
        // The HUD is built once on the first call and then reused, and onDestroyView only
        // dismisses it.
        if (dialogProgress == null) {
            dialogProgress = KProgressHUD.create(activity as Context?)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(com.galvatro.main.galvatro.R.string.common_please_wait))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
        }

        if (show) dialogProgress?.show() else dialogProgress?.dismiss()
    }

    override fun showMessage(message: CharSequence) {
        showSnackMessage(this, message.toString())
    }

}
