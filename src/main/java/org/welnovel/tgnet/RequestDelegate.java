package org.welnovel.tgnet;

/**
 * Receives a request's outcome as a response object and a TL_error.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
