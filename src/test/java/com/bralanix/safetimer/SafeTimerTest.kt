/*
 * A Robolectric test that starts two SafeTimer builders on the main looper, then advances the
 * looper by 3 seconds and checks the order of the recorded callbacks.
 */
package com.bralanix.safetimer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SafeTimerTest {

    @Test
    fun countsDownAndUpOnTheMainLooper() {
        val calls = mutableListOf<String>()
        SafeTimer.to(3, TimeUnit.SECONDS)
            .interval(1, TimeUnit.SECONDS)
            .onStart { calls += "start" }
            .onTicked { calls += "to $it" }
            .onFinish { calls += "finish" }
            .run()
        SafeTimer.from(3000)
            .onTicked { calls += "from $it" }
            .run()

        // Before the looper moves, only onStart has run, so ticks come from posted work and not
        // from run() itself.
        assertEquals(listOf("start"), calls)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // The "to" timer reports 2000 and then 1000 before finish, while the "from" timer reports
        // 0 and then 1000. Their entries interleave in this exact order.
        assertEquals(listOf("start", "to 2000", "from 0", "to 1000", "finish", "from 1000"), calls)
    }
}
