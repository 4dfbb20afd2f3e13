package org.welnovel.messenger.wallet;

import org.welnovel.tgnet.PaymentSchema;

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
    public static PaymentSchema.HeadedPayload createRequest(final long head) {
        PaymentSchema.HeadedPayload req = new PaymentSchema.HeadedPayload();
        req.setHead(head);
        return req;
    }
}
