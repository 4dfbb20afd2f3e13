/*
 * Handles the reply to a chat request shown with a progress dialog: on success it queues
 * DismissProgressRunnable and applies the returned updates with processUpdates on the calling
 * thread, and on failure it queues ProgressErrorRunnable, which also closes the dialog and shows
 * the error.
 */
package org.welnovel.messenger;

import android.content.Context;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;

class ProgressCallback implements RequestDelegate {
    final MessagesController2 controller;
    final Context context;
    final AlertDialog2 progressDialog;
    final int chatId;

    ProgressCallback(final MessagesController2 controller, final Context context, final AlertDialog2 progressDialog, final int chatId) {
        this.controller = controller;
        this.context = context;
        this.progressDialog = progressDialog;
        this.chatId = chatId;
    }

    @Override
    public void run(TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            // The dismiss is queued before the updates are processed here.
            AndroidUtilities.runOnUIThread(new DismissProgressRunnable(this));
            final TLRPC.Updates res = (TLRPC.Updates) response;
            controller.processUpdates(res, false);
        } else {
            AndroidUtilities.runOnUIThread(new ProgressErrorRunnable(this, error));
        }
    }
}
