/*
 * Storage-queue step for one forwarded message. It maps oldId to the server id, keyed by the
 * message's random_id and channel, stores the server copy, and then posts SentMessageNotifier to
 * the UI thread. By the time it runs, UpdatesResponseHandler has already replaced the id of
 * message with the server id.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;

class SentMessageUpdater implements Runnable {

    final UpdatesResponseHandler handler;
    final TLRPC.Message message;
    final int oldId;
    final ArrayList sentMessages;

    SentMessageUpdater(final UpdatesResponseHandler p, TLRPC.Message msg, final int id,
            final ArrayList sentMsgs) {
        handler = p;
        message = msg;
        oldId = id;
        sentMessages = sentMsgs;
    }

    @Override
    public void run() {
        handler.callback.controller.getAccountDispatcher()
                .updateSentMessageId(message.random_id, oldId, message.id, 0, false, message.to_id.channel_id);
        handler.callback.controller.getAccountDispatcher().putMessages(sentMessages, true, false, false, 0);
        AndroidUtilities.runOnUIThread(new SentMessageNotifier(SentMessageUpdater.this));
    }
}
