/*
 * Immutable data-binding item for one notification row, holding its sender, title, time, like
 * state and whether it is new.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

data class NotificationItemViewModel(
    val id: String,
    val avatarUrl: String?,
    val title: String,
    val userId: Int,
    val userName: String,
    val time: String,
    val likeState: Int,
    val isNew: Boolean
) : BaseViewModel() {
    // Generated data binding variable id
    override fun getBindingVariable() = 37
}
