/*
 * Runs a two-card swipe screen. A MotionLayout animates the top card off screen, and when a
 * transition ends in the like or pass off-screen state, the view model records the swipe and the
 * layout resets for the next card. SwipeRightViewModel supplies the card pair, which CardBinder
 * binds. It also supplies a status stream that toggles the ripple, the not-found stub, the card
 * area and a lock overlay. Card actions come back through onItemClicked. Sticky EventBus events,
 * received only between onStart and onStop, reload the cards or change the search type.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.event.AppEvent
import com.galvatro.main.galvatro.event.SearchTypeEvent
import com.galvatro.main.galvatro.models.UserModel
import com.galvatro.main.galvatro.persistance.isUnlim
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.ui.fragment.search_people.FirstLikeInfo
import com.galvatro.main.galvatro.ui.fragment.search_people.dialog.PeopleDialogFragment
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel
import com.galvatro.main.galvatro.utils.ImageUtils
import com.galvatro.main.galvatro.utils.StringUtils
import com.galvatro.main.galvatro.utils.ViewUtils
import com.galvatro.main.galvatro.views.RippleAnimation
import com.yuyakaido.android.cardstackview.SwipeDirection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the cards it binds, passing itself to CardBinder so that every
 * card action returns to onItemClicked.
 */
class PeopleCardsFragment : BaseExtFragment(), AdapterItemClickListener<PeopleCardViewModel?> {
    /**
     * Read from preferences in onViewCreated; while it is null, showAlert shows no hint at all.
     */
    private var firstLikeInfo: FirstLikeInfo? = null
    /**
     * Set in onViewCreated, before the transition listener, the observers or the EventBus handlers
     * can touch it, since registration happens later in onStart.
     */
    private lateinit var swipeCardViewModel: SwipeRightViewModel
    private val userModel: UserModel = UserModel()
    private val userRepository: UserRepository = UserRepository()
    /**
     * Consulted only when a card asks to open a chat, to choose between the chat screen and the
     * purchase screen.
     */
    private val inMemoryStorage = GalvatroApp.getInstance().applicationComponent.inMemoryStorage()

    override val layoutRes: Int = R.layout.fragment_people_cards

    /**
     * The bundled avatar is shown first as a placeholder, and loadCenterImage may replace it
     * later. The ripple starts before observing begins, so a DataLoaded or NoData state can then
     * hide it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firstLikeInfo = GalvatroApp.getInstance().applicationComponent.preferenceHelper.firstLikeInfo
        swipeCardViewModel = ViewModelProviders.of(this).get(SwipeRightViewModel::class.java)

        view.findViewById<View>(R.id.settingsButton).setOnClickListener(View.OnClickListener { openSettings() })
        view.findViewById<View>(R.id.searchSettingsButton).setOnClickListener(View.OnClickListener { openSettings() })
        view.findViewById<View>(R.id.notyButton).setOnClickListener(View.OnClickListener { router.navigateTo("NotificationsFragment") })
        // Only the two off-screen end states are handled; other completed states are ignored.
        // Progress goes back to 0 and the rest-to-like transition is restored, so the next card
        // starts from rest. The swipe is then recorded, true for like, and a first-time hint may
        // open.
        view.findViewById<MotionLayout>(R.id.motionLayout).setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                when (currentId) {
                    R.id.offScreenLike -> {
                        motionLayout.progress = 0f
                        motionLayout.setTransition(R.id.rest, R.id.like)
                        swipeCardViewModel.swipe(true)
                        showAlert(SwipeDirection.Right);
                    }
                    // Same reset as the like branch, but records a pass and offers the left-swipe
                    // hint.
                    R.id.offScreenPass -> {
                        motionLayout.progress = 0f
                        motionLayout.setTransition(R.id.rest, R.id.like)
                        swipeCardViewModel.swipe(false)
                        showAlert(SwipeDirection.Left);
                    }
                }
            }
        })

        ImageUtils.loadRoundImageFromResources(view.findViewById(R.id.centerImage), R.drawable.avatar)
        loadCenterImage()
        manageRippleAnimation(true)
        startObserving()
    }

    private fun openSettings() {
        val args: Bundle = Bundle()
        // The nullable cast lets a missing search setting go into the bundle as null instead of
        // throwing.
        args.putSerializable("search_settings", GalvatroApp.getInstance().applicationComponent.preferenceHelper.searchSettings as Serializable?)
        router.navigateTo("SettingsSearchFragment", args)
    }

    /**
     * Shows or hides the ripple, the centre image and the view beneath it together, then starts or
     * stops the ripple to match. Every access uses view!!, so it throws if called while the
     * fragment has no view.
     */
    fun manageRippleAnimation(show: Boolean) {
        ViewUtils.setVisibility(show, view!!.findViewById<View?>(R.id.animation), view!!.findViewById(R.id.centerImage), view!!.findViewById(R.id.underImageView))
        if (show) {
            view!!.findViewById<RippleAnimation>(R.id.animation).startRippleAnimation()
        } else {
            view!!.findViewById<RippleAnimation>(R.id.animation).stopRippleAnimation()
        }
    }

    private fun loadCenterImage() {
        // Requests the own profile with the flag true and maps a missing avatar to an empty
        // string, so no null reaches onImageLoaded. Work runs on a new thread and results arrive
        // on the main thread. A failure is only printed, which leaves the placeholder avatar in
        // place.
        connect(userRepository.getMyProfile(true)
                .map {
                    it.avatar ?: ""
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { s: String? -> onImageLoaded(s!!) }, Consumer { e: Throwable? -> e!!.printStackTrace() }))
    }

    /**
     * An empty URL falls back to the bundled avatar; any other value is loaded as a round image
     * from that URL.
     */
    private fun onImageLoaded(imageUrl: String) {
        if (StringUtils.isEmpty(imageUrl)) {
            ImageUtils.loadRoundImageFromResources(view!!.findViewById(R.id.centerImage), R.drawable.avatar)
        } else {
            ImageUtils.loadRoundImage(view!!.findViewById(R.id.centerImage), imageUrl)
        }
    }

    /**
     * Both streams are observed with viewLifecycleOwner, so their callbacks stop once the view is
     * destroyed and the view!! calls stay within the view's life.
     */
    private fun startObserving() {
        swipeCardViewModel.modelStream.observe(viewLifecycleOwner, Observer { model: SwipeRightModel? ->
            bindCard(model)
        })

        swipeCardViewModel.statusLiveData.observe(viewLifecycleOwner, Observer { state: SwipeCardState? ->
            if (state is SwipeCardState.DataLoaded) {
                view!!.findViewById<RippleAnimation>(R.id.animation).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.notFoundStub).visibility = View.GONE
                view!!.findViewById<MotionLayout>(R.id.motionLayout).visibility = View.VISIBLE
                if (state.page.isNullOrEmpty()) {
                    manageRippleAnimation(false)
                }

            } else if (state is SwipeCardState.LoadingNext) {
                // The lock overlay stays visible from LoadingNext until CompleteLoading hides it.
                view!!.findViewById<FrameLayout>(R.id.lock).visibility = View.VISIBLE
            } else if (state is SwipeCardState.CompleteLoading) {
                view!!.findViewById<FrameLayout>(R.id.lock).visibility = View.GONE
            } else if (state is SwipeCardState.NoData) {
                view!!.findViewById<RippleAnimation>(R.id.animation).visibility = View.GONE
                view!!.findViewById<MotionLayout>(R.id.motionLayout).visibility = View.INVISIBLE
                view!!.findViewById<LinearLayout>(R.id.notFoundStub).visibility = View.VISIBLE
            } else if (state is SwipeCardState.InitialScreen) {
                view!!.findViewById<LinearLayout>(R.id.notFoundStub).visibility = View.GONE
                view!!.findViewById<MotionLayout>(R.id.motionLayout).visibility = View.GONE
                view!!.findViewById<RippleAnimation>(R.id.animation).visibility = View.VISIBLE
            } else if (state is SwipeCardState.LikeError) {
                // A failed like opens the purchase screen with mode 1 and then calls reverse on
                // the view model.
                val bundlePush: Bundle = Bundle()
                bundlePush.putInt("purchase_screen_mode", 1)
                router.navigateTo("PurchaseFragment", bundlePush)
                swipeCardViewModel.reverse()
            } else if (state is SwipeCardState.NetworkError) {
                showMessage("Сетевая ошибка соединения")
            }
            // Every state is logged, including ones no branch above handles.
            Log.d(TAG, "New card state: $state")
        })
    }

    private fun bindCard(model: SwipeRightModel?) {
        // Both card views get the same index, with the model's top and bottom entries; a null
        // model throws here.
        CardBinder.bind(model!!.index, view!!.findViewById(R.id.topCardView), model.top, childFragmentManager, this)
        CardBinder.bind(model.index, view!!.findViewById(R.id.bottomCardView), model.bottom, childFragmentManager, this)
    }

    /**
     * Cards report their action code here; a null model is ignored.
     */
    override fun onItemClicked(action: Int, model: PeopleCardViewModel?, bundle: Bundle?) {
        if (model == null) return

        when (action) {
            Action.OPEN_CHAT -> {
                var bundlePush: Bundle = Bundle()
                // The chat path passes user_id and relation_id; otherwise the purchase screen
                // opens with mode 5.
                if (inMemoryStorage.isUnlim()) {
                    bundlePush.putInt("user_id", model.id)
                    bundlePush.putInt("relation_id", model.relationId)
                    router.navigateTo("ChatFragment", bundlePush)
                } else {
                    bundlePush.putInt("purchase_screen_mode", 5)
                    router.navigateTo("PurchaseFragment", bundlePush)
                }
            }

            Action.REVERSE -> {
                swipeCardViewModel.reverse()
            }

            Action.LIKE -> {
                // Only starts the animation toward the like state; the swipe itself is recorded by
                // the transition listener once an off-screen state completes.
                view!!.findViewById<MotionLayout>(R.id.motionLayout).transitionToState(R.id.like)
            }

            Action.REJECT -> {
                view!!.findViewById<MotionLayout>(R.id.motionLayout).transitionToState(R.id.pass)
            }
        }
    }

    /**
     * Each direction's hint opens only while its flag on firstLikeInfo is false, and the flag is
     * set right after the dialog opens. For example, a first right swipe opens the right-swipe
     * dialog and sets firstSwipeRight true, so later right swipes show nothing.
     */
    private fun showAlert(direction: SwipeDirection) {
        if (firstLikeInfo != null) {
            if (direction == SwipeDirection.Left && !firstLikeInfo!!.firstSwipeLeft) {
                openAlertPeopleDialog("Не в вашем вкусе?",
                        "Сделайте свайп влево, чтобы посмотреть предыдущую анкету")
                firstLikeInfo!!.setSwipeLeft(true)
            } else if (direction == SwipeDirection.Right && !firstLikeInfo!!.firstSwipeRight) {
                openAlertPeopleDialog("Нравиться?",
                        "Сделайте свайп вправо, чтобы поставить лайк\nВозможно это взаимно!")
                firstLikeInfo!!.setSwipeRight(true)
            }
        }
    }

    private fun openAlertPeopleDialog(title: String, descr: String) {
        val dialog = PeopleDialogFragment.newInstance(title, descr) as PeopleDialogFragment
        // Confirming the dialog calls reverse on the view model.
        dialog.setListener(object : PeopleDialogFragment.SuccessListener {
            override fun onSuccess() {
                swipeCardViewModel.reverse()
            }
        })
        dialog.show(childFragmentManager, "dialog")
    }

    /**
     * Codes that cards pass to onItemClicked; any other value matches no branch and does nothing.
     */
    object Action {
        const val OPEN_CHAT = 1
        const val REVERSE = 2
        const val LIKE = 3
        const val REJECT = 4
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only while registered; a sticky event posted while stopped is delivered on
        // the next onStart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * UPDATE_PROFILE and SUCCESS_PAYMENT are handled the same way. The sticky copy is removed so
     * it is not delivered again on the next onStart, then the ripple is shown and the cards
     * reload. Other AppEvent values remain sticky and are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        if (event == AppEvent.UPDATE_PROFILE) {
            EventBus.getDefault().removeStickyEvent(event)
            manageRippleAnimation(true)
            swipeCardViewModel.reload()
        } else if (event == AppEvent.SUCCESS_PAYMENT) {
            EventBus.getDefault().removeStickyEvent(event)
            manageRippleAnimation(true)
            swipeCardViewModel.reload()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(searchTypeEvent: SearchTypeEvent) {
        manageRippleAnimation(true)
        swipeCardViewModel.updateSearchTypeHolder(searchTypeEvent)
        EventBus.getDefault().removeAllStickyEvents()
    }

    companion object {
        /**
         * Tag for the state log in startObserving.
         */
        const val TAG: String = "PeopleCardsFragment"
    }
}
