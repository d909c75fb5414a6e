/*
 * Commands RateBottomSheetPresenter issues to the rating sheet, mostly as RateViewAction values
 * passed to applyAction.
 */
package com.galvatro.main.galvatro.ui.dialog.rate

interface RateBottomSheetView {

    fun applyAction(action: RateViewAction)
    fun checkIsFieldValid()
    fun hideKeyBoard()
    fun openGooglePlay()
    fun setHeaderText(headerTextRes: Int)
    fun makeRate(refer: String)

}
