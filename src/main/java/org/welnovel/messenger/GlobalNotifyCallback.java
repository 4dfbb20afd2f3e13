/*
 * Callback for a request that loads one type of global notification settings; it passes the
 * response, the error and its type unchanged to GlobalNotifyResult through runOnUIThread.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class GlobalNotifyCallback implements RequestDelegate {
    final MessagesController2 controller;
    final int type;

    GlobalNotifyCallback(final MessagesController2 controller, final int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new GlobalNotifyResult(this, response, error));
    }
}
