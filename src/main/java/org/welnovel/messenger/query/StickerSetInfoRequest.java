/*
 * Network callback for the request that lists the user's sticker sets of one type; it forwards the
 * response to StickerSetInfoResponse on the UI thread.
 */
package org.welnovel.messenger.query;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class StickerSetInfoRequest implements RequestDelegate {
	/**
	 * Hash sent with the request; it is reused as the load hash when the answer is not a full
	 * sticker list.
	 */
	final int hash;
	final TLRPC.InputStickerSet stickerSet;
	final StickersQuery stickersQuery;
	final int type;

	StickerSetInfoRequest(final StickersQuery stickersQuery, final int type, final TLRPC.InputStickerSet stickerSet, final int hash) {
		this.stickersQuery = stickersQuery;
		this.type = type;
		this.stickerSet = stickerSet;
		this.hash = hash;
	}

	@Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(new StickerSetInfoResponse(this, response));
	}
}
