/*
 * Processes featured sticker sets, taken from the cache or from the network, into a list and an id
 * map for StickerSetsUpdate. Missing or stale data, or an empty network answer with hash 0,
 * schedules a reload through StickerHashUpdate.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.TLRPC;

class FeaturedStickersTask implements Runnable {
	final boolean cache;
	final ArrayList res;
	final int date;
	final int hash;
	final ArrayList unreadStickers;
	final StickersQuery stickersQuery;

	FeaturedStickersTask(final StickersQuery stickersQuery, final boolean cache, final ArrayList res, final int date, final int hash, final ArrayList unreadStickers) {
		this.stickersQuery = stickersQuery;
		this.cache = cache;
		this.res = res;
		this.date = date;
		this.hash = hash;
		this.unreadStickers = unreadStickers;
	}

	@Override
    public void run() {
		// A reload is scheduled in two cases: cached data that is missing or at least 3600 seconds
		// old, or a network answer with no sets and hash 0.
		if (cache && (res == null || Math.abs(System.currentTimeMillis() / 1000 - date) >= (60 * 60)) ||
				!cache && res == null && hash == 0) {
			// The delay is 1000 ms only when the network returned nothing; in the cache case it is
			// 0.
			AndroidUtilities.runOnUIThread(new StickerHashUpdate(this), res != null || cache ? 0 : 1000);
			if (res == null) {
				return;
			}
		}
		if (res != null) {
			try {
				ArrayList<TLRPC.StickerSetCovered> stickerSetsNew = new ArrayList<>();
				HashMap<Long, TLRPC.StickerSetCovered> stickerSetsByIdNew = new HashMap<>();
				for (int a = 0; a < res.size(); a++) {
					TLRPC.StickerSetCovered stickerSet = (TLRPC.StickerSetCovered) res.get(a);
					stickerSetsNew.add(stickerSet);
					stickerSetsByIdNew.put(stickerSet.set.id, stickerSet);
				}
				// Only network results are saved together with the unread list, date and hash.
				if (!cache) {
					stickersQuery.putFeaturedStickersToCache(stickerSetsNew, unreadStickers, date, hash);
				}
				AndroidUtilities.runOnUIThread(new StickerSetsUpdate(this, stickerSetsByIdNew, stickerSetsNew));
			} catch (Throwable e) {
				FileLog.e(stickersQuery.logTag, e);
			}
		} else if (!cache) {
			// An empty network result clears the shown featured sets and stores null lists with
			// hash 0.
			AndroidUtilities.runOnUIThread(new FeaturedStickersEmpty(this));
			stickersQuery.putFeaturedStickersToCache(null, null, date, 0);
		}
	}
}
