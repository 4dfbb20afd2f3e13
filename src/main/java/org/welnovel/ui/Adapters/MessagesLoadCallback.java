/*
 * Receives the reply to a message search request and passes it, with any error, to
 * MessagesLoadRunnable on the UI thread. The stored request id and request let that runnable drop
 * stale replies and recognise a first page.
 */
package org.welnovel.ui.Adapters;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class MessagesLoadCallback implements RequestDelegate {
	final int currentReqId;
	final TLRPC.SearchMessagesRequest request;
	final SearchAdapter adapter;

	MessagesLoadCallback(final SearchAdapter adapter, final int currentReqId, final TLRPC.SearchMessagesRequest request) {
		this.adapter = adapter;
		this.currentReqId = currentReqId;
		this.request = request;
	}

	@Override
	public void run(final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(new MessagesLoadRunnable(this, error, response));
	}
}
