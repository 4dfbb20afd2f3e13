/*
 * Network callback used when installing one sticker set; it carries the map of full sets gathered
 * so far and the target type to InstallStickerSetResponse.
 */
package org.welnovel.messenger.query;

import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class InstallStickerSetRequest implements RequestDelegate {
	/**
	 * Map of full sets by set id; the response adds the fetched set to it and rebuilds the type's
	 * list from its values.
	 */
	final HashMap newStickerSets;
	final StickersQuery stickersQuery;
	final TLRPC.InputStickerSet stickerSet;
	final int type;

	InstallStickerSetRequest(final StickersQuery stickersQuery, final HashMap newStickerSets, final TLRPC.InputStickerSet stickerSet, final int type) {
		this.stickersQuery = stickersQuery;
		this.newStickerSets = newStickerSets;
		this.stickerSet = stickerSet;
		this.type = type;
	}

	@Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(new InstallStickerSetResponse(this, response));
	}
}
