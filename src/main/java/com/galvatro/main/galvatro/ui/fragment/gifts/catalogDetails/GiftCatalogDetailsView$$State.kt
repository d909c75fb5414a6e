/*
 * Stands between the presenter and its attached GiftCatalogDetailsView instances: each view method
 * builds a command, records it in the shared command queue, calls the same method on every
 * attached view, then tells the queue it was applied. Every command uses AddToEndSingleStrategy,
 * so the queue keeps only the latest command per name, and a view that attaches later gets those
 * commands replayed. For example, updateData with list A and then list B leaves only the B command
 * queued.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class `GiftCatalogDetailsView$$State`: MvpViewState<GiftCatalogDetailsView>(), GiftCatalogDetailsView {
  override fun updateData(giftPacks: List<GridGiftViewModel>) {
    var updateDataCommand = UpdateDataCommand(giftPacks)
    // beforeApply runs before the views are checked, so the command is queued even when no view is
    // attached and will reach the next one.
    mViewCommands.beforeApply(updateDataCommand)
    // With no views attached the method stops here and skips afterApply.
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.updateData(giftPacks)
    }
    // afterApply lets the command's strategy act after delivery; under AddToEndSingleStrategy the
    // command stays in the queue.
    mViewCommands.afterApply(updateDataCommand)
  }

  override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
    var setAdapterCommand = SetAdapterCommand(adapter)
    mViewCommands.beforeApply(setAdapterCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.setAdapter(adapter)
    }
    mViewCommands.afterApply(setAdapterCommand)
  }

  /**
   * Follows the same pattern as updateData, keeping the data list in the command for replay.
   */
  override fun buildAdapter(data: MutableList<out ViewModel>) {
    var buildAdapterCommand = BuildAdapterCommand(data)
    mViewCommands.beforeApply(buildAdapterCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.buildAdapter(data)
    }
    mViewCommands.afterApply(buildAdapterCommand)
  }

  override fun showLoadMore() {
    var showLoadMoreCommand = ShowLoadMoreCommand()
    mViewCommands.beforeApply(showLoadMoreCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.showLoadMore()
    }
    mViewCommands.afterApply(showLoadMoreCommand)
  }

  override fun hideLoadMore() {
    var hideLoadMoreCommand = HideLoadMoreCommand()
    mViewCommands.beforeApply(hideLoadMoreCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.hideLoadMore()
    }
    mViewCommands.afterApply(hideLoadMoreCommand)
  }

  override fun hideFullScreenProgress() {
    var hideFullScreenProgressCommand = HideFullScreenProgressCommand()
    mViewCommands.beforeApply(hideFullScreenProgressCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.hideFullScreenProgress()
    }
    mViewCommands.afterApply(hideFullScreenProgressCommand)
  }

  /**
   * message may be null and is passed on unchanged.
   */
  override fun showMessage(message: CharSequence?) {
    var showMessageCommand = ShowMessageCommand(message)
    mViewCommands.beforeApply(showMessageCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.showMessage(message)
    }
    mViewCommands.afterApply(showMessageCommand)
  }

  /**
   * The show flag is stored in the command, so a view that attaches later is given the last
   * requested progress state.
   */
  override fun manageFullProgress(show: Boolean) {
    var manageFullProgressCommand = ManageFullProgressCommand(show)
    mViewCommands.beforeApply(manageFullProgressCommand)
    if (mViews == null || mViews.isEmpty()) {
      return
    }
    for (t in mViews) {
      t.manageFullProgress(show)
    }
    mViewCommands.afterApply(manageFullProgressCommand)
  }

  /**
   * Each inner command stores the call's arguments and, in apply, repeats that call on one view;
   * its name is the tag the strategy matches to drop older commands of the same kind.
   */
  inner class ManageFullProgressCommand(val  show: Boolean):
    ViewCommand<GiftCatalogDetailsView>("manageFullProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.manageFullProgress(show)
    }
  }

  inner class ShowMessageCommand(val  message: CharSequence?): ViewCommand<GiftCatalogDetailsView>("showMessage", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.showMessage(message)
    }
  }

  inner class HideFullScreenProgressCommand : ViewCommand<GiftCatalogDetailsView>("hideFullScreenProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.hideFullScreenProgress()
    }
  }

  inner class HideLoadMoreCommand : ViewCommand<GiftCatalogDetailsView>("hideLoadMore", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.hideLoadMore()
    }
  }

  inner class ShowLoadMoreCommand : ViewCommand<GiftCatalogDetailsView>("showLoadMore", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.showLoadMore()
    }
  }

  inner class BuildAdapterCommand(val  data: MutableList<out ViewModel>): ViewCommand<GiftCatalogDetailsView>("buildAdapter", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.buildAdapter(data)
    }
  }

  /**
   * Holding the adapter here means a view that attaches later receives the same adapter instance.
   */
  inner class SetAdapterCommand(val  adapter: RendererRecyclerViewAdapter): ViewCommand<GiftCatalogDetailsView>("setAdapter", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.setAdapter(adapter)
    }
  }

  /**
   * Keeps the gift list so the latest grid contents can be applied again to a recreated view.
   */
  inner class UpdateDataCommand(val  giftPacks: List<GridGiftViewModel>): ViewCommand<GiftCatalogDetailsView>("updateData", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GiftCatalogDetailsView) {

      view.updateData(giftPacks)
    }
  }

}
