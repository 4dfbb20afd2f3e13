package org.welnovel.ui.components;

/**
 * Told that a request failed, with the error's text.
 */
public interface ErrorCallback {
    void onError(String error);
}
