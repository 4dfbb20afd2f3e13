package org.welnovel.tgnet;

import java.util.ArrayList;

/**
 * TL requests under the holder name their callers use.
 */
public class TLRequests {

    public static class ResendCodeRequest extends TLObject {
        public static final int constructor = 0xbcd51582;

        public static ResendCodeRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ResendCodeRequest result = null;
            if (constructor == ResendCodeRequest.constructor) result = new ResendCodeRequest();
            return TLRPC.read(result, stream, constructor, exception, "ResendCodeRequest");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }
}
