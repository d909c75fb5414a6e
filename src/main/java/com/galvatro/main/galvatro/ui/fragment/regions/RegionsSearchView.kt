/*
 * Extends BaseAdapterView with setToolbar; the AddToEndSingleStrategy annotation makes the view
 * state keep only the newest call of each command for replay.
 */
package com.galvatro.main.galvatro.ui.fragment.regions

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView

@StateStrategyType(AddToEndSingleStrategy::class)
interface RegionsSearchView : BaseAdapterView {

    fun setToolbar()

}
