/*
 * Presents one post with its comment thread. It loads the post, then its comments, and flattens
 * both into one list of view models that buildAdapter hands to the view. The post id must be
 * stored with setPostId before loadData, since the comment load, send and remove paths read that
 * field with a non-null assertion. topViewModel, commentsList and modelList are shared state:
 * requests run on the io scheduler, results update this state on the main thread, and buildAdapter
 * then pushes a fresh list. List clicks arrive through onItemClicked and turn into navigation,
 * dialogs or like requests, and each Rx subscription made here is handed to connect.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.base.mapper.SeparatorViewModelMapper
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.core.base.viewmodel.LoadingProgressViewModel
import com.galvatro.main.galvatro.event.CommentDeleteEvent
import com.galvatro.main.galvatro.event.CommentSendEvent
import com.galvatro.main.galvatro.extentions.removeBy
import com.galvatro.main.galvatro.models.StreamModel
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.ui.fragment.stream.comments.interactor.CommentInteractor
import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.PostInteractor
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel
import com.galvatro.main.galvatro.utils.DataStorage
import com.google.android.gms.common.util.CollectionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

@InjectViewState
class CommentsPresenter : BaseExtPresenter<CommentsView>(), AdapterItemClickListener<BaseViewModel> {
    private val commentInteractor = CommentInteractor()
    /**
     * Set by setPostId and read with !! by the remove, send and comment-load paths, so it must be
     * set before they run. The argument given to loadData is not stored here.
     */
    private var idPost: String? = null
    /**
     * Flat list given to the view: the post, a separator, then each comment followed by a
     * separator. buildAdapter rebuilds it from scratch each time.
     */
    private val modelList = mutableListOf<BaseViewModel>()
    private val userRepository = UserRepository()
    /**
     * Taken once from the application component in init, and used only to remove comments.
     */
    private val userStream: StreamModel
    /**
     * Holds the comments from the latest load. Each load replaces it whole, and a removal trims it
     * locally.
     */
    private var commentsList = mutableListOf<CommentItemViewModel>()
    /**
     * Set by comparing the loaded post's author with the current profile id, and passed with every
     * comment request. It stays false until the post has loaded.
     */
    private var isMyPost: Boolean = false
    private val postInteractor = PostInteractor()
    /**
     * Header item for the post. It is null until onSuccessTopInfoLoad runs, and later it is
     * replaced by copies when the like state or comment count changes. buildAdapter and the
     * counters dereference it with !!.
     */
    private var topViewModel: StreamViewModel? = null

    init {
        userStream = GalvatroApp.getInstance().applicationComponent.streamModel
    }

    /**
     * Dispatches on the action code, with a new Bundle holding the navigation arguments for each
     * click. An action that matches no branch does nothing.
     */
    override fun onItemClicked(action: Int, model: BaseViewModel?, bundle: Bundle?) {
        val args = Bundle()
        when (action) {
            ActionsStream.LIKE_CLICK -> {
                if (model is StreamViewModel) {
                    // A missing bundle counts as not liked, so that click sends an unlike. Only
                    // "postLiked" set to true sends a like.
                    if ((bundle?.getBoolean("postLiked", false) ?: false)) {
                        likeClicked(model.idPost)
                    } else {
                        unlikeClicked(model.idPost)
                    }
                }

            }
            ActionsStream.COMMENTS_CLICK -> {
                // Unchecked cast: a model of any other type throws ClassCastException here, and
                // likewise for OPEN_PHOTO, MORE_ACTION and OPEN_NEW_USER.
                args.putString("id_post", (model as StreamViewModel).idPost)
                router.navigateTo("CommentsFragment", args)

            }
            ActionsStream.OPEN_PROFILE -> {
                if (model != null) {
                    // The post author's id is passed as user_id to the profile screen.
                    args.putSerializable("user_id", (model as StreamViewModel).idUser)
                    router.navigateTo("UserLikeFragment", args)

                }
            }

            ActionsStream.OPEN_PHOTO -> {
                viewState.showImage((model as StreamViewModel).contentUrl)
            }
            ActionsStream.MORE_ACTION -> {
                val streamViewModel = (model as StreamViewModel)
                viewState.showComplainDialog(streamViewModel.idPost, streamViewModel.idUser)
            }

            ActionsStream.OPEN_PROFILE_BY_MODEL -> {
                if (model is CommentItemViewModel) {
                    // Taps on the current user's own comments, or on comments with a user id of 0,
                    // do nothing.
                    if (!model.isMe && model.idUser != 0) {
                        args.putSerializable("user_id", model.idUser)
                        router.navigateTo("UserLikeFragment", args)

                    }
                }
            }
            ActionsStream.REPLY_ON_COMMENT -> {
                if (model is CommentItemViewModel) {
                    // Passes the comment id and author name so the view can start a reply to that
                    // comment.
                    viewState.addReplyToInput(model.id, model.userName)

                }
            }
            ActionsStream.LONG_IMAGE_CLICK -> {
                if (model is StreamViewModel) {
                    viewState.showSaveContentDialog(model.contentUrl)
                }
            }
            ActionsStream.OPEN_LINK -> {
                if (model is StreamViewModel) {
                    // The ACTION_VIEW intent is built here from the post's link and handed to the
                    // view to open.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(model.streamLink?.url))
                    viewState.openLink(intent)
                }
            }
            ActionsStream.OPEN_VIDEO -> {
                if (model is StreamViewModel) {
                    // Does nothing when the post has no link. Otherwise the link's youtubeId goes
                    // to the view's player.
                    model.streamLink?.let {
                        val youtubeId = it.youtubeId
                        viewState.showVideo(youtubeId)
                    }


                }
            }
            ActionsStream.OPEN_NEW_USER -> {
                args.putSerializable("user_id", (model as MiniPeopleItemViewModel).id)
                router.navigateTo("UserLikeFragment", args)
            }

            ActionsStream.DELETE_COMMENT -> {
                if (model is CommentItemViewModel) {
                    // Only opens the confirmation dialog with the comment id. Nothing is removed
                    // at this point.
                    viewState.showRemoveDialog(model.id)
                }
            }
        }
    }

    private fun likeClicked(idPost: String) {
        // Each emission first updates the header's like state in doOnNext. The subscriber then
        // rebuilds the list so the view shows the new count, and errors are only printed.
        val disposable = postInteractor.likeClick(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onLikeReceived(true)
                }
                .subscribe({
                    buildAdapter()
                }, {
                    it.printStackTrace()
                })
        connect(disposable)
    }

    private fun unlikeClicked(idPost: String) {
        // Works like likeClicked, but goes through dislikeClick and updates the header as not
        // liked.
        val disposable = postInteractor.dislikeClick(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onLikeReceived(false)
                }
                .subscribe({
                    buildAdapter()
                }, {
                    it.printStackTrace()
                })
        connect(disposable)
    }

    private fun onLikeReceived(liked: Boolean) {
        // Runs in doOnNext after observeOn, so on the main thread. A count of 5 becomes 6 on like
        // and 4 on unlike; any negative count is reset to 0 instead.
        val likeCount = if (topViewModel!!.likeCount >= 0) if (liked) topViewModel!!.likeCount + 1 else topViewModel!!.likeCount - 1 else 0
        topViewModel = topViewModel?.copy(likeCount = likeCount, isLiked = liked)
    }

    fun showComplain(idPost: String, idUser: Int, builder: AlertDialog.Builder) {
        // The third argument is true when the post's author is the current profile. Outcomes come
        // back through the callback and are shown to the user as messages.
        postInteractor.showActionsWithPost(idUser, idPost, idUser == DataStorage.getProfileId(), builder, object : PostInteractor.PostActionCallback {
            override fun onBlockPostSuccess(idPost: String) {
                viewState.showMessage(GalvatroApp.getInstance().getString(R.string.main_stream_sended_complain))
            }

            override fun onUserBlockedSuccess() {
                viewState.showMessage(GalvatroApp.getInstance().getString(R.string.main_stream_user_blocked))
            }

            override fun onPostDelete(idPost: String) {

            }

            override fun onError() {
                viewState.showMessage(GalvatroApp.getInstance().getString(R.string.common_unknown_error))

            }


        })
    }

    fun removeComment(idComment: String) {
        // Exceptions raised while the chain is built and subscribed, such as from a null idPost,
        // are caught here and only printed.
        try {
            val disposable = userStream.removeComment(idPost!!, idComment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Update the list and the counter before the server answers
                        commentsList.removeAll { it.id == idComment }
                        // For example, a header comment count of 4 drops to 3, and the list is
                        // rebuilt with the comment already gone.
                        val likeCount = topViewModel!!.commentCount - 1
                        topViewModel = topViewModel?.copy(commentCount = likeCount)
                        buildAdapter()
                        // Also removes the database record that the comments DAO keeps under this
                        // post's id.
                        GalvatroApp.getInstance().applicationComponent.database.commentsDao
                                .removeById(idPost!!)
                    }.subscribe({
                        // On success, a sticky event reports that this post lost a comment. The
                        // comments are then reloaded from the server, replacing the locally
                        // trimmed list.
                        EventBus.getDefault().postSticky(CommentDeleteEvent(idPost!!))
                        buildAdapter()
                        loadComments(idPost)

                    }, {
                        it.printStackTrace()
                    })
            connect(disposable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPostId(idPost: String) {
        this.idPost = idPost
    }

    /**
     * First step of loadData. On success the post becomes the header and the comment load starts.
     */
    private fun loadTopInfo(idPost: String) {
        val disposable = commentInteractor.loadPost(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccessTopInfoLoad(it)
                }, {
                    it.printStackTrace()
                })
        connect(disposable)
    }

    private fun onSuccessTopInfoLoad(streamViewModel: StreamViewModel) {
        topViewModel = streamViewModel
        // isMyPost is decided here, before loadComments below passes it to the request.
        isMyPost = streamViewModel.idUser == DataStorage.getProfileId()
        addItem(topViewModel!!)
        // Uses the stored idPost field, not the loaded post's id, so setPostId must already have
        // been called.
        loadComments(idPost)
        // Runs before the comments arrive. With commentsList still empty, the view first sees a
        // loading row if the post reports any comments.
        buildAdapter()
        viewState.hideFullScreenProgress()
    }

    /**
     * Requires topViewModel to be set. With two comments the list is header, separator, comment,
     * separator, comment, separator, which is six items. With no comments it is the header and a
     * separator, plus a loading row when commentCount is above 0. For example, a count of 2 with
     * nothing loaded yet gives three items.
     */
    internal fun buildAdapter() {
        modelList.clear()
        addItem(topViewModel!!)

        var separator = SeparatorViewModelMapper.map(1)
        addItem(separator)
        if (!CollectionUtils.isEmpty(commentsList)) {
            for (commentItemViewModel in commentsList) {
                addItem(commentItemViewModel)
                separator = SeparatorViewModelMapper.map(1)
                addItem(separator)
            }
        } else {
            if (topViewModel!!.commentCount > 0) {
                addItem(LoadingProgressViewModel())
            }
        }
        viewState.buildAdapter(getData())
    }

    /**
     * Asserts idPost with !!. Each emission replaces commentsList whole, and the subscriber then
     * rebuilds the list for the view.
     */
    internal fun loadComments(idPost: String?) {
        val disposable =
                commentInteractor.loadComments(idPost!!, isMyPost)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // Runs on the main thread. modelList is rebuilt by buildAdapter right
                            // after.
                            clearData()
                            commentsList.clear()
                            commentsList.addAll(it)
                        }
                        .subscribe({
                            buildAdapter()
                        }, {
                            it.printStackTrace()
                        })
        connect(disposable)
    }

    fun sendComment(text: String) {
        // Works in two steps. The profile is fetched first to check email confirmation, and only
        // then is the comment sent in a nested subscription. The progress indicator turns on at
        // subscription and is turned off on each success, refusal or error path of either step.
        val disposable = userRepository.myProfileFromApi
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.manageSendingProgress(true)
                }
                .subscribe({
                    // A comment is sent only for a confirmed email. Otherwise the user gets a
                    // message, and the sending progress is turned off.
                    if (it.isEmailConfirmed) {
                        val disposable =
                                commentInteractor.sendComment(idPost!!, text).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({
                                            viewState.clearInput()
                                            // Raises the comment count by one once the comment
                                            // is sent.
                                            val likeCount = topViewModel!!.commentCount + 1
                                            topViewModel = topViewModel?.copy(commentCount = likeCount)
                                            loadComments(idPost)
                                            // Sticky event so that other screens can update this
                                            // post's comment count.
                                            EventBus.getDefault().postSticky(CommentSendEvent(idPost!!))
                                            viewState.manageSendingProgress(false)

                                        }, {
                                            it.printStackTrace()
                                            viewState.manageSendingProgress(false)
                                        })
                        connect(disposable)
                    } else {
                        viewState.showMessage(getString(R.string.your_account_not_confirm) + " " + getString(R.string.please_confirm_account))
                        viewState.manageSendingProgress(false)
                    }


                }, {
                    it.printStackTrace()
                    viewState.manageSendingProgress(false)
                })
        connect(disposable)
    }

    /**
     * Only starts the post load, and the comments follow from onSuccessTopInfoLoad. The idPost
     * argument is passed on but not stored in the field.
     */
    fun loadData(idPost: String) {
        loadTopInfo(idPost)
    }

    fun onSaveImageClick(contentUrl: String) {
        // A successful save is reported to the user with a message.
        postInteractor.saveImageToDisk(contentUrl, object : PostInteractor.ImageSavedLocalCallback {
            override fun onImageSaved() {
                viewState.showMessage(getString(R.string.alert_image_saved))
            }

            override fun onError() {

            }
        })
    }

    private fun addItem(viewmodel: BaseViewModel) = modelList.add(viewmodel)

    private fun clearData() = modelList.clear()

    /**
     * Returns modelList itself, not a copy, so the next buildAdapter clears and refills the same
     * instance the view was given.
     */
    private fun getData() = modelList
}
