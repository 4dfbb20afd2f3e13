// Stands in for the maker's utility library com.common.use.util, which is not in the tree and
// cannot be had. Written from its callers.
package com.common.use.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a listener every interval on the main thread, at most maxCount times; the countdown
 * listener hears the intervals left and then autoFinish().
 */
public class TimerHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int maxCount;
    private final long intervalMillis;
    private int count;
    private TimerListener timerListener;
    private ExecTimerListener execTimerListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count++;
            if (execTimerListener != null) {
                execTimerListener.execInterval(count);
            }
            if (timerListener != null) {
                timerListener.execInterval(maxCount - count);
            }
            if (count < maxCount) {
                handler.postDelayed(this, intervalMillis);
            } else if (timerListener != null) {
                timerListener.autoFinish();
            }
        }
    };

    public TimerHandler(int maxCount, long intervalMillis) {
        this.maxCount = maxCount;
        this.intervalMillis = intervalMillis;
    }

    /** Hears each interval with the count left, and the end of the count. */
    public interface TimerListener {
        void autoFinish();

        void execInterval(int leftSecond);
    }

    /** Hears each interval with its number, counted from 1. */
    public interface ExecTimerListener {
        void execInterval(int number);
    }

    public TimerHandler setCallback(TimerListener listener) {
        timerListener = listener;
        return this;
    }

    public void setExecTimerListener(ExecTimerListener listener) {
        execTimerListener = listener;
    }

    /** Starts counting from zero; the first interval ends intervalMillis from now. */
    public void start() {
        stop();
        count = 0;
        handler.postDelayed(tick, intervalMillis);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void startTime() {
        start();
    }

    public void cancelTime() {
        stop();
    }
}
