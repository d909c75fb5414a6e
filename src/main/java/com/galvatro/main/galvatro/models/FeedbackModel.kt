/*
 * Sends user feedback to the server, always tagged with the category string "question", either as
 * plain text or with one attached file.
 */
package com.galvatro.main.galvatro.models

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.DefaultResponseType

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Suppress("SpellCheckingInspection")
class FeedbackModel {
    fun sendFeedBack(text: String): Observable<DefaultResponseType> {
        return GalvatroApp
                .getInstance()
                .applicationComponent
                .api
                .sendFeedback(text, "question")
    }

    /**
     * The file goes out as a part named file with its own name and a generic binary media type,
     * whatever its real content.
     */
    fun sendFeedbackWithImage(text: String, file: File): Observable<DefaultResponseType> {
        val mediaType = MediaType.parse("application/octet-stream")
        val requestFile = RequestBody.create(mediaType, file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        return GalvatroApp
                .getInstance()
                .applicationComponent
                .api
                .sendFeedbackWithFile(text, "question", body)
    }
}
