package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

// Adds the installed sticker set to the known sets and processes the whole list.
class InstallStickerSetApplyTask implements Runnable { final InstallStickerSetCallback parent; final TLObject response; InstallStickerSetApplyTask(final InstallStickerSetCallback parent, final TLObject response) { this.parent=parent; this.response=response; } @Override public void run() { TLRPC.TL_messages_stickerSet res = (TLRPC.TL_messages_stickerSet) response; parent.sets.put(parent.set.id, res); ArrayList<TLRPC.TL_messages_stickerSet> stickerSetInfos = new ArrayList<>(); for (Object id : parent.sets.keySet()) { stickerSetInfos.add((TLRPC.TL_messages_stickerSet) parent.sets.get(id)); } FileLog.info(parent.controller.logTag, "installsticer new " + stickerSetInfos.size()); parent.controller.processLoadedStickers(parent.type, stickerSetInfos, false, (int) (System.currentTimeMillis() / 1000), parent.controller.loadHash[parent.type]); } }
