/*
 * Removes one dialog from the controller's sendingTypings map for a given action, using the action
 * and dialog id held by its ActionCallback.
 */
package org.welnovel.messenger;

import java.util.HashMap;

class ActionRemoveRunnable implements Runnable {
    final ActionCallback callback;

    ActionRemoveRunnable(final ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HashMap<Long, Boolean> map = callback.controller.sendingTypings.get(callback.action);
        if (map != null) {
            map.remove(callback.dialogId);
        }
    }
}
