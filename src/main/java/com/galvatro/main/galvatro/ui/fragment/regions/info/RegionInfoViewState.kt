/*
 * Sits between the presenter and any attached RegionInfoView, turning each view call into a
 * command object that is both recorded and forwarded. Each override first passes its command to
 * mViewCommands.beforeApply and then calls the same method on every attached view. All three
 * commands use AddToEndSingleStrategy, which keeps only the newest command of each kind, so a view
 * that attaches later can be replayed with its latest state.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.info

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity

class `RegionInfoView$$State` : MvpViewState<RegionInfoView>(), RegionInfoView {

    /**
     * beforeApply runs even when no view is attached, so the command is still recorded for later
     * replay.
     */
    override fun fillInfo(regionEntity: RegionEntity) {
        FillInfoCommand(regionEntity).apply {
            mViewCommands.beforeApply(this)

           mViews.run {
               if (!isNullOrEmpty()) {
                   forEach {
                       it.fillInfo(regionEntity)
                   }
                   // Inside run, this refers to mViews, so the label is needed to pass the command
                   // itself; afterApply is reached only when at least one view received the call.
                   mViewCommands.afterApply(this@apply)
               }
           }
        }
    }

    override fun showMessage(message: CharSequence) {
        ShowMessageCommand(message).apply {
            mViewCommands.beforeApply(this)

            mViews.run {
                if (!isNullOrEmpty()) {
                    forEach {
                        it.showMessage(message)
                    }
                    mViewCommands.afterApply(this@apply)
                }
            }
        }
    }

    override fun manageFullProgress(isNeedShow: Boolean) {
        ManageFullProgressCommand(isNeedShow).apply {
            mViewCommands.beforeApply(this)

            mViews.run {
                if (!isNullOrEmpty()) {
                    forEach {
                        it.manageFullProgress(isNeedShow)
                    }
                    mViewCommands.afterApply(this@apply)
                }
            }
        }
    }

    inner class ManageFullProgressCommand constructor(val show: Boolean)
        : ViewCommand<RegionInfoView>("manageFullProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RegionInfoView) {
            view.manageFullProgress(show)
        }
    }

    inner class ShowMessageCommand constructor(val message: CharSequence)
        : ViewCommand<RegionInfoView>("showMessage", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RegionInfoView) {
            view.showMessage(message)
        }
    }

    /**
     * Holds the entity so the same region can be applied again to a view that attaches after the
     * call.
     */
    inner class FillInfoCommand constructor(val entity: RegionEntity)
        : ViewCommand<RegionInfoView>("fillInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RegionInfoView) {
            view.fillInfo(entity)
        }
    }

}
