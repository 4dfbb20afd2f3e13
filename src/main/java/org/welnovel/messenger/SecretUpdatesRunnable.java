package org.welnovel.messenger;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs on the UI thread after a difference: the messages sent from here that the server took (by
 * new id: their dialog and local id) leave the sending set, and the screens move them to the
 * server's id.
 */
class SecretUpdatesRunnable implements Runnable {
    final DifferenceUpdatesRunnable runnable;
    final HashMap updators;

    SecretUpdatesRunnable(final DifferenceUpdatesRunnable runnable, final HashMap updators) {
        this.runnable = runnable;
        this.updators = updators;
    }

    @Override
    public void run() {
        for (Map.Entry pair : (Iterable<Map.Entry>) updators.entrySet()) {
            int newId = (Integer) pair.getKey();
            long[] ids = (long[]) pair.getValue();
            runnable.controller.removeSendingMessage((int) ids[1]);
            runnable.controller.getNotificationCenter().postNotificationName(NotificationCenter.messageReceivedByServer, (int) ids[1], newId, null, ids[0]);
        }
    }
}
