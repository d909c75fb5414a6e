/*
 * Single-method callback that receives an integer rating; as a fun interface, a Kotlin lambda can
 * implement it.
 */
package ru.selverex.appratingview.listener

fun interface OnRatingBarChangedListener {

    fun onRatingChanged(rating: Int)
}
