/*
 * Binds region list items to the region_item layout and turns a tap on an item into an OPEN action
 * reported to the supplied listener.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.render

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.regions.ActionRegion
import com.galvatro.main.galvatro.ui.fragment.regions.viewmodel.RegionItemViewModel

class RegionItemRender constructor(
    private val clickListener: AdapterItemClickListener<BaseViewModel>
) : BaseViewRender(RegionItemViewModel::class.java, R.layout.region_item) {

    /**
     * Each bind replaces itemView's previous click listener, so a tap reports whichever view model
     * was bound to this holder last.
     */
    override fun bindView(viewModel: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(viewModel, holder)

        // The action is always OPEN and the third argument null, so listeners must identify the
        // region from viewModel.
        holder.itemView.setOnClickListener { clickListener.onItemClicked(ActionRegion.OPEN, viewModel, null) }
    }

}
