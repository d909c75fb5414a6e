/*
 * Two-outcome listener with no payload, reporting success or error.
 */
package com.galvatro.main.galvatro.common.listener

interface ResultCallback {
    fun onSuccess()
    fun onError()
}
