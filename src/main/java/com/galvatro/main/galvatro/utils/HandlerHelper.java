/*
 * Posts Runnables to the main thread after a delay and drops pending ones. postDelayed clears
 * queued messages through cancel() before posting, and onDetach removes everything still queued,
 * so it should be called when the owner is done.
 */
package com.galvatro.main.galvatro.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvatro.main.galvatro.utils.handler.PresenterLifecycle;

public final class HandlerHelper implements PresenterLifecycle {

    /**
     * Delay in milliseconds used by the no-argument constructor and by postDelayed(Runnable).
     */
    private static final int DEFAULT_REQUEST_DELAY = 300;
    private static final int MAX_REQUEST_DELAY = 60_000;
    private static final int MSG_WHAT = 0;
    private static final String TAG = HandlerHelper.class.getSimpleName();

    /**
     * Bound to the main looper, so runnables run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int requestDelay;

    public HandlerHelper(int requestDelay) {
        this.requestDelay = requestDelay;
    }

    public HandlerHelper() {
        this(DEFAULT_REQUEST_DELAY);
    }

    @Override
    public void onAttach() {
        Log.d(TAG, "Helper initialized, don't forget to call onDestroy() when done with it");
    }

    @Override
    public void onDetach() {
        // A null token removes every callback and message on this handler, unlike cancel().
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String toString() {
        return "HandlerHelperImpl{" +
                "handler=" + handler +
                ", requestDelay=" + requestDelay +
                '}';
    }

    public Handler getHandler() {
        return handler;
    }

    private void postDelayedInner(Runnable runnable, int delay) {
        Log.d(TAG, "postDelayedInner: runnable=" + runnable + ", delay=" + delay);
        // Runs before each post, so messages whose what is MSG_WHAT that were queued earlier are
        // removed first.
        cancel();
        handler.postDelayed(runnable, delay);
    }

    public final void postDelayed(Runnable runnable) {
        postDelayedInner(runnable, requestDelay);
    }

    public final void postDelayed(Runnable runnable, int delay) {
        postDelayedInner(runnable, delay);
    }

    public void cancel() {
        handler.removeMessages(MSG_WHAT);
    }
}
