/*
 * Applies the server's Updates reply to a forward request. First it sorts the updates:
 * SecretMessageUpdate entries give a random_id to server id map, and new and channel messages are
 * collected by id with their pts work queued on the stage queue; each handled update is removed
 * from the list. Every forwarded MessageObject is then matched through random_id and id to its
 * server copy, updated, counted, and stored through SentMessageUpdater. The rest of the list goes
 * to processUpdates. An error, or any message that cannot be matched, sends every message in the
 * batch down the failure path.
 */
package org.welnovel.messenger;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.AlertsCreator;

class UpdatesResponseHandler implements Runnable {

    final SendRequestCallback callback;
    final TLRPC.RpcError error;
    final TLObject response;

    UpdatesResponseHandler(final SendRequestCallback requestCallback, final TLRPC.RpcError rpcError,
            final TLObject resp) {
        callback = requestCallback;
        error = rpcError;
        response = resp;
    }

    /**
     * Runs on the stage queue through the lambda posted for each channel message; the channel id
     * comes from the message's destination.
     */
    private void applyChannelPts(TLRPC.ChannelMessageUpdate channelMessage) {
        callback.controller.getMessagesController2().updateChannelPts(channelMessage.pts, channelMessage.pts_count, channelMessage.message.to_id.channel_id);
    }

    @Override
    public void run() {
        // Starts true; it is cleared by the error branch or by the first message that cannot be
        // matched.
        boolean isSended = true;
        if (error == null) {
            // Server messages keyed by their server id, filled from new-message and
            // channel-message updates.
            HashMap<Integer, TLRPC.Message> locMessages = new HashMap<>();
            // random_id of a sent message -> id assigned by the server
            HashMap<Long, Integer> updateMessageId = new HashMap<>();

            TLRPC.Updates xa = (TLRPC.Updates) response;
            ArrayList<TLRPC.Update> updates = xa.updates;
            androidx.collection.LongSparseArray<SparseArray<TlObjects.MessageReplies>> repliesMessagesMap = null;
            // Handled updates are removed in place and a is stepped back, so the next update,
            // which shifts into slot a, is not skipped.
            for (int a = 0; a < updates.size(); a++) {
                TLRPC.Update update = updates.get(a);
                if (update instanceof TLRPC.SecretMessageUpdate) {
                    // Only the id mapping is kept; the update is removed so processUpdates never
                    // sees it.
                    updateMessageId.put(update.random_id, ((TLRPC.SecretMessageUpdate) update).id);
                    updates.remove(a);
                    a--;
                } else if (update instanceof TLRPC.NewMessageUpdate) {
                    TLRPC.NewMessageUpdate newMessage = (TLRPC.NewMessageUpdate) update;
                    locMessages.put(newMessage.message.id, newMessage.message);
                    Utilities.stageQueue.postRunnable(new PtsUpdateTask(this, newMessage));
                    updates.remove(a);
                    a--;
                } else if (update instanceof TLRPC.ChannelMessageUpdate) {

                    final TLRPC.ChannelMessageUpdate channelMessage = (TLRPC.ChannelMessageUpdate) update;
                    long chatId = MessagesController2.getUpdateChannelId(channelMessage);
                    TLRPC.Chat isMegagroup = callback.controller.getMessagesController2().getChat((int)chatId);
                    // Same reply-count rule as for single sends: only for a megagroup or an
                    // unknown chat, and only when the reply names a top message or a message id.
                    if ((isMegagroup == null || isMegagroup.megagroup) && channelMessage.message.reply_to != null && (channelMessage.message.reply_to.reply_to_top_id != 0 || channelMessage.message.reply_to.reply_to_msg_id != 0)) {
                        // One map is shared by every channel message in this reply, so replies to
                        // the same top message add up: two replies with top id 12 leave replies at
                        // 2 under key 12.
                        if (repliesMessagesMap == null) {
                            repliesMessagesMap = new androidx.collection.LongSparseArray<>();
                        }
                        long did = MessageObject.getReplyDialogId(channelMessage.message);
                        SparseArray<TlObjects.MessageReplies> array = repliesMessagesMap.get(did);
                        if (array == null) {
                            array = new SparseArray<>();
                            repliesMessagesMap.put(did, array);
                        }
                        // The top id wins over the direct reply id, as in
                        // SendMessageResponseHandler.
                        int key = channelMessage.message.reply_to.reply_to_top_id != 0 ? channelMessage.message.reply_to.reply_to_top_id: channelMessage.message.reply_to.reply_to_msg_id;
                        TlObjects.MessageReplies messageReplies = array.get(key);
                        if (messageReplies == null) {
                            messageReplies = new TlObjects.MessageRepliesData();
                            array.put(key, messageReplies);
                        }
                        if (channelMessage.message.from_peer != null) {
                            messageReplies.recent_repliers.add(0, channelMessage.message.from_peer);
                        }
                        messageReplies.replies++;
                    }
                    locMessages.put(channelMessage.message.id, channelMessage.message);
                    // The channel's pts update runs later on the stage queue through
                    // applyChannelPts.
                    Utilities.stageQueue.postRunnable(() -> applyChannelPts(channelMessage));
                    updates.remove(a);
                    a--;
                }
            }

            if (repliesMessagesMap != null) {
                // The third argument is true only when the request peer is an InputPeer instance.
                callback.controller.getAccountDispatcher().putMessageReplies(null, repliesMessagesMap, callback.request.peer instanceof TLRPC.InputPeer, true);
                callback.controller.getNotificationCenter().postNotification(NotificationCenter.REPLIES_UPDATED, null, repliesMessagesMap, true);
            }

            // messageObjects and originalPaths are read at the same index, so they must share one
            // order, and originalPaths must be at least as long.
            for (int a = 0; a < callback.messageObjects.size(); a++) {
                MessageObject messageObject = (MessageObject) callback.messageObjects.get(a);
                String originalPath = (String) callback.originalPaths.get(a);

                TLRPC.Message message = messageObject.messageOwner;

                int oldId = message.id;
                final ArrayList<TLRPC.Message> sentMessages = new ArrayList<>();
                // Two lookups tie a local message to its server copy: for example, random_id 9001
                // gives id 42 from a SecretMessageUpdate, then id 42 gives the message from a new
                // or channel update.
                Integer newId = updateMessageId.get(message.random_id);
                if (newId == null) {
                    isSended = false;
                    // Stops at the first unmatched message; the failure path below then covers
                    // every message object in the list, including ones matched in earlier rounds.
                    break;
                }
                TLRPC.Message newMsgObj = locMessages.get(newId);
                if (newMsgObj == null) {
                    isSended = false;
                    break;
                }

                sentMessages.add(newMsgObj);

                message.id = newMsgObj.id;
                message.ttl_period = newMsgObj.ttl_period;
                // The local 0x80000000 flag is carried over to the server copy.
                if ((message.flags & 0x80000000) != 0)
                    newMsgObj.flags |= 0x80000000;

                // Read-max cache as for single sends: a miss loads the dialog's value from storage
                // and caches it, and read max 100 with id 101 marks the message unread.
                Integer file_read_max_id = callback.controller.getMessagesController2().dialogReadIds.get(newMsgObj.dialog_id);
                if (file_read_max_id == null) {
                    file_read_max_id = callback.controller.getAccountDispatcher().getDialogReadMax(newMsgObj.out, newMsgObj.dialog_id);
                    callback.controller.getMessagesController2().dialogReadIds.put(newMsgObj.dialog_id, file_read_max_id);
                }
                newMsgObj.unread = file_read_max_id < newMsgObj.id;

                callback.controller.updateSentMessageObject(messageObject, newMsgObj, originalPath, false);
                callback.controller.getStatsController().incrementSentItemsCount(ConnectionsManager.getCurrentNetworkType(), 1, 1);
                // send_state is 0 after success here and 2 on the failure path below.
                message.send_state = 0;
                callback.controller.getNotificationCenter().postNotification(NotificationCenter.MESSAGE_ID_UPDATED, oldId, message.id, message, message.dialog_id);

                // oldId, taken before message.id was replaced, lets storage map the temporary id
                // to the server id.
                callback.controller.getAccountDispatcher().getStorageQueue().postRunnable(new SentMessageUpdater(this, message, oldId, sentMessages));
            }

            // Posted even when matching failed, and holds only the updates not removed above.
            Utilities.stageQueue.postRunnable(new UpdatesTask(this, xa));
        } else {
            // Builds a plain Peer from the request peer's ids for the error alert.
            TLRPC.Peer inputPeer = new TLRPC.PeerRefImpl();
            inputPeer.channel_id = callback.request.peer.channel_id;
            inputPeer.chat_id = callback.request.peer.chat_id;
            inputPeer.user_id = callback.request.peer.user_id;
            AlertsCreator.showSendErrorAlert(callback.controller.context, error, callback.request, inputPeer);
            isSended = false;
        }
        // Failure path for the whole batch: each message is saved as failed, given send_state 2,
        // announced, and removed from sending tracking and the send queue by its current id.
        if (!isSended) {
            for (int a = 0; a < callback.messageObjects.size(); a++) {
                TLRPC.Message newMsgObj = ((MessageObject) callback.messageObjects.get(a)).messageOwner;
                callback.controller.getAccountDispatcher().saveFailedMessage(newMsgObj);
                newMsgObj.send_state = 2;
                callback.controller.getNotificationCenter().postNotification(NotificationCenter.MESSAGE_SEND_ERROR, newMsgObj.id);
                callback.controller.removeSendingMessage(newMsgObj.id);
                callback.controller.removeFromSendQueue(newMsgObj.id);
            }
        }
    }
}
