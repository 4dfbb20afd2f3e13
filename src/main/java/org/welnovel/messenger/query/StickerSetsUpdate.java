/*
 * Applies processed featured sticker sets on the UI thread: the unread list, id map, list, hash
 * and date, then notifies featuredStickersDidLoad.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.NotificationCenter;

class StickerSetsUpdate implements Runnable {
	final HashMap byId;
	final ArrayList stickerSets;
	final FeaturedStickersTask task;

	StickerSetsUpdate(final FeaturedStickersTask task, final HashMap stickerSetsByIdNew, final ArrayList stickerSetsNew) {
		this.task = task;
		byId = stickerSetsByIdNew;
		stickerSets = stickerSetsNew;
	}

	@Override
    public void run() {
		// All five fields are replaced together, so the featured hash always matches the sets now
		// shown.
		task.stickersQuery.unreadStickerSets = task.unreadStickers;
		task.stickersQuery.featuredStickerSetsById = byId;
		task.stickersQuery.featuredStickerSets = stickerSets;
		task.stickersQuery.loadFeaturedHash = task.hash;
		task.stickersQuery.loadFeaturedDate = task.date;
		task.stickersQuery.getNotificationCenter().postNotificationName(NotificationCenter.featuredStickersDidLoad);
	}
}
