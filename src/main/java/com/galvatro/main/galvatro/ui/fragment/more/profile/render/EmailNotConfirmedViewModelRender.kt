/*
 * Binds the profile row shown while the e-mail is unconfirmed. After the base render binds the
 * model, the row's resend button reports ActionsProfile.RESEND through the IAdapterClicker given
 * at construction.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.IAdapterClicker
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.more.profile.ActionsProfile
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.EmailNotConfirmedViewModel
import kotlinx.android.synthetic.main.profile_item_email_confirm.view.*

class EmailNotConfirmedViewModelRender(private val clickListener: IAdapterClicker) : BaseViewRender(
    EmailNotConfirmedViewModel::class.java, R.layout.profile_item_email_confirm
) {
    // Runs on every bind of an EmailNotConfirmedViewModel row. Beyond the base binding, the model
    // is not read here.
    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        // The base binding runs before the listener is attached.
        super.bindView(model, holder)

        with(holder.itemView) {
            // setOnClickListener replaces any earlier listener, so a rebound holder reports RESEND
            // only once per tap.
            resendButton.setOnClickListener {
                // action code for resending the confirmation e-mail
                clickListener.onItemClick(ActionsProfile.RESEND)
            }
        }
    }
}
