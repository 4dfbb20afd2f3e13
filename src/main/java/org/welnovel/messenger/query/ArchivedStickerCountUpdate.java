/*
 * Stores the archived sticker count for one type in memory and in the main settings under
 * "archivedStickersCount" plus the type, then notifies listeners.
 */
package org.welnovel.messenger.query;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class ArchivedStickerCountUpdate implements Runnable {
	final ArchivedStickerCountRequest request;
	final TLRPC.RpcError error;
	final TLObject response;

	ArchivedStickerCountUpdate(final ArchivedStickerCountRequest request, final TLRPC.RpcError error, final TLObject response) {
		this.request = request;
		this.error = error;
		this.response = response;
	}

	@Override
    public void run() {
		// On error nothing is changed or posted, so the previous count stays in place.
		if (error == null) {
			int count = ((TLRPC.ArchivedStickersCount) response).count;
			request.stickersQuery.archivedStickersCount[request.type] = count;
			// The key carries the type, so type 1 is saved as archivedStickersCount1, and apply()
			// writes it asynchronously.
			request.stickersQuery.getMainSettings().edit().putInt("archivedStickersCount" + request.type, count).apply();
			request.stickersQuery.getNotificationCenter().postNotificationName(NotificationCenter.archivedStickersCountDidLoad, request.type);
		}
	}
}
