package org.welnovel.messenger.query;

// Reloads the featured sticker sets, keeping the received hash if there is one.
class StickerSetsRetryTask implements Runnable { final LoadStickerSetsTask parent; StickerSetsRetryTask(final LoadStickerSetsTask parent) { this.parent=parent; } @Override public void run() { if (parent.res != null && parent.hash != 0) { parent.controller.loadFeaturedHash = parent.hash; } parent.controller.loadFeaturedStickers(false, false); } }
