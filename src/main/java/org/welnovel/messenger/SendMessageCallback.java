package org.welnovel.messenger;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * Network callback for a single send. It only hops to the UI thread, where
 * SendMessageResponseHandler does all the work.
 */
class SendMessageCallback implements RequestDelegate {

    final MessagesController controller;
    final TLObject request;
    final TLRPC.Message message;
    final MessageObject messageObject;
    /** The local file the message was made from, kept on the sent message. */
    final String attachPath;

    SendMessageCallback(final MessagesController controller, final TLObject request, final TLRPC.Message message,
            final MessageObject messageObject, final String attachPath) {
        this.controller = controller;
        this.request = request;
        this.message = message;
        this.messageObject = messageObject;
        this.attachPath = attachPath;
    }

    @Override
    public void run(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new SendMessageResponseHandler(this, error, response));
    }
}
