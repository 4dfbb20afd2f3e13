package org.welnovel.messenger.query;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

// Puts a fetched sticker set into its slot; once all sets are present the list is processed.
class StickerSetDocApplyTask implements Runnable { final StickerSetDocCallback parent; final TLObject response; StickerSetDocApplyTask(final StickerSetDocCallback parent, final TLObject response) { this.parent=parent; this.response=response; } @Override public void run() { TLRPC.TL_messages_stickerSet messages_stickerSet = (TLRPC.TL_messages_stickerSet) response; parent.list.set(parent.index, messages_stickerSet); parent.sets.put(parent.set.id, messages_stickerSet); if (parent.sets.size() == parent.res.sets.size()) { for (int a = 0; a < parent.list.size(); a++) { if (parent.list.get(a) == null) { parent.list.remove(a); a--; } } parent.parent.parent.controller.processLoadedStickers(parent.parent.parent.type, parent.list, false, (int) (System.currentTimeMillis() / 1000), parent.res.hash); } } }
