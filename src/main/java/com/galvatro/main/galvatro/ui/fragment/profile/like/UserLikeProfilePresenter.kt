/*
 * Loads one user's stream posts page by page and keeps them in a map keyed by post id, whose
 * values are copied into a shared list and pushed to the view after every change. Data goes from
 * loadData through StreamInteractor on an io thread, back to onSuccessLoadPage on the main thread,
 * into the map, then through getData to buildAdapter. Like and unlike change the map before the
 * request finishes and restore it if the request fails. Item clicks are routed by action code to
 * navigation or view dialogs, while removePost and changeCommentCount edit the map and rebuild.
 * userId must be assigned before onLoadMore runs.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.dto.StreamType
import com.galvatro.main.galvatro.models.dto.toStreamEntity
import com.galvatro.main.galvatro.persistance.room.entity.toViewModel
import com.galvatro.main.galvatro.respository.StreamRepository
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.PostInteractor
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamInteractor
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.KtUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class UserLikeProfilePresenter : BaseExtPresenter<UserLikeProfileView>(), AdapterItemClickListener<BaseViewModel> {
    /**
     * Must be set before onLoadMore; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    private val streamRepository = StreamRepository()
    private val postInteractor = PostInteractor()
    /**
     * The same list instance is handed to the view on every rebuild, so getData refilling it
     * changes what the view already holds.
     */
    private val modelList = mutableListOf<BaseViewModel>()
    /**
     * LinkedHashMap keeps the order posts first arrived across pages; putting an existing id again
     * replaces the value without moving its position.
     */
    private val modelHashMap = LinkedHashMap<String, StreamViewModel>()
    private val lock = Any()
    private var nextPage: String? = null
    /**
     * Kept in step with nextPage: false whenever nextPage is null or empty, which makes onLoadMore
     * do nothing.
     */
    private var hasNextPage: Boolean = false
    /**
     * Created on first use, with the presenter's context at that moment.
     */
    private val streamInteractor: StreamInteractor by lazy { StreamInteractor(context) }
    fun loadData(userId: String, page: String?) {
        // A null or empty page means a first load, so old posts are dropped and the results
        // replace them instead of being appended.
        if (page.isNullOrEmpty()) clearData()
        connect(streamInteractor.getStreamByUserId(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s: StreamType ->  onSuccessLoadPage(s)}, {
                    // The paging state is left as it was, so a later onLoadMore asks for the same
                    // page again.
                    it.printStackTrace()
                    viewState.manageLoading(false)
                    viewState.hideLoadMore()
                    viewState.showMessage(GalvatroApp.instance.getString(R.string.common_unknown_error))
                }))
    }

    private fun clearData() {
        synchronized(lock) {
            modelHashMap.clear()
            modelList.clear()
        }
    }

    private fun onSuccessLoadPage(streamType: StreamType) {
        // The offset is derived from the response's next value; when KtUtils returns null or
        // empty, paging stops.
        nextPage = KtUtils.getNextOffset(streamType.next)
        hasNextPage = !nextPage.isNullOrEmpty()
        // With null results nothing is added, but the adapter is still rebuilt and the loading
        // indicators hidden.
        streamType.results?.forEach {
            val streamEntity = it.toStreamEntity(null)
            val vm = streamEntity.toViewModel()
            // A post id already present is overwritten in place, so repeated posts across pages
            // appear once.
            modelHashMap[it.id] = vm
        }
        viewState.buildAdapter(getData())
        viewState.manageLoading(false)
        viewState.hideLoadMore()
    }

    private fun getData(): List<BaseViewModel> {
        // Rebuilds the list from the map's values in insertion order, so any edit to the map shows
        // up only after this runs.
        modelList.clear()
        modelList.addAll(modelHashMap.values)
        return modelList
    }

    override fun onItemClicked(action: Int, model: BaseViewModel?, bundle: Bundle?) {
        val bundleNav = Bundle()
        when (action) {
            // like / unlike a post
            ActionsStream.LIKE_CLICK -> if (model is StreamViewModel) {
                // The flag carries the state the view now wants; a missing bundle or key counts as
                // false and leads to unlike.
                val liked = bundle?.getBoolean("postLiked", false) ?: false
                if (liked) likeClicked(model.idPost)
                else unlikeClicked(model.idPost)
            }
            // open comments
            ActionsStream.COMMENTS_CLICK -> {
                // COMMENTS_CLICK, OPEN_PHOTO and MORE_ACTION cast without a check, so a model that
                // is not a StreamViewModel throws ClassCastException.
                bundleNav.putString("id_post", (model as StreamViewModel).idPost)
                router.navigateTo("CommentsFragment",bundleNav)
            }
            // open the post author's profile
            ActionsStream.OPEN_PROFILE -> if (model != null) {
                // Only null is checked here; a model of another type throws on the cast.
                bundleNav.putSerializable("user_id", (model as StreamViewModel).idUser)
                router.navigateTo("UserLikeFragment", bundleNav)
            }
            // show image
            ActionsStream.OPEN_PHOTO -> viewState.showImage((model as StreamViewModel).contentUrl)
            // complain dialog
            ActionsStream.MORE_ACTION -> {
                model as StreamViewModel
                viewState.showComplainDialog(model.idPost, model.idUser)
            }
            // save content
            ActionsStream.LONG_IMAGE_CLICK -> if (model is StreamViewModel) {
                viewState.showSaveContentDialog(model.contentUrl)
            }
            // open link
            ActionsStream.OPEN_LINK -> if (model is StreamViewModel) {
                val intent = Intent( Intent.ACTION_VIEW, Uri.parse(model.streamLink?.url))
                viewState.openLink(intent)
            }
            // play YouTube video
            ActionsStream.OPEN_VIDEO -> if (model is StreamViewModel) {
                // Posts without a link show nothing.
                model.streamLink?.let {
                    viewState.showVideo(it.youtubeId)
                }
            }
            // open user profile
            ActionsStream.OPEN_NEW_USER -> {
                // OPEN_NEW_USER expects a MiniPeopleItemViewModel. Any other model type throws
                // here.
                bundleNav.putSerializable("user_id", (model as MiniPeopleItemViewModel).id)
                router.navigateTo("UserLikeFragment",bundleNav)
            }
        }
    }

    /**
     * Optimistic like: the count and flag change when the request is subscribed, before the server
     * answers. On success the local database row is updated; on error the change is undone.
     */
    private fun likeClicked(idPost: String) {
        connect(postInteractor.likeClick(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // For example likeCount 5 and not liked becomes 6 and liked; a failure then
                    // calls onLikeReceived(false), bringing it back to 5.
                    onLikeReceived(idPost, true)
                    viewState.buildAdapter(getData())
                }
                .subscribe({
                    GalvatroApp.instance.applicationComponent.database.streamDao.updateLikePost(idPost, true)
                    print("like success")
                }) {
                    it.printStackTrace()
                    onLikeReceived(idPost, false)
                    viewState.buildAdapter(getData())
                })

    }

    /**
     * Mirror of likeClicked: unlike is shown at once and a failure restores the liked state,
     * adding the count back.
     */
    private fun unlikeClicked(idPost: String) {
        connect(postInteractor.dislikeClick(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    onLikeReceived(idPost, false )
                    viewState.buildAdapter(getData())
                }
                .subscribe({
                    GalvatroApp.instance.applicationComponent.database.streamDao.updateLikePost(idPost,false)
                    print("unlike success")
                }, {
                    it.printStackTrace()
                    onLikeReceived(idPost, true)
                    viewState.buildAdapter(getData())
                }))

    }

    /**
     * Ids not in the map are ignored. The entry is replaced by a copy rather than changed in
     * place, and the view sees it only once getData runs.
     */
    private fun onLikeReceived(idPost: String, liked: Boolean) {
        var model = modelHashMap[idPost]
        if (model != null) {
            // For example 5 likes with liked true gives 6; with liked false it gives 4.
            model = model.copy(likeCount = if (liked) model.likeCount + 1 else model.likeCount - 1, isLiked = liked)
            modelHashMap[idPost] = model
        }
    }

    /**
     * Asks for the stored nextPage offset only while hasNextPage is true; the arguments are not
     * used to choose the page.
     */
    fun onLoadMore(page: Int, totalItemsCount: Int) {
        if (hasNextPage) {
            viewState.showLoadMore()
            loadData(userId, nextPage)
        }
    }

    fun showComplain(idPost: String, idUser: Int, builder: AlertDialog.Builder) {
        // The third argument is true when the post's author is the current profile. A blocked post
        // and a deleted post are both removed from the local list.
        postInteractor.showActionsWithPost(idUser, idPost, idUser == DataStorage.getProfileId(), builder, object: PostInteractor.PostActionCallback {
                    override fun onBlockPostSuccess(idPost: String) {
                        removePost(idPost)
                        viewState.showMessage(GalvatroApp.instance.getString(R.string.main_stream_sended_complain))
                    }
                    override fun onUserBlockedSuccess() {
                        viewState.showMessage(GalvatroApp.instance.getString(R.string.main_stream_user_blocked))
                    }
                    override fun onPostDelete(idPost: String) {
                        removePost(idPost)
                    }
                    override fun onError() {
                        viewState.showMessage(GalvatroApp.instance.getString(R.string.common_unknown_error))
                    }
                })
    }
    fun removePost(idPost: String) {
        // The list is filtered on the main thread, where every other change to it happens. The
        // map entry is removed afterwards on the main thread.
        connect(Single.fromCallable {
            synchronized(modelList) {
                // Only StreamViewModel entries with this id are removed; other model types stay in
                // the list.
                val iterator = modelList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next is StreamViewModel && next.idPost == idPost) iterator.remove()
                }
            }
            // Returning Unit gives fromCallable a non-null value, so the Single succeeds and
            // doOnSuccess runs.
            Unit
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess {
            // getData() rebuilds the list from the map, so the post must leave the map too
            modelHashMap.remove(idPost)
            viewState.buildAdapter(getData())
        }
        .subscribe({}, {}))
    }

    fun onSaveImageClick(contentUrl: String) {
        // Success is reported with a message.
        postInteractor.saveImageToDisk(contentUrl, object : PostInteractor.ImageSavedLocalCallback {
            override fun onImageSaved() {
                viewState.showMessage(getString(R.string.alert_image_saved))
            }

            override fun onError() {

            }
        })
    }

    fun changeCommentCount(idPost: String, increment: Boolean) {
        var model = modelHashMap[idPost]
        if (model != null) {
            // increment true adds one, false subtracts one; for example 3 comments become 4 or 2.
            val commentCount = if (increment) model.commentCount + 1 else model.commentCount - 1
            model = model.copy(commentCount = commentCount)
            modelHashMap[idPost] = model
        }
        // The adapter is rebuilt even when the id is not in the map.
        viewState.buildAdapter(getData())
    }
}
