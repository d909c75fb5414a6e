/*
 * Shows a titled two-item list dialog that asks whether a photo should come from the camera or the
 * gallery. It forwards the tapped item to the caller's OnSelected callback.
 */
package com.galvatro.main.galvatro.extentions

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.galvatro.main.galvatro.R

object MaterialDialogExt {
    fun showPhotoSelectDialog(context: Context, listener: OnSelected) {
        MaterialDialog(context).show {
            title(res = R.string.select_photo_from_title)
            listItems(
                items = listOf(
                    context.getString(R.string.word_camera),
                    context.getString(R.string.word_gallery)
                )
            ) { dialog, index, text ->
                when (index) {
                    // Indexes follow the order of the items list: 0 is camera and 1 is gallery;
                    // any other index does nothing.
                    0 -> listener.pickCamera()
                    1 -> listener.pickGallery()
                }
            }
        }
    }

    /**
     * Callback for the photo source chosen in showPhotoSelectDialog.
     */
    interface OnSelected {
        fun pickCamera()
        fun pickGallery()
    }
}
