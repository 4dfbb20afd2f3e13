/*
 * Applies the tables built by AllStickersLoader to the shared StickersQuery state on the UI
 * thread, then announces allStickersDidLoad for that type.
 */
package org.welnovel.messenger.query;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLRPC;

class AllStickersUpdate implements Runnable {
	final HashMap byId;
	final HashMap byName;
	final ArrayList newStickerSets;
	final LongSparseArray stickersById;
	final HashMap emojiLists;
	final LongSparseArray emoticonsById;
	final AllStickersLoader loader;

	AllStickersUpdate(final AllStickersLoader loader, final HashMap stickerSetsByIdNew, final HashMap stickerSetsByNameNew, final ArrayList stickerSetsNew, final LongSparseArray stickersByIdNew, final HashMap allStickersNew, final LongSparseArray stickersByEmojiNew) {
		this.loader = loader;
		byId = stickerSetsByIdNew;
		byName = stickerSetsByNameNew;
		newStickerSets = stickerSetsNew;
		stickersById = stickersByIdNew;
		emojiLists = allStickersNew;
		emoticonsById = stickersByEmojiNew;
	}

	@Override
    public void run() {
		// forget the previous sets of this type before adding the new ones
		for (int a = 0; a < loader.stickersQuery.stickerSets[loader.type].size(); a++) {
			TLRPC.InputStickerSet oldSet = ((TLRPC.TL_messages_stickerSet) loader.stickersQuery.stickerSets[loader.type].get(a)).set;
			loader.stickersQuery.stickerSetsById.remove(oldSet.id);
			loader.stickersQuery.stickerSetsByName.remove(oldSet.short_name);
		}
		// Old entries are removed first so that sets dropped from this type disappear. Sets of
		// other types are kept because only this type's old list is walked.
		loader.stickersQuery.stickerSetsById.putAll(byId);
		loader.stickersQuery.stickerSetsByName.putAll(byName);
		// The per-type list, hash, date and document index are replaced together, so later reloads
		// compare against the hash of the data now shown.
		loader.stickersQuery.stickerSets[loader.type] = newStickerSets;
		loader.stickersQuery.loadHash[loader.type] = loader.hash;
		loader.stickersQuery.loadDate[loader.type] = loader.date;
		loader.stickersQuery.stickersById[loader.type] = stickersById;
		// Only type 0 updates the emoji-to-documents map and the document-to-emoji map, and type 3
		// updates only the featured emoji map. For any other type both emoji tables are dropped.
		if (loader.type == 0) {
			loader.stickersQuery.allStickers = emojiLists;
			loader.stickersQuery.stickersByEmoji = emoticonsById;
		} else if (loader.type == 3) {
			loader.stickersQuery.allStickersFeatured = emojiLists;
		}
		loader.stickersQuery.getNotificationCenter().postNotificationName(NotificationCenter.allStickersDidLoad, loader.type);
	}
}
