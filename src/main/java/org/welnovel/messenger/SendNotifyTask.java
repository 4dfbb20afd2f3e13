/*
 * UI-thread step that finishes a single send after SentMessageBroadcastTask has written it to
 * storage. With isBroadcast set, it also inserts each sent message into its dialog and posts
 * CHAT_BROADCAST_SENT. In both cases it then clears the dialog cache, posts MESSAGE_ID_UPDATED,
 * and releases the old id from sending tracking and the send queue.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;

class SendNotifyTask implements Runnable {

    final SentMessageBroadcastTask broadcastTask;

    SendNotifyTask(final SentMessageBroadcastTask sentMessageBroadcastTask) {
        this.broadcastTask = sentMessageBroadcastTask;
    }

    @Override
    public void run() {
        if (broadcastTask.isBroadcast) {
            for (int a = 0; a < broadcastTask.sentMessages.size(); a++) {
                TLRPC.Message sentMessage = (TLRPC.Message) broadcastTask.sentMessages.get(a);
                ArrayList<MessageObject> arr = new ArrayList<>();
                MessageObject messageObject = new MessageObject(broadcastTask.handler.callback.controller.currentAccount, sentMessage, null, false);
                arr.add(messageObject);
                broadcastTask.handler.callback.controller.getMessagesController2().putDialogMessages(messageObject.getDialogId(), arr, true);
            }
            broadcastTask.handler.callback.controller.getNotificationCenter().postNotification(NotificationCenter.CHAT_BROADCAST_SENT);
        }

        broadcastTask.handler.callback.controller.getDialogsManager().clearDialogCache(broadcastTask.handler.callback.message.dialog_id);
        // With isBroadcast set, the new id equals the old id, so listeners see no change of id.
        broadcastTask.handler.callback.controller.getNotificationCenter().postNotification(NotificationCenter.MESSAGE_ID_UPDATED, broadcastTask.oldId, broadcastTask.isBroadcast ? broadcastTask.oldId : broadcastTask.handler.callback.message.id, broadcastTask.handler.callback.message, broadcastTask.handler.callback.message.dialog_id);
        // Both removals use oldId, the id the message had before the server reply.
        broadcastTask.handler.callback.controller.removeSendingMessage(broadcastTask.oldId);
        broadcastTask.handler.callback.controller.removeFromSendQueue(broadcastTask.oldId);
    }
}
