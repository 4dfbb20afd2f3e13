package org.welnovel.messenger.query;

/**
 * Posted when the server sent no featured sets: the sets held stay, only the load date moves on.
 */
class FeaturedStickersEmpty implements Runnable {
	final FeaturedStickersTask task;

	FeaturedStickersEmpty(final FeaturedStickersTask task) {
		this.task = task;
	}

	@Override
    public void run() {
		task.stickersQuery.loadFeaturedDate = task.date;
	}
}
