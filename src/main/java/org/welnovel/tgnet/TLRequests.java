package org.welnovel.tgnet;

import java.util.ArrayList;

/**
 * TL requests under the holder name their callers use.
 */
public class TLRequests {

    /** auth.resendCode under the holder name its callers use. */
    public static class ResendCodeRequest extends TlObjects.ResendCodeRequest {
        public static final int constructor = -113108456;
    }
}
