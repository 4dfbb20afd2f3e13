package org.welnovel.messenger;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;

/**
 * Runs on the stage queue after a difference was stored: its new messages and other updates are
 * applied as pushed ones are (a dialog the list does not hold opens), the account takes the
 * server's state, and the updates held while the difference was asked are applied.
 */
class DifferenceNotifyRunnable implements Runnable {
    final DifferenceUpdatesRunnable runnable;

    DifferenceNotifyRunnable(final DifferenceUpdatesRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        MessagesController2 controller = runnable.controller;
        TLRPC.DifferenceResult res = runnable.res;
        ArrayList<TLRPC.Update> updates = new ArrayList<>();
        for (TLRPC.Message message : res.new_messages) {
            TLRPC.NewMessageUpdate update = new TLRPC.NewMessageUpdate();
            update.message = message;
            updates.add(update);
        }
        updates.addAll(res.other_updates);
        controller.processUpdateArray(updates, res.users, res.chats, true);
        MessagesStorage storage = controller.getMessagesStorage();
        storage.lastPtsValue = res.pts;
        storage.lastDateValue = res.date;
        storage.lastQtsValue = res.qts;
        storage.lastSeqValue = res.seq;
        storage.saveDiffParams();
        controller.endDifference();
    }
}
