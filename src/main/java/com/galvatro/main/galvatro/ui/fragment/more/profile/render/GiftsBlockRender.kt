package com.galvatro.main.galvatro.ui.fragment.more.profile.render

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.IAdapterClicker
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.ui.fragment.more.profile.ActionsProfile
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.UserGiftsViewModel
import com.galvatro.main.galvatro.utils.ViewUtils
import kotlinx.android.synthetic.main.item_user_gifts.view.*

class GiftsBlockRender(private val clickListener: IAdapterClicker) : BaseViewRender(
    UserGiftsViewModel::class.java, R.layout.item_user_gifts
) {
    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)

        // action code for opening the gifts block
        with(holder.itemView) {
            // The row and the gift strip both send MY_GIFTS, so a tap that lands on the strip still
            // opens the gifts block.
            rootViewLayout.setOnClickListener {
                clickListener.onItemClick(ActionsProfile.MY_GIFTS)
            }
            giftContainer.setOnClickListener {
                clickListener.onItemClick(ActionsProfile.MY_GIFTS)
            }
        }

        (model as? UserGiftsViewModel)?.run {
            // With two or more gifts, each gets its own 72dp square view with a 16dp end margin
            // inside giftContainer. A single gift reuses the layout's imageGift1, and an empty
            // list binds nothing. A reused holder first drops the views of its earlier gifts.
            holder.itemView.giftContainer.run { removeViews(1, childCount - 1) }
            holder.itemView.imageGift1.visibility = View.GONE
            if (userGiftsList.size > 1) {
                userGiftsList.forEach {
                    val imageView = ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(ViewUtils.dpToPx(72), ViewUtils.dpToPx(72))
                            .also {
                                it.marginEnd = ViewUtils.dpToPx(16)
                            }
                        // Added images don't take taps, so the touch reaches giftContainer and its
                        // MY_GIFTS listener.
                        isClickable = false
                        isFocusable = false
                    }
                    holder.itemView.giftContainer.addView(imageView)
                    loadImageInto(imageView, it)
                }
            } else {
                userGiftsList.getOrNull(0)?.let {
                    loadImageInto(holder.itemView.imageGift1, it)
                }

            }
        }
    }

    // thumbnail(0.5f) first shows the same image at half resolution while the full one loads.
    private fun loadImageInto(imageView: ImageView, gift: Gift) {
        Glide.with(imageView)
            .load(gift.imageSize204)
            .thumbnail(0.5f)
            .placeholder(R.drawable.ava)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
        // Only views that had a gift bound are made visible here.
        imageView.visibility = View.VISIBLE
    }
}
