/*
 * A view model that adds nothing to its base except reporting 55 as its binding variable.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like.model

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

class UserLikeBlockViewModel : BaseViewModel() {
    override fun getBindingVariable(): Int = 55
}
