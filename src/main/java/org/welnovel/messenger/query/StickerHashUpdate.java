/*
 * Reloads featured stickers, first storing the task's hash as loadFeaturedHash when data was
 * present and the hash is non-zero.
 */
package org.welnovel.messenger.query;

class StickerHashUpdate implements Runnable {
	final FeaturedStickersTask task;

	StickerHashUpdate(final FeaturedStickersTask task) {
		this.task = task;
	}

	@Override
    public void run() {
		if (task.res != null && task.hash != 0) {
			task.stickersQuery.loadFeaturedHash = task.hash;
		}
		task.stickersQuery.loadFeaturedStickers(false, false);
	}
}
