package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.TLRPC;

// Reads recent gifs or stickers of the given type from the web_recent_v3 table.
class LoadRecentWebDocsTask implements Runnable { final MediaDataController controller; final boolean gif; final int type; final boolean showEmojiGame; LoadRecentWebDocsTask(final MediaDataController controller, final boolean gif, final int type, final boolean showEmojiGame) { this.controller=controller; this.gif=gif; this.type=type; this.showEmojiGame=showEmojiGame; } @Override public void run() { try { int type = 2; if (gif) { type = 2; } else { if (this.type == 0) { type = 3; } else if (this.type == 1) { type = 4; } else { type = 5; } } SQLiteCursor cursor = controller.getMessagesStorage().getDatabase().queryFinalized("SELECT document FROM web_recent_v3 WHERE type = " + type + " ORDER BY date DESC"); final ArrayList<TLRPC.Document> arrayList = new ArrayList(); TLRPC.Document document; while (cursor.next()) { if (!cursor.isNull(0)) { NativeByteBuffer data = cursor.byteBufferValue(0); if (data != null) { document = TLRPC.Document.TLdeserialize(data, data.readInt32(false), false); if (document != null) { arrayList.add(document); } data.reuse(); } } } controller.processRecentDocuments(arrayList, showEmojiGame); cursor.dispose(); AndroidUtilities.runOnUIThread(new RecentWebDocsApplyTask(this, arrayList)); } catch (Throwable e) { FileLog.error(controller.logTag, e); } } }
