/*
 * Loads a user's gift catalog and routes clicks from the catalog list. firstLoad stores the user
 * id and fetches page 1 from GiftRepository on the io scheduler. The response's gift packs are
 * mapped to GiftSwipeCollectionViewModel rows and delivered to the view on the main thread. The
 * stored user id is copied into both navigation bundles, so firstLoad must run before clicks are
 * handled.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.models.gifts.GiftCatalogResponse
import com.galvatro.main.galvatro.respository.GiftRepository
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class GiftCatalogPresenter: BaseExtPresenter<GiftCatalogView>(), OnAdapterClickListener<Any> {

    private val giftRepository = GiftRepository()

    /**
     * Stays 0 until firstLoad runs.
     */
    private var userId: Int = 0

    fun firstLoad(userId: Int) {
        this.userId = userId
        // Only page 1 is ever requested.
        loadGiftsCollection(1)
    }

    private fun loadGiftsCollection(page: Int) {
        giftRepository
            .getGiftCatalog(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    fillCatalog(it)
                },
                {
                    // Errors are only printed; the view receives no update.
                    it.printStackTrace()
                }
            ).connect()
    }

    private fun fillCatalog(response: GiftCatalogResponse) {
        Observable
            .fromIterable(response.giftPacks)
            .map { GiftSwipeCollectionViewModel(
                it.id,
                it.title,
                it.gifts.toMutableList()
            )}
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.updateData(it)
                },
                {
                    it.printStackTrace()
                }
            ).connect()
    }

    /**
     * A pack click opens GiftCatalogDetailsFragment with its id, the user id and its headerText as
     * title; a Gift click opens SendGiftFragment with id_gift and user_id. Other models are
     * ignored.
     */
    override fun onItemClicked(model: Any, actions: Int) {
        when (model) {
            is GiftSwipeCollectionViewModel -> {
                val bundle = Bundle()
                bundle.putInt("id", model.id)
                bundle.putInt("user_id", userId)
                bundle.putString("title", model.headerText)
                router.navigateTo("GiftCatalogDetailsFragment", bundle)
            }

            is Gift -> {
                Bundle().apply {
                   putInt("id_gift", model.id)
                   putInt("user_id", userId)
                }.also {
                    router.navigateTo("SendGiftFragment", it)
                }
            }
        }

    }

}
