/*
 * Declares the calls a gift catalog screen accepts from its presenter. Commands here use
 * AddToEndSingleStrategy, so only the latest call of each method is kept.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface GiftCatalogView : BaseAdapterView {

    fun updateData(giftPacks: List<GiftSwipeCollectionViewModel>)

}
