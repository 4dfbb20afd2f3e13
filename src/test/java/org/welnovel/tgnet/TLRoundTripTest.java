/*
 * Tests TL serialization by writing an object into a TlStream, wrapping the bytes in a fresh
 * stream, reading the leading constructor id and passing it to the matching deserializer. Most
 * round trips also expect zero bytes left, so the reader must consume every byte the writer
 * produced. wireConventions checks the raw byte layout of a bool, a short string and an empty
 * vector, then reads them back.
 */
package org.welnovel.tgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** TL objects written to a stream come back equal when parsed by their constructor id. */
public class TLRoundTripTest {

    /**
     * Returns a new stream over the written bytes so reading starts at the front; callers read the
     * constructor id themselves with readInt32, because the deserializers take it as a separate
     * argument.
     */
    private static TlStream written(TLObject object) {
        TlStream stream = new TlStream();
        object.serializeToStream(stream);
        return new TlStream(stream.toByteArray());
    }

    @Test
    public void userRoundTrip() {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = 1042;
        user.first_name = "Ann";
        user.last_name = "Lee";
        user.username = "ann_lee";
        user.phone = "15550001";
        user.access_hash = 0x1122334455667788L;
        user.bot = true;
        user.status = new TLRPC.UserStatus();
        user.status.expires = 1700000000;

        TlStream stream = written(user);
        // Deserializing through the abstract User type with the id just read must yield a TL_user
        // again.
        TLRPC.User back = TLRPC.User.TLdeserialize(stream, stream.readInt32(true), true);
        assertTrue(back instanceof TLRPC.TL_user);
        assertEquals(1042, back.id);
        assertEquals("Ann", back.first_name);
        assertEquals("ann_lee", back.username);
        assertEquals(0x1122334455667788L, back.access_hash);
        assertTrue(back.bot);
        assertEquals(1700000000, back.status.expires);
        // The photo was never set, so it must come back null rather than as an empty object.
        assertNull(back.photo);
        // Zero bytes left shows the reader consumed exactly what the writer produced, including
        // the nested status.
        assertEquals(0, stream.remaining());
    }

    @Test
    public void messageRoundTrip() {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 77;
        message.from_id = 1042;
        message.date = 1700000100;
        // The text holds a non-ASCII character, so the string encoding must carry multi-byte UTF-8
        // intact.
        message.message = "héllo, TL";
        message.to_id = new TLRPC.TL_peerUser();
        message.to_id.user_id = 2001;
        message.out = true;

        TlStream stream = written(message);
        TLRPC.Message back = TLRPC.Message.TLdeserialize(stream, stream.readInt32(true), true);
        assertTrue(back instanceof TLRPC.TL_message);
        assertEquals(77, back.id);
        assertEquals("héllo, TL", back.message);
        assertTrue(back.to_id instanceof TLRPC.TL_peerUser);
        assertEquals(2001, back.to_id.user_id);
        assertTrue(back.out);
        assertEquals(0, stream.remaining());
    }

    @Test
    public void errorRoundTrip() {
        TLRPC.RpcError error = new TLRPC.RpcError();
        error.code = 420;
        error.text = "FLOOD_WAIT_30";

        TlStream stream = written(error);
        // TLdeserializeAny picks the class from the id alone, without an expected abstract type.
        TLObject back = TLRPC.TLdeserializeAny(stream, stream.readInt32(true), true);
        assertTrue(back instanceof TLRPC.RpcError);
        assertEquals(420, ((TLRPC.RpcError) back).code);
        assertEquals("FLOOD_WAIT_30", ((TLRPC.RpcError) back).text);
    }

    @Test
    public void wireConventions() {
        TlStream stream = new TlStream();
        stream.writeBool(true);
        stream.writeString("abc");
        TLRPC.writeVector(stream, new java.util.ArrayList<TLRPC.User>());
        byte[] bytes = stream.toByteArray();
        // boolTrue little-endian, then 1 length byte + 3 bytes (no padding), then the vector id and count 0
        assertEquals(16, bytes.length);
        assertEquals((byte) 0xb5, bytes[0]);
        // Byte 4 is the string's one-byte length, 3, followed by its three bytes with no padding,
        // so the vector starts at byte 8.
        assertEquals(3, bytes[4]);
        // Bytes 8 and 11 are the first and last bytes of the vector's little-endian constructor
        // id, and bytes 12 to 15 hold the count 0, giving 4 + 4 + 4 + 4 = 16.
        assertEquals((byte) 0x15, bytes[8]);
        assertEquals((byte) 0x1c, bytes[11]);

        TlStream read = new TlStream(bytes);
        assertTrue(read.readBool(true));
        assertEquals("abc", read.readString(true));
        // Reading in the written order consumes the bool, then the string, then an empty list.
        assertEquals(0, TLRPC.readVector(read, true, TLRPC.User::TLdeserialize).size());
    }

    @Test
    public void sentCodeAndAuthorizationRoundTrip() {
        TLRPC.TL_auth_sentCode sentCode = new TLRPC.TL_auth_sentCode();
        sentCode.phone_code_hash = "f00d";
        sentCode.timeout = 60;
        sentCode.type = new TLRPC.CodeType();
        sentCode.type.length = 5;

        TlStream stream = written(sentCode);
        TLObject back = TLRPC.TLdeserializeAny(stream, stream.readInt32(true), true);
        // The same object must be a PTRPC2.SentCode and also castable to TL_auth_sentCode below,
        // so both types name this reply.
        assertTrue(back instanceof PTRPC2.SentCode);
        assertEquals("f00d", ((TLRPC.TL_auth_sentCode) back).phone_code_hash);
        assertEquals(60, ((TLRPC.TL_auth_sentCode) back).timeout);
        assertEquals(5, ((TLRPC.TL_auth_sentCode) back).type.length);
        assertEquals(0, stream.remaining());

        TLRPC.TL_auth_authorization authorization = new TLRPC.TL_auth_authorization();
        authorization.user = new TLRPC.TL_user();
        authorization.user.id = 1042;
        stream = written(authorization);
        // The authorization is parsed the way a sign-in reply is, through
        // SignInRequest.deserializeResponse, and the result must be both a TL_auth_authorization
        // and an AuthResult.
        TLObject signedIn = new TLRPC.SignInRequest().deserializeResponse(stream, stream.readInt32(true), true);
        assertTrue(signedIn instanceof TLRPC.TL_auth_authorization);
        assertTrue(signedIn instanceof TLRPC.AuthResult);
        assertEquals(1042, ((TLRPC.Authorization) signedIn).user.id);
        assertEquals(0, stream.remaining());
    }

    @Test
    public void dialogRoundTrip() {
        TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
        // -(1L << 32) - 5 is -4294967301, outside the int range, so the id must be written and
        // read as a 64-bit value to come back equal.
        dialog.id = -(1L << 32) - 5;
        dialog.peer = new TLRPC.TL_peerChannel();
        dialog.peer.channel_id = 5;
        dialog.unread_count = 3;

        TlStream stream = written(dialog);
        TLRPC.Dialog back = TLRPC.Dialog.TLdeserialize(stream, stream.readInt32(true), true);
        assertTrue(back instanceof TLRPC.TL_dialog);
        assertEquals(-(1L << 32) - 5, back.id);
        assertEquals(5, back.peer.channel_id);
        assertEquals(3, back.unread_count);
        assertEquals(0, stream.remaining());
    }

    @Test
    public void yesReplyParsesAsBoolTrueUnderEveryName() {
        // A TL_ok read back through EmptyTLObject must be an instance of both TL_boolTrue and
        // TL_ok, so the two names share one reply.
        TlStream stream = written(new TLRPC.TL_ok());
        TLObject back = TLRPC.EmptyTLObject.TLdeserialize(stream, stream.readInt32(true), true);
        assertTrue(back instanceof TLRPC.TL_boolTrue);
        assertTrue(back instanceof TLRPC.TL_ok);

        stream = written(new TLRPC.TL_boolFalse());
        back = TLRPC.EmptyTLObject.TLdeserialize(stream, stream.readInt32(true), true);
        // A boolFalse read the same way must stay false and not turn into the true type.
        assertTrue(back instanceof TLRPC.TL_boolFalse);
    }

    @Test
    public void personalizedStatusKeepsOptionalPartsByFlags() {
        PTRPC2.PT_personalizedStatus status = new PTRPC2.PT_personalizedStatus();
        status.id = -3;
        status.emoji = "x";
        status.title = "Busy";
        status.duration = 1800;
        status.onlineStatus = new TLRPC.UserStatus();
        status.onlineStatus.expires = 1700000000;

        TlStream stream = written(status);
        TLRPC.UserStatus back = TLRPC.UserStatus.TLdeserialize(stream, stream.readInt32(true), true);
        assertTrue(back instanceof PTRPC2.PT_personalizedStatus);
        PTRPC2.PT_personalizedStatus read = (PTRPC2.PT_personalizedStatus) back;
        assertTrue(read.isOffical());
        assertEquals("Busy", read.title);
        assertEquals(1800, read.duration);
        assertEquals(1700000000, read.onlineStatus.expires);
        // sticker_doc was left unset, so the written flags must omit it and it reads back null,
        // while the title, duration and onlineStatus that were set come back.
        assertNull(read.sticker_doc);
        assertEquals(0, stream.remaining());
    }
}
