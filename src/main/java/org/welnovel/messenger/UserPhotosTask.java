/*
 * Reads up to count stored photos of one user from user_photos, highest id first, and posts them
 * to the stage queue through UserPhotosCallback. A non-zero maxId pages backwards, returning only
 * ids below it; 0 starts from the highest id.
 */
package org.welnovel.messenger;

import java.util.Locale;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.TLRPC;

class UserPhotosTask implements Runnable {
    final long maxId;
    final int did;
    final int count;
    final int classGuid;
    final MessagesStorage storage;

    UserPhotosTask(final MessagesStorage storage, final long maxId, final int did, final int count, final int classGuid) {
        this.storage = storage;
        this.maxId = maxId;
        this.did = did;
        this.count = count;
        this.classGuid = classGuid;
    }

    @Override
    public void run() {
        try {
            SQLiteCursor cursor;
            if (maxId != 0) {
                // maxId is exclusive: with maxId 50 and count 10, at most ten rows are returned,
                // with ids below 50 in descending order.
                cursor = storage.database.queryFinalized(String.format(Locale.US, "SELECT data FROM user_photos WHERE uid = %d AND id < %d ORDER BY id DESC LIMIT %d", did, maxId, count));
            } else {
                cursor = storage.database.queryFinalized(String.format(Locale.US, "SELECT data FROM user_photos WHERE uid = %d ORDER BY id DESC LIMIT %d", did, count));
            }

            // If no rows match, this empty result is still posted.
            final TLRPC.PhotosResult res = new TLRPC.UserPhotos();
            while (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                // Rows whose data is null are skipped, so fewer than count photos can come back.
                if (data != null) {
                    // The int32 read first is the type tag TLdeserialize selects on; reuse then
                    // releases the buffer.
                    TLRPC.Photo photo = TLRPC.Photo.TLdeserialize(data, data.readInt32(false), false);
                    data.reuse();
                    res.photos.add(photo);
                }
            }
            cursor.dispose();

            Utilities.stageQueue.postRunnable(new UserPhotosCallback(this, res));
        } catch (Exception e) {
            // On any exception the error is only logged and no callback is posted, so the caller
            // gets no result.
            FileLog.e(storage.logTag, e);
        }
    }

}
