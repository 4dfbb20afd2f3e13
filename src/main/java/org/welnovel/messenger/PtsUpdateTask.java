/*
 * Stage-queue step posted by UpdatesResponseHandler for each new-message update it takes out of a
 * forward reply; it applies that update's pts and pts_count, with -1 in the other two slots.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class PtsUpdateTask implements Runnable {

    final UpdatesResponseHandler handler;
    final TLRPC.NewMessageUpdate newMessage;

    PtsUpdateTask(final UpdatesResponseHandler handler, final TLRPC.NewMessageUpdate newMessage) {
        this.handler = handler;
        this.newMessage = newMessage;
    }

    @Override
    public void run() {
        handler.callback.controller.getMessagesController2().applyPts(-1, newMessage.pts, -1, newMessage.pts_count);
    }
}
