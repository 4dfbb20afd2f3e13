package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlStream;

/**
 * TL types of stories that VideoEditedInfo's overlay entities carry.
 */
public class StoriesTL {

    public static class Areas {

        /** An area of a story (a location or a reaction) that an overlay entity stands for. */
        public static class MediaArea extends TLObject {
            public static final int constructor = 0xf36d7bf2;

            public static MediaArea TLdeserialize(TlStream stream, int constructor, boolean exception) {
                if (constructor != MediaArea.constructor) {
                    if (exception) {
                        throw new RuntimeException(constructorErrorMessage(constructor, "MediaArea"));
                    }
                    return null;
                }
                MediaArea result = new MediaArea();
                result.readParams(stream, exception);
                return result;
            }

            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(constructor);
            }
        }
    }
}
