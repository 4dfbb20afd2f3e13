/*
 * Stores the users and chats returned by a successful TLChatLocationInfo request in the
 * controller, then announces the outcome.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class ChatLoadSuccessRunnable implements Runnable {
    final ChatLoadCallback callback;
    final TLRPC.Updates updates;

    ChatLoadSuccessRunnable(final ChatLoadCallback callback, final TLRPC.Updates updates) {
        this.callback = callback;
        this.updates = updates;
    }

    @Override
    public void run() {
        callback.controller.putUsers(updates.users, false);
        callback.controller.putChats(updates.chats, false);
        // With at least one chat returned, chatDidCreated carries the first chat's id; a null or
        // empty list posts chatDidFailCreate.
        if (updates.chats != null && !updates.chats.isEmpty()) {
            callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatDidCreated, ((TLRPC.Updates) updates).chats.get(0).id);
        } else {
            callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatDidFailCreate);
        }
    }
}
