/*
 * Forwards a sticker set request reply to a StickerSetListHandler on the UI thread, whatever the
 * error.
 */
package org.welnovel.messenger.query;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * The controller, type, set and hash are kept here for the handler and for later callbacks that
 * reach back through it.
 */
class StickerSetInfoCallback implements RequestDelegate { final MediaDataController controller; final int type; final TLRPC.StickerSetInfo set; final int hash; StickerSetInfoCallback(final MediaDataController controller, final int type, final TLRPC.StickerSetInfo set, final int hash) { this.controller=controller; this.type=type; this.set=set; this.hash=hash; } @Override public void run(final TLObject response, final TLRPC.RpcError error) { AndroidUtilities.runOnUIThread(new StickerSetListHandler(this, response)); } }
