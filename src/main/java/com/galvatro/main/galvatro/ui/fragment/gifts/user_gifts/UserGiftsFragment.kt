/*
 * Shows a user's gifts in a RecyclerView. When the view is created, it registers renders whose
 * clicks go to the presenter and attaches the adapter. It then reads user_id and is_my_gifts from
 * the arguments, titles the toolbar and passes both values to the presenter, which later fills the
 * list through updateData.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtAdapterFragment
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.render.ButtonSendGiftRender
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.render.UserGiftListRender
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter

class UserGiftsFragment : BaseExtAdapterFragment(), UserGiftsView {

    @InjectPresenter
    lateinit var presenter: UserGiftsPresenter

    override val layoutRes: Int
        get() = R.layout.user_gifts_list_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareAdapter()
        val bundle = arguments
        // The arguments must already be set, as newInstance does. A missing user_id key gives 0
        // from getInt rather than an error.
        val userId = bundle!!.getInt("user_id")
        val isMyGifts = arguments?.getBoolean("is_my_gifts", false) ?: false
        setupToolbar(isMyGifts)
        // This must happen before the presenter's first view attach, because onFirstViewAttach
        // reads userId with !! and throws while it is still null.
        presenter.setValues(userId, isMyGifts)
    }

    private fun prepareAdapter() {
        // The presenter implements OnAdapterClickListener, so clicks from these renders reach
        // UserGiftsPresenter.onItemClicked.
        registerRender(UserGiftListRender(presenter as OnAdapterClickListener<Any>))
        registerRender(ButtonSendGiftRender(presenter as OnAdapterClickListener<Any>))
        registerRender(SeparatorViewRender(SeparatorViewModel::class.java))
        setAdapter(adapter)
    }


    override fun setAdapter(recyclerViewAdapter: RendererRecyclerViewAdapter) {
        // The view is looked up on every call, and view!! throws if the fragment currently has no
        // view.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = recyclerViewAdapter
    }

    override fun updateData(giftPacks: List<BaseViewModel>) {
        adapter.setItems(giftPacks)
    }

    fun setupToolbar(isMyGifts: Boolean) {
        // Without a view this returns quietly. The cast below throws if the host activity is not
        // an AppCompatActivity.
        if (view == null) return
        (activity as AppCompatActivity).apply {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.apply {
                // For example, isMyGifts = true shows my_gifts_toolbar_title, and false shows
                // gift_toolbar_title.
                title = if (isMyGifts) getString(R.string.my_gifts_toolbar_title) else getString(R.string.gift_toolbar_title)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
            }
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        // This keeps the up arrow shown after the base class has updated the bar.
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        const val TAG = "UserGiftsFragment"

        /**
         * The bundle should carry user_id and may carry is_my_gifts, the two keys that
         * onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            val fragment = UserGiftsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
