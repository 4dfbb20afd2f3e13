/*
 * Hands the photos read by UserPhotosTask to MessagesController.processLoadedUserPhotos on the
 * stage queue, together with the task's did, count, maxId and classGuid and a fixed true flag.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class UserPhotosCallback implements Runnable {

    final UserPhotosTask userPhotosTask;
    final TLRPC.PhotosResult result;

    UserPhotosCallback(final UserPhotosTask userPhotosTask, final TLRPC.PhotosResult result) {

        this.userPhotosTask = userPhotosTask;
        this.result = result;
    }

    @Override
    public void run() {
        MessagesController messagesController = userPhotosTask.storage.getMessagesController();
        messagesController.processLoadedUserPhotos(result, userPhotosTask.did, userPhotosTask.count, userPhotosTask.maxId, true, userPhotosTask.classGuid);
    }
}
