/*
 * Runs on the UI thread for MessageTtlTask. Unless the task is inner, it marks the listed ids'
 * content read in storage, and in either case it posts messagesReadContent with the same list.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

class TtlUpdateCallback implements Runnable {

    final MessageTtlTask messageTtlTask;
    final ArrayList mids;

    TtlUpdateCallback(final MessageTtlTask messageTtlTask, final ArrayList mids) {

        this.messageTtlTask = messageTtlTask;
        this.mids = mids;
    }

    @Override
    public void run() {
        if (!messageTtlTask.inner) {
            messageTtlTask.storage.markMessagesContentAsRead(mids, 0);
        }
        messageTtlTask.storage.getNotificationCenter().postNotificationName(NotificationCenter.messagesReadContent, mids);
    }
}
