/*
 * Handles the reply to a chat-creation request: an error is handed to ChatInfoErrorRunnable, while
 * a success is first applied through processUpdates on the calling thread and then finished by
 * ChatInfoSuccessRunnable via runOnUIThread.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarFragment;

class ChatInfoCallback implements RequestDelegate {
    final MessagesController2 controller;
    final ActionBarFragment fragment;
    final TlObjects.ChatCreation request;

    ChatInfoCallback(final MessagesController2 controller, final ActionBarFragment fragment, final TlObjects.ChatCreation request) {
        this.controller = controller;
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void run(TLObject response, final TLRPC.RpcError error) {
        if (error != null) {
            AndroidUtilities.runOnUIThread(new ChatInfoErrorRunnable(this, error));
            // Returning here keeps the error path from casting the response or processing updates.
            return;
        }
        final TLRPC.Updates res = (TLRPC.Updates) response;
        controller.processUpdates(res, false);
        AndroidUtilities.runOnUIThread(new ChatInfoSuccessRunnable(this, res));
    }
}
