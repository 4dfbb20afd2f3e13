/*
 * Applies the new sync position after a dialogs reset: it clears the controller's syncingDialogs
 * flag, stores newPts, date and qts on the account dispatcher, and saves them through
 * updateDialogsState. It then queues DialogsResetRunnable on the UI thread, handing it this object
 * so that it can read dialogsRes and both maps to rebuild the dialog list.
 */
package org.welnovel.messenger;

import java.util.HashMap;

import org.welnovel.tgnet.TLRPC;

class DialogsLoadRunnable implements Runnable {
    final MessagesController2 controller;
	final int newPts;
	final int date;
	final int qts;
	final TLRPC.DialogsResult dialogsRes;
	final HashMap newDialogsDict;
	final HashMap newDialogMessage;

    DialogsLoadRunnable(final MessagesController2 controller, final int newPts, final int date, final int qts, final TLRPC.DialogsResult dialogsRes,
            final HashMap newDialogsDict, final HashMap newDialogMessage) {
		this.controller = controller;
		this.newPts = newPts;
		this.date = date;
		this.qts = qts;
		this.dialogsRes = dialogsRes;
		this.newDialogsDict = newDialogsDict;
		this.newDialogMessage = newDialogMessage;
	}

	@Override
	public void run() {
		controller.syncingDialogs = false;
		controller.getAccountDispatcher().pts = newPts;
		controller.getAccountDispatcher().date = date;
		controller.getAccountDispatcher().qts = qts;
		controller.updateDialogsState();

		// The sync position is already stored before the UI rebuild is queued.
		AndroidUtilities.runOnUIThread(new DialogsResetRunnable(this));
	}
}
