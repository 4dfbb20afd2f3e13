package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.messenger.NotificationCenter;

// Stores the recent documents read from the database on the UI thread and notifies listeners.
class RecentWebDocsApplyTask implements Runnable { final LoadRecentWebDocsTask parent; final ArrayList list; RecentWebDocsApplyTask(final LoadRecentWebDocsTask parent, final ArrayList list) { this.parent=parent; this.list=list; } @Override public void run() { if (parent.gif) { parent.controller.recentGifs = list; parent.controller.loadingRecentGifs = false; parent.controller.recentGifsLoaded = true; } else { parent.controller.recentStickers[parent.type] = list; parent.controller.loadingRecentStickers[parent.type] = false; parent.controller.recentStickersLoaded[parent.type] = true; } parent.controller.getNotificationCenter().postNotificationName(NotificationCenter.recentDocumentsDidLoad, parent.gif, parent.type); parent.controller.loadRecents(parent.type, parent.gif, false, false, parent.showEmojiGame); } }
