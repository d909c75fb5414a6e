/*
 * Adds updateData to the commands of BaseAdapterView. Under AddToEndSingleStrategy, each command
 * type keeps only its most recent call.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

@StateStrategyType(AddToEndSingleStrategy::class)
interface UserGiftsView : BaseAdapterView {
    fun updateData(giftPacks: List<BaseViewModel>)
}
