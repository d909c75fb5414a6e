/*
 * States of the rating sheet; the presenter maps every one of them except JUST_APPEARED to view
 * actions.
 */
package com.galvatro.main.galvatro.ui.dialog.rate

enum class RateViewState {
    NEGATIVE_STATE,
    POSITIVE_STATE,
    OPEN_FEEDBACK_STATE,
    LOADING_STATE,
    SEND_SUCCESS_STATE,
    JUST_APPEARED,
    CLOSE_FEEDBACK_STATE,
    INITIAL_STATE
}
