package org.welnovel.tgnet;

/**
 * Receives a request's outcome as a response object and an RpcError.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.RpcError error);
}
