/*
 * Groups a list of MiniPeopleItemViewModel entries into one stream item with a fixed binding
 * variable.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

class NewPeopleViewModel(val peopleList: List<MiniPeopleItemViewModel>) : BaseViewModel() {

    override fun getBindingVariable(): Int {
        return 49
    }
}
