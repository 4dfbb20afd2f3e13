/*
 * UI-thread step queued by SentMessageUpdater after a forwarded message is stored. It clears the
 * dialog cache, announces the change from oldId to the server id, and releases oldId from sending
 * tracking and the send queue.
 */
package org.welnovel.messenger;

class SentMessageNotifier implements Runnable {

    final SentMessageUpdater updater;

    SentMessageNotifier(final SentMessageUpdater p) {
        updater = p;
    }

    @Override
    public void run() {
        updater.handler.callback.controller.getDialogsManager().clearDialogCache(updater.message.dialog_id);
        updater.handler.callback.controller.getNotificationCenter()
                .postNotification(NotificationCenter.MESSAGE_ID_UPDATED, updater.oldId, updater.message.id, updater.message, updater.message.dialog_id);
        updater.handler.callback.controller.removeSendingMessage(updater.oldId);
        updater.handler.callback.controller.removeFromSendQueue(updater.oldId);
    }
}
