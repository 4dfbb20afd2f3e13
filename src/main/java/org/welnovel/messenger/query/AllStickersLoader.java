/*
 * Turns a list of full sticker sets of one type, taken from the local cache or from the network,
 * into lookup tables that are then swapped in on the UI thread. run() indexes sets by id and short
 * name, and documents by id. For sets that are not archived it also groups documents under each
 * emoji. Stale or missing cached data schedules a network reload through AllStickersRetry. Fresh
 * network data is written back to the cache before AllStickersUpdate publishes it, and an empty
 * network result goes to AllStickersEmpty instead.
 */
package org.welnovel.messenger.query;

import android.util.Log;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.TLRPC;

class AllStickersLoader implements Runnable {
	final boolean cache;
	final int date;
	final int hash;
	final ArrayList res;
	final int type;
	final StickersQuery stickersQuery;

	AllStickersLoader(final StickersQuery stickersQuery, final boolean cache, final ArrayList res, final int date, final int hash, final int type) {
		this.stickersQuery = stickersQuery;
		this.cache = cache;
		this.res = res;
		this.date = date;
		this.hash = hash;
		this.type = type;
	}

	@Override
    public void run() {
		// Cached data counts as stale after 3600 seconds: with date 1000 and a current time of
		// 4700 the gap is 3700, so a reload is scheduled. If stale data is present it is still
		// indexed and shown below.
		if (cache && (res == null || Math.abs(System.currentTimeMillis() / 1000 - date) >= (60 * 60))) {
			// Inside this branch cache is true, so the delay expression evaluates to 0.
			AndroidUtilities.runOnUIThread(new AllStickersRetry(this), res != null || cache ? 0 : 1000);
			if (res == null) {
				Log.d(StickersQuery.TAG, "res == null");
				return;
			}
		}
		if (res != null) {
			try {
				ArrayList stickerSetsNew = new ArrayList<>();
				HashMap<Long, TLRPC.TL_messages_stickerSet> stickerSetsByIdNew = new HashMap<>();
				HashMap<String, TLRPC.TL_messages_stickerSet> stickerSetsByNameNew = new HashMap<>();
				LongSparseArray stickersByIdNew = new LongSparseArray();
				HashMap allStickersNew = new HashMap();
				LongSparseArray stickersByEmojiNew = new LongSparseArray();
				for (int a = 0; a < res.size(); a++) {
					TLRPC.TL_messages_stickerSet stickerSet = (TLRPC.TL_messages_stickerSet) res.get(a);
					if (stickerSet == null) {
						Log.d(StickersQuery.TAG, "stickerSet == null");
						continue;
					}
					stickerSetsNew.add(stickerSet);
					// A later set with the same id or short name replaces the earlier entry in
					// these maps, while both stay in stickerSetsNew.
					stickerSetsByIdNew.put(stickerSet.set.id, stickerSet);
					stickerSetsByNameNew.put(stickerSet.set.short_name, stickerSet);
					for (int b = 0; b < stickerSet.documents.size(); b++) {
						TLRPC.Document document = stickerSet.documents.get(b);
						// Empty placeholder documents are not indexed, so emoji packs that point
						// to them find nothing in stickersByIdNew.
						if (document == null || document instanceof TLRPC.TL_documentEmpty || document instanceof TLRPC.MediaEmpty) {
							continue;
						}
						stickersByIdNew.put(document.id, document);
						stickersQuery.cacheStickerDocument(document);
					}

					// archived sets are not indexed by emoji
					if (!stickerSet.set.archived) {
						for (int b = 0; b < stickerSet.packs.size(); b++) {
							TLRPC.StickerPack stickerPack = stickerSet.packs.get(b);
							if (stickerPack == null || stickerPack.emoticon == null) {
								continue;
							}
							// Stripping U+FE0F makes an emoji written with or without the
							// variation selector share one key, and the cleaned value is written
							// back into the pack.
							stickerPack.emoticon = stickerPack.emoticon.replace("\uFE0F", "");
							ArrayList<TLRPC.Document> arrayList = (ArrayList<TLRPC.Document>) allStickersNew.get(stickerPack.emoticon);
							if (arrayList == null) {
								arrayList = new ArrayList<>();
								allStickersNew.put(stickerPack.emoticon, arrayList);
							}
							for (int c = 0; c < stickerPack.documents.size(); c++) {
								Long documentId = stickerPack.documents.get(c);
								// The first pack that lists a document fixes its emoji; later
								// packs do not overwrite it.
								if (stickersByEmojiNew.indexOfKey(documentId) < 0) {
									stickersByEmojiNew.put(documentId, stickerPack.emoticon);
								}
								// Packs refer to documents by id, so only ids found among this or
								// earlier sets' indexed documents end up in the emoji list.
								TLRPC.Document document = (TLRPC.Document) stickersByIdNew.get(documentId);
								if (document != null) {
									arrayList.add(document);
								}
							}
						}
					}
				}
				// Only network results are written to the cache, so data that came from the cache
				// is not stored again.
				if (!cache) {
					stickersQuery.putStickersToCache(type, stickerSetsNew, date, hash);
				}
				// The maps are built off the UI thread and handed over whole, so readers on the UI
				// thread never see a half-filled table.
				AndroidUtilities.runOnUIThread(new AllStickersUpdate(this, stickerSetsByIdNew, stickerSetsByNameNew, stickerSetsNew, stickersByIdNew, allStickersNew, stickersByEmojiNew));
			} catch (Throwable e) {
				FileLog.e(stickersQuery.logTag, e);
			}
		} else if (!cache) {
			// The network returned no sets: the empty handler runs and the cache stores null with
			// hash 0.
			AndroidUtilities.runOnUIThread(new AllStickersEmpty(this));
			stickersQuery.putStickersToCache(type, null, date, 0);
		}
	}
}
