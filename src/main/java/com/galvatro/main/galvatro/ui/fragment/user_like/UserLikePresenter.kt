/*
 * Runs a user profile screen: it loads the profiled user from cache and from the API, shows that
 * user's gifts, and fills the adapter list with the user's posts. It also handles liking and
 * unliking the user behind a paywall check, post likes and poll votes, comments navigation,
 * complaints and blocking, and saving post images to the public Pictures folder. The shared state
 * is `user` and `isLiked`. `user` is set only after `getProfile` emits, so the like, chat,
 * location and feed paths need that first. Most Rx subscriptions are passed to `connect`.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.arellomobile.mvp.InjectViewState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter
import com.galvatro.main.galvatro.core.base.mapper.SeparatorViewModelMapper
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.extentions.async
import com.galvatro.main.galvatro.models.UserModel
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.models.dto.StreamResultType
import com.galvatro.main.galvatro.models.dto.StreamUser
import com.galvatro.main.galvatro.models.gifts.UserGiftResponse
import com.galvatro.main.galvatro.models.gifts.mapToViewModel
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.respository.stream.ManagePostRepository
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper.StreamItemMapper
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamInteractor
import com.galvatro.main.galvatro.ui.fragment.user_like.interactor.UserInteractor
import com.crashlytics.android.core.CrashlyticsCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.Serializable

@InjectViewState
class UserLikePresenter : BaseAdapterPresenter<UserLikeView>() {
    private val userInteractor = UserInteractor()
    private val streamInteractor = StreamInteractor(context)
    private val userRepository = UserRepository()
    val userModel = UserModel()
    /**
     * Shared stream model from the application component, used here for poll votes, post details,
     * and block or remove requests.
     */
    val userStream = GalvatroApp.getInstance().applicationComponent.streamModel
    private val managePostRepository = ManagePostRepository()

    /**
     * Assigned only by setUserProfile and updateLikedUser; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: UserEntity
    /**
     * Decides the path in onLikeClicked: false starts a like, true opens the remove-like warning.
     */
    var isLiked = false

    /**
     * Told about every post like change in likePost before the server request is sent.
     */
    private val streamObserver = GalvatroApp.instance.applicationComponent.streamObserver

    /**
     * Dispatches adapter actions by ActionsStream code after base handling. Most branches cast
     * model to BaseStreamItemViewModel, so any other model type throws ClassCastException there.
     */
    override fun onItemClick(action: Int, model: BaseViewModel, bundle: Bundle?) {
        super.onItemClick(action, model, bundle)

        when(action){
            // like / unlike
            ActionsStream.LIKE_CLICK -> {
                bundle?.let {
                    // Found before the replacement; when no item has this id, indexOfFirst returns
                    // -1.
                    val index = data.indexOfFirst { (it as? BaseStreamItemViewModel)?.id == (model as? BaseStreamItemViewModel)?.id }
                    // The new state from the tapped view: true means the post has just been liked.
                    val postLiked = bundle.getBoolean("postLiked")
                    val postId = (model as BaseStreamItemViewModel).id
                    likePost(postId,postLiked)
                    if (model is StreamItemViewModel) {
                        var likeCount = model.likeCount.toInt()
                        // Example: likeCount "5" with postLiked true becomes 6, and with false
                        // becomes 4; a non-numeric count makes toInt throw NumberFormatException.
                        likeCount = if(postLiked) likeCount + 1 else likeCount - 1
                        // Only plain posts get a new model with the flipped flag and count; a poll
                        // item still sends the like but its row is not redrawn here.
                        replaceItem(StreamItemViewModel(model.id, model.user, model.userName, model.avatarUrl, postLiked, model.content, model.contentUrl, model.link, model.commentCount, model.timeAndTown, likeCount.toString(), model.showMoreActions), index)
                        viewState.buildAdapter(data)
                    }
                }
            }
            // comments
            ActionsStream.COMMENTS_CLICK -> {
                // Shadows the incoming bundle; the comments screen gets a fresh one holding the
                // post id and the model itself.
                val bundle = Bundle()
                bundle.putString("id_post", (model as BaseStreamItemViewModel).id)
                bundle.putSerializable("post_item", model)

                // Only poll posts add poll_type.
                if(model is StreamPollViewModel)
                    bundle.putSerializable("poll_type", model.pollType as Serializable)

                router.navigateTo("CommentsFragment", bundle)
            }
            // image
            ActionsStream.OPEN_PHOTO -> {
                viewState.showImage(model as BaseStreamItemViewModel)
            }
            // more actions
            ActionsStream.MORE_ACTION -> {
                viewState.showComplainDialog(model)
            }
            // poll vote
            ActionsStream.VOTE_ACTION -> {
                // Requires a non-null bundle holding poll_type and variant_id; a null bundle
                // throws NullPointerException.
                val pollType = bundle!!.getSerializable("poll_type") as StreamResultType.PollType
                val variantId = bundle.getString("variant_id")
                // Votes, then fetches the post details, which replace the poll so that it shows the
                // results; errors are dropped.
                val d = userStream.voteOnPoll((model as BaseStreamItemViewModel).id, pollType.id, variantId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap {
                            userStream
                                    .getPostDeatails(model.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                        }
                        .subscribe({ post ->
                            replaceItem(StreamItemMapper.mapPoll(post), data.indexOfFirst { (it as? BaseStreamItemViewModel)?.id == post.id })
                            viewState.buildAdapter(data)
                        }, {})

                connect(d)
            }
            // save image
            ActionsStream.LONG_IMAGE_CLICK -> {
                if (model is StreamItemViewModel) {
                    viewState.showSaveImageDialog(model.contentUrl)
                }
            }
            // open link
            ActionsStream.OPEN_LINK -> {
                val link = (model as BaseStreamItemViewModel).link
                // Unlike OPEN_VIDEO below, this branch does not check link for null before reading
                // url.
                val uri = Uri.parse(link.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                viewState.openLink(intent)
            }
            // video
            ActionsStream.OPEN_VIDEO -> {
                val link = (model as BaseStreamItemViewModel).link
                if (link != null) {
                    viewState.showVideo(link.youtubeId)
                }
            }

        }
    }

    /**
     * Optimistic: the observer is updated first, then the matching like or unlike request is sent.
     * A failure is only printed; neither the observer nor the list is rolled back.
     */
    private fun likePost(postId: String, liked:Boolean){
        streamObserver.updateLike(postId, liked)
        if(liked){
            val d = managePostRepository.likePost(postId)
                    .async()
                    .subscribe({},{
                        it.printStackTrace()
                    })
            connect(d)
        }else{
            val d = managePostRepository.unlikePost(postId)
                    .async()
                    .subscribe({},{
                        it.printStackTrace()
                    })
            connect(d)
        }
    }

    /**
     * getProfile calls this once for the cache result and once for the API result, so whichever
     * arrives last sets user, isLiked and the UI. Gift loading starts before user is assigned.
     */
    private fun setUserProfile(user: UserEntity){
        loadGifts(user.idUser, user.isMe)
        this.user = user
        isLiked = user.isLiked
        viewState.prepareUI(this.user)
        viewState.setLiked(isLiked)
        viewState.manageSympathy(user.isSympathy)
        viewState.hideFullScreenProgress()
        viewState.setupViewPager(user.photos)
    }

    private fun loadGifts(idUser: Int, me: Boolean) {
        // No gifts are loaded for the user's own profile.
        if (me) return
        val d = userInteractor.getUserGifts(idUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onGiftsLoaded(it)
                }, { it.printStackTrace() })
        connect(d)
    }

    /**
     * Fetches the own profile type and checks isLikeIsAvailable. If the user is not liked yet, and
     * likes are unavailable with no active subscription, it opens purchase mode 1; otherwise it
     * sends likeUser. If the user is already liked, it shows the remove warning, which leads to
     * dislikeUserProceed.
     */
    fun onLikeClicked(activeSubscription: Boolean) {
        val d = userModel.getProfile(false)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ type ->
                    if (!isLiked) {
                        if (!type.isLikeIsAvailable && !activeSubscription) {
                            val bundle = Bundle()
                            bundle.putInt("purchase_screen_mode", 1)
                            router.navigateTo("PurchaseFragment", bundle)
                        } else {
                            val likeD = userModel.likeUser(user.idUser)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        viewState.manageSympathy(it.isSympathy)
                                        isLiked = true
                                        // The first-like screen appears once. Its flag is saved as
                                        // true before navigation, so later likes only open the
                                        // sync screen, and only on mutual sympathy.
                                        val firstLike = GalvatroApp.instance.applicationComponent.preferenceHelper.firstLikeInfo
                                        if (firstLike != null && !firstLike.firstLikeClick) {
                                            val bundle = Bundle()
                                            bundle.putBundle("sync_sympathy", getSycSympathyBundle(type, user))
                                            bundle.putBoolean("is_sync", it.isSympathy)
                                            // only the first flag changes, the rest keep their values
                                            GalvatroApp.instance.applicationComponent.preferenceHelper.saveFirstLikeInfo(firstLike.copy(true))
                                            router.navigateTo("FirstLikeFragment", bundle)
                                        } else {
                                            if (it.isSympathy) {
                                                val bundle = getSycSympathyBundle(type, user)
                                                router.navigateTo("SyncSympathyFragment", bundle)
                                            }
                                        }
                                        // After a like, the own profile is refreshed and the liked
                                        // user is reloaded from the API so the UI shows server
                                        // data.
                                        updateProfile()
                                        updateLikedUser(user.idUser)
                                    }, {
                                        viewState.setLiked(false)
                                    })
                            connect(likeD)
                            // Runs right after subscribing, while isLiked is still false, so the
                            // button shows liked at once; the error handler sets it back to false.
                            viewState.setLiked(!isLiked)
                        }
                    } else {
                        viewState.showWarningRemoveLike(user.idUser)
                    }
                }, { it.printStackTrace() })
        connect(d)
    }

    /**
     * Replaces user with the API copy and redraws the header; isLiked and the like button are left
     * unchanged.
     */
    internal fun updateLikedUser(id: Int) {
        val d = userInteractor.getUserFromApi(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    user = it
                    viewState.prepareUI(it)
                }, { it.printStackTrace() })
        connect(d)
    }

    /**
     * Mirrors the like path. Here isLiked is still true when setLiked(!isLiked) runs, so the
     * button shows unliked at once, and a failure restores true.
     */
    fun dislikeUserProceed() {
        val d = userModel.unlikeUser(user.idUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isLiked = false
                    viewState.manageSympathy(false)
                    updateProfile()
                    updateLikedUser(user.idUser)
                }, {
                    viewState.setLiked(true)
                })
        connect(d)
        viewState.setLiked(!isLiked)
    }
    /**
     * Packs the own profile and the other user under the keys read by both FirstLikeFragment and
     * SyncSympathyFragment.
     */
    internal fun getSycSympathyBundle(myProfile: ProfileType, userProfile: UserEntity): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("my_profile", myProfile)
        bundle.putSerializable("user_type", userProfile)
        return bundle
    }
    /**
     * Fire-and-forget refresh of the own profile; both the result and any error are ignored.
     */
    internal fun updateProfile() {
        val d = GalvatroApp.getInstance().applicationComponent.profileRepository
                .updateProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { })
        connect(d)
    }

    /**
     * Needs user set, since it reads idUser and relationId from it.
     */
    fun openChat() {
        val bundle = Bundle()
        bundle.putInt("user_id", user.idUser)
        bundle.putInt("relation_id", user.relationId)
        router.navigateTo("ChatFragment", bundle)
    }

    /**
     * Starts two independent loads, from the cache and from the API. Only a cache success loads
     * the post feed, so if the cache fails the feed stays empty.
     */
    fun getProfile(id: Int) {
        val d = userInteractor.getUserFromCache(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setUserProfile(it)
                    loadUserStream(it.idUser)
                }, {
                    it.printStackTrace()
                })
        connect(d)

        // There is no subscribeOn here, so the subscription happens on the calling thread unless
        // the interactor's source sets a scheduler itself.
        val d2 = userInteractor.getUserFromApi(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setUserProfile(it)
                }, { it.printStackTrace() })
        connect(d2)
    }

    private fun onGiftsLoaded(gifts: UserGiftResponse?) {
        // A null response or a count of 0 shows nothing.
        if (gifts != null && gifts.count > 0)
            viewState.showGifts(gifts.mapToViewModel(context))
    }

    /**
     * Loads the own user entity and checks in order: own map exclusion shows the enable dialog,
     * then the other user's hidden location shows a message. Unlimited or a valid subscription
     * opens the map; anything else opens purchase mode 4.
     */
    fun onLocationClicked() {
        val d = userRepository.getMyUserEntity(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val myProfile = it
                    val userProfile = user

                    when {
                        myProfile.excludeFromMap -> viewState.showEnableLocationDialog()
                        userProfile.excludeFromMap -> viewState.showMessage(context.getString(R.string.user_hide_location))
                        myProfile.isUnlim || myProfile.isValidSubscribe -> {
                            val bundle = Bundle()
                            bundle.putSerializable("user_type", userProfile)
                            router.navigateTo("USER_ON_MAP", bundle)
                        }
                        else -> {
                            val bundle = Bundle()
                            bundle.putInt("purchase_screen_mode", 4)
                            router.navigateTo("PurchaseFragment", bundle)
                        }
                    }
                }, {
                    it.printStackTrace()
                })
        connect(d)
    }

    /**
     * Sets exclude_from_map to false on the server; nothing in the UI changes on success.
     */
    fun onEnableShowMapClicked() {
        val d = userRepository.editProfile("exclude_from_map", false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() })
        connect(d)
    }

    /**
     * Mutual sympathy opens chat directly. Otherwise chat needs a valid subscription, and without
     * one purchase mode 5 opens. Errors are sent to Crashlytics and a server-error message is
     * shown.
     */
    fun onChatClicked(sympathy: Boolean) {
        if (sympathy) {
            openChat()
            return
        }
        val d = userRepository.getMyProfile(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.subscribeIsValid)
                        openChat()
                    else {
                        val bundle = Bundle()
                        bundle.putInt("purchase_screen_mode", 5)
                        router.navigateTo("PurchaseFragment", bundle)
                    }
                }, {
                    CrashlyticsCore.getInstance().logException(it)
                    viewState.showMessage(context.getString(R.string.server_error_text))
                })
        connect(d)
    }

    /**
     * Clears the list first so that a reload does not duplicate rows. Each post adds its model and
     * then a separator, so 3 posts give 6 items. toList holds back buildAdapter until every post
     * has been added.
     */
    private fun loadUserStream(id: Int){
        clearData()

        val d = streamInteractor.getStreamByUserId(id.toString())
                .map { it.results }
                .flatMapIterable { it }
                .doOnNext {
                    mapElements(it)
                }
                .doOnNext {
                    val separator = SeparatorViewModelMapper.map(1)
                    addItem(separator)
                }
                .toList()
                .async()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showLoadStreamProgress(true)
                }
                .subscribe({
                    viewState.buildAdapter(data)
                    viewState.showLoadStreamProgress(false)
                },{
                    it.printStackTrace()
                    viewState.showLoadStreamProgress(false)
                })
        connect(d)
    }

    /**
     * Overwrites each post's author with the profiled user's name, using avatarUrl for both min
     * and medium sizes. Posts with a poll go through mapPoll, and all other posts through
     * mapOwnerItem. user is already set here, because setUserProfile runs before loadUserStream.
     */
    private fun mapElements(post: StreamResultType){
        val streamUser = StreamUser()
        streamUser.name = user.userName
        val photo = ProfileType.Photo()
        photo.sizeMin = user.avatarUrl
        photo.sizeMedium = user.avatarUrl
        streamUser.avatar = photo
        post.user = streamUser
        if(post.poll != null){
            val viewModel = StreamItemMapper.mapPoll(post)
            addItem(viewModel)
        }else{
            val viewModel = StreamItemMapper.mapOwnerItem(post)
            addItem(viewModel)
        }
    }

    /**
     * Another user's post gets two options: index 0 reports the post and removes its row, and
     * index 1 blocks the author. The user's own post gets one option, index 0, which removes it.
     * Any exception, such as a failed cast, is printed and the dialog is not shown.
     */
    fun showComplain(model: BaseViewModel, builder: AlertDialog.Builder) {
        try {
            val user = (model as BaseStreamItemViewModel).user
            builder.setTitle(R.string.main_stream_post_action_title)
            var actions = arrayOf(getString(R.string.main_stream_complain_post), getString(R.string.main_stream_block_user))
            val myPostActions = arrayOf(getString(R.string.main_stream_remove_post))
            // Swaps in the single remove action so that index 0 in the own-post handler matches
            // it.
            if(user.isMe)
                actions = myPostActions
            val postId = model.id
            if(!user.isMe)
                builder.setItems(actions) { dialog, which ->
                    when(which){
                        0 -> {
                            userStream
                                    .blockPost(postId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        removeItem(model)
                                        Toast.makeText(context, R.string.main_stream_sended_complain, Toast.LENGTH_LONG).show()
                                    }, {})
                        }
                        1 -> {
                            userStream
                                    .blockUser(user.id.toString())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        Toast.makeText(context, R.string.main_stream_user_blocked, Toast.LENGTH_LONG).show()
                                    }, {})
                        }
                    }
                }
            else
                builder.setItems(actions) { dialog, which ->
                    when(which){
                        0 -> {
                            userStream
                                    .removePost(postId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        removeItem(model)
                                    }, {})
                        }
                    }
                }
            val dialog = builder.create()
            dialog.show()
        }catch (e: Exception){e.printStackTrace()}
    }

    /**
     * Offers one item; choosing it loads the image as a Bitmap through Glide and passes it to
     * saveImage once it is ready.
     */
    fun showSaveImageDialog(builder: AlertDialog.Builder, contentUrl: String?) {
        builder.setTitle(R.string.main_stream_save_image_title)
        builder.setItems(arrayOf(getString(R.string.main_stream_save_image)  )) { dialog, which ->
            when(which){
                0 -> {
                    Glide.with(context)
                            .asBitmap()
                            .load(contentUrl)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    saveImage(resource)
                                }
                            })

                }
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Names the file after the current milliseconds, so 1234 gives "1234.jpg", inside
     * Pictures/GalvatroFiles. The folder is created when missing. If mkdirs fails, nothing is
     * written and no toast appears.
     */
    internal fun saveImage(image: Bitmap) {
        val timestamp = System.currentTimeMillis()
        val imageFileName = String.format("%d.jpg", timestamp)
        val filepath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() + "/GalvatroFiles"
        val fileDir = File(filepath)
        var result = false
        if (fileDir.exists()) {
            result = true
        } else {
            result = fileDir.mkdirs()
        }
        if (result) {
            var fos: OutputStream? = null
            val file = File(fileDir, imageFileName)
            val path = file.getAbsolutePath()
            try {
                fos = FileOutputStream(file)
                // Writes a JPEG at quality 100; any exception returns before the gallery scan and
                // the toast.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            } finally {
                fos?.close()
            }

            galleryAddPic(path)
            Toast.makeText(context, R.string.alert_image_saved, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Broadcasts a media-scanner intent with the file Uri so that the gallery indexes the new
     * picture.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }
}
