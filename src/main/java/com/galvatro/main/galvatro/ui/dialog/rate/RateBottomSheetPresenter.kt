/*
 * Drives a rating bottom sheet by turning rating changes, button clicks and feedback sends into a
 * RateViewState, and turning each state into a fixed, ordered run of RateViewAction commands for
 * the view. attachView must come first: it stores the view and reads the header text resource and
 * refer from the arguments. onDetach cancels pending sends and drops the view, after which every
 * view call is skipped by the safe calls. sheetState starts at JUST_APPEARED, and the first rating
 * change moves it through INITIAL_STATE before the rating picks NEGATIVE_STATE or POSITIVE_STATE,
 * which then decides what the rate button does.
 */
package com.galvatro.main.galvatro.ui.dialog.rate

import android.os.Bundle
import com.galvatro.main.galvatro.extentions.async
import com.galvatro.main.galvatro.models.FeedbackModel
import io.reactivex.disposables.CompositeDisposable

class RateBottomSheetPresenter {

    private val feedbackModel = FeedbackModel()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Zero means no custom header, so attachView calls setHeaderText only for a non-zero resource.
     */
    private var headerTextRes = 0
    /**
     * Assigned only in attachView when arguments are present, as an empty string if rate_refer is
     * missing, and passed to makeRate on every rate or send.
     */
    private lateinit var refer: String

    private var view: RateBottomSheetView? = null
    /**
     * Read by onRateButtonClicked and onRatingChanged, so it must be stored before a state's
     * actions run.
     */
    private var sheetState: RateViewState = RateViewState.JUST_APPEARED

    fun attachView(view: RateBottomSheetView, arguments: Bundle?) {
        this.view = view
        if (arguments != null) {
            headerTextRes = arguments.getInt("text_option_res", 0)
            refer = arguments.getString("rate_refer") ?: ""
        }
        if (headerTextRes != 0) {
            view.setHeaderText(headerTextRes)
        }
    }

    fun sendFeedback(email: String, text: String) {
        applySheetState(RateViewState.LOADING_STATE)
        view?.makeRate(refer)
    }

    fun sendFeedback(text: String) {
        applySheetState(RateViewState.LOADING_STATE)
        view?.makeRate(refer)
        // The subscription is kept in compositeDisposable so onDetach can cancel it; success sends
        // SHOW_SUCCESS and failure prints the trace and sends SHOW_ERROR, while sheetState stays
        // LOADING_STATE in both cases.
        val disposable = feedbackModel.sendFeedBack(text)
                .async()
                .subscribe({
                           applyAction(RateViewAction.SHOW_SUCCESS)
                       }, {
                           it.printStackTrace();
                           applyAction(RateViewAction.SHOW_ERROR)
                       }
                )
        compositeDisposable.add(disposable)
    }

    fun applySheetState(state: RateViewState) {
        this.sheetState = state
        // JUST_APPEARED falls into the empty else, so that state sends no actions.
        when (state) {
            RateViewState.POSITIVE_STATE -> {
                applyAction(RateViewAction.EXPAND_SHEET)
                applyAction(RateViewAction.SHOW_TITLES)
                applyAction(RateViewAction.SHOW_BUTTON)
                applyAction(RateViewAction.HIDE_FEEDBACK_BLOCK)
            }
            RateViewState.NEGATIVE_STATE -> {
                applyAction(RateViewAction.EXPAND_SHEET)
                applyAction(RateViewAction.HIDE_TITLES)
                applyAction(RateViewAction.SHOW_FEEDBACK_BLOCK)
                applyAction(RateViewAction.SHOW_BUTTON)
            }
            RateViewState.LOADING_STATE -> {
                // The keyboard is hidden before the sheet shrinks to its minimum height and
                // collapses, and SHOW_LOADING is sent last.
                view?.hideKeyBoard()
                applyAction(RateViewAction.SHOW_HEADER_RATE)
                applyAction(RateViewAction.SET_MIN_HEIGHT)
                applyAction(RateViewAction.ENABLE_TRANSITIONS)
                applyAction(RateViewAction.SHOW_TITLES)
                applyAction(RateViewAction.COLLAPSE_SHEET)

                applyAction(RateViewAction.SHOW_LOADING)
            }
            RateViewState.OPEN_FEEDBACK_STATE -> {
                applyAction(RateViewAction.DISABLE_TRANSITIONS)
                applyAction(RateViewAction.HIDE_HEADER_RATE)
                applyAction(RateViewAction.SET_MAX_HEIGHT)
            }
            RateViewState.CLOSE_FEEDBACK_STATE -> {
                applyAction(RateViewAction.SHOW_HEADER_RATE)
                applyAction(RateViewAction.SET_MIN_HEIGHT)
                applyAction(RateViewAction.ENABLE_TRANSITIONS)
            }
            RateViewState.SEND_SUCCESS_STATE -> {
                applyAction(RateViewAction.DISABLE_TRANSITIONS)
                applyAction(RateViewAction.SHOW_SUCCESS)
                applyAction(RateViewAction.SET_MIN_HEIGHT)
                applyAction(RateViewAction.COLLAPSE_SHEET)
            }
            RateViewState.INITIAL_STATE -> {
                applyAction(RateViewAction.INIT_COMPONENT)
            }
            else -> {
            }
        }
    }

    private fun applyAction(action: RateViewAction) {
        // Does nothing while no view is attached.
        view?.applyAction(action)
    }

    fun onRateButtonClicked() {
        // Only POSITIVE_STATE opens the store; any other state, NEGATIVE_STATE included, asks the
        // view to validate the feedback field instead.
        if (sheetState == RateViewState.POSITIVE_STATE) {
            view?.openGooglePlay()
            view?.makeRate(refer)
        } else {
            view?.checkIsFieldValid()
        }
    }

    fun onRatingChanged(rating: Int) {
        // The first change from rating 2 runs INITIAL_STATE (INIT_COMPONENT), then NEGATIVE_STATE;
        // a rating of 0 only reaches INITIAL_STATE because neither range matches.
        if (sheetState == RateViewState.JUST_APPEARED) {
            applySheetState(RateViewState.INITIAL_STATE)
        }

        when (rating) {
            in 1..3 -> applySheetState(RateViewState.NEGATIVE_STATE)
            in 4..5 -> applySheetState(RateViewState.POSITIVE_STATE)
        }
    }

    fun onRateCancelled(rating: Int) {

    }

    fun onShowDialog() {
        RateHelper.resetRate()
    }

    fun onDetach() {
        // clear cancels pending sends but leaves the composite usable if a view attaches again.
        compositeDisposable.clear()
        view = null
    }
}
