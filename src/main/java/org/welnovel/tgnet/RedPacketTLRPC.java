/*
 * Defines the red packet wire types. Each nested class pairs a 32-bit constructor id with a fixed
 * field order. Its static TLdeserialize creates an instance only when the id matches, and
 * readParams reads the fields back in exactly the order serializeToStream writes them after the
 * id. Eight of the types carry TL_dataJSON objects. RedPacketSendResultAlt and RedPacketUpdates
 * instead carry one TL string that is parsed into a typed JSON result. Changing either side of a
 * read/write pair without the other shifts every later field on the wire.
 */
package org.welnovel.tgnet;

import java.util.ArrayList;

import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson;

/**
 * Red packet TL types and requests.
 */
public class RedPacketTLRPC {

    /**
     * Wire form is this type's id followed by one nested TL_dataJSON that carries its own id.
     */
    public static class DataResult extends TLObject {
        /**
         * Hex ids above 0x7fffffff are negative ints in Java; TLdeserialize compares the same 32
         * bits, so the sign does not matter.
         */
        public static final int constructor = 0x9f1ce7f6;
        public TLRPC.TL_dataJSON data;

        /**
         * When the id is not this type's, result stays null. The id, the exception flag and the
         * type name are all passed to TLRPC.read, which decides what the caller gets back.
         */
        public static DataResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DataResult result = null;
            if (constructor == DataResult.constructor) result = new DataResult();
            return TLRPC.read(result, stream, constructor, exception, "DataResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Java evaluates arguments left to right, so readInt32 consumes the nested object's
            // constructor id before TL_dataJSON.TLdeserialize reads its body.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }

    /**
     * Has the same layout as DataResult, so only the constructor id tells the two apart on the
     * wire.
     */
    public static class RedPacketHolder extends TLObject {
        public static final int constructor = 0x84e98d0e;
        public TLRPC.TL_dataJSON redpacket;

        public static RedPacketHolder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketHolder result = null;
            if (constructor == RedPacketHolder.constructor) result = new RedPacketHolder();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketHolder");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Same nested read as in DataResult: the id is read first, then the TL_dataJSON body.
            redpacket = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, redpacket);
        }
    }

    /**
     * Wire order is id, peer, msgId, then data; the peer is a nested object with its own
     * constructor id.
     */
    public static class RedPacketMessageRef extends TLObject {
        /**
         * Written in decimal, unlike most ids here; it is still compared as the raw 32-bit value.
         */
        public static final int constructor = 862653744;
        public TLRPC.InputPeer peer;
        public int msgId;
        public TLRPC.TL_dataJSON data;

        public static RedPacketMessageRef TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketMessageRef result = null;
            if (constructor == RedPacketMessageRef.constructor) result = new RedPacketMessageRef();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketMessageRef");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            msgId = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(msgId);
            TLRPC.writeObject(stream, data);
        }
    }

    /**
     * Has the same field layout as RedPacketMessageRef, so only the constructor id separates them
     * on the wire.
     */
    public static class RedPacketPeerMessage extends TLObject {
        public static final int constructor = 1691579544;
        public TLRPC.InputPeer peer;
        public int id;
        public TLRPC.TL_dataJSON data;

        public static RedPacketPeerMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketPeerMessage result = null;
            if (constructor == RedPacketPeerMessage.constructor) result = new RedPacketPeerMessage();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketPeerMessage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, data);
        }
    }

    /**
     * Another single-payload type laid out like DataResult.
     */
    public static class RedPacketQueryResultV1 extends TLObject {
        public static final int constructor = 0xf79bd60c;
        public TLRPC.TL_dataJSON data;

        public static RedPacketQueryResultV1 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketQueryResultV1 result = null;
            if (constructor == RedPacketQueryResultV1.constructor) result = new RedPacketQueryResultV1();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketQueryResultV1");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }

    /**
     * The field order differs from the two message types: data comes first, then peer, then an
     * 8-byte random_id. For example, the bytes are a 4-byte id, the data object, the peer object,
     * then 8 more bytes.
     */
    public static class RedPacketSendRequestV1 extends TLObject {
        public static final int constructor = 0x80b9f164;
        public TLRPC.TL_dataJSON data;
        public TLRPC.InputPeer peer;
        public long random_id;

        public static RedPacketSendRequestV1 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketSendRequestV1 result = null;
            if (constructor == RedPacketSendRequestV1.constructor) result = new RedPacketSendRequestV1();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketSendRequestV1");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            // readInt64 consumes 8 bytes; reading it as an int32 would misalign anything that
            // follows.
            random_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
            TLRPC.writeObject(stream, peer);
            stream.writeInt64(random_id);
        }
    }

    /** The update of a send reply that carries the send result (JSON). */
    public static class RedPacketSendResultAlt extends TLRPC.Update {
        /**
         * A subtype of TLRPC.Update whose only field is one TL string holding JSON.
         */
        public static final int constructor = 0x91fc1eb5;
        public RedPacketResultJson sendResult;

        public static RedPacketSendResultAlt TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketSendResultAlt result = null;
            if (constructor == RedPacketSendResultAlt.constructor) result = new RedPacketSendResultAlt();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketSendResultAlt");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The string is handed straight to RedPacketResultJson.parse, so the typed result
            // depends entirely on that parser.
            sendResult = RedPacketResultJson.parse(stream.readString(exception));
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // A null sendResult is written as an empty string instead of being dereferenced, so
            // serializing never fails on a missing result.
            stream.writeString(sendResult == null ? "" : sendResult.toJson());
        }
    }

    /** The reply to the red packet settings request (RedPacketHolder): the result as JSON. */
    public static class RedPacketUpdates extends TLObject {
        public static final int constructor = 0xbfcb5655;
        /**
         * Holds the parsed form of the single JSON string that follows the id.
         */
        public GetRpmResultJsonData getResult;

        public static RedPacketUpdates TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RedPacketUpdates result = null;
            if (constructor == RedPacketUpdates.constructor) result = new RedPacketUpdates();
            return TLRPC.read(result, stream, constructor, exception, "RedPacketUpdates");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Same pattern as RedPacketSendResultAlt: one string is read and given to
            // GetRpmResultJsonData.parse.
            getResult = GetRpmResultJsonData.parse(stream.readString(exception));
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(getResult == null ? "" : getResult.toJson());
        }
    }

    /**
     * Reuses the inherited TLRPC.Update fields and then appends a nested status and data. The
     * fixed prefix is 40 bytes: a 4-byte id, seven 4-byte ints (28 bytes) and one 8-byte
     * random_id.
     */
    public static class UpdateRedPacket extends TLRPC.Update {
        public static final int constructor = 0x712c0730;
        public TLRPC.TL_dataJSON data;

        public static UpdateRedPacket TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdateRedPacket result = null;
            if (constructor == UpdateRedPacket.constructor) result = new UpdateRedPacket();
            return TLRPC.read(result, stream, constructor, exception, "UpdateRedPacket");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // These fields are inherited from TLRPC.Update. Each one is read unconditionally:
            // flags is read as a plain int and does not decide whether any later field is present.
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = TLRPC.UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
            TLRPC.writeObject(stream, data);
        }
    }

    /**
     * A single-payload type laid out like DataResult.
     */
    public static class UpdateRpmAck extends TLObject {
        public static final int constructor = 0xd79f75eb;
        public TLRPC.TL_dataJSON data;

        public static UpdateRpmAck TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdateRpmAck result = null;
            if (constructor == UpdateRpmAck.constructor) result = new UpdateRpmAck();
            return TLRPC.read(result, stream, constructor, exception, "UpdateRpmAck");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The nested id is read first, then the TL_dataJSON body, as in the other
            // single-payload types.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }
}
