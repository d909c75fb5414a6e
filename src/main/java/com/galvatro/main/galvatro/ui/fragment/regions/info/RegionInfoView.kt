/*
 * Declares the one view operation for showing a region's details. The AddToEndSingleStrategy
 * annotation keeps only the latest call for each command.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.info

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseView
import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity

@StateStrategyType(AddToEndSingleStrategy::class)
interface RegionInfoView : BaseView {

    fun fillInfo(regionEntity: RegionEntity)

}
