/*
 * Shows an alert for a failed chat action on the UI thread. The two restricted codes get the
 * restriction alert for the chat; any other error goes to the general handler with the fragment
 * and the request.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AlertsCreator;

class ChatCreateErrorNotify implements Runnable {
    final ChatCreateCallback callback;
    final TLRPC.RpcError error;

    ChatCreateErrorNotify(final ChatCreateCallback callback, final TLRPC.RpcError error) {
	this.callback = callback;
	this.error = error;
    }

    @Override
    public void run() {
	if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
	    AlertsCreator.processRestrictedError(callback.controller.logTag, error,callback.chatId);
	}  else {
	    AlertsCreator.processError(callback.controller.logTag, error, callback.parentFragment, callback.req, !callback.isMegagroup);
	}
    }
}
