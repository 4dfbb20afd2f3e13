/*
 * Carries one request whose only field is a JSON object: serializeToStream writes the constructor
 * id and then the nested TL_dataJSON, and readParams reads that object back once the caller has
 * consumed the id.
 */
package org.welnovel.tgnet;

import java.util.ArrayList;

/**
 * Reporting requests of the server's own TL schema.
 */
public class PTRPC {

    public static class PT_ReportColletMessage extends TLObject {
        public static final int constructor = 0x7912901a;
        /** The report, a JSON text in data.data. */
        public TLRPC.TL_dataJSON data;

        public void setData(TLRPC.TL_dataJSON data) {
            this.data = data;
        }

        /**
         * Creates the object only for 0x7912901a; for any other id the result stays null and is
         * handed to TLRPC.read with the type name.
         */
        public static PT_ReportColletMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ReportColletMessage result = null;
            if (constructor == PT_ReportColletMessage.constructor) result = new PT_ReportColletMessage();
            return TLRPC.read(result, stream, constructor, exception, "PT_ReportColletMessage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The nested object's own id is read here and passed on, so TL_dataJSON.TLdeserialize
            // picks its class from the stream.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }
}
