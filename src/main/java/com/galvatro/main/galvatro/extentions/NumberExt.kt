/*
 * Rounds a Double to a given number of decimals, with a top-level form for Java callers.
 */
package com.galvatro.main.galvatro.extentions

import kotlin.math.round

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    // E.g. decimals 2 gives a multiplier of 100, so 3.14159 becomes round(314.159)=314 and then
    // 3.14; zero or negative decimals leave the multiplier at 1.
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

@JvmName("roundValue")
fun round(value: Double, decimals: Int): Double = value.round(decimals)
