/*
 * Two TL objects, each read and written as its constructor int followed by its fields in a fixed
 * order. TLdeserialize builds an object only when the given constructor matches, then leaves the
 * rest to TLRPC.read.
 */
package org.welnovel.tgnet;

import java.util.ArrayList;

/**
 * Ad event and ad info TL types.
 */
public class AdRPC {

    public static class TL_adEventReport extends TLObject {
        public static final int constructor = 0x13c827d1;
        public String adIdCampaign;
        public String adIdValue;
        public String eventType;

        public static TL_adEventReport TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_adEventReport result = null;
            // Any other constructor leaves result null for TLRPC.read to handle according to
            // exception.
            if (constructor == TL_adEventReport.constructor) result = new TL_adEventReport();
            return TLRPC.read(result, stream, constructor, exception, "TL_adEventReport");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Fields are read in the order serializeToStream writes them (campaign, value, event
            // type); changing one order without the other breaks the wire format.
            adIdCampaign = stream.readString(exception);
            adIdValue = stream.readString(exception);
            eventType = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(adIdCampaign);
            stream.writeString(adIdValue);
            stream.writeString(eventType);
        }
    }

    public static class TL_ad_info extends TLObject {
        public static final int constructor = 0x09ffe371;
        /** The ad asked for; the reply carries its items, each a JSON payload. */
        public String uuid;
        public ArrayList<TLRPC.TL_dataJSON> items = new ArrayList<>();

        public static TL_ad_info TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_ad_info result = null;
            if (constructor == TL_ad_info.constructor) result = new TL_ad_info();
            return TLRPC.read(result, stream, constructor, exception, "TL_ad_info");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            uuid = stream.readString(exception);
            // The items are a TL vector, each element read by TL_dataJSON.TLdeserialize.
            items = TLRPC.readVector(stream, exception, TLRPC.TL_dataJSON::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Writes the constructor, the uuid and then the items vector. This mirrors readParams,
            // which starts after the constructor has already been read.
            stream.writeInt32(constructor);
            stream.writeString(uuid);
            TLRPC.writeVector(stream, items);
        }
    }
}
