/*
 * Storage-queue step that records the server id for a sent message and stores the sent copies,
 * then hands over to SendNotifyTask on the UI thread.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;

/**
 * Storage-queue step for a single send. The handler passes isBroadcast false, so every send, media
 * too, stores its server id.
 */
class SentMessageBroadcastTask implements Runnable {

    final SendMessageResponseHandler handler;
    final int oldId;
    final boolean isBroadcast;
    final ArrayList sentMessages;
    final String attachPath;

    SentMessageBroadcastTask(final SendMessageResponseHandler p, final int id, final boolean isBcst,
            final ArrayList sentMsgs, final String path) {
        handler = p;
        oldId = id;
        isBroadcast = isBcst;
        sentMessages = sentMsgs;
        attachPath = path;
    }

    @Override
    public void run() {
        // Maps the temporary oldId to the server id, finding the row by random_id; with
        // isBroadcast set, the id stays oldId.
        handler.callback.controller.getAccountDispatcher()
                .updateSentMessageId(handler.callback.message.random_id, oldId, isBroadcast ? oldId : handler.callback.message.id, 0, false, handler.callback.message.to_id.channel_id);
        // The server copies are written first; in broadcast mode the local message is then written
        // afterwards as a separate list.
        handler.callback.controller.getAccountDispatcher().putMessages(sentMessages, true, false, isBroadcast, 0);
        if (isBroadcast) {
            ArrayList<TLRPC.Message> currentMessage = new ArrayList<>();
            currentMessage.add(handler.callback.message);
            handler.callback.controller.getAccountDispatcher().putMessages(currentMessage, true, false, false, 0);
        }

        // Posted before the file delete below, so the UI step does not wait for it.
        AndroidUtilities.runOnUIThread(new SendNotifyTask(this));

        // Attachments of video, GIF and document sends are removed once the message is stored,
        // using the path captured before the response was applied.
        if (MessageObject.isVideo(handler.callback.message) || MessageObject.isGif(handler.callback.message) || MessageObject.isDocument(handler.callback.message)) {
            handler.callback.controller.deleteAttachFile(attachPath);
        }
    }
}
