/*
 * Runnable, posted by didUploadedPhoto, that passes an uploaded avatar file to
 * processUploadedPhoto and keeps its small size for the callback.
 */
package org.welnovel.ui;

import org.welnovel.tgnet.TLRPC;

/** Photo uploading procedure. */
class PhotoUploadTask implements Runnable {
    final GroupCreateFinalActivity activity;
    final TLRPC.InputFile file;
    final TLRPC.PhotoSize small;

    PhotoUploadTask(final GroupCreateFinalActivity activity,
                    final TLRPC.InputFile file,
                    final TLRPC.PhotoSize small) {
        this.activity = activity;
        this.file = file;
        this.small = small;
    }

    @Override
    public void run() {
        // The callback reads file and small back from this task.
        activity.getMessagesController().processUploadedPhoto(file, new UploadResultCallback(this));
    }
}
