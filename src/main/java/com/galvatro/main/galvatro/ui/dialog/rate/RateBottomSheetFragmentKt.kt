/*
 * Star count the rate sheet sets on its rating bar.
 */
package com.galvatro.main.galvatro.ui.dialog.rate

const val NUM_STARS = 5
