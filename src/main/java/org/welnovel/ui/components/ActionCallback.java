package org.welnovel.ui.components;

/**
 * Told the result of an action, such as a request or a tap; what args holds is set by the call
 * that takes it.
 */
public interface ActionCallback {
    void onResult(Object... args);
}
