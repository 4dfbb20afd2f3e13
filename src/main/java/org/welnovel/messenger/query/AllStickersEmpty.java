package org.welnovel.messenger.query;

/**
 * Posted when the server sent no sets for this type: the sets held stay, only the load date moves
 * on.
 */
class AllStickersEmpty implements Runnable {
	final AllStickersLoader loader;

	AllStickersEmpty(final AllStickersLoader loader) {
		this.loader = loader;
	}

	@Override
    public void run() {
		loader.stickersQuery.loadDate[loader.type] = loader.date;
	}
}
