package org.welnovel.ui.components;

/**
 * Completion of an asynchronous call with one typed result.
 */
public interface CallbackT<T> {
    void callback(T result);
}
