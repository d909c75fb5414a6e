package com.galvatro.main.galvatro.utils.safetimer.callbacks

/**
 * A timer callback that gets the time, in milliseconds (a tick).
 */
fun interface TimeCallback {
    fun function(time: Long)
}
