package org.welnovel.messenger.wallet;

import org.welnovel.tgnet.PTWalletRPC;

/**
 * Holds no state; each call to createRequest builds a new payload, so callers never share one.
 */
public final class WalletRequestFactory {
    /**
     * Creates a payload with the given head.
     *
     * @param head value set as the payload's head.
     * @return the new payload.
     */
    public static PTWalletRPC.inputPayment createRequest(final long head) {
        PTWalletRPC.inputPayment req = new PTWalletRPC.inputPayment();
        req.setHead(head);
        return req;
    }
}
