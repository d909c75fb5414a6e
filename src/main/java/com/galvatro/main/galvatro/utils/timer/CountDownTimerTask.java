package com.galvatro.main.galvatro.utils.timer;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Counts down on the given handler: ticks right away and then every interval with the time left,
 * and calls onFinish once the time is up. start() restarts the count, cancel() stops it.
 */
public abstract class CountDownTimerTask implements Runnable {

    private final Handler handler;
    private final TimerListener listener;
    private final long millisInFuture;
    private final long countDownInterval;
    private long endTime;

    public CountDownTimerTask(Handler handler, TimerListener listener, long millisInFuture,
                              long countDownInterval) {
        this.handler = handler;
        this.listener = listener;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void start() {
        cancel();
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(this);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        long left = endTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            listener.onFinish();
            return;
        }
        listener.onTimerTicked(left);
        handler.postDelayed(this, Math.min(left, countDownInterval));
    }
}
