/*
 * Keys naming SafeTimer's start, tick and finish callbacks and tick parameter.
 */
package com.bralanix.safetimer.extensions

const val TICKED_CALLBACK = "TICKED_CALLBACK"
const val START_CALLBACK = "START_CALLBACK"
const val FINISH_CALLBACK = "FINISH_CALLBACK"
const val LEFT_TIME_PARAMS_KEY = "LEFT_TIME_PARAMS_KEY"
