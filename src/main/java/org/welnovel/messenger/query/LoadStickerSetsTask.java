package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.tgnet.TLRPC;

// Processes loaded featured sticker sets; a missing or hour-old cache triggers a reload.
class LoadStickerSetsTask implements Runnable { final MediaDataController controller; final boolean cache; final ArrayList res; final int date; final int hash; final ArrayList unreadStickers; LoadStickerSetsTask(final MediaDataController controller, final boolean cache, final ArrayList res, final int date, final int hash, final ArrayList unreadStickers) { this.controller=controller; this.cache=cache; this.res=res; this.date=date; this.hash=hash; this.unreadStickers=unreadStickers; } @Override public void run() { if (cache && (res == null || Math.abs(System.currentTimeMillis() / 1000 - date) >= 60 * 60) || !cache && res == null && hash == 0) { AndroidUtilities.runOnUIThread(new StickerSetsRetryTask(this), res == null && !cache ? 1000 : 0); if (res == null) { return; } } if (res != null) { try { final ArrayList<TLRPC.StickerSetCovered> stickerSetsNew = new ArrayList<>(); HashMap<Long, TLRPC.StickerSetCovered> stickerSetsByIdNew = new HashMap<>(); for (int a = 0; a < res.size(); a++) { TLRPC.StickerSetCovered stickerSet = (TLRPC.StickerSetCovered) res.get(a); stickerSetsNew.add(stickerSet); stickerSetsByIdNew.put(stickerSet.set.id, stickerSet); } if (!cache) { controller.putFeaturedStickersToCache(stickerSetsNew, unreadStickers, date, hash); } AndroidUtilities.runOnUIThread(new StickerSetsApplyTask(this, stickerSetsByIdNew, stickerSetsNew)); } catch (Throwable e) { FileLog.error(controller.logTag, e); } } else if (!cache) { AndroidUtilities.runOnUIThread(new StickerSetsClearTask(this)); controller.putFeaturedStickersToCache(null, null, date, 0); } } }
