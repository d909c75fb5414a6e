/*
 * Drives the chat screen: it loads the user's own profile and the other user, fills the message
 * list from cache, the newest page and older pages, and sends text or image messages. setUserInfo
 * must run first, because every chat request uses relationId. Each result is mapped to a
 * MessageViewModel and checked against messageViewModelsMap by id, so a message that arrives from
 * several sources is shown once. A sent message is also put at the front of the cached list in
 * preferences. A sticky REFRESH_MESSAGES event is then posted.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.arellomobile.mvp.InjectViewState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.event.AppEvent
import com.galvatro.main.galvatro.models.ChatModel
import com.galvatro.main.galvatro.models.UserModel
import com.galvatro.main.galvatro.models.dto.ChatMessageListType
import com.galvatro.main.galvatro.models.dto.ChatMessageType
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.MessageViewModel
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.mapper.ChatMessageMapper
import com.galvatro.main.galvatro.ui.fragment.user_like.interactor.UserInteractor
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.StringUtils.isEmpty
import com.stfalcon.chatkit.commons.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io
import org.greenrobot.eventbus.EventBus
import java.io.File

@InjectViewState
class ChatPresenter: BaseExtPresenter<ChatView>() {

    /**
     * Stays false until checkHasNextPage sees a non-empty next link, so onLoadMore makes no
     * request before the cache load has returned.
     */
    private var hasNextPage: Boolean = false
    /**
     * Remains 0 until setUserInfo is called.
     */
    private var relationId: Int = 0
    private var userId: Int = 0

    private val chatModel = ChatModel()
    private val userModel = UserModel()

    private val userInteractor = UserInteractor()

    /**
     * Maps message id to view model for every message shown so far. It is only used to skip ids
     * already sent to the view; put replaces an older model with the same id.
     */
    private val messageViewModelsMap = LinkedHashMap<String, MessageViewModel>()

    /**
     * Holds the page number parsed from the last next link, which is the page onLoadMore requests.
     */
    private var page: Int = 1

    internal val requestOptions: RequestOptions by lazy {
        RequestOptions.circleCropTransform().placeholder(R.drawable.avatar) }

    val imageLoader: ImageLoader by lazy {
        object : ImageLoader {
            override fun loadImage(imageView: ImageView?, url: String?) {
                // The ImageView is force-unwrapped, so a null view throws NullPointerException
                // before Glide is called.
                Glide.with(imageView!!).load(url).apply(requestOptions).into(imageView)
            }
        }
    }

    /**
     * Looks up the profile stored under DataStorage's profile id and passes its idUser to the
     * view, which can then tell its own messages apart. Failures go to onError.
     */
    fun prepareUser() {
        val disposable: Disposable =
            userInteractor.getUserById(DataStorage.getProfileId())!!.subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(Consumer { profileType -> onLoadMyProfile(profileType) }, Consumer { e -> onError(e) })
        connect(disposable)
    }

    private  fun onLoadMyProfile(profileType: UserEntity) {
        viewState.setSelfUserId(profileType.idUser);
    }


    /**
     * Requests page 0 from the network. The result goes to the view through addLatest and leaves
     * hasNextPage and page unchanged.
     */
    fun loadLattest() {
        val disposable: Disposable = chatModel.loadFromNetwork(relationId,0).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(Consumer { type -> onLoadLatest(type) }, Consumer { e -> onError(e) })
        connect(disposable)
    }


    private fun onLoadLatest(chatMessageListType: ChatMessageListType) {
        val messageViewModels = mutableListOf<MessageViewModel>()
        chatMessageListType.results.forEach { chatMessageType ->
            val viewModel: MessageViewModel = ChatMessageMapper.map(chatMessageType)!!
            // Only unseen ids are handed to the view, but the map is updated for every id, so it
            // keeps the newest copy of each message.
            if (!messageViewModelsMap.containsKey(viewModel.id)) messageViewModels.add(viewModel)
            messageViewModelsMap.put(viewModel.id, viewModel)
        }
        viewState.addLatest(messageViewModels)
    }

    /**
     * Handles the cached list: it sets up paging from the list's next link, appends the new
     * messages at the end and hides the loading progress.
     */
    private fun onSuccess(chatMessageListType: ChatMessageListType) {
        val messageViewModels = mutableListOf<MessageViewModel>()
        checkHasNextPage(chatMessageListType)
        chatMessageListType.results.forEach { chatMessageType ->
            val viewModel = ChatMessageMapper.map(chatMessageType)!!
            if (!messageViewModelsMap.containsKey(viewModel.id)) messageViewModels.add(viewModel)
            messageViewModelsMap.put(viewModel.id, viewModel)
        }
        viewState.addToEndMessages(messageViewModels)
        viewState.hideProgress()
    }


    /**
     * Sets hasNextPage from whether next is empty; the page number is next's page parameter. An
     * empty next leaves page unchanged.
     */
    private fun checkHasNextPage(chatMessageListType: ChatMessageListType) {
        try {
            hasNextPage = !isEmpty(chatMessageListType.next)
            if (hasNextPage) {
                // For a next link ending in "?page=3", page becomes 3. hasNextPage is already set
                // by this point, so a missing or non-numeric parameter is caught below with
                // hasNextPage true and page unchanged.
                page = Integer.parseInt(Uri.parse(chatMessageListType.next).getQueryParameter("page"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shared by the load requests and image sends, so any failure also turns off the send
     * progress.
     */
    private fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        viewState.manageSendProgress(false)

    }

    fun sendMessage(input: CharSequence) {
        viewState.manageSendProgress(true)
        // doOnNext runs on the io thread before the switch to the main thread. The sent message is
        // therefore at the front of the cached list before the view hears of it. With no cache, or
        // no results in it, a new list holding only this message is saved.
        val disposable: Disposable = chatModel.sendMessage(relationId, input.toString())
            .doOnNext { chatMessage ->
                var chatMessageListType = GalvatroApp.getInstance().applicationComponent
                    .preferenceHelper
                    .getChatMessages(relationId)
                if (chatMessageListType != null && chatMessageListType.results != null)
                    chatMessageListType.results!!.add(0, chatMessage)
                else {
                    chatMessageListType = ChatMessageListType()
                    chatMessageListType.results = listOf(chatMessage)
                }
                GalvatroApp.getInstance().applicationComponent
                    .preferenceHelper
                    .saveChatMessages(relationId,chatMessageListType)
            }
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(Consumer { type -> run {
                val viewModel = ChatMessageMapper.map(type)!!
                // Recording the id stops a later latest or older-page load from adding the same
                // message a second time.
                messageViewModelsMap.put(viewModel.id, viewModel)
                viewState.addLastMessage(viewModel)
                viewState.manageSendProgress(false)
                // The event is posted as sticky, so subscribers that register after this still
                // receive it.
                EventBus.getDefault().postSticky(AppEvent.REFRESH_MESSAGES)
            }}, Consumer { e -> onSendMessageError(e) })
        connect(disposable)
    }


    /**
     * Must be called before any load or send method, which all read relationId.
     */
    fun setUserInfo(userId: Int, relationId: Int) {
        this.userId = userId
        this.relationId = relationId
    }

    /**
     * Ids of zero or below make no request. Errors are only printed, so the send progress and the
     * message list stay as they are.
     */
    fun loadUser(userId: Int) {
        if (userId > 0) {
            val disposable: Disposable = userInteractor.getUserById(userId)!!.subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(Consumer { profileType -> onLoadUser(profileType) }, Consumer { e -> onGetUserError(e) })
            connect(disposable)
        }
    }

    private  fun onLoadUser(profileType: UserEntity) {
       // The comparison with true handles a null flag. This method can set the blocked state but
       // never clears it.
       if (profileType.inBlackList == true) viewState.setBlocked(true)
       viewState.setTitle(profileType.userName)
    }


    private fun onGetUserError(throwable: Throwable) {
        throwable.printStackTrace()
    }


    /**
     * Uses the same cache step as sendMessage. Errors go to onError, which hides the progress but
     * shows no error message.
     */
    fun sendImageFile(file: File) {
        viewState.manageSendProgress(true)
        val disposable: Disposable = chatModel.sendMessage(relationId,file)
            .doOnNext { chatMessage ->
                var chatMessageListType = GalvatroApp.getInstance().applicationComponent
                    .preferenceHelper
                    .getChatMessages(relationId)
                if (chatMessageListType != null && chatMessageListType.results != null)
                    chatMessageListType.results!!.add(0, chatMessage)
                else {
                    chatMessageListType = ChatMessageListType()
                    chatMessageListType.results = listOf(chatMessage)
                }
                GalvatroApp.getInstance().applicationComponent
                    .preferenceHelper
                    .saveChatMessages(relationId,chatMessageListType)
            }
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(Consumer { type -> onSuccessFileSend(type) }, Consumer { e -> onError(e) })
        connect(disposable)
    }

    private fun onSuccessFileSend(chatMessageType: ChatMessageType) {
        val viewModel = ChatMessageMapper.map(chatMessageType)!!
        messageViewModelsMap.put(viewModel.id, viewModel)
        viewState.addLastMessage(viewModel)
        viewState.manageSendProgress(false)
        EventBus.getDefault().postSticky(AppEvent.REFRESH_MESSAGES)

    }

    fun onLoadMore(pageRaw: Int) {
        if (hasNextPage) {
            // Asks for page, the number parsed from the last next link. Each success sets page
            // again, so repeated calls move through older pages.
            val disposable: Disposable = chatModel.getMessages(relationId, this.page).subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(Consumer { type -> onSuccessLoadMore(type) }, Consumer { error -> onError(error) })
            connect(disposable)
        }
    }

    private fun onSuccessLoadMore(chatMessageListType: ChatMessageListType) {
        val messageViewModels = mutableListOf<MessageViewModel>()
        checkHasNextPage(chatMessageListType)
        // Only ids not shown yet go to addToStart: a page can overlap what a send or the latest
        // load already shows.
        chatMessageListType.results.forEach { chatMessageType ->
            val viewModel = ChatMessageMapper.map(chatMessageType)!!
            if (!messageViewModelsMap.containsKey(viewModel.id)) messageViewModels.add(viewModel)
            messageViewModelsMap.put(viewModel.id, viewModel)
        }
        // Older messages are put at the start of the list, above those already shown.
        viewState.addToStart(messageViewModels)

    }

    fun onUserClicked(id: String) {
        val bundle = Bundle()
        // toInt throws NumberFormatException for an id that is not a number; the profile screen
        // reads the value under "user_id".
        bundle.putInt("user_id", id.toInt())
        router.navigateTo("UserLikeFragment", bundle)
    }

    /**
     * Shows the cached messages saved by the send methods. This is the only load that feeds
     * onSuccess, so it also sets up paging. Errors are only printed.
     */
    fun loadCache() {
        val disposable: Disposable = chatModel.loadCached(relationId).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(Consumer { type -> onSuccess(type) }, Consumer { it.printStackTrace() })
        connect(disposable)
    }

    private fun onSendMessageError(throwable: Throwable) {
        // Send errors are logged, the send progress is hidden and the user is told.
        throwable.printStackTrace()
        viewState.manageSendProgress(false)
        viewState.showMessage(getString(R.string.request_error))
    }
}
