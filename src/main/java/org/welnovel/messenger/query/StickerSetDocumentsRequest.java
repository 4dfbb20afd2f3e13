/*
 * Network callback for one full sticker set requested during a hash check; it carries the shared
 * list slot index, the shared map and the full list of sets to StickerSetDocumentsResponse.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class StickerSetDocumentsRequest implements RequestDelegate {
	final TLRPC.AllStickers allStickers;
	/**
	 * Shared with StickerSetInfoResponse; index is this set's slot in it, and that slot holds null
	 * until the set arrives.
	 */
	final ArrayList list;
	final StickerSetInfoResponse infoResponse;
	final int index;
	/**
	 * Shared map of received or reused full sets; its size shows when every set is ready.
	 */
	final HashMap map;
	final TLRPC.InputStickerSet stickerSet;

	StickerSetDocumentsRequest(final StickerSetInfoResponse infoResponse, final ArrayList list, final int index, final HashMap map, final TLRPC.InputStickerSet stickerSet, final TLRPC.AllStickers allStickers) {
		this.infoResponse = infoResponse;
		this.list = list;
		this.index = index;
		this.map = map;
		this.stickerSet = stickerSet;
		this.allStickers = allStickers;
	}

	@Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(new StickerSetDocumentsResponse(this, response));
	}
}
