/*
 * Runs the region search screen. On view creation it registers separator and region renderers,
 * attaches the resulting adapter to the recycler view, shows a full-screen progress and hands the
 * search field to the presenter. The presenter fills the list and calls setToolbar back through
 * the RegionsSearchView interface.
 */
package com.galvatro.main.galvatro.ui.fragment.regions

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtAdapterFragment
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.regions.render.RegionItemRender
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import kotlinx.android.synthetic.main.screen_search_regions.*

class RegionsSearchFragment : BaseExtAdapterFragment(), RegionsSearchView {

    // Assigned through the bind method of RegionsSearchFragment$$PresentersBinder; reading it
    // earlier throws UninitializedPropertyAccessException.
    @InjectPresenter
    lateinit var presenter: RegionsSearchPresenter

    // Uses the synthetic recyclerView, so it only works once the layout has been inflated.
    override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter) {
        recyclerView.adapter = recyclerViewAdapter
    }

    override val layoutRes = R.layout.screen_search_regions
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after presenter injection, because RegionItemRender receives the presenter.
        registerRenders()
        showFullScreenProgress()
        // Each created view's edit text replaces the previous one's subscription.
        presenter.registerSearchCallbacks(searchEditText)
    }

    override fun setToolbar() {
        setupToolbar()
    }

    private fun registerRenders() {
        registerRender(SeparatorViewRender(SeparatorViewModel::class.java))
        // The presenter becomes the click listener, so item clicks reach its onItemClicked.
        registerRender(RegionItemRender(presenter))

        // The adapter is read only after both renderers are registered, so its item types are
        // known before the recycler view gets it.
        val adapter = adapter
        setAdapter(adapter)
    }

    fun setupToolbar(){
        // The synthetic toolbar lookup needs the inflated view, so calls made without a view do
        // nothing.
        if (view == null) return
        (activity as AppCompatActivity).apply {
            // Throws ClassCastException if the host activity is not an AppCompatActivity.
            setSupportActionBar(this@RegionsSearchFragment.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                title = this@RegionsSearchFragment.getString(R.string.regions_all)
            }
        }
    }
    companion object {
        const val TAG = "RegionsSearchFragment"
    }
}
