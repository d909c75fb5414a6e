/*
 * Adds a View extension that loads the shake animation resource and starts it on that view.
 */
package com.galvatro.main.galvatro.extentions

import android.view.View
import android.view.animation.AnimationUtils

import com.galvatro.main.galvatro.R

fun View.shake() {
    val shake = AnimationUtils.loadAnimation(this.context, R.anim.shake)
    startAnimation(shake)
}
