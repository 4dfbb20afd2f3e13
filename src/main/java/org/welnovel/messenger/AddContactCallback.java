/*
 * Receives the network reply to an add-contact request and passes both the error and the response,
 * unchanged, to AddContactResultRunnable on the UI thread.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.components.ActionCallback;

class AddContactCallback implements RequestDelegate {
	final ContactsController contactsController;
	final ActionBarFragment fragment;
	/**
	 * One-element array so that the runnable can store the outcome at index 0 and then report it
	 * to the callback.
	 */
	final boolean[] acceptResult;
	final ActionCallback callback;

	AddContactCallback(final ContactsController contactsController, final ActionBarFragment fragment, final boolean[] acceptResult, final ActionCallback callback) {
		this.contactsController = contactsController;
		this.fragment = fragment;
		this.acceptResult = acceptResult;
		this.callback = callback;
	}

	@Override
	public void run(final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(new AddContactResultRunnable(this, error, response));
	}
}
