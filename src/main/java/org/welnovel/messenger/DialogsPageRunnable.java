/*
 * Finishes a dialogs page load on behalf of the given DialogsPageLoadRunnable. It stores the
 * loaded users, clears that folder's loading flag, updates the folder's end-reached flags, and
 * then posts dialogsNeedReload.
 */
package org.welnovel.messenger;

class DialogsPageRunnable implements Runnable {
    final DialogsPageLoadRunnable loader;

    DialogsPageRunnable(final DialogsPageLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.controller.putUsers(loader.result.users, true);
		loader.controller.loadingDialogsPage.put(loader.folderId, false);

		// A reset clears both end flags for the folder, so paging starts again.
		if (loader.isReset) {
			loader.controller.dialogsEndReached.put(loader.folderId, false);
			loader.controller.serverDialogsEndReached.put(loader.folderId, false);
		} else {
			// A stored offset of Integer.MAX_VALUE marks both the local and the server end as
			// reached. Any other offset marks only the local end and calls loadDialogs again with
			// the loader's dialogsDict.
			if (loader.controller.getUserConfig().getDialogsLoadOffset(loader.folderId)[0] == Integer.MAX_VALUE) {
					FileLog.o("load dialogs finished with dialogsLoadOffset[0] == Integer.MAX_VALUE");
				loader.controller.dialogsEndReached.put(loader.folderId, true);
				loader.controller.serverDialogsEndReached.put(loader.folderId, true);
			} else {
				loader.controller.dialogsEndReached.put(loader.folderId, true);
				loader.controller.loadDialogs(loader.folderId, 0, loader.dialogsDict, false);
			}
		}
		loader.controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload, true);
	}
}
