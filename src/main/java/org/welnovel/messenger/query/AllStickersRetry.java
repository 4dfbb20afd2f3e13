/*
 * Re-runs loadStickers for the loader's type, first storing the loader's hash as loadHash when
 * data was present and the hash is non-zero.
 */
package org.welnovel.messenger.query;

class AllStickersRetry implements Runnable {
	final AllStickersLoader loader;

	AllStickersRetry(final AllStickersLoader loader) {
		this.loader = loader;
	}

	@Override
    public void run() {
		if (loader.res != null && loader.hash != 0) {
			loader.stickersQuery.loadHash[loader.type] = loader.hash;
		}
		loader.stickersQuery.loadStickers(loader.type, false, false);
	}
}
