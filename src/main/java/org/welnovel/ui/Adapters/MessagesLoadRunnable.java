/*
 * Applies a message search reply to SearchAdapter on the UI thread. The reply is used only when no
 * error came back and its request id still equals lastReqId, so replies to superseded searches are
 * dropped. Whatever the outcome, the delegate hears that searching stopped and reqId returns to 0.
 */
package org.welnovel.ui.Adapters;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;

import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class MessagesLoadRunnable implements Runnable{

	TLObject response;
	TLRPC.RpcError error;
	MessagesLoadCallback callback;

	MessagesLoadRunnable(final MessagesLoadCallback callback, final TLRPC.RpcError error, final TLObject response) {
		this.callback = callback;
		this.error = error;
		this.response = response;
	}

	@Override
	public void run() {
		if (callback.currentReqId == callback.adapter.lastReqId && error == null) {
			TLRPC.MessagesResponse res = (TLRPC.MessagesResponse) response;
			MessagesStorage.getInstance(callback.adapter.currentAccount).putUsersAndChats(res.users, res.chats, true, true);
			MessagesController.getInstance(callback.adapter.currentAccount).putUsers(res.users, false);
			MessagesController.getInstance(callback.adapter.currentAccount).putChats(res.chats, false);
			// An offset_id of 0 marks a first page, which replaces the old results; later pages
			// append.
			if (callback.request.offset_id == 0) {
				callback.adapter.searchResultMessages.clear();
			}
			for (int a = 0; a < res.messages.size(); a++) {
				TLRPC.Message message = res.messages.get(a);
				callback.adapter.searchResultMessages.add(new MessageObject(callback.adapter.currentAccount, message, null, false));
				long dialog_id = MessageObject.getDialogId(message);
				// Outgoing messages use the outbox read marker and incoming ones the inbox marker;
				// a marker missing from the cache is loaded from storage and cached for the next
				// message of that dialog.
				ConcurrentMap<Long, Integer> read_max = message.out ? MessagesController.getInstance(callback.adapter.currentAccount).readOutboxMaxIds : MessagesController.getInstance(callback.adapter.currentAccount).readInboxMaxIds;
				Integer value = read_max.get(dialog_id);
				if (value == null) {
					value = MessagesStorage.getInstance(callback.adapter.currentAccount).getDialogReadMax(message.out, dialog_id);
					read_max.put(dialog_id, value);
				}
				// For example, a marker of 100 makes message 101 unread and message 100 read.
				message.unread = value < message.id;
			}
			// A page of exactly 20 means more may follow; any other size ends paging.
			callback.adapter.messagesSearchEndReached = res.messages.size() != 20;
			callback.adapter.n();
		}
		if (callback.adapter.delegate != null) {
			callback.adapter.delegate.onSearchStateChanged(false);
		}
		callback.adapter.reqId = 0;
	}
}
