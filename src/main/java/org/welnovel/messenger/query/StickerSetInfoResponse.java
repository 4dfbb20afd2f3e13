/*
 * Compares the server's list of sticker sets with the sets held locally. It reuses sets whose hash
 * is unchanged and fetches the others one by one through StickerSetDocumentsRequest. The result
 * goes to processLoadedStickers once every set is present. Other responses pass null, and a
 * not-found answer first removes the requested set.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class StickerSetInfoResponse implements Runnable {
	final StickerSetInfoRequest request;
	final TLObject response;

	StickerSetInfoResponse(final StickerSetInfoRequest request, final TLObject response) {
		this.request = request;
		this.response = response;
	}

	@Override
    public void run() {
		if (response instanceof TLRPC.AllStickers) {
			TLRPC.AllStickers allStickers = (TLRPC.AllStickers) response;
			ArrayList<Object> stickerSetsNew = new ArrayList<>();
			// An empty server list is processed at once as an empty list with the server's hash.
			if (!allStickers.sets.isEmpty()) {
				HashMap<Long, TLRPC.TL_messages_stickerSet> stickersFull = new HashMap<>();
				for (int a = 0; a < allStickers.sets.size(); a++) {
					TLRPC.InputStickerSet set2 = allStickers.sets.get(a);
					TLRPC.TL_messages_stickerSet oldFullSet = request.stickersQuery.stickerSetsById.get(set2.id);
					// sets missing locally or with a changed hash are fetched again
					if (oldFullSet == null || oldFullSet.set.hash != set2.hash) {
						// A null slot at index a keeps the set's position until its full data
						// arrives.
						stickerSetsNew.add(null);
						TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
						TLRPC.InputStickerSet stickerSetRef = new TLRPC.TL_inputStickerSetID();
						stickerSetRef.id = set2.id;
						stickerSetRef.access_hash = set2.access_hash;
						req.stickerset = stickerSetRef;
						// The shared list and map let each response find its slot and check for
						// completion.
						request.stickersQuery.getConnectionsManager().sendRequest(req, new StickerSetDocumentsRequest(this, stickerSetsNew, a, stickersFull, set2, allStickers));
					} else {
						TLRPC.InputStickerSet set = oldFullSet.set;
						// The reused set keeps its documents, but its flags are refreshed from the
						// server's copy.
						set.archived = set2.archived;
						set.installed = set2.installed;
						set.official = set2.official;
						stickersFull.put(set.id, oldFullSet);
						stickerSetsNew.add(oldFullSet);
						// Whichever completion check first sees every set does the processing. If
						// all 3 sets are unchanged, the third reused set triggers it. If one of 3
						// changed, its fetch response does.
						if (stickersFull.size() == allStickers.sets.size()) {
							request.stickersQuery.processLoadedStickers(request.type, stickerSetsNew, false, (int) (System.currentTimeMillis() / 1000), allStickers.hash);
						}
					}
				}
			} else {
				request.stickersQuery.processLoadedStickers(request.type, stickerSetsNew, false, (int) (System.currentTimeMillis() / 1000), allStickers.hash);
			}
		} else {
			// Only a not-found answer with a known set removes that set locally; other responses
			// just pass null on.
			if (response instanceof TLRPC.StickersNotFound && request.stickerSet != null) {
				request.stickersQuery.removeStickerSet(request.stickerSet, request.type);
			}
			// Passes null with the request's own hash and the current time in seconds as the date.
			request.stickersQuery.processLoadedStickers(request.type, null, false, (int) (System.currentTimeMillis() / 1000), request.hash);
		}
	}
}
