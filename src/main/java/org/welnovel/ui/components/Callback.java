package org.welnovel.ui.components;

/**
 * Completion of an asynchronous call; what args holds is set by the call that takes it.
 */
public interface Callback {
    void callback(Object... args);
}
