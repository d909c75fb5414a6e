/*
 * Binds one catalog grid cell: a click on the cell hands its model to the listener, and Glide
 * loads the gift picture into giftImageView, showing a placeholder until it arrives.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.render

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel

data class GridGiftRender(
    val listener: OnAdapterClickListener<Any>
) : BaseViewRender(GridGiftViewModel::class.java, R.layout.item_grid_gift) {

    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)

        // The listener gets the uncast model and always position 0, so receivers must identify the
        // gift from the model.
        holder.itemView.setOnClickListener {
            listener.onItemClicked(model, 0)
        }

        // The smart cast is needed for the image load; a model of another type throws here, after
        // the click handler is already set.
        model as GridGiftViewModel

        Glide.with(holder.itemView)
            .load(model.giftImage)
            .thumbnail(0.5f) // show a half-size thumbnail while the full image loads
            .placeholder(R.drawable.ava)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.itemView.findViewById<ImageView>(R.id.giftImageView))
    }
}
