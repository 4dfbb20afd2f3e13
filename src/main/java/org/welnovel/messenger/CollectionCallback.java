/*
 * Receives the reply to a collect or uncollect request for a peer and hands the whole result to
 * the UI thread. The flag, peer and collected state are kept here for the result and error
 * runnables to read.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class CollectionCallback implements RequestDelegate {
    final MessagesController2 controller;
    final int flag;
    final TLRPC.InputPeer peer;
    final boolean collected;
    CollectionCallback(final MessagesController2 controller, final int flag,
		    final TLRPC.InputPeer peer,
		    final boolean collected) {
	this.controller = controller;
	this.flag = flag;
	this.peer = peer;
	this.collected = collected;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
	AndroidUtilities.runOnUIThread(new CollectionResult(this, error, response));
    }
}
