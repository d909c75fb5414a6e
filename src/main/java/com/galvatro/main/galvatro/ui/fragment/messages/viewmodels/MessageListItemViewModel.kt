/*
 * Holds one row of the message list as a serializable, bindable item whose action code is handed
 * to BaseActionViewModel.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.viewmodels

import com.galvatro.main.galvatro.core.base.viewmodel.BaseActionViewModel
import java.io.Serializable

/**
 * action defaults to 0 and, though private, still takes part in equals, hashCode and copy.
 */
data class MessageListItemViewModel(val id: Int,
                                    val userId: Int,
                                    val lastMessage: String,
                                    val date: String,
                                    val imgUrl: String?,
                                    private val action: Int = 0,
                                    val userName: String,
                                    val isHasUnreadMessages: Boolean): BaseActionViewModel(action), Serializable {

    override fun getBindingVariable(): Int {
        return 36
    }

    override fun getAction() = action
}
