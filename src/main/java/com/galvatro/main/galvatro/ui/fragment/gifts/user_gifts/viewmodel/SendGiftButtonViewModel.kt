/*
 * Carries no data; it only marks the send-button row and supplies its binding id.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

class SendGiftButtonViewModel: BaseViewModel() {
    // data binding variable id
    override fun getBindingVariable() = 51
}
