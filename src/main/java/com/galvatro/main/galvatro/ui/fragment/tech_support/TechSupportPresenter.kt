/*
 * Keeps the tech-support screen's state and sends feedback through FeedbackModel. The fragment
 * calls onAttachButtonClicked, onImageChosen and sendFeedback; replies go back through viewState
 * as attachment changes, the picker, progress, messages and onErrorState.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support

import android.graphics.Bitmap
import android.net.Uri

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BasePresenter
import com.galvatro.main.galvatro.models.FeedbackModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

@InjectViewState
class TechSupportPresenter : BasePresenter<TechSupportView>() {

    /**
     * The decoded picked image; whether it is null decides if the attach button clears or picks.
     */
    var bitmap: Bitmap? = null
    private val feedbackModel = FeedbackModel()

    /**
     * Reports an attachment even when the decoded bitmap is null.
     */
    fun onImageChosen(b: Bitmap?) {
        bitmap = b
        viewState.setAttachment(true)
    }

    /**
     * Shows progress, runs the upload on an IO thread and handles the result on the main thread,
     * hiding progress either way. A non-null URI sends the text with the file at its path,
     * otherwise text only. Success shows a message and leaves the screen through the router;
     * failure shows an error and re-enables input.
     */
    fun sendFeedback(text: String, tmpFileUri: Uri?) {
        viewState.manageFullProgress(true)
        if (tmpFileUri != null) {
            addDisposable(
                    feedbackModel.sendFeedbackWithImage(text, File(tmpFileUri.path)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate { viewState.manageFullProgress(false) }
                            .subscribe(
                                    {
                                        viewState.showMessage(context.getString(R.string.tech_support_send_success))
                                        router.exit()
                                    }, {
                                viewState.showMessage(context.getString(R.string.request_error))
                                viewState.onErrorState()
                            }))



        } else {
            // In this branch doOnTerminate comes after observeOn, so it runs on the main thread,
            // as in the image branch.
            addDisposable(feedbackModel.sendFeedBack(text).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { viewState.manageFullProgress(false) }
                    .subscribe({
                        viewState.showMessage(context.getString(R.string.tech_support_send_success))
                        router.exit()
                    }, {
                        viewState.onErrorState()
                        viewState.showMessage(context.getString(R.string.request_error))
                    }))
        }
    }

    /**
     * Acts as a toggle: a held image is dropped and the view clears its URI, otherwise the picker
     * flow starts.
     */
    fun onAttachButtonClicked() {
        if (bitmap != null) {
            bitmap = null
            viewState.setAttachment(false)
        } else {
            viewState.openDialog()
        }
    }


    companion object {
        /**
         * Request code shared with the fragment to recognise the gallery result.
         */
        const val REQUEST_IMAGE_PICK_GALLERY = 13
    }

}
