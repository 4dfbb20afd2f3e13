/*
 * Delivers the outcome of a request to an optional Callback, passing the response if there is one
 * and otherwise the error, after clearing the controller's status-updating flag when no
 * StickerSetInfo was given.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.Callback;

class UserStatusRunnable implements Runnable {
    final MessagesController2 controller;
    final TlObjects.StickerSetInfo userStatus;
    final Callback callback;
    final TLObject response;
    final TLRPC.RpcError error;

    UserStatusRunnable(final MessagesController2 controller, final TlObjects.StickerSetInfo userStatus, final Callback callback, final TLObject response, final TLRPC.RpcError error) {
        this.controller = controller;
        this.userStatus = userStatus;
        this.callback = callback;
        this.response = response;
        this.error = error;
    }

    @Override
    public void run() {
        // Only a call made without userStatus resets the flag.
        if (userStatus == null) {
            controller.setStatusUpdating(false);
        }
        if (callback != null) {
            // When both the response and the error are null, the callback receives null.
            if (response != null) {
                callback.callback(response);
            } else {
                callback.callback(error);
            }
        }
    }
}
