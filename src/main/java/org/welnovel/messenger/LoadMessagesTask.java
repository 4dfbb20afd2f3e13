package org.welnovel.messenger;

/**
 * One load of a dialog's history with the parameters MessagesController.loadMessages was given;
 * HistoryReloadRunnable starts it again from the server when the storage could not fill the page.
 */
class LoadMessagesTask {
    final MessagesController controller;
    final long dialogId;
    final int count;
    final int maxId;
    final int offsetDate;
    final int classGuid;
    final int loadType;
    final int lastMessageId;
    final boolean isChannel;
    final int loadIndex;
    /** Whether these messages came from the server, and the first unread one they hold. */
    final boolean queryFromServer;
    final int firstUnread;

    LoadMessagesTask(MessagesController controller, long dialogId, int count, int maxId, int offsetDate, int classGuid, int loadType, int lastMessageId, boolean isChannel, int loadIndex, boolean queryFromServer, int firstUnread) {
        this.controller = controller;
        this.dialogId = dialogId;
        this.count = count;
        this.maxId = maxId;
        this.offsetDate = offsetDate;
        this.classGuid = classGuid;
        this.loadType = loadType;
        this.lastMessageId = lastMessageId;
        this.isChannel = isChannel;
        this.loadIndex = loadIndex;
        this.queryFromServer = queryFromServer;
        this.firstUnread = firstUnread;
    }
}
