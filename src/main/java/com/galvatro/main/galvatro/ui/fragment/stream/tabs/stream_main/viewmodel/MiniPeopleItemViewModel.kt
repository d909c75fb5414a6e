package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

/**
 * One face in the "new people" strip: the user's id and the small avatar URL.
 */
data class MiniPeopleItemViewModel(val id: Int, val avatar: String) : BaseViewModel() {

    // miniPeopleViewModel in people_new_item_mini.
    override fun getBindingVariable() = 45
}
