/*
 * Shows a user's post stream in a RecyclerView driven by UserLikeProfilePresenter: the fragment
 * asks the presenter for data and further pages, and the presenter calls back the view methods to
 * show dialogs, images, videos, links and empty-state stubs. onViewCreated must register the
 * renderers and attach the adapter before it calls loadData, so every row type is known when rows
 * arrive. Comment counts are updated from sticky EventBus events, received only between onStart
 * and onStop.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.EndlessScrollListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtAdapterFragment
import com.galvatro.main.galvatro.core.base.stub.StubsEnum
import com.galvatro.main.galvatro.event.CommentDeleteEvent
import com.galvatro.main.galvatro.event.CommentSendEvent
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.NewPeopleRender
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamRenderNew
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamModeEnum
import com.galvatro.main.galvatro.utils.KeyApiUtils
import com.flipkart.youtubeview.activity.YouTubeActivity
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.kotlinpermissions.KotlinPermissions
import com.stfalcon.frescoimageviewer.ImageViewer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.michaelbel.bottomsheet.BottomSheet

class UserLikeProfileFragment : BaseExtAdapterFragment(), UserLikeProfileView {

    @InjectPresenter
    lateinit var presenter: UserLikeProfilePresenter

    override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter) {
        // Keeps up to 8 off-screen rows ready for reuse without rebinding when they scroll back
        // into view.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setItemViewCacheSize(8)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerViewAdapter
    }

    override fun manageLoading(show: Boolean) {}

    override val layoutRes: Int get() {
        return R.layout.fragment_user_like_with_stream
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manageLoading(true)
        // The listener only reports page and item count; deciding what to fetch is left to the
        // presenter.
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter.onLoadMore(page, totalItemsCount)
            }
        })

        registerRenders()
        // The arguments must hold a "user_id" string; if it is missing, the !! throws here.
        presenter.loadData(arguments!!.getString("user_id")!!, null)
    }

    override fun showSaveContentDialog(contentUrl: String) {
        // Write-storage permission is asked first; the bottom sheet appears only once it is
        // accepted, and any menu item sends the same contentUrl to onSaveImageClick.
        activity?.let { fragmentActivity ->
            KotlinPermissions.with(fragmentActivity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onAccepted {
                    val builder = BottomSheet.Builder(fragmentActivity)
                    builder.setTitle(getString(R.string.chose_action))
                        .setMenu(R.menu.save_content_menu) { _: DialogInterface, _: Int ->
                            presenter.onSaveImageClick(contentUrl)
                        }
                    builder.show()
                }.ask()
        }
    }

    /**
     * Renderers are registered before setAdapter. The stream and new-people renderers take the
     * presenter so that row actions reach it.
     */
    private fun registerRenders() {
        registerRender(StreamRenderNew(presenter))
        registerRender(SeparatorViewRender(SeparatorViewModel::class.java))
        registerRender(LoadMoreViewRenderer(R.layout.load_more_layout))
        registerRender(NewPeopleRender(presenter))
        setAdapter(adapter)
    }


    /**
     * Because the event is sticky, a comment sent while this fragment was unregistered is still
     * delivered when onStart registers it. Removing it afterwards stops it from being counted
     * again; true raises the count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentSendEvent) {
        presenter.changeCommentCount(event.idPost, true)
        EventBus.getDefault().removeStickyEvent(event)
    }


    /**
     * Same pattern as the send event, but false lowers the count for idPost.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentDeleteEvent) {
        presenter.changeCommentCount(event.idPost, false)
        EventBus.getDefault().removeStickyEvent(event)
    }


    /**
     * The presenter gets an empty builder to fill for the complaint; nothing happens when the
     * fragment has no activity.
     */
    override fun showComplainDialog(idPost: String, idUser: Int) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            presenter.showComplain(idPost, idUser, builder)
        }

    }

    override fun showImage(contentUrl: String) {
        ImageViewer.Builder(activity, listOf(contentUrl))
            .allowZooming(true)
            .allowSwipeToDismiss(true)
            .show()
    }

    override fun openLink(browserIntent: Intent) {
        startActivity(browserIntent)
    }

    override fun showVideo(youtubeId: String) {
        val videoEngine = Intent(context, YouTubeActivity::class.java)
        videoEngine.putExtra("apiKey", KeyApiUtils.getDecodedKey())
        videoEngine.putExtra("videoId", youtubeId)
        startActivity(videoEngine)
    }

    override fun onDestroyView() {
        // Clearing the adapter first means it no longer refers to the RecyclerView of the view
        // being destroyed.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun showStub(streamMode: StreamModeEnum) {
        // OnlyMyPosts shows the my-posts stub, All and Nearby both show the no-posts stub, and any
        // other mode shows nothing.
        when (streamMode) {
            StreamModeEnum.OnlyMyPosts -> {
                showStub(true, StubsEnum.MY_POSTS_STUB)
            }
            StreamModeEnum.All -> {
                showStub(true, StubsEnum.NO_POSTS_STUB)
            }
            StreamModeEnum.Nearby -> {
                showStub(true, StubsEnum.NO_POSTS_STUB)
            }
            else -> {
            }
        }
    }

    companion object {
        const val TAG = "UserLikeProfileFragment"

        @JvmStatic
        fun newInstance(data: Bundle?): UserLikeProfileFragment {
            val userLikeProfileFragment = UserLikeProfileFragment()
            userLikeProfileFragment.arguments = data
            return userLikeProfileFragment
        }
    }
}
