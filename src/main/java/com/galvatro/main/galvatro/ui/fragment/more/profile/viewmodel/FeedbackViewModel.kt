/*
 * A stateless view model whose only override returns 24 from getBindingVariable.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel

class FeedbackViewModel : BaseViewModel() {
    override fun getBindingVariable() = 24
}
