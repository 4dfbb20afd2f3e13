/*
 * A producer completes this future by calling onSuccess, onFailure or cancel. Only the first of
 * those calls takes effect; later ones return false. Each completing call records its outcome,
 * tells the optional listener while still holding the monitor, and then wakes threads blocked in
 * get. Both get methods wait on that same monitor until done is set. They then report cancellation
 * first, then a stored exception wrapped in ExecutionException, and otherwise the value, which may
 * be null.
 */
package future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * SettableFuture - 返回异步结果
 */
public class SettableFuture<T> implements Future<T>, Cancellable {

    /**
     * 处理结果状态
     */
    private volatile boolean done;
    /**
     * 已取消
     */
    private volatile boolean cancelled;
    /**
     * 成功返回的结果
     */
    private volatile T value;
    /**
     * 失败返回的异常
     */
    private volatile Exception exception;

    /*
    异步返回结果监听
     */
    private final FutureListener<T> listener;

    /**
     * 构造器
     */
    public SettableFuture(FutureListener<T> listener) {
        this.listener = listener;
    }

    /**
     * An exception takes precedence over value; a cancelled future has neither, so this throws
     * CancellationException.
     */
    private T getResult() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;

    }
    /**
     * 当async返回结果
     */
    public synchronized boolean onSuccess(T value) {
        // Because of this check, the first outcome sticks and the listener hears from these
        // methods at most once.
        if (done) {
            return false;
        }
        // done is set before the listener runs. A get called from inside the callback re-enters
        // the monitor, sees done and returns at once instead of waiting forever.
        this.done = true;
        this.value = value;
        if (listener != null) {
            listener.onSuccess(value);
        }
        notifyAll();
        return true;
    }

    public synchronized boolean onFailure(Exception e) {
        if (done) {
            return false;
        }
        done = true;
        exception = e;
        if (listener != null) {
            listener.onFailure(e);
        }
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        if (listener != null) {
            listener.onCancel();
        }
        notifyAll();
        return true;
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        // The loop absorbs spurious wakeups. It exits only after a completing call has set done
        // and called notifyAll.
        while (!done) {
            wait();
        }
        return getResult();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        final long milliseconds = unit.toMillis(timeout);
        // Despite its name, deadline holds the start time. It is used below to work out how much
        // of the wait remains.
        final long deadline = milliseconds <= 0 ? 0 : System.currentTimeMillis();
        if (done) {
            return getResult();
        } else if (milliseconds <= 0) {
            throw new TimeoutException();
        } else {
            long delay = milliseconds;
            do {
                wait(delay);
                if (done) {
                    return getResult();
                }
                // For example, with a 1000 ms timeout and a wakeup after 300 ms, delay becomes 700
                // and the loop waits again. It stops once delay reaches zero or less.
                delay = milliseconds - (System.currentTimeMillis() - deadline);
            } while (delay > 0);
            throw new TimeoutException();
        }
    }

    /**
     * Cancellable's cancel passes true, but cancel(boolean) never reads that flag.
     */
    @Override
    public boolean cancel() {
        return cancel(true);
    }
}
