/*
 * Stage-queue step that runs processUpdates on the updates left in a forward reply after
 * UpdatesResponseHandler has removed the ones it consumed.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class UpdatesTask implements Runnable {

    final UpdatesResponseHandler handler;
    final TLRPC.Updates updates;

    UpdatesTask(final UpdatesResponseHandler p, final TLRPC.Updates upd) {
        handler = p;
        updates = upd;
    }

    @Override
    public void run() {
        handler.callback.controller.getMessagesController2().processUpdates(updates, false);
    }
}
