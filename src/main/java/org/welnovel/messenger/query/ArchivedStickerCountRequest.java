/*
 * Network callback for the archived sticker count of one type; it only forwards the response and
 * error to ArchivedStickerCountUpdate on the UI thread.
 */
package org.welnovel.messenger.query;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class ArchivedStickerCountRequest implements RequestDelegate {
	final int type;
	final StickersQuery stickersQuery;

	ArchivedStickerCountRequest(final StickersQuery stickersQuery, final int type) {
		this.stickersQuery = stickersQuery;
		this.type = type;
	}

	@Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
		// The callback may run off the UI thread, so all state changes are deferred to the posted
		// runnable.
		AndroidUtilities.runOnUIThread(new ArchivedStickerCountUpdate(this, error, response));
	}
}
