/*
 * Handles actions on a single post: an action dialog whose choices call the API, saving a post
 * image into the public Pictures folder, and like and unlike requests. The dialog actions and
 * image saving report through the two nested callback interfaces. likeClick and dislikeClick
 * instead return Observables that emit the post id. The API is fetched from the application
 * component on each call, and dialog requests run on io with callbacks on the main thread.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

class PostInteractor {

    fun showActionsWithPost(
        idUser: Int, idPost: String, isMe: Boolean, builder: AlertDialog.Builder,
        callback: PostActionCallback
    ) {
        try {
            builder.setTitle(R.string.main_stream_post_action_title)
            var items: Array<CharSequence> = arrayOf(
                GalvatroApp.getInstance().getString(R.string.main_stream_complain_post),
                GalvatroApp.getInstance().getString(R.string.main_stream_block_user)
            )
            val removeItem: Array<CharSequence> = arrayOf(
                GalvatroApp.getInstance().getString(R.string.main_stream_remove_post)
            )

            // The owner sees one remove entry. Everyone else sees two entries: index 0 calls
            // blockPost and index 1 adds idUser to the black list. So the same click index means
            // different actions in each branch.
            items = if (isMe) removeItem else items
            if (!isMe) {
                builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
                    when (item) {
                        // On success the post id is handed back so the caller knows which post was
                        // affected. Any error calls onError and prints the trace.
                        0 -> GalvatroApp.getInstance().applicationComponent
                            .api.blockPost(idPost, "2")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ callback.onBlockPostSuccess(idPost) }, { e ->
                                callback.onError()
                                e.printStackTrace()
                            })
                        // idUser is sent as a string. onUserBlockedSuccess receives no id.
                        1 -> GalvatroApp.getInstance().applicationComponent
                            .api.addToBlackList(idUser.toString(), 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ callback.onUserBlockedSuccess() }, { e ->
                                callback.onError()
                                e.printStackTrace()
                            })
                    }
                })
            } else {
                builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
                    when (item) {
                        0 -> GalvatroApp.getInstance().applicationComponent
                            .api.deletePost(idPost)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ callback.onPostDelete(idPost) }, { e ->
                                callback.onError()
                                e.printStackTrace()
                            })
                    }
                })
            }
            // Any exception while building or showing the dialog is printed and swallowed, so no
            // callback fires in that case.
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Saving starts only when Glide delivers the bitmap. If the load fails, onError is
     * called.
     */
    fun saveImageToDisk(contentUrl: String, callback: ImageSavedLocalCallback) {

        // Glide loads through the application context, so the request is not tied to a screen's
        // lifecycle.
        Glide.with(GalvatroApp.getInstance())
            .asBitmap()
            .load(contentUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    saveImage(resource, callback)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onError()
                }
            })
    }

    private fun saveImage(image: Bitmap, callback: ImageSavedLocalCallback) {
        val savedImagePath: String

        // The file name is the current time in milliseconds, so for example 12345 becomes
        // 12345.jpg.
        val imageFileName = java.lang.String.format("%d.jpg", System.currentTimeMillis())
        val storageDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/GalvatroFiles")
        var success = true
        // The directory is created only when it is missing. If mkdirs fails, nothing is written
        // and onError is called.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                // The bitmap is written as JPEG at quality 100. Any exception while opening,
                // writing or closing the file reports onError and returns before the media scan.
                val fOut = FileOutputStream(imageFile)
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError()
                return
            }

            // The scan and onImageSaved run only when writing succeeded.
            galleryAddPic(savedImagePath)
            callback.onImageSaved()
        } else {
            callback.onError()
        }
    }

    // Asks the media scanner to index the saved file so it shows up in the gallery
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        GalvatroApp.getInstance().sendBroadcast(mediaScanIntent)
    }

    /**
     * The response is replaced by idPost, so a subscriber learns which post the request was for.
     * No schedulers are set here, so the caller chooses threads.
     */
    fun likeClick(idPost: String): Observable<String> {
        return GalvatroApp.getInstance().applicationComponent.api
            .likePost(idPost).map { idPost }
    }

    /**
     * Works like likeClick but calls unlikePost.
     */
    fun dislikeClick(idPost: String): Observable<String> {
        return GalvatroApp.getInstance().applicationComponent.api
            .unlikePost(idPost).map { idPost }
    }

    /**
     * Results of the dialog actions. onError is the single path for every failed request.
     */
    interface PostActionCallback {

        fun onBlockPostSuccess(idPost: String)

        fun onUserBlockedSuccess()

        fun onPostDelete(idPost: String)

        fun onError()
    }

    /**
     * Result of saveImageToDisk. onError covers a failed load, a failed mkdirs and a failed write
     * alike.
     */
    interface ImageSavedLocalCallback {

        fun onImageSaved()

        fun onError()
    }
}
