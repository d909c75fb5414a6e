/*
 * A rating bottom sheet whose screens are chosen by a presenter. In onViewCreated the fragment
 * attaches the presenter along with its arguments, then wires the rating bar, the rate button, the
 * dialog's show event and keyboard visibility, and each of these forwards to the presenter. The
 * presenter answers through the view interface, mostly with applyAction. Each RateViewAction
 * toggles visibility, the sheet state, the minimum height or layout transitions. The sheet
 * behavior is only known after the dialog shows, and onDetach releases the presenter and the
 * keyboard callbacks.
 */
package com.galvatro.main.galvatro.ui.dialog.rate

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.ui.dialog.RoundedBottomSheetDialogFragment
import com.galvatro.main.galvatro.utils.ViewUtils
import com.galvatro.main.galvatro.views.RoundProgressButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.lang.ref.WeakReference

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import ru.selverex.appratingview.AppRatingBar

class RateBottomSheetFragment : RoundedBottomSheetDialogFragment(), RateBottomSheetView {
    /**
     * Floor for the layout height set by SET_MIN_HEIGHT. expandedContainerHeight is the floor for
     * SET_MAX_HEIGHT.
     */
    private val defaultContainerHeight = ViewUtils.dpToPx(200)
    private val expandedContainerHeight = ViewUtils.dpToPx(650)

    /**
     * Set in the show listener and null until then, so EXPAND_SHEET and COLLAPSE_SHEET do nothing
     * before the dialog has shown.
     */
    private var behavior: WeakReference<BottomSheetBehavior<*>>? = null

    val presenter = RateBottomSheetPresenter()
    /**
     * Keyboard-library handle, assigned only when an activity is present and released in onDetach.
     */
    private lateinit var keyBoardEventListener: Unregistrar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_rate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before any listener is set, so the presenter already holds the view and the
        // arguments (header text resource, refer) when the first callback arrives.
        presenter.attachView(this, arguments)
        setValidation()
        // Transitions start enabled. The presenter can turn them off with DISABLE_TRANSITIONS.
        manageTransition(true)

        // The Material sheet container exists only once the dialog is shown, so its behavior is
        // fetched here. After that the show time is saved and the presenter is told.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The !! throws if the dialog has no design_bottom_sheet view.
            behavior = WeakReference(BottomSheetBehavior.from(bottomSheet!!))
            RateHelper.saveTime()
            presenter.onShowDialog()
        }

        requireView().findViewById<RoundProgressButton>(R.id.rateButton).setOnClickListener { presenter.onRateButtonClicked() }

        setupRate()
        registerKeyboardListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The float rating is truncated, so 3.5 stars is reported as 3.
        presenter.onRateCancelled(requireView().findViewById<AppRatingBar>(R.id.rateBar).rating.toInt())
    }

    override fun setHeaderText(headerTextRes: Int) {
        requireView().findViewById<TextView>(R.id.headerTextView).text = getString(headerTextRes)
    }

    override fun makeRate(refer: String) {
        // Records the refer string and the whole-star rating. Nothing is recorded when the
        // fragment has no context.
        context?.let { RateHelper.markRate(it, refer, requireView().findViewById<AppRatingBar>(R.id.rateBar).rating.toInt()) }
    }

    override fun checkIsFieldValid() {
        // Despite the name, no check happens here: the raw feedback text goes to the presenter's
        // sendFeedback.
        presenter.sendFeedback(requireView().findViewById<EditText>(R.id.feedbackTextView).text.toString())
    }

    private fun setValidation() {

    }

    private fun manageTransition(enable: Boolean) {
        // A new LayoutTransition is built on each call. With parent-hierarchy animation off, only
        // this layout animates. Passing false removes animations entirely.
        val transition = LayoutTransition()
        transition.setAnimateParentHierarchy(false)

        if (enable)
            requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout).layoutTransition = transition
        else
            requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout).layoutTransition = null
    }

    private fun registerKeyboardListener() {
        activity?.let {
            // A keyboard opening maps to OPEN_FEEDBACK_STATE and a keyboard closing maps to
            // CLOSE_FEEDBACK_STATE, so typing feedback drives the sheet's state.
            keyBoardEventListener = KeyboardVisibilityEvent.registerEventListener(it) { isOpen ->
                if (isOpen)
                    presenter.applySheetState(RateViewState.OPEN_FEEDBACK_STATE)
                else
                    presenter.applySheetState(RateViewState.CLOSE_FEEDBACK_STATE)
            }
        }
    }

    private fun setupRate() {
        // NUM_STARS is 5.
        requireView().findViewById<AppRatingBar>(R.id.rateBar).setNumStars(NUM_STARS)
        requireView().findViewById<AppRatingBar>(R.id.rateBar).setOnRatingBarChangeListener { rating ->
            presenter.onRatingChanged(rating)
        }
    }

    /**
     * The presenter drives every visible change of the sheet through this switch.
     */
    override fun applyAction(action: RateViewAction) {
        when (action) {
            // With a null behavior, whether not yet shown or already collected, the state change
            // is skipped silently.
            RateViewAction.EXPAND_SHEET -> behavior?.get()?.state = BottomSheetBehavior.STATE_EXPANDED
            RateViewAction.COLLAPSE_SHEET -> behavior?.get()?.state = BottomSheetBehavior.STATE_COLLAPSED
            RateViewAction.SHOW_FEEDBACK_BLOCK -> manageFeedbackBlock(true)
            RateViewAction.HIDE_FEEDBACK_BLOCK -> manageFeedbackBlock(false)
            RateViewAction.SHOW_TITLES -> manageTitleBlock(true)
            RateViewAction.HIDE_TITLES -> manageTitleBlock(false)
            RateViewAction.HIDE_HEADER_RATE -> manageHeaderRateBlock(false)
            RateViewAction.SHOW_HEADER_RATE -> manageHeaderRateBlock(true)
            RateViewAction.HIDE_BUTTON -> manageRateButton(false)
            RateViewAction.SHOW_BUTTON -> manageRateButton(true)
            RateViewAction.ENABLE_TRANSITIONS -> manageTransition(true)
            RateViewAction.DISABLE_TRANSITIONS -> manageTransition(false)
            // minimumHeight only sets a floor, so taller content still grows the layout.
            RateViewAction.SET_MAX_HEIGHT -> requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout)?.minimumHeight = expandedContainerHeight
            RateViewAction.SET_MIN_HEIGHT -> requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout)?.minimumHeight = defaultContainerHeight
            // Shows the titles, the header and the button. The rating bar and the feedback field
            // keep their current visibility.
            RateViewAction.INIT_COMPONENT -> ViewUtils.setVisibility(true, requireView().findViewById<TextView>(R.id.titleTextView), requireView().findViewById<TextView>(R.id.subtitleTextView), requireView().findViewById<TextView>(R.id.headerTextView), requireView().findViewById<RoundProgressButton>(R.id.rateButton))
            RateViewAction.SHOW_LOADING -> {
                // Loading swaps the whole form for supportLayout with its progress bar.
                ViewUtils.setVisibility(false, requireView().findViewById<LinearLayout>(R.id.mainLinearLayout))
                ViewUtils.setVisibility(true, requireView().findViewById<LinearLayout>(R.id.supportLayout), requireView().findViewById<ProgressBar>(R.id.progressBar))
            }
            RateViewAction.SHOW_SUCCESS -> {
                // Hides the spinner and the form, shows the thanks text and the check mark, and
                // resets RateHelper's step.
                ViewUtils.setVisibility(false, requireView().findViewById<ProgressBar>(R.id.progressBar), requireView().findViewById<LinearLayout>(R.id.mainLinearLayout))
                ViewUtils.setVisibility(true, requireView().findViewById<LinearLayout>(R.id.supportLayout), requireView().findViewById<TextView>(R.id.thanksTextView), requireView().findViewById<ImageView>(R.id.checkImageView))
                RateHelper.resetStep()
            }
            // The form comes back with its text, so the user can send it again.
            RateViewAction.SHOW_ERROR -> {
                // Undoes SHOW_LOADING, restoring the form in place of the spinner before the error
                // toast.
                ViewUtils.setVisibility(false, requireView().findViewById<LinearLayout>(R.id.supportLayout), requireView().findViewById<ProgressBar>(R.id.progressBar))
                ViewUtils.setVisibility(true, requireView().findViewById<LinearLayout>(R.id.mainLinearLayout))
                Toast.makeText(context, R.string.request_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun manageRateButton(visible: Boolean) {
        ViewUtils.setVisibility(visible, requireView().findViewById<RoundProgressButton>(R.id.rateButton))
    }

    private fun manageFeedbackBlock(visible: Boolean) {
        ViewUtils.setVisibility(visible, requireView().findViewById<EditText>(R.id.feedbackTextView))
    }

    private fun manageTitleBlock(visible: Boolean) {
        ViewUtils.setVisibility(visible, requireView().findViewById<TextView>(R.id.titleTextView), requireView().findViewById<TextView>(R.id.subtitleTextView))
    }

    private fun manageHeaderRateBlock(visible: Boolean) {
        ViewUtils.setVisibility(visible, requireView().findViewById<TextView>(R.id.headerTextView), requireView().findViewById<AppRatingBar>(R.id.rateBar))
    }

    override fun openGooglePlay() {
        context?.let { RateHelper.goToGooglePlay(it) }
        // The success state is applied even when there is no context, so the store is never opened
        // but the thanks screen still appears.
        presenter.applySheetState(RateViewState.SEND_SUCCESS_STATE)
    }

    override fun hideKeyBoard() {
        // Passes view as it is, which is null once the fragment's view is gone.
        ViewUtils.hideSoftKeyboard(view)
    }

    companion object {
        /**
         * Bundle keys written by show and handed to the presenter through arguments in attachView.
         */
        const val TEXT_ARG = "text_option_res"
        const val REFER = "rate_refer"

        private const val BOTTOM_SHEET_TAG = "bottom_sheet_rate"

        /**
         * Builds the arguments and shows the sheet under a fixed tag. The text resource goes in
         * only when both option and its textRes are non-null, and refer is always set.
         */
        @JvmStatic
        fun show(childFragmentManager: FragmentManager, option: RateHelper.RateOption?, refer: String) {
            val fragment = RateBottomSheetFragment()
            val bundle = Bundle()

            option?.textRes?.let { bundle.putInt(TEXT_ARG, option.textRes) }
            bundle.putString(REFER, refer)

            fragment.arguments = bundle
            fragment.show(childFragmentManager, BOTTOM_SHEET_TAG)
        }
    }

    override fun onDetach() {
        // The presenter is detached and the keyboard callbacks stopped before the base class
        // detaches.
        presenter.onDetach()
        keyBoardEventListener.unregister()

        super.onDetach()
    }
}
