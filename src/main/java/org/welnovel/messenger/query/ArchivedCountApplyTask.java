package org.welnovel.messenger.query;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

// Stores the archived stickers count of a type and notifies listeners.
class ArchivedCountApplyTask implements Runnable { final ArchivedCountCallback parent; final TLRPC.RpcError error; final TLObject response; ArchivedCountApplyTask(final ArchivedCountCallback parent, final TLRPC.RpcError error, final TLObject response) { this.parent=parent; this.error=error; this.response=response; } @Override public void run() { if (error == null) { TLRPC.TL_messages_archivedStickers res = (TLRPC.TL_messages_archivedStickers) response; parent.controller.archivedStickersCount[parent.type] = res.count; parent.controller.getMainSettings().edit().putInt("archivedStickersCount" + parent.type, res.count).apply(); parent.controller.getNotificationCenter().postNotificationName(NotificationCenter.archivedStickersCountDidLoad, parent.type); } } }
