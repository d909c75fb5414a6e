/*
 * Binds one MyGiftViewModel row of item_my_gift after the base class binds it. It routes the row's
 * two buttons to a shared OnAdapterClickListener, which gets the same model with SEND_GIFT or
 * MORE_ACTION and so can tell both the row and the action apart.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.render

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.MyGiftsActions
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.MyGiftViewModel
import android.widget.FrameLayout
import android.widget.ImageView

class UserGiftListRender(
        private val clickListener: OnAdapterClickListener<Any>) : BaseViewRender(MyGiftViewModel::class.java, R.layout.item_my_gift) {

    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        // Handlers are set again on every bind, and setOnClickListener replaces the previous one,
        // so a reused row never reports the model it showed before.
        super.bindView(model, holder)

        // SEND_GIFT: thanks button click, MORE_ACTION: more actions click
        holder.itemView.findViewById<FrameLayout>(R.id.sendGiftTextView).setOnClickListener {
            clickListener.onItemClicked(model, MyGiftsActions.SEND_GIFT)
        }
        // Both handlers capture the same model, so only the action code tells the two clicks
        // apart.
        holder.itemView.findViewById<ImageView>(R.id.moreActionButton).setOnClickListener {
            clickListener.onItemClicked(model, MyGiftsActions.MORE_ACTION)
        }
    }
}
