/*
 * Keeps the post feed for one stream tab and turns it into adapter rows. Pages come from
 * StreamInteractor for the chosen mode and are stored as StreamViewModels in a map keyed by post
 * id. getData flattens that map into the adapter list, adding a new-people header and native ads.
 * Each change (page load, cache, like, follow, comment count, removal) edits the map first, and
 * most of them then call viewState.buildAdapter(getData()). Requests run on the io scheduler,
 * results are handled on the main thread, and every subscription goes through connect.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.extentions.async
import com.galvatro.main.galvatro.models.dto.StreamType
import com.galvatro.main.galvatro.persistance.room.entity.toViewModel
import com.galvatro.main.galvatro.respository.StreamRepository
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.StreamObserver
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.FollowersInteractor
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.PostInteractor
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.AdsViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.NewPeopleViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper.StreamMapper
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.KtUtils
import com.google.android.gms.ads.formats.UnifiedNativeAd

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Handles item clicks from the feed adapter through AdapterItemClickListener and owns all feed
 * state for the view it drives.
 */
@InjectViewState
class StreamPagePresenter : BaseExtPresenter<StreamPageView>(), AdapterItemClickListener<BaseViewModel> {

    /**
     * Ads most recently handed over by insertAds. getData places ad i after row block i, so the
     * order of this list sets which ad shows first.
     */
    private val nativeAdsList = mutableListOf<UnifiedNativeAd>()

    private val streamRepository = StreamRepository()
    private val followersInteractor = FollowersInteractor()
    private val postInteractor = PostInteractor()

    /**
     * Scratch list that getData clears and refills on every call and returns as is, so the adapter
     * gets this same instance each time.
     */
    private val modelList = mutableListOf<BaseViewModel>()
    /**
     * The real feed content. Insertion order sets display order, and putting a post id that is
     * already present replaces the model but keeps its original position.
     */
    private val modelHashMap = LinkedHashMap<String, StreamViewModel>()
    /**
     * The header rows. NewPeopleViewModel is built around this same list instance, so
     * onNewPeopleLoaded refills it in place instead of replacing it.
     */
    private val newPeopleList: MutableList<MiniPeopleItemViewModel> = mutableListOf()
    private val lock = Any()
    /**
     * Offset string for the next page as returned by KtUtils.getNextOffset. hasNextPage is true
     * only when it is non-empty, and onLoadMore checks that flag.
     */
    private var nextPage: String? = null
    private var hasNextPage = false
    /**
     * Read by getData and loadCache. loadData takes its own mode argument and never writes this
     * field, so setStreamMode must be called first for the header logic to match.
     */
    private var streamMode: StreamModeEnum = StreamModeEnum.All
    private val streamObserver: StreamObserver = GalvatroApp.instance.applicationComponent.getStreamObserver()

    private var newPeopleAvailable: Boolean = true

    /**
     * Built on first use, so context is only read when a load starts, not while the presenter is
     * being constructed.
     */
    private val streamInteractor: StreamInteractor by lazy {
        StreamInteractor(context)
    }

    init {
        // Posts pushed from elsewhere in the app are put into the map under their idPost. The
        // adapter is not rebuilt here, so they appear at the next getData.
        var streamDisposable: Disposable = streamObserver.observe().async().subscribe({ model ->
            modelHashMap[model.idPost] = model
        }, Throwable::printStackTrace)

        // The pair is (post id, liked). The count moves by one in that direction, and the feed is
        // redrawn only when the post is already in the map.
        var likeDisposable: Disposable = streamObserver.observeLike().async().subscribe({ pair ->
            val countOffset = if (pair.second) 1 else -1
            modelHashMap[pair.first]?.let {
                modelHashMap[pair.first] = it.copy(likeCount = it.likeCount + countOffset, isLiked = pair.second)
                viewState.buildAdapter(getData())
            }
        }, Throwable::printStackTrace)
        // Both subscriptions live as long as the presenter, through connect.
        connect(streamDisposable)
        connect(likeDisposable)
    }

    /**
     * A null or empty page means the first page. It wipes the feed and, in All mode, reloads the
     * new-people header before the request starts. Any other value is an offset to append.
     */
    fun loadData(page: String?, streamMode: StreamModeEnum) {
        if (page.isNullOrEmpty())
            clearData()

        if (streamMode == StreamModeEnum.All && page.isNullOrEmpty())
            loadNewPeople()

        when (streamMode) {
            StreamModeEnum.All -> {
                // false selects the general stream and true, in the Nearby branch, the nearby one.
                // The error handler then picks between a cache fallback and an error message.
                connect(streamInteractor.loadStream(false, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            onSuccessLoadPage(result)
                        }, { e ->
                            if (page.isNullOrEmpty()) {
                                // Falls back to cache only when the first page fails; a failed
                                // later page keeps the loaded posts and shows an error.
                                loadCache()
                                viewState.showMessage("Не удалось обновить ленту, загружено из кэша")
                            } else
                                onErrorLoadPage(page)
                            // The error is logged in both cases, after the fallback or the
                            // message.
                            e.printStackTrace()
                        }))
            }

            StreamModeEnum.Nearby ->
                connect(streamInteractor.loadStream(true, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> onSuccessLoadPage(result) }, { it.printStackTrace(); onErrorLoadPage(page) }))

            StreamModeEnum.OnlyMyPosts ->
                connect(streamInteractor.loadMyPosts(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> onSuccessLoadPage(result) }, { it.printStackTrace(); onErrorLoadPage(page) }))

            StreamModeEnum.Followers ->
                connect(streamInteractor.loadFollowersStream(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> onSuccessLoadPage(result) }, { it.printStackTrace(); onErrorLoadPage(page) }))
        }
    }

    /**
     * Stops both loading indicators, whatever page failed.
     */
    private fun onErrorLoadPage(page: String?) {
        viewState.manageLoading(false)
        viewState.hideLoadMore()
        // A first page also fails on the tab built off screen beside this one; only a later page tells
        if (!page.isNullOrEmpty())
            viewState.showMessage(GalvatroApp.instance.getString(R.string.common_unknown_error))
    }

    private fun clearData() {
        synchronized(lock) {
            modelHashMap.clear()
            modelList.clear()
        }
    }

    /**
     * A fresh network result whose previous link is empty is a first page. It clears the map
     * again, so cached rows shown earlier are replaced. Cache results never clear, and later pages
     * only add to or overwrite the map by idPost.
     */
    private fun onSuccessLoadPage(streamEntityResult: StreamEntityResult) {
        nextPage = KtUtils.getNextOffset(streamEntityResult.next)
        hasNextPage = !nextPage.isNullOrEmpty()
        if (!streamEntityResult.fromCache)
            if ((streamEntityResult.previous.isNullOrEmpty()))
                clearData()

        // A null results list still falls through to rebuild the adapter and hide the loaders.
        streamEntityResult.results?.forEach {
            val model = it.toViewModel()
            modelHashMap[it.idPost] = model
        }
        viewState.buildAdapter(getData())
        viewState.manageLoading(false)
        viewState.hideLoadMore()
    }

    private fun onPageLoaded(streamType: StreamType?, page: String?) {
        streamType?.let {
            nextPage = KtUtils.getNextOffset(it.next)
            hasNextPage = !nextPage.isNullOrEmpty()
            Log.d("StreamLoader", "nextPage = $nextPage hasNext = $hasNextPage")
            it.results?.forEach {
                val model = StreamMapper.mapToViewModel(it)
                modelHashMap[it.id] = model
            }
        }
    }

    /**
     * In All mode the header is refreshed as well, because loadData's cache fallback bypasses the
     * header load for the failed page.
     */
    fun loadCache() {
        if (streamMode == StreamModeEnum.All)
            loadNewPeople()

        // delayError: the network error that follows the cached rows must not drop them
        val cacheDisposable: Disposable = streamInteractor.loadFromCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe({ result -> onSuccessLoadPage(result) }, { it.printStackTrace() })
        connect(cacheDisposable)
    }

    /**
     * Worked example with ads: with 22 feed rows plus the header, the list has 23 entries and 23 /
     * 11 gives 2. Ad 0 is inserted at index 11, and then ad 1 at index 22 of the list that already
     * grew by one. With no ads, or 11 entries or fewer, no ad is inserted.
     */
    private fun getData(): List<BaseViewModel> {
        modelList.clear()
        // The header sits at index 0 only in All mode, and only while the last people load
        // succeeded with a non-empty list.
        if (streamMode == StreamModeEnum.All && newPeopleAvailable)
            modelList.add(0, NewPeopleViewModel(newPeopleList))
        modelList.addAll(modelHashMap.values)

        // one ad after every 11 items, as long as ads are left
        if (nativeAdsList.size > 0 && modelList.size > 11) {
            (1..(modelList.size / 11)).forEach {
                // With fewer ads than slots, the later slots are skipped and no ad repeats.
                if (nativeAdsList.getOrNull(it - 1) != null) {
                    modelList.add(it * 11, AdsViewModel(nativeAdsList.get(it - 1)))
                }
            }
        }
        return modelList
    }

    /**
     * Bundle extras carry the toggle state: "postLiked" for LIKE_CLICK and "follow_user" for
     * FOLLOW_USER. A missing bundle or key reads as false, so it unlikes or unfollows.
     */
    override fun onItemClicked(action: Int, model: BaseViewModel?, bundle: Bundle?) {
        val navigationBundle = Bundle()
        when (action) {
            // Like clicks on anything other than a non-null StreamViewModel are ignored.
            ActionsStream.LIKE_CLICK -> {
                if (model != null && model is StreamViewModel) {
                    val like = bundle?.getBoolean("postLiked", false) ?: false
                    if (like)
                        likeClicked(model.idPost)
                    else
                        unlikeClicked(model.idPost)
                }
            }

            ActionsStream.COMMENTS_CLICK -> {
                // Casts without a check: COMMENTS_CLICK needs a non-null StreamViewModel or it
                // throws ClassCastException or NullPointerException. OPEN_PHOTO and MORE_ACTION
                // have the same rule, and OPEN_NEW_USER needs a MiniPeopleItemViewModel.
                model as StreamViewModel
                navigationBundle.putString("id_post", model.idPost)
                router.navigateTo("CommentsFragment", navigationBundle)
            }

            // A null model is ignored here. A non-null model still has to be a StreamViewModel.
            ActionsStream.OPEN_PROFILE -> {
                model?.let {
                    it as StreamViewModel
                    navigationBundle.putSerializable("user_id", it.idUser)
                    router.navigateTo("UserLikeFragment", navigationBundle)
                }
            }

            ActionsStream.OPEN_PHOTO -> {
                model as StreamViewModel
                val imgUrl = model.contentUrl
                viewState.showImage(imgUrl)
            }

            ActionsStream.MORE_ACTION -> {
                model as StreamViewModel
                viewState.showComplainDialog(model.idPost, model.idUser)
            }
            // The type checks in this and the following branches make non-matching models a no-op.
            ActionsStream.LONG_IMAGE_CLICK -> {
                if (model is StreamViewModel)
                    viewState.showSaveContentDialog(model.contentUrl)
            }

            ActionsStream.OPEN_LINK -> {
                if (model is StreamViewModel) {
                    val streamLink = model.streamLink
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(streamLink?.url))
                    viewState.openLink(intent)
                }
            }

            // Nothing happens when the post has no link. Otherwise its youtubeId goes to the view.
            ActionsStream.OPEN_VIDEO -> {
                if (model is StreamViewModel) {
                    val streamLink = model.streamLink
                    streamLink?.let {
                        viewState.showVideo(it.youtubeId)
                    }
                }
            }
            ActionsStream.OPEN_NEW_USER -> {
                model as MiniPeopleItemViewModel
                navigationBundle.putSerializable("user_id", model.id)
                router.navigateTo("UserLikeFragment", navigationBundle)
            }
            ActionsStream.FOLLOW_USER -> {
                if (model is StreamViewModel) {
                    val follow = bundle?.getBoolean("follow_user", false) ?: false
                    followUser(model.idPost, model.idUser, follow)
                }
            }
        }
    }

    /**
     * Only the map is changed on success, setting isFollow for that one post. The adapter is not
     * rebuilt here, so the new state shows at the next getData.
     */
    private fun followUser(idPost: String, idUser: Int, isFollow: Boolean) {
        if (isFollow) {
            val disp = followersInteractor.followUser(idUser.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        modelHashMap[idPost]?.let {
                            var model = it.copy(isFollow = true)
                            modelHashMap[idPost] = model
                        }
                    }, {

                    })
            connect(disp)

        } else {
            val disp = followersInteractor.unfollowUser(idUser.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        modelHashMap[idPost]?.let {
                            var model = it.copy(isFollow = false)
                            modelHashMap[idPost] = model
                        }
                    }, {

                    })
            connect(disp)
        }

    }

    /**
     * The like is applied to the map and drawn as soon as subscribe is called, before the request
     * runs. If the request fails, the same step is undone. For example, 5 likes show 6 at once and
     * return to 5 on error. On success the local database row is updated too.
     */
    private fun likeClicked(idPost: String) {
        val likeDisp = postInteractor.likeClick(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Done in doOnSubscribe so the tap shows at once instead of waiting for the
                    // network.
                    onLikeReceived(idPost, true)
                    viewState.buildAdapter(getData())
                }
                .subscribe({
                    GalvatroApp.instance.applicationComponent.getDatabase().getStreamDao().updateLikePost(idPost, true)
                    print("like success")
                }, {
                    it.printStackTrace()
                    onLikeReceived(idPost, false)
                    viewState.buildAdapter(getData())
                })
        connect(likeDisp)
    }

    /**
     * Mirror of likeClicked: it subtracts first and adds the like back if the request fails.
     */
    private fun unlikeClicked(idPost: String) {
        val likeDisp = postInteractor.dislikeClick(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    onLikeReceived(idPost, false)
                    viewState.buildAdapter(getData())
                }
                .subscribe({
                    GalvatroApp.instance.applicationComponent.getDatabase().getStreamDao().updateLikePost(idPost, false)
                    print("unlike success")
                }, {
                    it.printStackTrace()
                    onLikeReceived(idPost, true)
                    viewState.buildAdapter(getData())
                })
        connect(likeDisp)
    }

    /**
     * Moves the count by one toward the given state. Ids not in the map are ignored, so a post
     * removed meanwhile is not recreated.
     */
    private fun onLikeReceived(idPost: String, liked: Boolean) {
        modelHashMap[idPost]?.let {
            val offset: Int = if (liked) 1 else -1
            modelHashMap[idPost] = it.copy(likeCount = it.likeCount + offset, isLiked = liked)
        }
    }

    private fun onErrorLoadCache(throwable: Throwable) {
        loadData(null, streamMode)
    }

    private fun onCacheLoaded(cachedStreamList: List<StreamViewModel>?) {
        cachedStreamList?.forEach {
            modelHashMap[it.idPost] = it
        }
    }

    /**
     * The page and totalItemsCount arguments are not used. Paging follows only nextPage, and the
     * call does nothing once hasNextPage is false.
     */
    fun onLoadMore(page: Int, totalItemsCount: Int) {
        if (hasNextPage) {
            viewState.showLoadMore()
            loadData(nextPage, streamMode)
        }
    }

    /**
     * If this load fails, the header is hidden and the feed redrawn without it.
     */
    private fun loadNewPeople() {
        val disp = streamRepository.getPeopleNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNewPeopleLoaded(it) }, {
                    it.printStackTrace()
                    newPeopleAvailable = false
                    viewState.buildAdapter(getData())
                })
        connect(disp)
    }

    /**
     * An empty result also hides the header, since newPeopleAvailable becomes false.
     */
    private fun onNewPeopleLoaded(newPeopleList: List<MiniPeopleItemViewModel>) {
        this.newPeopleAvailable = newPeopleList.isNotEmpty()
        this.newPeopleList.clear()
        this.newPeopleList.addAll(newPeopleList)
        viewState.buildAdapter(getData())
    }

    /**
     * The last flag tells PostInteractor whether the post belongs to the signed-in user, by
     * comparing idUser with the stored profile id. Both a complaint and a delete end by removing
     * the post from this feed.
     */
    fun showComplain(idPost: String, idUser: Int, builder: AlertDialog.Builder) {
        postInteractor.showActionsWithPost(idUser, idPost, idUser == DataStorage.getProfileId(), builder, object : PostInteractor.PostActionCallback {
            override fun onBlockPostSuccess(idPost: String) {
                removePost(idPost)
                viewState.showMessage(GalvatroApp.instance.getString(R.string.main_stream_sended_complain))
            }

            override fun onUserBlockedSuccess()
                    = viewState.showMessage(GalvatroApp.instance.getString(R.string.main_stream_user_blocked))

            override fun onPostDelete(idPost: String)
                    = removePost(idPost)

            override fun onError()
                    = viewState.showMessage(GalvatroApp.instance.getString(R.string.common_unknown_error))
        })
    }

    /**
     * Runs on the main thread, like the rest of the feed updates. It strips every row with this
     * idPost from modelList and then, on success, from the map before redrawing.
     */
    fun removePost(idPost: String) {
        val disp = Single.fromCallable {
            synchronized(modelList) {
                val iterator = modelList.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    if (model is StreamViewModel && model.idPost == idPost) {
                        iterator.remove()
                    }
                }
            }
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // getData() rebuilds the list from the map, so the post has to leave the map too
                    modelHashMap.remove(idPost)
                    viewState.buildAdapter(getData())
                }
                .subscribe({

                }, {

                })
        connect(disp)
    }

    fun setStreamMode(streamMode: StreamModeEnum) {
        this.streamMode = streamMode
    }

    /**
     * Only success reaches the view. The result is reported through the callback, not through
     * connect.
     */
    fun onSaveImageClick(contentUrl: String) {
        postInteractor.saveImageToDisk(contentUrl, object : PostInteractor.ImageSavedLocalCallback {
            override fun onImageSaved() {
                viewState.showMessage(getString(R.string.alert_image_saved))
            }

            override fun onError() {

            }
        })
    }

    /**
     * A post that is not loaded is left alone, but the adapter is still rebuilt.
     */
    fun changeCommentCount(idPost: String, increment: Boolean) {
        modelHashMap[idPost]?.let {
            val count = if (increment) it.commentCount + 1
            else it.commentCount - 1

            modelHashMap[idPost] = it.copy(commentCount = count)
        }
        viewState.buildAdapter(getData())
    }

    /**
     * Replaces the whole ad set rather than appending, then redraws so the ads land at their
     * positions.
     */
    fun insertAds(nativeAdsList: List<UnifiedNativeAd>) {
        this.nativeAdsList.clear()
        this.nativeAdsList.addAll(nativeAdsList)

        viewState.buildAdapter(getData())
    }
}
