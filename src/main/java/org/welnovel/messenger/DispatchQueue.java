package org.welnovel.messenger;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named worker thread with its own Looper: runnables posted to it run one after another on that
 * thread, in the order of their due time.
 */
public class DispatchQueue extends DispatchQueueThread {

    private static final AtomicInteger nextThreadId = new AtomicInteger();

    public final int threadId = nextThreadId.incrementAndGet();
    private volatile long lastPostTime;

    public DispatchQueue(final String threadName) {
        super(threadName);
    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, long delay) {
        lastPostTime = SystemClock.elapsedRealtime();
        postDelayed(runnable, delay);
    }

    /**
     * Runs the runnable at once when called on this queue's thread, else posts it.
     */
    public void postNow(Runnable runnable) {
        if (Thread.currentThread() == this) {
            runnable.run();
        } else {
            postRunnable(runnable);
        }
    }

    public void cancelRunnable(Runnable runnable) {
        removeCallbacks(runnable);
    }

    public void removeCallback(Runnable runnable) {
        removeCallbacks(runnable);
    }

    public void cleanupQueue() {
        removeAllCallbacks();
    }

    public long getLastPostTime() {
        return lastPostTime;
    }

    /**
     * Ends the thread once the runnables already posted have run.
     */
    public void quitLooper() {
        post(() -> {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quitSafely();
            }
        });
    }
}
