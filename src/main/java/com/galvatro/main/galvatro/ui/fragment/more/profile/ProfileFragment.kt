/*
 * Shows the user's profile as a recycler list whose rows are drawn by registered renders, with
 * ProfilePresenter loading data and handling row actions. Data loads once the view is created and
 * again when a sticky UPDATE_PROFILE or SUCCESS_PAYMENT event arrives while the fragment is
 * started. A successful coin purchase in the balance dialog posts UPDATE_PROFILE, which leads back
 * to that reload. Status edits pass through a PublishSubject to presenter.saveStatus, and account
 * deletion asks for either a confirmation or the current password.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseAdapterFragment
import com.galvatro.main.galvatro.core.navigation.StackType
import com.galvatro.main.galvatro.event.AppEvent
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.BalanceRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.EmailNotConfirmedViewModelRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.FeedbackRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.GiftsBlockRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.ProfileButtonViewModelRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.ProfileElementViewModelRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.ProfileHeaderRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.ProfilePhotoSliderRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.ProfileSwitchViewModelRender
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.StatusViewModelRender
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.purchase.dialog.BuyCoinDialogFragment
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.DialogUtils
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment : BaseAdapterFragment(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    private val statusSubject: PublishSubject<String> = PublishSubject.create()
    private var statusSubscribe: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun deleteAccount() {
        // Social-login accounts only confirm and call removeAccount(null); all others must type
        // their current password, which is passed as the argument.
        if (DataStorage.isSocialLogin()){
            DialogUtils.showDialog(R.string.dialog_remove_account_title, R.string.dialog_remove_account_message,
                    baseActivity as Activity, DialogInterface.OnClickListener { dialog, which -> presenter.removeAccount(null) })
        } else {
            DialogUtils.showDialogWithField(R.string.dialog_current_pass_titile, R.string.dialog_current_pass_message,
                    baseActivity as Activity, DialogUtils.FieldDialogListener { text: String -> presenter.removeAccount(text) })
        }
    }

    override fun onStart() {
        // Registering in onStart and unregistering in onStop means events arrive only while
        // started; a sticky event posted while stopped is delivered on the next register.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        // UPDATE_PROFILE and SUCCESS_PAYMENT each trigger a reload; any other AppEvent is ignored
        // here.
        when(event) {
            AppEvent.UPDATE_PROFILE -> presenter.loadData()
            else -> {}
        }
        when(event) {
            AppEvent.SUCCESS_PAYMENT -> presenter.loadData()
            else -> {}
        }
        // Every received event is cleared, including ones not acted on, so it is not redelivered
        // and reloaded again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only editProfile is consumed here, returning true; other items fall through to the
        // superclass result.
        when(item.itemId){
            R.id.editProfile -> { router.navigateTo("EditProfileFragment") }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The full-screen progress is shown before the toolbar, adapter and first load are set up.
        showFullScreenProgress()
        setupToolbar()
        setupAdapter()
        presenter.loadData()
        // Status changes emitted during the first two seconds are ignored
        statusSubscribe = statusSubject.skip(2,TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({ text: String -> onStatusSave(text) },{ throwable: Throwable -> throwable.printStackTrace() })
        // The presenter also receives the disposable, while onDestroyView disposes it directly as
        // well.
        presenter.addDisposable(statusSubscribe!!)
    }

    override fun onDestroyView() {
        // The subject is a fragment field and outlives the view, so each recreated view subscribes
        // again and gets a fresh two-second skip window.
        statusSubscribe?.dispose()
        statusSubscribe = null
        super.onDestroyView()
    }

    private fun onStatusSave(text: String) {
        presenter.saveStatus(text)
    }

    override fun statusChanged(text: String) {
        // An edit reaches saveStatus only while a subscription exists and its two-second skip
        // window has passed.
        statusSubject.onNext(text)
    }

    private fun setupAdapter() {
        // The photo slider's click opens the followers screen; most other renders receive the
        // presenter to report their actions.
        registerRender(ProfilePhotoSliderRender { router.navigateTo("FollowersFragment") })
        registerRender(SeparatorViewRender(SeparatorViewModel::class.java))
        registerRender(BalanceRender(presenter))
        registerRender(StatusViewModelRender(presenter))
        registerRender(ProfileHeaderRender())
        registerRender(ProfileElementViewModelRender())
        registerRender(ProfileSwitchViewModelRender(presenter))
        registerRender(ProfileButtonViewModelRender(presenter))
        registerRender(FeedbackRender(presenter))
        registerRender(EmailNotConfirmedViewModelRender(presenter))
        registerRender(GiftsBlockRender(presenter))
        // Attaches the base class adapter, now holding all renders, to the recycler view.
        setAdapter(adapter)
    }

    fun setupToolbar() {
        // The toolbar is bound from the view, so nothing is set up when no view exists.
        if (view == null) return
        baseActivity.setSupportActionBar(toolbar)
        baseActivity.supportActionBar?.apply {
            setTitle(R.string.profile_title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
    }

    override fun showBalanceDialog() {
        // A true status posts a sticky UPDATE_PROFILE, which onEvent picks up to reload the
        // profile.
        BuyCoinDialogFragment.Companion.showDialog(childFragmentManager, 0) { _, status: Boolean ->
            if (status) {
                EventBus.getDefault().postSticky(AppEvent.UPDATE_PROFILE)
            }
        }
    }

    override fun bottomMenuEnabled(): Boolean = true

    override fun getStackType(): StackType {
        return StackType.MORE
    }

    override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter){
        recyclerView.adapter = recyclerViewAdapter
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        // Home-as-up is enabled again after the superclass has updated the bar.
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        const val TAG = "ProfileFragment"
        @JvmStatic
        fun newInstance(): Fragment {
            return ProfileFragment()
        }
    }
}
