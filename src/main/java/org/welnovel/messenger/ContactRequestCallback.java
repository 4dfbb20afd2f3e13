/*
 * Receives the network reply to a contact-apply request and passes only the error, not the
 * response, to ContactRequestResultRunnable on the UI thread.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.ActionCallback;

class ContactRequestCallback implements RequestDelegate {
	final ContactsController contactsController;
	final boolean[] acceptResult;
	final TlObjects.ContactApplyRequest request;
	final ActionCallback callback;

	ContactRequestCallback(final ContactsController contactsController, final TlObjects.ContactApplyRequest request, final boolean[] acceptResult, final ActionCallback callback) {
		this.contactsController = contactsController;
		this.request = request;
		this.acceptResult = acceptResult;
		this.callback = callback;
	}

	@Override
	public void run(final TLObject response, final TLRPC.RpcError error) {
		// The runnable is given this object, so the request, the flag array and the callback can
		// be reached from the UI thread.
		AndroidUtilities.runOnUIThread(new ContactRequestResultRunnable(this, error));
	}

}
