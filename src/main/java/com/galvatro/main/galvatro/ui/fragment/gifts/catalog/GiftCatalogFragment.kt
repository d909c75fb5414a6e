/*
 * Shows the gift catalog screen. When the view is created it sets up the toolbar, registers a
 * GiftSwipeCollectionRender that receives the presenter, attaches the adapter, then asks the
 * presenter to load the catalog for the user id in its arguments. The presenter later pushes rows
 * back through updateData, which replaces all adapter items at once.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtAdapterFragment
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.render.GiftSwipeCollectionRender
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import kotlinx.android.synthetic.main.screen_gift_catalog.view.*

class GiftCatalogFragment: BaseExtAdapterFragment(), GiftCatalogView {

    companion object {
        const val TAG = "GiftCatalogFragment"

        /**
         * Callers must supply a bundle: onViewCreated throws when arguments is null, and a missing
         * "user_id" key is read as 0.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            val fragment = GiftCatalogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: GiftCatalogPresenter

    override val layoutRes: Int = R.layout.screen_gift_catalog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The adapter is set up before firstLoad so that updateData finds it attached when the
        // request completes.
        prepareAdapter()

        // getInt returns 0 for an absent key; the !! only fails when arguments itself is null.
        val userId = arguments?.getInt("user_id")!!
        presenter.firstLoad(userId)
    }

    private fun prepareAdapter() {
        // With diffing off, updateData relies on notifyDataSetChanged for a full rebind.
        adapter.disableDiffUtil()

        val render = GiftSwipeCollectionRender(presenter)

        registerRender(render)
        setAdapter(adapter)
    }

    fun setupToolbar() {
        // Returns early before the view exists, because requireView below would throw.
        if (view == null) return
        (activity as AppCompatActivity).apply {
            // The cast throws if the host activity is not an AppCompatActivity.
            setSupportActionBar(requireView().toolbar)
            supportActionBar?.apply {
                title = getString(R.string.gift_toolbar_title)

                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
            }
        }
    }

    override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter) {
        requireView().recyclerView.adapter = recyclerViewAdapter
    }

    override fun updateData(giftPacks: List<GiftSwipeCollectionViewModel>) {
        // All previous rows are dropped; an empty list clears the screen.
        adapter.setItems(giftPacks)
        adapter.notifyDataSetChanged()
    }
}
