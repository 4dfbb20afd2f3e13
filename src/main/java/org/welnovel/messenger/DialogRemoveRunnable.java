/*
 * Removes the callback's dialog id from the sendingTypings map kept for its action; if no map
 * exists for that action, nothing changes.
 */
package org.welnovel.messenger;

import java.util.HashMap;

class DialogRemoveRunnable implements Runnable {
    final DialogCallback callback;

    DialogRemoveRunnable(final DialogCallback callback) {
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
