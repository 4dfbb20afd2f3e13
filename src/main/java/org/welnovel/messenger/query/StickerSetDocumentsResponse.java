/*
 * Fills the slot of a fetched full sticker set and, once every set of the response is present,
 * removes null slots and processes the list.
 */
package org.welnovel.messenger.query;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class StickerSetDocumentsResponse implements Runnable {
	final StickerSetDocumentsRequest request;
	final TLObject response;

	StickerSetDocumentsResponse(final StickerSetDocumentsRequest request, final TLObject response) {
		this.request = request;
		this.response = response;
	}

	@Override
    public void run() {
		TLRPC.TL_messages_stickerSet res = (TLRPC.TL_messages_stickerSet) response;
		// Writing to the fixed index keeps the server's set order whatever order responses arrive
		// in.
		request.list.set(request.index, res);
		request.map.put(request.stickerSet.id, res);
		// once every set has been received, drop empty slots and process the list
		if (request.map.size() == request.allStickers.sets.size()) {
			for (int j = 0; j < request.list.size(); j++) {
				if (request.list.get(j) == null) {
					request.list.remove(j);
					// Stepping back after a removal checks the element that shifted into j: for
					// [A, null, null, B], removing at index 1 gives [A, null, B], and index 1 is
					// checked again.
					j--;
				}
			}
			request.infoResponse.request.stickersQuery.processLoadedStickers(request.infoResponse.request.type, request.list, false, (int) (System.currentTimeMillis() / 1000), request.allStickers.hash);
		}
	}
}
