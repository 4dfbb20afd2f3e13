/*
 * Shows the error for a failed TLChatLocationInfo request through AlertsCreator.processError with
 * the stored fragment and request, then posts chatDidFailCreate on the controller's notification
 * center.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AlertsCreator;

class ChatLoadErrorRunnable implements Runnable {
    final ChatLoadCallback callback;
    final TLRPC.RpcError error;

    ChatLoadErrorRunnable(final ChatLoadCallback callback, final TLRPC.RpcError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        AlertsCreator.processError(callback.controller.currentAccount, error, callback.fragment, callback.request);
        callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.chatDidFailCreate);
    }
}
