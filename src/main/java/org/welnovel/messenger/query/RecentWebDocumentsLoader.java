/*
 * Reads recent GIFs or stickers of one type from the web_recent_v3 table, newest first,
 * deserializes each stored document and hands the list to RecentWebDocumentsCallback on the UI
 * thread.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.TLRPC;

class RecentWebDocumentsLoader implements Runnable {
	final boolean gif;
	final int type;
	final boolean showEmojiGame;
	final StickersQuery stickersQuery;

	RecentWebDocumentsLoader(final StickersQuery stickersQuery, final boolean gif, final int type,boolean showEmojiGame) {
		this.stickersQuery = stickersQuery;
		this.gif = gif;
		this.type = type;
		this.showEmojiGame = showEmojiGame;
	}

	@Override
    public void run() {
		SQLiteCursor cursor = null;
		try {
			// row type in web_recent_v3: 2 for gifs, 3 to 5 depending on the sticker type
			int type;
			if (gif) {
				type = 2;
			} else {
				if (this.type == 0) {
					type = 3;
				} else if (this.type == 1) {
					type = 4;
				} else {
					type = 5;
				}
			}
			// The type value is an int chosen from fixed numbers, so it is concatenated into the
			// SQL text rather than bound.
			cursor = stickersQuery.getMessagesStorage().getDatabase().queryFinalized("SELECT document FROM web_recent_v3 WHERE type = " + type + " ORDER BY date DESC");
			ArrayList<TLRPC.Document> arrayList = new ArrayList<>();
			while (cursor.next()) {
				// Rows with a NULL document are skipped rather than stopping the read.
				if (cursor.isNull(0)) {
					continue;
				}
				NativeByteBuffer data = cursor.byteBufferValue(0);
				if (data != null) {
					// The leading 32-bit value is read and passed to TLdeserialize to choose the
					// document class; a null result drops that row.
					TLRPC.Document document = TLRPC.Document.TLdeserialize(data, data.readInt32(false), false);
					if (document != null) {
						arrayList.add(document);
					}
					// Each buffer is handed back for reuse after its row is parsed.
					data.reuse();
				}
			}
			// Setting the cursor to null keeps the finally block from disposing it a second time.
			cursor.dispose();
			cursor = null;
			AndroidUtilities.runOnUIThread(new RecentWebDocumentsCallback(this, arrayList));
		} catch (Throwable e) {
			FileLog.e(stickersQuery.logTag, e);
		} finally {
			// Reached only when an exception occurred before the normal dispose.
			if (cursor != null) {
				cursor.dispose();
			}
		}
	}
}
