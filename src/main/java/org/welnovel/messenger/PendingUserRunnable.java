/*
 * Ends a failed request for one user: the error text is passed to the optional ErrorCallback, and
 * the user id is dropped from pendingUserIds so it no longer counts as pending.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.ErrorCallback;

class PendingUserRunnable implements Runnable {
    final MessagesController2 controller;
    final ErrorCallback callback;
    final TLRPC.RpcError error;
    final TLRPC.User user;

    PendingUserRunnable(final MessagesController2 controller, final ErrorCallback callback, final TLRPC.RpcError error, final TLRPC.User user) {
        this.controller = controller;
        this.callback = callback;
        this.error = error;
        this.user = user;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(error.text + "");
        }
        // Boxing removes by value, not by index.
        controller.pendingUserIds.remove(Integer.valueOf(user.id));
    }
}
