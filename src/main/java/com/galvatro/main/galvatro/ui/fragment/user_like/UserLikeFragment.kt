/*
 * Shows another user's profile: a photo pager with a page indicator, the name and status, a row of
 * received gifts and a list of that user's stream posts, with like, gift, chat and location
 * actions. onViewCreated reads user_id from the arguments, asks the presenter for the profile and
 * wires the click listeners. The presenter then fills the screen through the UserLikeView
 * callbacks (prepareUI, setupViewPager, manageSympathy, showGifts, buildAdapter and the dialog
 * methods). prepareUI stores streamUser and isMe, which the chat click and loadScene read later,
 * so it has to run before them. Navigation goes through router by screen name, with a Bundle
 * carrying the user id.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import butterknife.OnClick
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.core.base.BaseFragment
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.extentions.loadImageInto
import com.galvatro.main.galvatro.persistance.isUnlim
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamItemRender
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamPollItemRender
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel
import com.galvatro.main.galvatro.ui.fragment.user_like.user_photo.UserPhotoFragment
import com.galvatro.main.galvatro.ui.fragment.user_like.viewmodel.UserViewGiftViewModel
import com.galvatro.main.galvatro.utils.KeyApiUtils
import com.galvatro.main.galvatro.utils.ViewUtils
import com.flipkart.youtubeview.activity.YouTubeActivity
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.kotlinpermissions.KotlinPermissions
import com.stfalcon.frescoimageviewer.ImageViewer
import kotlinx.android.synthetic.main.fragment_user_like.*

class UserLikeFragment : BaseFragment(), UserLikeView {

    // Assigned by the PresentersBinder. The click listeners and the two stream renderers built in
    // setupRecycler call into it.
    @InjectPresenter
    lateinit var presenter: UserLikePresenter

    // Zero means not set yet. onViewCreated takes the argument only while this is still zero, so a
    // rebuilt view on the same instance keeps the first id.
    private var userId = 0
    // Copied from the profile in prepareUI. Until then it is false, so loadScene keeps the like,
    // gift and chat buttons visible.
    private var isMe = false
    private val inMemoryStorage = GalvatroApp.getInstance().applicationComponent.inMemoryStorage()

    // Null until prepareUI runs. While it is null, chatButtonClick does nothing.
    private var streamUser: UserEntity? = null
    private lateinit var streamAdapter: RendererRecyclerViewAdapter

    // Kept so that setupViewPager builds the pager adapter only once per view. onDestroyView
    // clears it so that a rebuilt view gets a new adapter for its new pager.
    var adapter: ScreenSlidePagerAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before inflation so that it exists when setupRecycler registers renderers.
        // DiffUtil is enabled on it.
        streamAdapter = RendererRecyclerViewAdapter().apply { enableDiffUtil() }
        return inflater.inflate(R.layout.fragment_user_like, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFullScreenProgress()

        // With no arguments Bundle, no profile is requested at all.
        arguments?.let {
            // For example, if the argument is 42 and userId is 0, userId becomes 42 and
            // getProfile(42) runs. If userId is already 42, an argument of 7 is ignored and 42 is
            // requested again.
            val id = it.getInt("user_id", 0)
            if (userId == 0)
                userId = id
            presenter.getProfile(userId)
        }

        // Both the gift view and the gift container open this user's gift list, with is_my_gifts
        // set to false.
        giftView.setOnClickListener {
            val data = Bundle().apply {
                putInt("user_id", userId)
                putBoolean("is_my_gifts", false)
            }
            router.navigateTo("UserGiftsFragment", data)
        }
        view?.findViewById<LinearLayout>(R.id.giftContainer)?.setOnClickListener {
            val data = Bundle().apply {
                putInt("user_id", userId)
                putBoolean("is_my_gifts", false)
            }
            router.navigateTo("UserGiftsFragment", data)
        }

        // Opens the gift catalog with only this profile's user id in the Bundle.
        giftButton.setOnClickListener {
            val data = Bundle().apply {
                putInt("user_id", userId)
            }
            router.navigateTo("GiftCatalogFragment", data)
        }
        //add click listener to a location button
        locationButton.setOnClickListener {
            presenter.onLocationClicked()
        }

        setupRecycler()
    }

    // Each registered renderer draws list items of its own view model type; the items come from
    // buildAdapter. The poll renderer and the stream renderer receive the presenter.
    private fun setupRecycler() {
        streamAdapter.apply {
            registerRenderer(StreamPollItemRender(presenter))
            registerRenderer(SeparatorViewRender(SeparatorViewModel::class.java))
            registerRenderer(LoadMoreViewRenderer(R.layout.load_more_layout))
            registerRenderer(StreamItemRender(presenter))
        }

        userStreamRecyclerView.layoutManager = LinearLayoutManager(context)
        userStreamRecyclerView.adapter = streamAdapter
    }

    override fun showLoadStreamProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    // The separator shows only when there is at least one item, so an empty list hides it. After
    // setItems, notifyDataSetChanged redraws the whole list.
    override fun buildAdapter(data: List<BaseViewModel>) {
        separator.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        streamAdapter.setItems(data)
        streamAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun showWarningRemoveLike(userId: Int) {
        val builder = AlertDialog.Builder(baseActivity)
        builder.setTitle(R.string.user_like_fragment_remove_symp_header)
                .setMessage(R.string.user_like_fragment_remove_symp_title)
                .setCancelable(true)
                .setPositiveButton(R.string.common_remove) { dialog, id ->
                    presenter.dislikeUserProceed()
                }
                .setNegativeButton(R.string.common_cancel) { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    // Stores the user for chatButtonClick and copies isMe for loadScene. Because loadScene reads
    // isMe, this must run before manageSympathy for the button visibility to be right.
    override fun prepareUI(streamUser: UserEntity) {
        this.streamUser = streamUser

        autoTextView.text = streamUser.number
        statusTextView.text = streamUser.status
        // An age of 25 gives "name, 25". An age of 0 or less shows the name alone.
        nameTextView.text = if (streamUser.age > 0)
            String.format("%1\$s, %2\$s", streamUser.userName, streamUser.age)
        else
            streamUser.userName
        isMe = streamUser.isMe
    }

    override fun setupViewPager(photos: List<String>?) {
        // Only the first call per view builds the pager. Later calls, even with other photos, are
        // ignored until onDestroyView clears the adapter.
        if (adapter == null) {
            // A null list and an empty list both become a null list, whose count is 1, so one page
            // with a null photo is shown. Three URLs give three pages.
            this.adapter = if (photos != null && photos.isNotEmpty())
                ScreenSlidePagerAdapter(childFragmentManager, photos)
            else
                ScreenSlidePagerAdapter(childFragmentManager, null)

            verticalViewPager.adapter = this@UserLikeFragment.adapter

            // The indicator is tied to the same pager: centered, green fill for the current page,
            // white for the others, no stroke.
            pageIndicator.apply {
                setViewPager(verticalViewPager)
                setCentered(true)
                setFillColor(ContextCompat.getColor(requireContext(), R.color.green_main))
                radius = 9f
                isSnap = true
                setStrokeWidth(0f)
                setOrientation(LinearLayout.HORIZONTAL)
                setPageColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    // Switches the constraints between the chat layout and the plain layout. Only the chat case
    // changes the chat button's icon.
    override fun manageSympathy(isSympathy: Boolean) {
        loadScene(if (isSympathy) R.layout.fragment_user_like_chat else R.layout.fragment_user_like)
        if (isSympathy)
            chatButton.setImageResource(R.drawable.ic_dialog_icon)
    }

    override fun showGifts(giftViewModel: UserViewGiftViewModel) {
        giftTitleTv.text = giftViewModel.title
        val giftList = giftViewModel.giftList
        // The row fades in over 1000 ms only when there are gifts. With none, it keeps whatever
        // visibility it had.
        if (giftList.isNotEmpty()) {
            giftView.alpha = 0f
            giftView.visibility = View.VISIBLE
            giftView.animate().alpha(1f).setDuration(1000).start()
        }
        // The container is emptied first, so a repeated call replaces the images instead of
        // appending to them.
        view?.findViewById<LinearLayout>(R.id.giftContainer)?.removeAllViews()
        for (i in giftList.indices) {
            // Each gift gets a 72dp square image with a 16dp end margin. The image is not
            // clickable, so taps reach the container's listener.
            val giftImgTv = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(ViewUtils.dpToPx(72), ViewUtils.dpToPx(72))
            layoutParams.marginEnd = ViewUtils.dpToPx(16)
            giftImgTv.layoutParams = layoutParams
            giftImgTv.isClickable = false
            giftImgTv.isFocusable = false
            view?.findViewById<LinearLayout>(R.id.giftContainer)?.addView(giftImgTv)
            giftImgTv.loadImageInto(giftList[i].imageSize204)
        }
    }

    // Clones the constraints from the given layout resource and applies them to rootView with an
    // animated transition. The view must exist, because a null rootView throws at the !!. The
    // like, gift and chat buttons are then hidden on the user's own profile.
    private fun loadScene(scene: Int) {
        val constraintLayout = view?.findViewById<ConstraintLayout>(R.id.rootView)
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, scene)
        TransitionManager.beginDelayedTransition(constraintLayout!!)
        constraintSet.applyTo(constraintLayout)
        ViewUtils.setVisibility(!isMe, likeButton)
        ViewUtils.setVisibility(!isMe, giftButton)
        ViewUtils.setVisibility(!isMe, chatButton)
    }

    override fun showEnableLocationDialog() {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle(R.string.common_map)
                .setMessage(R.string.enable_on_map_request)
                .setPositiveButton(R.string.common_enable) { _, _ -> presenter.onEnableShowMapClicked() }
                .setNegativeButton(R.string.common_cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }

    // Each page is a UserPhotoFragment for one URL. The count matches the list size, so
    // get(position) stays in range. A null list gives one page that receives null.
    class ScreenSlidePagerAdapter(fm: FragmentManager, private val photoList: List<String>?)
        : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = UserPhotoFragment.newInstance(photoList?.get(position))

        override fun getCount(): Int = photoList?.size ?: 1
    }

    companion object {

        const val TAG = "UserLikeFragment"

        /**
         * The Bundle is expected to hold user_id. A null Bundle means onViewCreated requests no
         * profile.
         */
        fun newInstance(data: Bundle?): UserLikeFragment {
            val fragment = UserLikeFragment()
            fragment.arguments = data
            return fragment
        }
    }

    // Ignored until prepareUI has stored the user. Otherwise it passes that user's sympathy flag
    // to the presenter.
    @OnClick(R.id.chatButton)
    fun chatButtonClick() {
        streamUser?.let {
            presenter.onChatClicked(it.isSympathy)
        }
    }

    @OnClick(R.id.closeButton)
    fun closeFragment() {
        router.exit()
    }

    @OnClick(R.id.likeButton)
    fun likeClick() {
        // The unlimited flag is read from in-memory storage at the moment of the click, not
        // cached.
        presenter.onLikeClicked(inMemoryStorage.isUnlim())
    }

    override fun setLiked(liked: Boolean) {
        // The like button's selected state shows whether the user is liked.
        likeButton.isSelected = liked
    }

    override fun showImage(model: BaseStreamItemViewModel) {
        // Opens a viewer with only this item's content URL; it can be zoomed and dismissed by
        // swiping.
        ImageViewer.Builder(baseActivity, listOf(model.contentUrl))
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .show()
    }

    override fun openLink(browserIntent: Intent) {
        startActivity(browserIntent)
    }

    // Starts YouTubeActivity with the key from KeyApiUtils and the video id as extras.
    override fun showVideo(youtubeId: String) {
        val intent = Intent(context, YouTubeActivity::class.java)
        intent.putExtra("apiKey", KeyApiUtils.getDecodedKey())
        intent.putExtra("videoId", youtubeId)
        startActivity(intent)
    }

    override fun showComplainDialog(model: BaseViewModel) {
        // An empty dialog builder is handed to the presenter together with the item's model.
        val alert = AlertDialog.Builder(baseActivity)
        presenter.showComplain(model, alert)
    }

    override fun showSaveImageDialog(contentUrl: String) {
        // The builder goes to the presenter only after the write-storage permission is granted. If
        // it is denied, a short toast is shown instead.
        KotlinPermissions.with(requireActivity()).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onAccepted { permissions ->
                    val alert = AlertDialog.Builder(baseActivity)
                    presenter.showSaveImageDialog(alert, contentUrl)
                }
                .onDenied { permissions -> Toast.makeText(context, R.string.error_storage_permissions, Toast.LENGTH_SHORT).show() }
                .ask()
    }

}
