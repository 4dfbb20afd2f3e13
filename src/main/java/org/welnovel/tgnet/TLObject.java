package org.welnovel.tgnet;

import java.io.Serializable;

/**
 * Base of every TL type. A type writes its constructor id and then its fields in serializeToStream,
 * reads the fields back (the constructor id already consumed) in readParams, and a request parses
 * its reply in deserializeResponse. A type's static TLdeserialize picks the subclass by
 * constructor id.
 */
public class TLObject implements Serializable {

    /** Reads the fields that follow the constructor id; a type with no fields reads nothing. */
    public void readParams(TlStream stream, boolean exception) {
        // nothing follows the constructor id of a type without fields
    }

    /**
     * Writes the constructor id and the fields. The base has neither, so a subclass that first
     * calls it gets nothing written before its own part.
     */
    public void serializeToStream(TlStream stream) {
        // the base holds no constructor id and no fields
    }

    /**
     * Parses the reply to this request. A request that names no reply type takes whichever TL
     * type its constructor id stands for.
     */
    public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
        return TLRPC.TLdeserializeAny(stream, constructor, exception);
    }

    /** Number of bytes serializeToStream writes. */
    public int getObjectSize() {
        TlStream stream = new TlStream();
        serializeToStream(stream);
        return stream.length();
    }

    /** Whether constructor is this type's constructor id (its static field "constructor"). */
    public boolean checkConstructor(int constructor) {
        try {
            return getClass().getField("constructor").getInt(null) == constructor;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static String constructorErrorMessage(int constructor, String type) {
        return String.format("can't parse magic %x in %s", constructor, type);
    }
}
