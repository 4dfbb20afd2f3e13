/*
 * A callback for an asynchronous result, with one method each for success, failure and
 * cancellation.
 */
package future;

/**
 * FutureListener - 异步处理实现回调
 */

public interface FutureListener<T> {

    void onSuccess(T results);

    void onFailure(Exception e);

    void onCancel();
}
