/*
 * Handles a failed full-chat load on the UI thread. It reports the error text, then clears the
 * loading mark; unlike the success path, it does not mark the chat as loaded.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class ChatFullInfoError implements Runnable {
    final ChatFullInfoCallback callback;
    final TLRPC.RpcError error;

    ChatFullInfoError(final ChatFullInfoCallback callback, final TLRPC.RpcError error) {
	this.callback = callback;
	this.error = error;
    }

    @Override
    public void run() {
	callback.controller.onChatLoadError(error.text, callback.chatId);
	callback.controller.loadingFullChats.remove(Integer.valueOf(callback.chatId));
    }
}
