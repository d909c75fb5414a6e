/*
 * Loads a user's gifts and turns list clicks into navigation. The fragment stores userId and
 * isMyGifts through setValues. On the first view attach, loadGifts fetches the gifts on an IO
 * thread and builds the item list on the main thread, sending it through viewState. Full-screen
 * progress is shown on subscribe and hidden on both success and error.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts

import android.os.Bundle

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.UserModel
import com.galvatro.main.galvatro.models.gifts.UserGiftResponse
import com.galvatro.main.galvatro.models.gifts.mapToMyGift
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.MyGiftViewModel
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.SendGiftButtonViewModel
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class UserGiftsPresenter : BaseExtPresenter<UserGiftsView>(), OnAdapterClickListener<Any> {

    private val userModel = UserModel()

    private var isMyGifts: Boolean = false
    /**
     * This is null until setValues or loadGifts runs. The !! reads in onFirstViewAttach and in the
     * CHOSE_GIFT branch depend on one of those having run first.
     */
    private var userId: Int? = null

    fun setValues(userId: Int, isMyGifts: Boolean) {
        this.userId = userId
        this.isMyGifts = isMyGifts
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadGifts(userId!!, isMyGifts)
    }

    override fun onItemClicked(model: Any?, actions: Int) {
        // Action codes other than CHOSE_GIFT and SEND_GIFT are ignored.
        when (actions) {
            // send-gift button: open the gift catalog for this user
            MyGiftsActions.CHOSE_GIFT -> {
                val bundle = Bundle()
                bundle.putInt("user_id", userId!!)
                router.navigateTo("GiftCatalogFragment", bundle)
            }
            // gift item: send the same gift back to its sender
            MyGiftsActions.SEND_GIFT -> with(model as MyGiftViewModel) {
                // A gift whose user is null leads to no navigation at all.
                this.user?.let {
                    val bundle = Bundle()
                    bundle.putInt("user_id", it.id)
                    bundle.putInt("id_gift", this.gift.id)
                    router.navigateTo("SendGiftFragment", bundle)
                }
            }
        }
    }

    fun loadGifts(userId: Int, isMyGifts: Boolean) {
        // The arguments are stored again, so a direct call also updates the values that
        // onSuccessLoad and the click handler read.
        this.userId = userId
        this.isMyGifts = isMyGifts
        val disposable =
            userModel.getUserGifts(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.manageFullProgress(true) }
                .subscribe({ onSuccessLoad(it) }, { onError(it) })
        connect(disposable)
    }

    private fun onError(it: Throwable?) {
        viewState.manageFullProgress(false)
        // The error is only logged; the view is not shown any message.
        it?.printStackTrace()
    }

    private fun onSuccessLoad(it: UserGiftResponse?) {
        viewState.manageFullProgress(false)
        val list = mutableListOf<BaseViewModel>()
        // A null response or null results produce an empty gift section instead of an error.
        list.addAll(it?.results?.map { it.mapToMyGift(isMyGifts) }?.toMutableList() ?: mutableListOf())
        if (!isMyGifts) {
            // Both inserts go to index 0, so the final order is send button, separator, then the
            // gifts. For example, three gifts for another user give five items.
            list.add(0, SeparatorViewModel(8))
            list.add(0, SendGiftButtonViewModel())
        }
        viewState.updateData(list)
    }

}
