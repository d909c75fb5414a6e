package com.galvatro.main.galvatro.utils.timer;

public interface TimerListener {

    /**
     * @param millisLeft the time left, in milliseconds
     */
    void onTimerTicked(long millisLeft);

    void onFinish();
}
