/*
 * Finishes a message reload for one dialog: it clears the reloaded ids from reloadingMessages,
 * swaps in the fresh object for the dialog's current message, and posts replaceMessagesObjects
 * with the new objects.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

class MessagesLoadRunnable implements Runnable {
    final MessagesLoadCallback callback;
    final ArrayList objects;

    MessagesLoadRunnable(final MessagesLoadCallback callback, final ArrayList objects) {
        this.callback = callback;
        this.objects = objects;
    }

    @Override
    public void run() {
        ArrayList corrected = (ArrayList) callback.controller.reloadingMessages.get(callback.dialogId);
        if (corrected != null) {
            // Reloaded entries are removed, and the dialog's entry goes once nothing is left to
            // reload.
            corrected.removeAll(callback.result);
            if (corrected.isEmpty()) {
                callback.controller.reloadingMessages.remove(callback.dialogId);
            }
        }
        MessageObject currentObject = callback.controller.dialogMessage.get(callback.dialogId);
        if (currentObject != null) {
            // Only the object with the same id as the dialog's current message replaces it, and
            // the loop stops at the first match.
            for (int a = 0; a < objects.size(); a++) {
                MessageObject messageObject = (MessageObject) objects.get(a);
                if (currentObject.getId() == messageObject.getId()) {
                    callback.controller.dialogMessage.put(callback.dialogId, messageObject);
                    // For a message with no channel id, its entry in dialogMessagesByIds is taken
                    // out and the removed object is passed to DialogMessageMaps.reinsert.
                    if (messageObject.messageOwner.to_id.channel_id == 0) {
                        MessageObject removed = callback.controller.dialogMessagesByIds.remove(messageObject.getId());
                        if (removed != null) {
                            DialogMessageMaps.reinsert(removed, callback.controller.dialogMessagesByIds, removed);
                        }
                    }
                    callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
                    break;
                }
            }
        }
        callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.replaceMessagesObjects, callback.dialogId, objects);
    }
}
