/*
 * Adds updateData to the shared adapter view contract; the interface-level AddToEndSingleStrategy
 * makes each updateData call replace any earlier queued one.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel

@StateStrategyType(AddToEndSingleStrategy::class)
interface GiftCatalogDetailsView: BaseAdapterView {
  fun updateData(giftPacks: List<GridGiftViewModel>)
}
