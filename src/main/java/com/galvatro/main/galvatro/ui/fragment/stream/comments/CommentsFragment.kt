/*
 * Shows one post with its comments and an input box for adding more, acting as the view half of
 * CommentsPresenter. The post id comes from the fragment arguments and is handed to the presenter
 * before the view exists. After that, onViewCreated wires the toolbar and renderers and then asks
 * the presenter to load. The presenter calls back through CommentsView to toggle sending progress,
 * clear or prefill the input, and open dialogs, links, videos or images.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.common.EndlessScrollListener
import com.galvatro.main.galvatro.common.renders.LoadingProgressRender
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.core.base.BaseAdapterFragment
import com.galvatro.main.galvatro.core.navigation.StackType
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.comments.render.PostCommentItemRender
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamRenderNew
import com.galvatro.main.galvatro.utils.KeyApiUtils
import com.galvatro.main.galvatro.utils.ViewUtils
import com.flipkart.youtubeview.activity.YouTubeActivity
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.stfalcon.frescoimageviewer.ImageViewer

import kotlinx.android.synthetic.main.fragment_comments.*

import org.michaelbel.bottomsheet.BottomSheet

class CommentsFragment : BaseAdapterFragment(), CommentsView {

    /**
     * Read from the "id_post" argument in onCreateView; onViewCreated force-unwraps it, so a
     * fragment without that argument throws.
     */
    private var idPost: String? = null

    /**
     * Filled by the generated presenters binder with a new CommentsPresenter; it must be bound
     * before onCreateView uses it.
     */
    @InjectPresenter
    lateinit var presenter: CommentsPresenter


    companion object {
        const val TAG = "CommentsFragment"

        /**
         * The bundle is used as-is, so callers must put the post id under "id_post".
         */
        fun newInstance(data: Bundle) : Fragment {
            val frag = CommentsFragment()
            frag.arguments = data
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            idPost = arguments!!.getString("id_post")
            // Done here so the presenter already knows the post before loadData runs in
            // onViewCreated.
            presenter.setPostId(idPost!!)
        }
        return inflater.inflate(R.layout.fragment_comments, container, false)
    }

    override fun addReplyToInput(commentId: String, userName: String) {
        // Replaces whatever was typed with the replied-to user's name and a comma.
        val text = "$userName, "
        commentEditText.setText(text)
        // Cursor goes after the trailing space: for "Ann, " (length 5) it lands at 5.
        commentEditText.setSelection(text.length)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The full-screen progress is shown before any data is requested.
        showFullScreenProgress()
        recyclerView.addOnScrollListener(object : EndlessScrollListener(){
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
            }
        })

        // Sends the raw text as typed; clearInput and manageSendingProgress are the presenter's
        // ways to react.
        sendButton.setOnClickListener { presenter.sendComment(commentEditText.text.toString()) }
        setupToolbar()
        // Renderers are registered before loadData below, so loaded items already have views to
        // render them.
        setupAdapter()
        presenter.loadData(idPost!!)
        commentEditText.requestFocus()
    }

    override fun manageSendingProgress(show: Boolean) {
        // Swaps the progress view and the send button, and locks the input while sending so no
        // second send can be made.
        ViewUtils.setVisibility(show, progressSendView)
        ViewUtils.setVisibility(!show, sendButton)
        commentEditText.isEnabled = !show
    }

    private fun setupAdapter() {
        registerRender(LoadingProgressRender())
        // Both post and comment rows report clicks to the presenter, which must therefore
        // implement AdapterItemClickListener.
        registerRender(StreamRenderNew(presenter as AdapterItemClickListener<BaseViewModel>))
        registerRender(PostCommentItemRender(presenter as AdapterItemClickListener<BaseViewModel>))
        registerRender(SeparatorViewRender(SeparatorViewModel::class.java))
        registerRender(LoadMoreViewRenderer(R.layout.load_more_layout))
        adapter = adapter
    }

    fun setupToolbar() {
        // Touches synthetic views, so it does nothing once the fragment has no view.
        if (view == null) return
        baseActivity.setSupportActionBar(toolbar)
        toolbar.setTitle(R.string.title_bar_comments_title)
        val actionBar = baseActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter) {
        recyclerView.adapter = recyclerViewAdapter
    }

    override fun clearInput() {
        commentEditText.setText(null)
        // Called after a send; it also dismisses the keyboard.
        ViewUtils.hideSoftKeyboard(activity)
    }

    override fun openLink(browserIntent: Intent?) {
        startActivity(browserIntent)
    }

    override fun showVideo(youtubeId: String) {
        val youtubeIntent = Intent(context, YouTubeActivity::class.java)
        // YouTubeActivity reads the extras "apiKey" and "videoId".
        youtubeIntent.putExtra("apiKey", KeyApiUtils.getDecodedKey())
        youtubeIntent.putExtra("videoId", youtubeId)
        startActivity(youtubeIntent)
    }

    override fun getStackType(): StackType {
        return StackType.STREAM
    }

    override fun showComplainDialog(idPost: String, idUser: Int) {
        // Skipped when detached; the presenter fills and shows the dialog from the builder.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            presenter.showComplain(idPost, idUser, builder)
        }

    }

    override fun showRemoveDialog(commentId: String) {
        // Opens a list bottom sheet from the comments menu; only the removeComment item triggers
        // an action.
        BottomSheetBuilder(context, R.style.AppTheme_BottomSheetDialog)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .setMenu(R.menu.menu_bottom_sheet_comments)
                .setItemClickListener(object : BottomSheetItemClickListener {
                    override fun onBottomSheetItemClick(item: MenuItem) {
                        when (item.itemId) {
                            R.id.removeComment -> presenter.removeComment(commentId)
                        }
                    }
                })
                .createDialog()
                .show()
    }

    override fun showSaveContentDialog(contentUrl: String) {
        activity?.let {
            val mBottomSheet = BottomSheet.Builder(it)
            // Any item chosen in this menu saves the content; the item index is ignored.
            mBottomSheet.setTitle(getString(R.string.chose_action)).setMenu(R.menu.save_content_menu, DialogInterface.OnClickListener { dialogInterface, i ->
                presenter.onSaveImageClick(contentUrl)
            })
            mBottomSheet.show()

        }

    }

    override fun showImage(contentUrl: String) {
        // Opens a one-image viewer that can be zoomed and swiped away.
        ImageViewer.Builder(activity, listOf(contentUrl))
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .show()
    }

    override fun bottomMenuEnabled(): Boolean {
        return true
    }
}
