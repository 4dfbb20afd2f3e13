/*
 * Applies a list of recent documents read from the database, either recent GIFs or recent stickers
 * of one type, and clears that list's loading flag.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.messenger.NotificationCenter;

class RecentWebDocumentsCallback implements Runnable {
	final ArrayList documents;
	final RecentWebDocumentsLoader loader;

	RecentWebDocumentsCallback(final RecentWebDocumentsLoader loader, final ArrayList documents) {
		this.loader = loader;
		this.documents = documents;
	}

	@Override
    public void run() {
		// The GIF case ignores type and touches only the GIF fields, while stickers use per-type
		// arrays.
		if (loader.gif) {
			loader.stickersQuery.recentGifs = documents;
			loader.stickersQuery.loadingRecentGifs = false;
			loader.stickersQuery.recentGifsLoaded = true;
		} else {
			loader.stickersQuery.recentStickers[loader.type] = documents;
			loader.stickersQuery.loadingRecentStickers[loader.type] = false;
			loader.stickersQuery.recentStickersLoaded[loader.type] = true;
		}
		loader.stickersQuery.getNotificationCenter().postNotificationName(NotificationCenter.recentDocumentsDidLoad, loader.gif, loader.type);
		// After the local list is in place, loadRecents is called again for the same type and kind
		// with both boolean flags false, passing showEmojiGame through.
		loader.stickersQuery.loadRecents(loader.type, loader.gif, false, false,loader.showEmojiGame);
	}
}
