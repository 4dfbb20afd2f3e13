/*
 * Turns the server's answer to a single send into local state. On success it moves the server id,
 * date, text and media onto callback.message, updates the shown MessageObject, and hands storage
 * to SentMessageBroadcastTask on the storage queue; on failure it marks the message failed. Two
 * reply shapes are handled: a SentMessageResult, and an Updates object from which only the first
 * new or channel message is taken out. pts changes go to the stage queue as small task objects.
 * The remaining updates follow through UpdatesApplyTask.
 */
package org.welnovel.messenger;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.AlertsCreator;

class SendMessageResponseHandler implements Runnable {

    final SendMessageCallback callback;
    final TLRPC.RpcError error;
    final TLObject response;

    SendMessageResponseHandler(final SendMessageCallback messageCallback, final TLRPC.RpcError rpcError,
            final TLObject resp) {
        callback = messageCallback;
        error = rpcError;
        response = resp;
    }

    @Override
    public void run() {
        // Set by any branch that cannot confirm the send, and checked once at the end so every
        // failure shares one failure path.
        boolean isSentError = false;
        if (error == null) {
            // The temporary local id, kept so storage and listeners can map it to the server id
            // after message.id is overwritten below.
            int oldId = callback.message.id;
            final ArrayList<TLRPC.Message> sentMessages = new ArrayList<>();
            // Captured before the response is applied; SentMessageBroadcastTask later deletes this
            // file for video, GIF and document sends.
            String attachPath = callback.message.attachPath;

            if (response instanceof TLRPC.SentMessageResult) {
                TLRPC.SentMessageResult res = (TLRPC.SentMessageResult) response;
                callback.message.local_id = callback.message.id = res.id;
                callback.message.date = res.date;
                callback.message.entities = res.entities;
                callback.message.out = res.out;

                // The server's media replaces the local media only when present; flag 0x200 is set
                // with it and is never cleared here.
                if (res.media != null) {
                    callback.message.media = res.media;
                    callback.message.flags |= 0x200;
                }
                // Server text is taken only when the reply has empty media and non-empty text, so
                // a reply carrying media keeps the local text.
                if (res.media instanceof TLRPC.TL_messageMediaEmpty && !TextUtils.isEmpty(res.message)) {
                    callback.message.message = res.message;
                }
                // Tested after entities were replaced with the server's list, so flag 0x80 follows
                // the server entities.
                if (!callback.message.entities.isEmpty()) {
                    callback.message.flags |= 0x80;
                }
                // pts bookkeeping runs on the stage queue, not on this thread, and the result's
                // date is passed along with it.
                Utilities.stageQueue.postRunnable(new ResultPtsUpdateTask(this, res));
                sentMessages.add(callback.message);
            } else if (response instanceof TLRPC.Updates) {
                TLRPC.Updates xa = (TLRPC.Updates) response;
                ArrayList<TLRPC.Update> updates = xa.updates;
                TLRPC.Message newMsg = null;
                androidx.collection.LongSparseArray<SparseArray<TlObjects.MessageReplies>> repliesMessagesMap = null;
                // Only the first new-message or channel-message update is used. It is removed from
                // the list and the loop breaks, so later message updates stay in the list for
                // UpdatesApplyTask.
                for (int index = 0; index < updates.size(); index++) {
                    TLRPC.Update update = updates.get(index);
                    if (update instanceof TLRPC.NewMessageUpdate) {
                        TLRPC.NewMessageUpdate newMessage = (TLRPC.NewMessageUpdate) update;
                        newMsg = newMessage.message;
                        sentMessages.add(newMsg);
                        Utilities.stageQueue.postRunnable(new NewMessagePtsUpdateTask(this, newMessage));
                        updates.remove(index);
                        break;
                    } else if (update instanceof TLRPC.ChannelMessageUpdate) {
                        final TLRPC.ChannelMessageUpdate channelMessage = (TLRPC.ChannelMessageUpdate) update;
                        long chatId = MessagesController2.getUpdateChannelId(channelMessage);
                        TLRPC.Chat isMegagroup = callback.controller.getMessagesController2().getChat((int)chatId);
                        // Reply counters are bumped only for a reply in a megagroup or in a chat
                        // not known locally, and only when the reply names a top message or a
                        // message id.
                        if ((isMegagroup == null || isMegagroup.megagroup) && channelMessage.message.reply_to != null && (channelMessage.message.reply_to.reply_to_top_id != 0 || channelMessage.message.reply_to.reply_to_msg_id != 0)) {
                            // A fresh map is enough here because the loop ends after this update,
                            // so the map holds at most one entry.
                            repliesMessagesMap = new androidx.collection.LongSparseArray<>();
                            long did = MessageObject.getReplyDialogId(channelMessage.message);
                            SparseArray<TlObjects.MessageReplies> array = repliesMessagesMap.get(did);
                            if (array == null) {
                                array = new SparseArray<>();
                                repliesMessagesMap.put(did, array);
                            }
                            // The top id wins over the direct reply id: top 0 with msg 57 gives
                            // key 57, and top 12 with msg 57 gives key 12.
                            int key = channelMessage.message.reply_to.reply_to_top_id != 0 ? channelMessage.message.reply_to.reply_to_top_id: channelMessage.message.reply_to.reply_to_msg_id;
                            TlObjects.MessageReplies messageReplies = array.get(key);
                            if (messageReplies == null) {
                                messageReplies = new TlObjects.MessageRepliesData();
                                array.put(key, messageReplies);
                            }
                            if (channelMessage.message.from_peer != null) {
                                // The sender is put at the front of the recent repliers list.
                                messageReplies.recent_repliers.add(0, channelMessage.message.from_peer);
                            }
                            messageReplies.replies++;
                        }
                        sentMessages.add(newMsg = channelMessage.message);

                        // Carries the local 0x80000000 flag over to the server copy, which would
                        // otherwise lack it.
                        if ((callback.message.flags & 0x80000000) != 0) {
                            newMsg.flags |= 0x80000000;
                        }
                        Utilities.stageQueue.postRunnable(new ChannelPtsUpdateTask(this, channelMessage));
                        // Removed so the processUpdates pass queued at the end never sees this
                        // update.
                        updates.remove(index);
                        break;
                    }
                }
                if (repliesMessagesMap != null) {
                    // Writes the counts to storage, then tells listeners; both receive the same
                    // map.
                    callback.controller.getAccountDispatcher().putMessageReplies(null, repliesMessagesMap, true, true);
                    callback.controller.getNotificationCenter().postNotification(NotificationCenter.REPLIES_UPDATED, null, repliesMessagesMap, true);
                }

                if (newMsg != null) {

                    // The dialog's read-max id is cached in dialogReadIds. On a miss it is read
                    // from storage once and cached for later sends to the same dialog.
                    Integer dread = callback.controller.getMessagesController2().dialogReadIds.get(newMsg.dialog_id);
                    if (dread == null) {
                        dread = callback.controller.getAccountDispatcher().getDialogReadMax(newMsg.out, newMsg.dialog_id);
                        callback.controller.getMessagesController2().dialogReadIds.put(newMsg.dialog_id, dread);
                    }
                    // A message is unread when its id is above the read max: read max 100 with id
                    // 101 gives true, and id 100 gives false.
                    newMsg.unread = dread < newMsg.id;

                    // By operator precedence this means either document media with local text
                    // "-1", or an encrypted message; in both cases the server copy's text is
                    // forced to "-1" before it is copied back.
                    if (callback.message.media != null && callback.message.media.document != null && "-1".equals(callback.message.message) || MessageObject.isEncryptedMessage(callback.message)) {
                        newMsg.message = "-1";
                    }

                    // These fields are copied back so that callback.message, which storage and
                    // notifications use next, matches the server copy.
                    callback.message.post_author = newMsg.post_author;
                    callback.message.message = newMsg.message;
                    callback.message.entities = newMsg.entities;
                    callback.message.id = newMsg.id;
                    callback.message.date = newMsg.date;
                    callback.message.ttl_period = newMsg.ttl_period;
                    callback.message.edit_hide = newMsg.edit_hide;
                    callback.controller.updateSentMessageObject(callback.messageObject, newMsg, callback.attachPath, false);
                } else {
                    // An Updates reply with no new or channel message counts as a failed send.
                    isSentError = true;
                }
            }

            // Checked for every error-free reply before the failure test, so it also runs when an
            // Updates reply held no message.
            if (MessageObject.isSelfDestructing(callback.message)) {
                callback.controller.getSelfDestructManager().scheduleSelfDestruct(callback.message.dialog_id, callback.message.id, callback.message.media.ttl_seconds, callback.message);
            }
            // A reply of neither known type also reaches here, with isSentError false and the
            // message fields unchanged.
            if (!isSentError) {
                callback.controller.getStatsController().incrementSentItemsCount(ConnectionsManager.getCurrentNetworkType(), 1, 1);
                // send_state is set to 0 here on success and to 2 on the failure path below.
                callback.message.send_state = 0;
                // The old id is reported with the server id for every send.
                callback.controller.getNotificationCenter().postNotification(NotificationCenter.MESSAGE_ID_UPDATED, oldId, callback.message.id, callback.message, callback.message.dialog_id);
                // Storage writes run on the storage queue, and that task then goes back through
                // AndroidUtilities.runOnUIThread to SendNotifyTask.
                callback.controller.getAccountDispatcher().getStorageQueue().postRunnable(new SentMessageBroadcastTask(this, oldId, false, sentMessages, attachPath));
            }
            // Posted after the pts task; by now the list no longer holds the message update
            // removed above.
            if (response instanceof TLRPC.Updates) {
                TLRPC.Updates xa = (TLRPC.Updates) response;
                Utilities.stageQueue.postRunnable(new UpdatesApplyTask(this, xa));
            }
        } else {
            isSentError = true;
            // The alert receives the request and the destination peer taken from the message
            // owner.
            AlertsCreator.showSendErrorAlert(callback.controller.context, error, callback.request, callback.messageObject.messageOwner.to_id);
        }
        if (isSentError) {
            // Failure path: the message is saved as failed, given send_state 2, announced, and
            // dropped from sending tracking and the send queue. Attachment files of video, GIF and
            // document sends are deleted.
            callback.controller.getAccountDispatcher().saveFailedMessage(callback.message);
            callback.message.send_state = 2;
            callback.controller.getNotificationCenter().postNotification(NotificationCenter.MESSAGE_SEND_ERROR, callback.message.id);
            callback.controller.removeSendingMessage(callback.message.id);
            if (MessageObject.isVideo(callback.message) || MessageObject.isGif(callback.message) || MessageObject.isDocument(callback.message)) {
                callback.controller.deleteAttachFile(callback.message.attachPath);
            }
            callback.controller.removeFromSendQueue(callback.message.id);
        }
    }
}
