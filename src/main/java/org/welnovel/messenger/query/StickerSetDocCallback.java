/*
 * Each instance waits for one sticker set of a batch and shares one list and one map with the
 * others. Replies can arrive in any order, but index fixes each set's place in the list.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * Once the map holds as many sets as res.sets, null slots are dropped and the list is processed
 * with res.hash.
 */
class StickerSetDocCallback implements RequestDelegate { final StickerSetListHandler parent; final ArrayList list; final int index; final HashMap sets; final TLRPC.StickerSetInfo set; final TLRPC.AllStickers res; StickerSetDocCallback(final StickerSetListHandler parent, final ArrayList list, final int index, final HashMap sets, final TLRPC.StickerSetInfo set, final TLRPC.AllStickers res) { this.parent=parent; this.list=list; this.index=index; this.sets=sets; this.set=set; this.res=res; } @Override public void run(final TLObject response, final TLRPC.RpcError error) { AndroidUtilities.runOnUIThread(new StickerSetDocApplyTask(this, response)); } }
