/*
 * Handles a server reply of channel messages for one dialog: it indexes the returned users and
 * chats by id, turns each message into a MessageObject with its unread state set, saves the
 * messages, and passes the built objects to MessagesLoadRunnable via runOnUIThread. The dialog's
 * read limits come from the controller's caches, falling back to storage. The stored result list
 * is used later to clear matching reloadingMessages entries.
 */
package org.welnovel.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class MessagesLoadCallback implements RequestDelegate {
    final MessagesController2 controller;
    final long dialogId;
    final TLRPC.Chat chat;
    final ArrayList result;

    MessagesLoadCallback(final MessagesController2 controller, final long dialogId, final TLRPC.Chat chat, final ArrayList result) {
        this.controller = controller;
        this.dialogId = dialogId;
        this.chat = chat;
        this.result = result;
    }

    @Override
    public void run(TLObject response, TLRPC.RpcError error) {
        // Only a successful response is handled; with an error nothing is stored or posted.
        if (error == null) {
            TLRPC.ChannelMessages res = (TLRPC.ChannelMessages) response;
            HashMap<Integer, TLRPC.User> usersDict = new HashMap<>();
            for (int a = 0; a < res.users.size(); a++) {
                TLRPC.User u = res.users.get(a);
                usersDict.put(u.id, u);
            }
            HashMap<Integer, TLRPC.Chat> chatsDict = new HashMap<>();
            for (int a = 0; a < res.chats.size(); a++) {
                TLRPC.Chat c = res.chats.get(a);
                chatsDict.put(c.id, c);
            }
            Integer inbox_max = controller.dialogsReadInboxMaxId.get(dialogId);
            // A missing entry is read from storage and cached for later replies.
            if (inbox_max == null) {
                inbox_max = controller.getMessagesStorage().getDialogReadMax(false, dialogId);
                controller.dialogsReadInboxMaxId.put(dialogId, inbox_max);
            }
            Integer outbox_max = controller.dialogsReadOutboxMaxId.get(dialogId);
            if (outbox_max == null) {
                outbox_max = controller.getMessagesStorage().getDialogReadMax(true, dialogId);
                controller.dialogsReadOutboxMaxId.put(dialogId, outbox_max);
            }
            ArrayList<MessageObject> objects = new ArrayList<>();
            for (int a = 0; a < res.messages.size(); a++) {
                TLRPC.Message message = res.messages.get(a);
                // Messages of a megagroup chat get the top bit of flags set.
                if (chat != null && chat.megagroup) {
                    message.flags |= 0x80000000;
                }
                message.dialog_id = dialogId;
                // A message is unread when its id is above the read limit for its direction; with
                // inbox_max 100, incoming id 105 is unread and id 100 is not.
                message.unread = (message.out ? outbox_max : inbox_max) < message.id;

                objects.add(new MessageObject(controller.currentAccount, message, usersDict, chatsDict, true));
            }

            MessageStore.processMessages(res.messages);
            controller.getMessagesStorage().putMessages(res, dialogId, -1, 0, false);

            AndroidUtilities.runOnUIThread(new MessagesLoadRunnable(this, objects));
        }
    }
}
