/*
 * Request callback tied to an action and a dialog id; ignoring the response and the error alike,
 * it queues a DialogRemoveRunnable through runOnUIThread to drop the dialog's sendingTypings
 * entry.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class DialogCallback implements RequestDelegate {
    final MessagesController2 controller;
    final int action;
    final long dialogId;

    DialogCallback(final MessagesController2 controller, final int action, final long dialogId) {
        this.controller = controller;
        this.action = action;
        this.dialogId = dialogId;
    }

    @Override
    public void run(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new DialogRemoveRunnable(this));
    }
}
