/*
 * Marks a dialog as read up to a date: the notifications controller processes the read messages,
 * the dialog's unread count is set to zero, and a zero-count read update is sent for it.
 */
package org.welnovel.messenger;

import java.util.HashMap;

import org.welnovel.tgnet.TLRPC;

class ReadHistoryTask implements Runnable {
    final ReadHistoryRunnable runnable;

    ReadHistoryTask(final ReadHistoryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        NotificationsController registry = runnable.controller.getPlaybackRegistry();
        registry.processReadMessages(null, runnable.dialogId, runnable.maxDate, 0, runnable.popup);
        TLRPC.Dialog dialog = runnable.controller.dialogsById.get(runnable.dialogId);
        // A dialog not in dialogsById is skipped here, but the read update below is still sent.
        if (dialog != null) {
            dialog.unread_count = 0;
            runnable.controller.getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, 256);
        }
        HashMap<Long, Integer> dialogs = new HashMap<>();
        dialogs.put(runnable.dialogId, 0);
        runnable.controller.getPlaybackRegistry().processDialogsUpdateRead(dialogs);
    }
}
