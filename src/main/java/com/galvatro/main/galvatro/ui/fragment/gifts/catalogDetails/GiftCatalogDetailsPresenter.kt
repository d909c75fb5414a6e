/*
 * Loads one gift pack by id, turns its gifts into grid view models and pushes them to the view,
 * then routes a tapped grid item to the send-gift screen. firstLoad must run first, since it
 * stores the user id that onItemClicked later reads.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.models.gifts.GiftPack
import com.galvatro.main.galvatro.models.gifts.toGridViewModel
import com.galvatro.main.galvatro.respository.GiftRepository
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class GiftCatalogDetailsPresenter : BaseExtPresenter<GiftCatalogDetailsView>(),
  OnAdapterClickListener<Any> {

  private val giftRepository = GiftRepository()
  /**
   * Null until firstLoad runs; onItemClicked unwraps it with !!, so a click before firstLoad
   * throws.
   */
  private var userId: Int? = null

  fun firstLoad(
    giftPackId: Int,
    userId: Int
  ) {
    this.userId = userId
    loadGiftsCollection(giftPackId)
  }

  private fun loadGiftsCollection(id: Int) {
    // Fetches on the io scheduler and delivers on the main thread; an error is only printed, so
    // the view keeps whatever it already showed.
    connect(giftRepository.getGiftPackById(id)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        fillGifts(it)
      }, {
        it.printStackTrace()
      })
    )
  }

  private fun fillGifts(pack: GiftPack?) {
    // A null pack or a pack without gifts sends an empty list, which clears the grid.
    if (pack?.gifts != null) {
      viewState.updateData(pack.gifts.map {
        it.toGridViewModel(context)
      }.toMutableList())
    } else {
      viewState.updateData(ArrayList())
    }
  }

  override fun onItemClicked(
    item: Any,
    clickAction: Int
  ) {
    if(item is GridGiftViewModel){
      router.navigateTo("SendGiftFragment", Bundle().apply {
        putInt("id_gift", item.id)
        putInt("user_id", userId!!)
      })
    }
  }
}
