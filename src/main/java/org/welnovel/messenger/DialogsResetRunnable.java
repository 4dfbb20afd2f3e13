/*
 * Rebuilds the controller's dialog state on the UI thread from a DialogsLoadRunnable. It replaces
 * the dialogs and stores the users and chats, drops the lookup entries of the current dialogs, and
 * puts in the new dialogs with their last messages. It then rebuilds and sorts the list, sets the
 * end flags for folders 0 and 1, and posts dialogsNeedReload.
 */
package org.welnovel.messenger;

import java.util.Map;

import org.welnovel.tgnet.TLRPC;

class DialogsResetRunnable implements Runnable {
    final DialogsLoadRunnable loader;

    DialogsResetRunnable(final DialogsLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.controller.resettingDialogs = false;
		loader.controller.setDialogs(loader.dialogsRes.dialogs);
		// Storage is committed only while the user config is not yet loaded.
		if (!loader.controller.getUserConfig().isLoaded) {
			loader.controller.getStorage().commit();
		}
		loader.controller.putUsers(loader.dialogsRes.users, false);
		loader.controller.putChats(loader.dialogsRes.chats, false);
		for (int a = 0; a < loader.controller.dialogs.size(); a++) {
			TLRPC.Dialog d =  loader.controller.dialogs.get(a);
			// The cast keeps only the low 32 bits of the id. Dialogs whose low half is zero keep
			// their old map entries.
			if ((int) d.id != 0) {
				loader.controller.dialogsByIdMap.remove(d.id);
				// The message ids and random id are read from the removed message, so its other
				// index entries can be dropped too.
				MessageObject obj = loader.controller.dialogMessagesById.remove(d.id);
				if (obj != null) {
					loader.controller.dialogMessagesByMid.remove(obj.getId());
					if (obj.message.random_id != 0) {
						loader.controller.dialogMessagesByRandomId.remove(obj.message.random_id);
					}
				}
			}
		}

		for (Map.Entry pair : (Iterable<Map.Entry>) loader.newDialogsDict.entrySet()) {
			Long did = (Long) pair.getKey();
			TLRPC.Dialog d = (TLRPC.Dialog) pair.getValue();
			if ((d.draft instanceof TLRPC.DraftMessage)) {
				loader.controller.getStorage().updateDraft(d.id, d.draft, null, false);
			}
			loader.controller.dialogsByIdMap.put(did, d);

			MessageObject obj = (MessageObject) loader.newDialogMessage.get(d.id);
			loader.controller.dialogMessagesById.put(did, obj);
			// Channel messages stay in dialogMessagesById but are not indexed by message id or
			// random id.
			if (obj != null && obj.message.to_id.channel_id == 0) {
				MessageHelper.addMessageToMap(obj, loader.controller.dialogMessagesByMid, obj);
				if (obj.message.random_id != 0) {
					loader.controller.dialogMessagesByRandomId.put(obj.message.random_id, obj);
				}
			}
		}
		// The list comes from dialogsByIdMap, so it holds both the new dialogs and any entries
		// that were left above, with one entry per id.
		loader.controller.dialogs.clear();
		loader.controller.dialogs.addAll(loader.controller.dialogsByIdMap.values());
		loader.controller.sortDialogs(null);
		// Folders 0 and 1 are marked locally complete while the server end stays open.
		loader.controller.dialogsEndReached.put(0,true);
		loader.controller.serverDialogsEndReached.put(0,false);

		loader.controller.dialogsEndReached.put(1,true);
		loader.controller.serverDialogsEndReached.put(1,false);
		FileLog.o("load dialogs finished with \"completeDialogsReset\"");
		loader.controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
	}
}
