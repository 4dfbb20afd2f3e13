/*
 * Adds the fetched full set to the pending map, flattens the map into a list and passes it to
 * processLoadedStickers as a network result.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class InstallStickerSetResponse implements Runnable {
	final InstallStickerSetRequest request;
	final TLObject response;

	InstallStickerSetResponse(final InstallStickerSetRequest request, final TLObject response) {
		this.request = request;
		this.response = response;
	}

	@Override
    public void run() {
		TLRPC.TL_messages_stickerSet res = (TLRPC.TL_messages_stickerSet) response;
		// Keyed by the requested set id, so installing a set that is already present replaces its
		// entry instead of adding a duplicate.
		request.newStickerSets.put(request.stickerSet.id, res);
		ArrayList<TLRPC.TL_messages_stickerSet> newStickerArray = new ArrayList<>();
		for (Object id : request.newStickerSets.keySet()) {
			newStickerArray.add((TLRPC.TL_messages_stickerSet) request.newStickerSets.get(id));
		}
		FileLog.d(request.stickersQuery.logTag, "installsticer new " + newStickerArray.size());
		// Uses the current time in seconds as the load date and keeps the type's existing
		// loadHash, so the hash does not change for this update.
		request.stickersQuery.processLoadedStickers(request.type, newStickerArray, false, (int) (System.currentTimeMillis() / 1000), request.stickersQuery.loadHash[request.type]);
	}
}
