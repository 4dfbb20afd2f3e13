/*
 * Runs its own Looper and accepts runnables and messages from other threads through a Handler
 * created inside run(). The constructor starts the thread, and each post, send or remove method
 * first waits on a one-shot latch until run() has built the handler, so callers block briefly
 * instead of reaching a null handler. Messages the handler receives are routed to dispatchMessage,
 * which has an empty body here and can be overridden by subclasses.
 */
package org.welnovel.messenger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public class DispatchQueueThread extends Thread {
    private volatile Handler handler = null;
    /**
     * Counted down once in run(), after the handler exists; every later await() returns at once.
     */
    private CountDownLatch readyLatch = new CountDownLatch(1);

    public DispatchQueueThread(final String threadName) {
        setName(threadName);
        start();
    }

    public void removeCallbacks(Runnable runnable) {
        try {
            readyLatch.await();
            handler.removeCallbacks(runnable);
        } catch(Exception e) {
            FileLog.error(e);
        }
    }

    public void removeAllCallbacks() {
        try {
            readyLatch.await();
            handler.removeCallbacksAndMessages(null);
        } catch(Exception e) {
            FileLog.error(e);
        }
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public void postDelayed(Runnable runnable, long delay) {
        try {
            readyLatch.await();
            // A zero or negative delay posts for immediate execution.
            if (delay <= 0) {
                handler.post(runnable);
            } else {
                handler.postDelayed(runnable, delay);
            }
        } catch(Exception e) {
            FileLog.error(e);
        }
    }

    /**
     * delay is in milliseconds; zero or less sends without delay.
     */
    public void sendMessage(Message msg, int delay) {
        try {
            readyLatch.await();
            if (delay <= 0) {
                handler.sendMessage(msg);
            } else {
                handler.sendMessageDelayed(msg, delay);
            }
        } catch(Exception e) {
            FileLog.error(e);
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare(), so the handler binds to this thread's looper. The
        // volatile field and the latch make it visible to posting threads.
        handler = new QueueHandler(this);
        readyLatch.countDown();
        // loop() blocks for the life of the thread; nothing in this class quits the looper.
        Looper.loop();
    }

    private static class QueueHandler extends Handler {
        private DispatchQueueThread owner;

        QueueHandler(DispatchQueueThread q) {
            owner = q;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            owner.dispatchMessage(msg);
        }
    }

    public void dispatchMessage(Message inputMessage) {

    }
}
