/*
 * Used when a network load of featured sets brings none back.
 */
package org.welnovel.messenger.query;

/**
 * Only the load date changes; the existing featured sets stay as they are.
 */
class StickerSetsClearTask implements Runnable { final LoadStickerSetsTask parent; StickerSetsClearTask(final LoadStickerSetsTask parent) { this.parent=parent; } @Override public void run() { parent.controller.loadFeaturedDate = parent.date; } }
