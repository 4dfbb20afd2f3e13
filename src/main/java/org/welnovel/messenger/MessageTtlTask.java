/*
 * Schedules a timed task for one message. The due time is the later of time and readTime plus ttl,
 * and the message and channel ids are packed into a single long. TtlUpdateCallback is posted to
 * the UI thread to mark that id read and notify listeners. Meanwhile this thread writes the id and
 * due time into enc_tasks_v2, sets the message's ttl to 0 and passes the same time map to
 * MessagesController.
 */
package org.welnovel.messenger;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.welnovel.SQLite.SQLitePreparedStatement;

class MessageTtlTask implements Runnable {
    final int time;
    final int readTime;
    final int ttl;
    final int messageId;
    final int channelId;
    final boolean inner;
    final MessagesStorage storage;

    MessageTtlTask(final MessagesStorage storage, final int time, final int readTime, final int ttl, final int messageId, final int channelId, final boolean inner) {
        this.storage = storage;
        this.time = time;
        this.readTime = readTime;
        this.ttl = ttl;
        this.messageId = messageId;
        this.channelId = channelId;
        this.inner = inner;
    }

    @Override
    public void run() {
        try {
            // Example: time 100, readTime 150, ttl 30 gives a due time of 180.
            int time = (this.time > readTime ? this.time : readTime) + (ttl);
            SparseArray<ArrayList<Long>> extTasks = new SparseArray<>();
            ArrayList<Long> arr = new ArrayList<>();
            long mid = messageId;
            if (channelId != 0) {
                // The channel id goes into the high 32 bits, so messageId 5 with channelId 2 gives
                // 2<<32 | 5 = 8589934597; with no channel the long equals the message id.
                mid |= ((long) channelId) << 32;
            }
            arr.add(mid);
            extTasks.put(time, arr);


            // The callback holds arr itself, the same list stored in extTasks.
            AndroidUtilities.runOnUIThread(new TtlUpdateCallback(this, arr));

            SQLitePreparedStatement state2 = storage.database.executeFast("REPLACE INTO enc_tasks_v2 VALUES(?, ?)");

            for (int b = 0; b < extTasks.size(); b++) {
                int key = extTasks.keyAt(b);
                ArrayList<Long> arrCopy = extTasks.get(key);
                for (int a = 0; a < arrCopy.size(); a++) {
                    // requery resets the prepared statement so it can be bound again for each row.
                    state2.requery();
                    state2.bindLong(1, arrCopy.get(a));
                    state2.bindInteger(2, key);
                    state2.step();
                }
            }
            state2.dispose();

            // Locale.US keeps the number in ASCII digits whatever the device locale is.
            storage.database.executeFast(String.format(Locale.US, "UPDATE messages SET ttl = 0 WHERE mid = %d", mid)).stepThis().dispose();
            storage.getMessagesController().onNewTaskAdded(time, extTasks);
        } catch (Exception e) {
            // A failure here is only logged, and the UI callback may already have been posted.
            FileLog.e(storage.logTag, e);
        }
    }
}
