/*
 * Delivers a finished message load: it stores the response's users and chats, works out the first
 * unread id, posts messagesDidLoad with the task's fields and the built objects, and then asks the
 * controller to reload any listed messages or web pages.
 */
package org.welnovel.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.tgnet.TLRPC;

class MessagesUpdateRunnable implements Runnable {
    final LoadMessagesTask task;
    final ArrayList objects;
    final ArrayList messagesToReload;
    final HashMap webpagesToReload;

    MessagesUpdateRunnable(final LoadMessagesTask task, final ArrayList objects, final ArrayList messagesToReload, final HashMap webpagesToReload) {
        this.task = task;
        this.objects = objects;
        this.messagesToReload = messagesToReload;
        this.webpagesToReload = webpagesToReload;
    }

    @Override
    public void run() {
        task.controller.putUsers(task.response.users, task.isCache);
        task.controller.putChats(task.response.chats, task.isCache);
        int max_unread_id = Integer.MAX_VALUE;
        // For a server load of type 2, the smallest id of an incoming message above firstUnread is
        // taken; with firstUnread 50 and incoming ids 48, 53 and 57, the result is 53.
        if (task.queryFromServer && task.loadType == 2) {
            for (int a = 0; a < task.response.messages.size(); a++) {
                TLRPC.Message message = task.response.messages.get(a);
                if (!message.out && message.id > task.firstUnread && message.id < max_unread_id) {
                    max_unread_id = message.id;
                }
            }
        }
        // If no such message was found, or the branch was skipped, firstUnread is reported as it
        // is.
        if (max_unread_id == Integer.MAX_VALUE) {
            max_unread_id = task.firstUnread;
        }
        task.controller.getNotificationCenter().postNotificationName(NotificationCenter.messagesDidLoad, task.dialogId, task.count, objects, task.isCache, max_unread_id, task.lastMessageId, task.unreadCount, task.lastDate, task.loadType, task.isEnd, task.classGuid, task.loadIndex, task.maxId, task.mentionsCount);
        if (!messagesToReload.isEmpty()) {
            task.controller.reloadMessages(messagesToReload, task.dialogId);
        }
        if (!webpagesToReload.isEmpty()) {
            task.controller.reloadWebPages(task.dialogId, webpagesToReload);
        }
    }
}
