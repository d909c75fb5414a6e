package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.render

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.MyGiftsActions
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.SendGiftButtonViewModel
import android.widget.FrameLayout

/**
 * Renders SendGiftButtonViewModel rows with the send_button_gift layout. A click sends the bound
 * model to clickListener together with CHOSE_GIFT.
 */
class ButtonSendGiftRender(
        private val clickListener: OnAdapterClickListener<Any>) : BaseViewRender(SendGiftButtonViewModel::class.java, R.layout.send_button_gift) {
    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)

        // CHOSE_GIFT: "send gift" button click
        holder.itemView.findViewById<FrameLayout>(R.id.sendGiftTextView).setOnClickListener {
            // The listener can tell actions apart only by this code. UserGiftListRender already
            // uses SEND_GIFT and MORE_ACTION, so this must stay different from both.
            clickListener.onItemClicked(model, MyGiftsActions.CHOSE_GIFT)
        }
    }
}
