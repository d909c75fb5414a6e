/*
 * Picks which left-time formula SafeTimer.TimerBuilder reports on each tick.
 */
package com.bralanix.safetimer

enum class TimerType {
    FROM_TYPE_TIMER, TO_TYPE_TIMER
}
