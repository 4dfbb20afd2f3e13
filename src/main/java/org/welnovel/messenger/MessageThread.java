/*
 * Thread wrapper that hands work to an Android Handler once that handler exists. The constructor
 * names and starts the thread, but run does nothing. runLooper prepares a Looper on whatever
 * thread calls it, creates a handler that routes each message to processMessage, and then loops.
 * Every posting or removal call first waits on a one-shot latch that only markReady releases.
 * markReady has to come after runLooper has assigned the handler; otherwise the call fails and the
 * exception is only logged.
 */
package org.welnovel.messenger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

import android.annotation.SuppressLint;

public class MessageThread extends Thread {

    /**
     * Volatile because it is written on the looper thread and read by posting threads.
     */
    private volatile Handler handler = null;
    private CountDownLatch readyLatch = new CountDownLatch(1);

    public MessageThread(final String threadName){
        super();
        setName(threadName);
        start();
    }

    @SuppressLint("HandlerLeak")
    public void runLooper() {
        // Looper.loop below blocks for the life of the looper, so this method does not return to
        // its caller.
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message inputMessage) {
                processMessage(inputMessage);
            }
        };
        Looper.loop();
    }

    // The looper is not started here; runLooper() sets up the handler.
    @SuppressLint("HandlerLeak")
    @Override
    public void run() {
    }

    public void removeCallbacks(Runnable runnable){
        try {
            readyLatch.await();
            handler.removeCallbacks(runnable);
        } catch (Exception e){
            FileLog.logException(e);
        }
    }

    public void removeAllCallbacks(){
        try {
            readyLatch.await();
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e) {
            FileLog.logException(e);
        }
    }

    public void markReady(){
        readyLatch.countDown();
    }

    /**
     * Hook for subclasses; by default every message delivered through sendMessage is dropped.
     */
    public void processMessage(Message inputMessage) {

    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * A delay of zero or less posts the runnable immediately.
     */
    public void postDelayed(Runnable runnable, long delay) {
        try {
            readyLatch.await();
            if(delay <= 0) {
                handler.post(runnable);
            }else{
                handler.postDelayed(runnable, delay);
            }
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    public void sendMessage(Message msg, int delay) {
        try {
            readyLatch.await();
            if(delay <= 0) {
                handler.sendMessage(msg);
            }else{
                handler.sendMessageDelayed(msg, delay);
            }
        }catch (Exception e){
            FileLog.logException(e);
        }
    }
}
