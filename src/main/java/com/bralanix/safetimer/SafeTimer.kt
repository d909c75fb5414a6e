package com.bralanix.safetimer

import android.os.Handler
import com.galvatro.main.galvatro.utils.safetimer.callbacks.EmptyTimeCallback
import com.galvatro.main.galvatro.utils.safetimer.callbacks.TimeCallback
import com.bralanix.safetimer.extensions.FINISH_CALLBACK
import com.bralanix.safetimer.extensions.LEFT_TIME_PARAMS_KEY
import com.bralanix.safetimer.extensions.START_CALLBACK
import com.bralanix.safetimer.extensions.TICKED_CALLBACK
import java.util.concurrent.TimeUnit

/**
 * Nothing outside this file can construct SafeTimer. Timers are created only through the
 * companion's to() and from(), which return a TimerBuilder.
 */
class SafeTimer private constructor() {
    class TimerBuilder(
        val time: Long,
        private val timerType: TimerType
    ) {
        /**
         * Milliseconds elapsed so far. It grows by intervalTime on each tick and is never reset,
         * so a second run() continues from where the first stopped.
         */
        private var workedTime = 0L
        private var intervalTime = 1000L
        /**
         * The no-argument Handler binds to the Looper of the constructing thread, so the builder
         * must be created on a thread that has one. Every tick and finish callback runs on that
         * thread.
         */
        private val handler = Handler()
        /**
         * Keyed by START_CALLBACK or FINISH_CALLBACK. Registering a second callback of the same
         * kind replaces the first.
         */
        private val callbacks = HashMap<String, EmptyTimeCallback>()
        private val timerCallbacks = HashMap<String, TimeCallback>()

        /**
         * Сallback which called when timer started to tick.
         * Your [onStart] have none params and do some work.
         *
         * @see onTicked
         * @see onFinish
         */
        fun onStart(onStart: () -> Unit) = this.onStart(EmptyTimeCallback { onStart() })

        /**
         * Сallback which called when timer started to tick.
         * Called only once at the start of timer work
         *
         * @see onTicked
         * @see onFinish
         */
        fun onStart(onStart: EmptyTimeCallback) = apply {
            callbacks[START_CALLBACK] = onStart
        }

        /**
         * Сallback which called when timer finished own work(reach [TimerBuilder.time]).
         * Your [onFinish] have none params and do some work.
         *
         * @see onTicked
         * @see onStart
         */
        fun onFinish(onFinish: () -> Unit) = this.onFinish(EmptyTimeCallback { onFinish() })

        /**
         * Сallback which called when timer finished own work(reach [TimerBuilder.time])
         * Called only once at the end of timer work
         *
         * @see onTicked
         * @see onStart
         */
        fun onFinish(onFinish: EmptyTimeCallback) = apply {
            callbacks[FINISH_CALLBACK] = onFinish
        }

        /**
         * A callback that is called at every interval unit (by default it's once every second) during a timer.
         * Your [onTicked] have 1 long param and do some work. Long param its value of left time in milliseconds
         *
         * @see onFinish
         * @see onStart
         */
        fun onTicked(onTicked: (Long) -> Unit) = this.onTicked(TimeCallback { onTicked(it) })

        /**
         * A callback that is called at every interval unit (by default it's once every second) during a timer.
         * You can get left timer time in callback params with key [LEFT_TIME_PARAMS_KEY]
         *
         * @see onFinish
         * @see onStart
         */
        fun onTicked(onTicked: TimeCallback) = apply {
            timerCallbacks[TICKED_CALLBACK] = onTicked
        }

        /**
         * The interval must be non-zero: the FROM formula divides by it, and with zero the repeat
         * check never ends.
         */
        fun interval(interval: Long, timeType: TimeUnit = TimeUnit.MILLISECONDS) = apply {
            intervalTime = timeType.toMillis(interval)
        }

        /**
         * Remove every callback that contains inside [callbacks] and [timerCallbacks] hash maps.
         * To save callback, you need to pass it keys in [savedCallbacksId] argument.
         *
         * @param savedCallbacksId keys of the callbacks that will not be deleted
         */
        fun clear(savedCallbacksId: List<String> = ArrayList()) = apply {
            removeIfIsNotSavedValue(savedCallbacksId, callbacks)
            removeIfIsNotSavedValue(savedCallbacksId, timerCallbacks)
            System.gc()
        }

        /**
         * Run timer work and execute START_CALLBACK of it work. Remember, register START_CALLBACK before run timer.
         *
         * @return [TimerBuilder] instance itself
         * @see onStart
         */
        fun run() = apply {
            invokeCallback(START_CALLBACK)
            runTimer()
        }

        private fun removeIfIsNotSavedValue(
            savedCallbacksId: List<String>,
            callbacks: MutableMap<String, *>
        ) {
            callbacks.entries.removeAll { !savedCallbacksId.contains(it.key) }
        }

        /**
         * Each posted tick first advances workedTime, then reports the time, then decides whether
         * to post the next tick.
         */
        private fun runTimer() {
            handler.postDelayed({
                calculateLeftTime()
                invokeCallback(
                    callbackId = TICKED_CALLBACK,
                    params = mapOf(LEFT_TIME_PARAMS_KEY to calculateLeftTimeWithTimeType())
                )
                repeatOrCloseTask()
            }, intervalTime)
        }

        /**
         * Integer maths in milliseconds. TO with time 5000 and interval 1000 reports 4000, 3000,
         * 2000, 1000. FROM with the same values reports 0, 1000, 2000, 3000. With time 5500, FROM
         * adds the remainder 500 to each value.
         */
        private fun calculateLeftTimeWithTimeType(): Long = when (timerType) {
            TimerType.TO_TYPE_TIMER -> time - workedTime
            TimerType.FROM_TYPE_TIMER -> (workedTime / intervalTime - 1) * intervalTime + time % intervalTime
        }

        /**
         * Finish fires in the same post as the last tick, once the remaining time is at most one
         * interval. With time 5000 and interval 1000, that is after the fourth tick at 4000 ms
         * elapsed.
         */
        private fun repeatOrCloseTask() {
            if (time - workedTime > intervalTime) {
                runTimer()
            } else {
                invokeCallback(FINISH_CALLBACK)
            }
        }

        private fun calculateLeftTime() {
            workedTime += intervalTime
        }

        /**
         * Only TICKED_CALLBACK is looked up in timerCallbacks. Every other id goes to callbacks. A
         * missing left-time value is passed as -1.
         */
        private fun invokeCallback(callbackId: String, params: Map<String, Any> = mapOf()) {
            when (callbackId) {
                TICKED_CALLBACK -> timerCallbacks[callbackId]?.function(params[LEFT_TIME_PARAMS_KEY] as Long? ?: -1L)
                else -> callbacks[callbackId]?.function()
            }
        }
    }

    companion object {
        /**
         * @return a [TimerBuilder] class instance. In this case, timer runs to a large value.
         */
        @JvmStatic
        fun to(time: Long, timeType: TimeUnit = TimeUnit.MILLISECONDS) =
            TimerBuilder(timeType.toMillis(time), TimerType.TO_TYPE_TIMER)

        /**
         * @return a [TimerBuilder] class instance. In this case, timer runs from a large value.
         */
        @JvmStatic
        fun from(time: Long, timeType: TimeUnit = TimeUnit.MILLISECONDS) =
            TimerBuilder(timeType.toMillis(time), TimerType.FROM_TYPE_TIMER)
    }
}
