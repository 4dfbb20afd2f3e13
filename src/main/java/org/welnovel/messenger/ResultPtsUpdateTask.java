/*
 * Stage-queue step posted by SendMessageResponseHandler for a SentMessageResult reply; unlike the
 * update-based tasks, it also passes the result's date to applyPts.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class ResultPtsUpdateTask implements Runnable {

    final SendMessageResponseHandler handler;
    final TLRPC.SentMessageResult result;

    ResultPtsUpdateTask(final SendMessageResponseHandler p, final TLRPC.SentMessageResult res) {
        handler = p;
        result = res;
    }

    @Override
    public void run() {
        handler.callback.controller.getMessagesController2().applyPts(-1, result.pts, result.date, result.pts_count);
    }
}
