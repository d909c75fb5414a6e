/*
 * Shows one paged feed list. onViewCreated hands the mode to the presenter, registers the row
 * renderers and starts the first load. Scrolling near the end, swipe-to-refresh and bus events
 * call back into the presenter, which drives the screen through the StreamPageView methods below.
 * Bus events arrive only between onStart and onStop.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.EndlessScrollListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtAdapterFragment
import com.galvatro.main.galvatro.core.base.stub.StubsEnum
import com.galvatro.main.galvatro.event.AppEvent
import com.galvatro.main.galvatro.event.CommentDeleteEvent
import com.galvatro.main.galvatro.event.CommentSendEvent
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.NewPeopleRender
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamRenderNew
import com.galvatro.main.galvatro.utils.KeyApiUtils
import com.flipkart.youtubeview.activity.YouTubeActivity
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.kotlinpermissions.KotlinPermissions
import com.stfalcon.frescoimageviewer.ImageViewer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.michaelbel.bottomsheet.BottomSheet

/**
 * One tab of the feed (all, nearby, followers, my posts): the mode comes from the "streamMode"
 * argument, and the presenter loads, pages and caches the posts.
 */
class StreamPageFragment : BaseExtAdapterFragment(), StreamPageView {

    @InjectPresenter
    lateinit var presenter: StreamPagePresenter

    private lateinit var streamMode: StreamModeEnum
    /**
     * The list grows with each ad that loadAds delivers, and the whole list, not just the new ad,
     * is passed to the presenter each time.
     */
    private val nativeAds = mutableListOf<UnifiedNativeAd>()

    override val layoutRes: Int = R.layout.fragment_mainsteam

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument falls back to All, so the fragment also works
        // without newInstance.
        streamMode = arguments?.getSerializable("streamMode") as? StreamModeEnum ?: StreamModeEnum.All
        presenter.setStreamMode(streamMode)
        // There is one renderer per row type the adapter may hold: posts, separators, the
        // load-more row and the new-people strip. The two renderers built with the presenter can
        // call back into it.
        registerRender(StreamRenderNew(presenter))
        registerRender(SeparatorViewRender(SeparatorViewModel::class.java))
        registerRender(LoadMoreViewRenderer(R.layout.load_more_layout))
        registerRender(NewPeopleRender(presenter))
        // adapter comes from the base class. setAdapter finds the list through view, which exists
        // by now because onViewCreated runs after the view is created.
        setAdapter(adapter)

        view.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter.onLoadMore(page, totalItemsCount)
            }
        })
        // A pull reloads from the start, passing the same null first argument as the first load
        // below.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.loadData(null, streamMode)
        }
        // This runs only on a fresh start, so the first load and the ad request are not repeated
        // when the fragment is recreated with saved state.
        if (savedInstanceState == null) {
            manageLoading(true)
            presenter.loadData(null, streamMode)
            if (streamMode == StreamModeEnum.All) loadAds()
        }
    }

    /**
     * Native ads for the slots after every 11 posts; each loaded ad is handed to the presenter.
     */
    private fun loadAds() {
        AdLoader.Builder(requireContext(), getString(R.string.stream_banner_id))
            .forUnifiedNativeAd {
                // Called once for each ad that loads, so at most 3 times for the request below.
                nativeAds.add(it)
                presenter.insertAds(nativeAds)
            }
            .build()
            .loadAds(AdRequest.Builder().build(), 3)
    }

    override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    override fun manageLoading(show: Boolean) {
        manageFullScreenProgress(show)
        // Hiding the progress also ends a swipe refresh, whichever gesture started the load.
        // Showing leaves the swipe state as it is.
        if (!show) view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    override fun onStart() {
        super.onStart()
        // Because the handlers are sticky, the last sticky event of each type is delivered as soon
        // as the fragment registers here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Posted by the new-post screen once a post is made.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        if (event == AppEvent.STREAM_REFRESH) presenter.loadData(null, streamMode)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentSendEvent) {
        presenter.changeCommentCount(event.idPost, true)
        // The event is removed once handled, so the count is not changed again at the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentDeleteEvent) {
        presenter.changeCommentCount(event.idPost, false)
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun showComplainDialog(idPost: String, idUser: Int) {
        // The dialog builder needs the activity as its context, so nothing is shown while the
        // fragment is detached.
        activity?.let { presenter.showComplain(idPost, idUser, AlertDialog.Builder(it)) }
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
        val intent = Intent(context, YouTubeActivity::class.java)
        intent.putExtra("apiKey", KeyApiUtils.getDecodedKey())
        intent.putExtra("videoId", youtubeId)
        startActivity(intent)
    }

    override fun showSaveContentDialog(contentUrl: String) {
        activity?.let { fragmentActivity ->
            KotlinPermissions.with(fragmentActivity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onAccepted {
                    // The action sheet appears only after the storage permission is granted. Any
                    // item picked from its menu hands the url to the presenter.
                    BottomSheet.Builder(fragmentActivity)
                        .setTitle(getString(R.string.chose_action))
                        .setMenu(R.menu.save_content_menu) { _: DialogInterface, _: Int ->
                            presenter.onSaveImageClick(contentUrl)
                        }
                        .show()
                }.ask()
        }
    }

    override fun showStub(streamMode: StreamModeEnum) {
        // OnlyMyPosts has its own empty-state stub, and every other mode shares the no-posts stub.
        showStub(true, if (streamMode == StreamModeEnum.OnlyMyPosts) StubsEnum.MY_POSTS_STUB else StubsEnum.NO_POSTS_STUB)
    }

    companion object {
        fun newInstance(streamMode: StreamModeEnum): StreamPageFragment {
            val fragment = StreamPageFragment()
            // The mode is stored as a serializable argument under the same key that onViewCreated
            // reads, so it survives recreation.
            fragment.arguments = Bundle().apply { putSerializable("streamMode", streamMode) }
            return fragment
        }
    }
}
