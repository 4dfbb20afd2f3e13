package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.NotificationCenter;

// Publishes the featured sticker sets on the UI thread.
class StickerSetsApplyTask implements Runnable { final LoadStickerSetsTask parent; final HashMap stickerSetsById; final ArrayList stickerSets; StickerSetsApplyTask(final LoadStickerSetsTask parent, final HashMap stickerSetsById, final ArrayList stickerSets) { this.parent=parent; this.stickerSetsById=stickerSetsById; this.stickerSets=stickerSets; } @Override public void run() { parent.controller.unreadStickerSets = parent.unreadStickers; parent.controller.featuredStickerSetsById = stickerSetsById; parent.controller.featuredStickerSets = stickerSets; parent.controller.loadFeaturedHash = parent.hash; parent.controller.loadFeaturedDate = parent.date; parent.controller.getNotificationCenter().postNotificationName(NotificationCenter.featuredStickersDidLoad); } }
