/*
 * Single UI commands sent to the rating sheet view; RateBottomSheetPresenter expands each
 * RateViewState into an ordered sequence of them.
 */
package com.galvatro.main.galvatro.ui.dialog.rate

enum class RateViewAction {
    SHOW_LOADING, SHOW_SUCCESS, SHOW_ERROR,
    EXPAND_SHEET, COLLAPSE_SHEET,
    HIDE_FEEDBACK_BLOCK, HIDE_TITLES, HIDE_HEADER_RATE, HIDE_BUTTON,
    SHOW_FEEDBACK_BLOCK, SHOW_TITLES, SHOW_HEADER_RATE,  SHOW_BUTTON,
    ENABLE_TRANSITIONS, DISABLE_TRANSITIONS, SET_MAX_HEIGHT, SET_MIN_HEIGHT,
    INIT_COMPONENT
}
