package com.galvatro.main.galvatro.utils.safetimer.callbacks

/**
 * A timer callback without arguments (start, finish).
 */
fun interface EmptyTimeCallback {
    fun function()
}
