/*
 * Wraps two Glide loads for an ImageView: a plain one with a placeholder, half-size thumbnail and
 * full disk caching, and a circle-cropped one with another placeholder.
 */
package com.galvatro.main.galvatro.extentions

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galvatro.main.galvatro.R

fun ImageView.loadImageInto(url: String) {
    Glide.with(this)
        .load(url)
        .thumbnail(0.5f)
        .placeholder(R.drawable.ava)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)

    // Visibility is set as soon as the asynchronous request is queued, so the placeholder shows
    // until the image arrives.
    this.visibility = View.VISIBLE
}

fun ImageView.loadRoundedImage(url: String) {
    val options = RequestOptions().circleCrop().placeholder(R.drawable.avatar)
    Glide
        .with(this)
        .load(url)
        .thumbnail(0.1f)
        .apply(options)
        .into(this)
}
