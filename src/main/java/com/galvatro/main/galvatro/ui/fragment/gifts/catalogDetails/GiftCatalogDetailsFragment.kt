/*
 * Shows the gifts of one gift pack in a three-column grid and hands loading and clicks to
 * GiftCatalogDetailsPresenter. onViewCreated reads the title, id and user_id arguments, sets up
 * the toolbar, registers the grid render and attaches the adapter, and only then asks the
 * presenter to load. The presenter answers later through updateData, which replaces the adapter's
 * items.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtAdapterFragment
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.render.GridGiftRender
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import kotlinx.android.synthetic.main.screen_gift_details.*

class GiftCatalogDetailsFragment : BaseExtAdapterFragment(), GiftCatalogDetailsView {
  companion object {
    const val TAG = "GiftCatalogDetailsFragment"

    @JvmStatic
    fun newInstance(bundle: Bundle): Fragment = GiftCatalogDetailsFragment().apply {
      arguments = bundle
    }
  }

  override val layoutRes: Int = R.layout.screen_gift_details

  @InjectPresenter
  lateinit var presenter: GiftCatalogDetailsPresenter

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // A missing title gives a null toolbar title rather than an error.
    setupToolbar(arguments?.getString("title"))
    recyclerView.layoutManager = GridLayoutManager(context, 3)
    prepareAdapter()
    // A null arguments bundle throws here, while a missing key reads as 0.
    val userId = arguments!!.getInt("user_id")
    val giftPackId = arguments!!.getInt("id")
    presenter.firstLoad(giftPackId, userId)
  }

  private fun prepareAdapter() {
    registerRender(GridGiftRender(presenter))
    setAdapter(adapter)
  }

  fun setupToolbar(title: String?) {
    if (view == null) {
      return
    }
    // The host activity must be an AppCompatActivity, or this cast throws.
    val activity = activity as AppCompatActivity
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.apply {
      this.title = title
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(true)
    }
  }

  override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter) {
    recyclerView.adapter = recyclerViewAdapter
  }

  // Replaces every item in the adapter, so an empty list clears the grid.
  override fun updateData(giftPacks: List<GridGiftViewModel>) {
    adapter.setItems(giftPacks)
  }
}
