/*
 * Handles the reply to a group transfer request. On success it posts transferGroupSuccess, logs
 * and then processes the returned updates. On failure it logs the error text and posts
 * transferGroupFailed with the request and the error.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

class TransferGroupResult implements Runnable {
    final MessagesController2 controller;
    final TLRPC.RpcError error;
    final TLObject response;
    final TlObjects.ChannelPasswordCheck req;

    TransferGroupResult(final MessagesController2 controller, final TLRPC.RpcError error,
		    final TLObject response,
		    final TlObjects.ChannelPasswordCheck req) {
	this.controller = controller;
	this.error = error;
	this.response = response;
	this.req = req;
    }

    @Override
    public void run() {
	if (error == null) {
	    TLRPC.Updates updates = (TLRPC.Updates) response;
	    controller.getNotificationCenter().postNotificationName(NotificationCenter.transferGroupSuccess);
	    FileLog.logWithTag(controller.logTag,"transferGroup success");
	    controller.processUpdates(updates, false);
	} else {
		FileLog.logWithTag(controller.logTag,"transferGroup fail--"+ error.text);
	    // The request is posted along with the error, so listeners receive the exact request that
	    // failed.
	    controller.getNotificationCenter().postNotificationName(NotificationCenter.transferGroupFailed, req, error);
	}
    }
}
