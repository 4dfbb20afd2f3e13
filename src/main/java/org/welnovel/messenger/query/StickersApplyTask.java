package org.welnovel.messenger.query;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLRPC;

// Replaces the sticker sets of the type with the newly loaded ones on the UI thread.
class StickersApplyTask implements Runnable { final LoadStickersTask parent; final HashMap stickerSetsById; final HashMap stickerSetsByName; final ArrayList stickerSets; final LongSparseArray stickersById; final HashMap allStickers; final LongSparseArray stickersByEmoji; StickersApplyTask(final LoadStickersTask parent, final HashMap stickerSetsById, final HashMap stickerSetsByName, final ArrayList stickerSets, final LongSparseArray stickersById, final HashMap allStickers, final LongSparseArray stickersByEmoji) { this.parent=parent; this.stickerSetsById=stickerSetsById; this.stickerSetsByName=stickerSetsByName; this.stickerSets=stickerSets; this.stickersById=stickersById; this.allStickers=allStickers; this.stickersByEmoji=stickersByEmoji; } @Override public void run() { for (int a = 0; a < parent.controller.stickerSets[parent.type].size(); a++) { TLRPC.StickerSetInfo info = ((TLRPC.TL_messages_stickerSet) parent.controller.stickerSets[parent.type].get(a)).set; parent.controller.stickerSetsById.remove(info.id); parent.controller.stickerSetsByName.remove(info.short_name); } parent.controller.stickerSetsById.putAll(stickerSetsById); parent.controller.stickerSetsByName.putAll(stickerSetsByName); parent.controller.stickerSets[parent.type] = stickerSets; parent.controller.loadHash[parent.type] = parent.hash; parent.controller.loadDate[parent.type] = parent.date; parent.controller.stickersById[parent.type] = stickersById; if (parent.type == 0) { parent.controller.allStickers = allStickers; parent.controller.stickersByEmoji = stickersByEmoji; } else if (parent.type == 3) { parent.controller.allStickersFeatured = allStickers; } parent.controller.getNotificationCenter().postNotificationName(NotificationCenter.stickersDidLoad, parent.type); } }
