/*
 * Runs loadMessages again with the parameters of a LoadMessagesTask.
 */
package org.welnovel.messenger;

class HistoryReloadRunnable implements Runnable {
    final LoadMessagesTask task;

    HistoryReloadRunnable(final LoadMessagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // For loadType 2 queried from the server, firstUnread is passed where maxId otherwise
        // goes.
        task.controller.loadMessages(task.dialogId, task.count, task.loadType == 2 && task.queryFromServer ? task.firstUnread : task.maxId, task.offsetDate, false, 0, task.classGuid, task.loadType, task.lastMessageId, task.isChannel, task.loadIndex);
    }
}
