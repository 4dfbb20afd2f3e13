package org.welnovel.tgnet;

/**
 * Base of every TL type. A type writes its constructor id and then its fields in serializeToStream,
 * reads the fields back (the constructor id already consumed) in readParams, and a request parses
 * its reply in deserializeResponse. A type's static TLdeserialize picks the subclass by
 * constructor id.
 */
public class TLObject {

    /** Reads the fields that follow the constructor id; a type with no fields reads nothing. */
    public void readParams(TlStream stream, boolean exception) {
        // nothing follows the constructor id of a type without fields
    }

    /** Writes the constructor id and the fields; a type that is only ever read can't be sent. */
    public void serializeToStream(TlStream stream) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " is only read, never written");
    }

    /** Parses the reply to this request; only requests have one. */
    public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
        if (exception) {
            throw new RuntimeException(String.format("%s is no request, can't parse reply 0x%x", getClass().getSimpleName(), constructor));
        }
        return null;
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
