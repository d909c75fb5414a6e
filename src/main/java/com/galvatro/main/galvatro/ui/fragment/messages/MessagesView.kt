/*
 * Declares messages-screen commands on top of BaseAdapterView; the class-level strategy keeps only
 * the latest call of each command for replay to reattached views.
 */
package com.galvatro.main.galvatro.ui.fragment.messages

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView

@StateStrategyType(AddToEndSingleStrategy::class)
interface MessagesView : BaseAdapterView {
    fun showStub(show: Boolean)
    fun showLoading(show: Boolean)
    fun openBottomDialog(userId: Int, relationId: Int)
    fun hideSwipeToRefresh()
}
