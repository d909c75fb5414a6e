/*
 * Presents the user's chat list and the actions on it: cached or network pages come back through
 * onMessageListLoaded, which turns each chat into a list item followed by a separator and rebuilds
 * the adapter from modelList. modelList and the last loaded response are shared by every handler,
 * so clicks and removals edit the same list the adapter was built from. The "next" link of the
 * last response drives paging. Opening a chat is allowed only once the profile request reports a
 * confirmed email. Delete and block requests run on the io scheduler and report back on the main
 * thread.
 */
package com.galvatro.main.galvatro.ui.fragment.messages

import android.net.Uri
import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.ActionsBase
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.base.mapper.SeparatorViewModelMapper
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.core.framework.Optional
import com.galvatro.main.galvatro.models.MessagesModel
import com.galvatro.main.galvatro.models.dto.MessagesListType
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.ui.fragment.messages.interactor.MessagesInteractor
import com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.MessageListItemViewModel
import com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.mapper.ChatTypeToMessageItemMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@InjectViewState
class MessagesPresenter : BaseExtPresenter<MessagesView>(),
    AdapterItemClickListener<BaseViewModel> {

    /**
     * Last response received, kept for its "next" link and as the guard that lets
     * removeMessageItem act.
     */
    private var messagesListType: MessagesListType? = null
    private val messagesModel = MessagesModel()
    private val userRepository = UserRepository()
    private val messagesInteractor: MessagesInteractor by lazy { MessagesInteractor() }
    /**
     * Chat items and separators alternate here, so a chat loaded at index k of a response sits at
     * position 2k when loading starts from page 0.
     */
    private val modelList: MutableList<BaseViewModel> = mutableListOf()
    /**
     * Starts true, so chats can be opened until the profile answer arrives; a failed profile
     * request leaves it as it is.
     */
    private var isUserActive = true

    /**
     * The confirmation flag is requested again on every attach.
     */
    override fun attachView(view: MessagesView) {
        super.attachView(view)
        checkUser()
    }

    private fun checkUser() {
        val conn = userRepository.myProfileFromApi
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { profileType -> isUserActive = profileType.isEmailConfirmed },
                Consumer<Throwable> { it.printStackTrace() }
            )
        connect(conn)
    }

    private fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * On error only the loading and swipe indicators are stopped and the current list stays shown.
     */
    fun loadCached() {
        val disposable = messagesInteractor
            .loadCached()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<MessagesListType> { onMessageListLoaded(it, 0) },
                Consumer<Throwable>{ it?.printStackTrace(); viewState.showLoading(false); viewState.hideSwipeToRefresh() }
            )
        connect(disposable)
    }

    /**
     * The default gives Java callers a no-argument form that loads page 0, which replaces the
     * list.
     */
    @JvmOverloads
    fun loadMessages(page: Int = 0) {
        val disposable = messagesInteractor
            .loadFromNetwork(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<MessagesListType> { onMessageListLoaded(it, page) },
                Consumer<Throwable>{ it?.printStackTrace(); viewState.showLoading(false); viewState.hideSwipeToRefresh() }
            )
        connect(disposable)
    }

    fun loadData(cached: Boolean) {
        if (cached) loadCached() else loadMessages()
    }

    /**
     * Page 0 replaces the list and later pages append to it.
     */
    private fun onMessageListLoaded(messagesListType: MessagesListType?, page: Int) {
        this.messagesListType = messagesListType
        if (page == 0) {
            clearData()
        }
        // Stub visibility follows only the page just received; a null response or null results
        // count as empty.
        val isEmpty = messagesListType?.results?.isEmpty() ?: true
        viewState.showStub(isEmpty)
        if (messagesListType != null && messagesListType.results != null) {
            // Add list items, each followed by a separator
            for (chatType in messagesListType.results) {
                modelList.add(
                    ChatTypeToMessageItemMapper.map(
                        chatType
                    )
                )
                // Each chat gets its own separator after it, removeMessageItem drops the two
                // together.
                modelList.add(SeparatorViewModelMapper.map(1))
            }
        }
        viewState.buildAdapter(modelList)
        viewState.showLoading(false)
        viewState.hideSwipeToRefresh()
    }

    private fun clearData() {
        modelList.clear()
    }

    /**
     * For example, a "next" link whose query has page=3 calls loadMessages(3), which appends
     * because the page is not 0.
     */
    fun onLoadMore(page: Int, totalItemsCount: Int) {
        // The next page number is the "next" link's page parameter; nothing is asked for without it.
        messagesListType?.next?.let { loadMessages(Uri.parse(it).getQueryParameter("page")!!.toInt()) }
    }

    fun onItemClick(action: Int, model: BaseViewModel, bundle: Bundle?) {}

    override fun onItemClicked(action: Int, model: BaseViewModel?, bundle: Bundle?) {
        when (action) {
            // OPEN_CHAT opens the chat only for a confirmed account and otherwise shows a
            // message.
            ActionsBase.OPEN_CHAT -> {
                if (isUserActive) {
                    val args = Bundle()
                    val item = (model as MessageListItemViewModel)
                    val companionId = item.userId
                    val relationId = item.id
                    args.putInt("user_id", companionId)
                    args.putInt("relation_id", relationId)
                    router.navigateTo(
                        "ChatFragment",
                        args
                    )
                    // Mark item as read
                    for ((index, item) in modelList.withIndex()) {
                        if (item is MessageListItemViewModel) {
                            if (item.id == relationId) {
                                modelList[index] = item.copy(isHasUnreadMessages = false)
                            }
                        }
                    }
                    viewState.buildAdapter(modelList)
                } else {
                    // Both strings are joined with a space into one message.
                    viewState.showMessage(
                        getString(R.string.your_account_not_confirm)
                                + " "
                                + getString(R.string.please_confirm_account)
                    )
                }
            }

            // OPEN_ACTIONS opens the bottom dialog for this chat's user and relation ids.
            ActionsBase.OPEN_ACTIONS -> {
                val item = (model as MessageListItemViewModel)
                val userId = item.userId
                val relationId = item.id
                viewState.openBottomDialog(userId, relationId)
            }
        }
    }

    private fun onSuccess(messagesListType: MessagesListType?) {}

    /**
     * Example: with [chatA, sep, chatB, sep], position 2 removes chatB, leaving [chatA, sep, sep];
     * index 2 is now a separator and is removed too, giving [chatA, sep].
     */
    fun removeMessageItem(adapterPosition: Int) {
        var id: Int? = -1
        // Nothing happens at all until a list has been loaded.
        if (messagesListType != null) {
            val chats = messagesListType!!.results
            // An adapterPosition that is not a chat item in the shown list gives -1, so no delete
            // request is sent.
            id = (modelList.getOrNull(adapterPosition) as? MessageListItemViewModel)?.id ?: -1
            if (id != -1) {
                modelList.removeAt(adapterPosition)
                // The separator that followed the removed chat now sits at the same position.
                if (adapterPosition < modelList.size && modelList[adapterPosition] !is MessageListItemViewModel) modelList.removeAt(adapterPosition)
                viewState.buildAdapter(modelList)
                // The item leaves the list before the server answers, and a failed delete only
                // prints the error without restoring it.
                val conn = messagesModel.deleteMessageChat(id!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { defaultResponse -> }, Consumer<Throwable>{ it?.printStackTrace()}
                    )
                connect(conn)
            }
            // The stub shows once no chat items remain, even if separators are still listed.
            viewState.showStub(modelList.none { it is MessageListItemViewModel })
        }
    }

    fun removeChat(relationId: Int) {
        val conn = messagesModel.deleteMessageChat(relationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { defaultResponse ->
                    viewState.showMessage(
                        getString(R.string.chat_removed)
                    )
                    // After a successful delete the first page is fetched again from the network,
                    // replacing the whole list.
                    loadData(false)
                }, Consumer<Throwable>{ it?.printStackTrace()}
            )
        connect(conn)
    }


    fun blockChat(userId: Int) {
        // The id is sent as a string; on success the list is left as it is, and any error shows
        // the generic error text.
        val conn = userRepository.blockUser(userId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { defaultResponse ->
                    viewState.showMessage(
                        getString(R.string.chat_blocked)
                    )
                }, Consumer<Throwable>{ viewState.showMessage(getString(R.string.error))}
            )
        connect(conn)
    }
}
