/*
 * Stage-queue step posted by SendMessageResponseHandler for the new-message update it takes out of
 * an Updates reply; it applies that update's pts and pts_count, with -1 in the other two slots.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class NewMessagePtsUpdateTask implements Runnable {

    final SendMessageResponseHandler handler;
    final TLRPC.NewMessageUpdate newMessage;

    NewMessagePtsUpdateTask(final SendMessageResponseHandler p, final TLRPC.NewMessageUpdate newMsg) {
        this.handler = p;
        newMessage = newMsg;
    }

    @Override
    public void run() {
        handler.callback.controller.getMessagesController2().applyPts(-1, newMessage.pts, -1, newMessage.pts_count);
    }
}
