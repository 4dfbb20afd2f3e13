/*
 * Handles the reply to installing one sticker set. The reply is moved to the UI thread, where
 * InstallStickerSetApplyTask adds it to the shared sets map.
 */
package org.welnovel.messenger.query;

import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * The error is not checked. Every set in the map is then reprocessed with the type's current
 * loadHash.
 */
class InstallStickerSetCallback implements RequestDelegate { final MediaDataController controller; final HashMap sets; final TLRPC.StickerSetInfo set; final int type; InstallStickerSetCallback(final MediaDataController controller, final HashMap sets, final TLRPC.StickerSetInfo set, final int type) { this.controller=controller; this.sets=sets; this.set=set; this.type=type; } @Override public void run(final TLObject response, final TLRPC.RpcError error) { AndroidUtilities.runOnUIThread(new InstallStickerSetApplyTask(this, response)); } }
