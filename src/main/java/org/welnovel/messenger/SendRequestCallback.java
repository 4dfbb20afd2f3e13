/*
 * Network callback for a ForwardMessagesRequest. It carries the controller, the request and two
 * index-aligned raw lists, messageObjects and originalPaths, and hands the response or error to
 * UpdatesResponseHandler through AndroidUtilities.runOnUIThread.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class SendRequestCallback implements RequestDelegate{

    final MessagesController controller;
    final TLRPC.ForwardMessagesRequest request;
    final ArrayList messageObjects;
    final ArrayList originalPaths;

    SendRequestCallback(final MessagesController controller, final TLRPC.ForwardMessagesRequest request,
            final ArrayList messageObjects, final ArrayList originalPaths) {
        this.controller = controller;
        this.request = request;
        this.messageObjects = messageObjects;
        this.originalPaths = originalPaths;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new UpdatesResponseHandler(this, error, response));
    }
}
