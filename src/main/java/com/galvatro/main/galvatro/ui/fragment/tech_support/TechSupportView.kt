/*
 * Presenter-to-fragment commands for attachment state, the image picker and send failure.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support

import com.galvatro.main.galvatro.core.base.BaseView

interface TechSupportView: BaseView {
    fun setAttachment(attach: Boolean)
    fun openDialog()
    fun onErrorState()
}
