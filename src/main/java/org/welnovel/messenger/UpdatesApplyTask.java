/*
 * Stage-queue step that runs processUpdates on what is left of a send's Updates reply after
 * SendMessageResponseHandler has removed the message update it used.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class UpdatesApplyTask implements Runnable {

    final SendMessageResponseHandler handler;
    final TLRPC.Updates updates;

    UpdatesApplyTask(final SendMessageResponseHandler p, final TLRPC.Updates upd) {
        handler = p;
        updates = upd;
    }

    @Override
    public void run() {
        handler.callback.controller.getMessagesController2().processUpdates(updates, false);
    }
}
