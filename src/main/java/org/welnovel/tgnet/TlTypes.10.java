package org.welnovel.tgnet;
import java.util.ArrayList;

public class TlTypes {

    public static class NearbyEmptyResult extends TLRPC.AbstractUpdate {
        public static int magic = 1374196342;
    }

    public static class NearUserRequest extends TLObject {
        public static int magic = -873934384;
        public int user_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            stream.writeInt32(user_id);
        }
    }

    public static class NearResponse extends TLObject {
        public static int magic = -773556556;
        public int flag;
        public String err;

        public static NearResponse parse(TlStream stream, int magic, boolean exception) {
            // A mismatched constructor id throws with the id in hex when exception is true;
            // otherwise null is returned and the stream stays just past the id.
            if (NearResponse.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearResponse", magic));
                } else {
                    return null;
                }
            }
            NearResponse result = new NearResponse();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // flag is read before err; both are always present.
            flag = stream.readInt32(exception);
            err = stream.readString(exception);
        }
    }

    public static class NearUserLocation extends TLObject {
        public static int magic = -757639540;
        public String phone;
        public int sex;
        public int user_id;
        public long access_hash;
        public long date;
        public double longitude;
        public double latitude;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // access_hash precedes user_id here; the coordinates follow as longitude then
            // latitude, each an 8-byte double.
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeString(phone);
            stream.writeInt32(sex);
            stream.writeInt64(date);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
        }
    }

    public static class UserIdRequest2 extends TLObject {
        public static int magic = -1545977146;
        public int user_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            stream.writeInt32(user_id);
        }
    }

    public static class UserDialogRequest extends TLObject {
        public static int magic = -108689554;
        public int user_id;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            stream.writeInt32(user_id);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class DialogListRequest extends TLObject {
        public static int magic = -760022785;
        public long access_hash;
        public int uid;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            // Replies are decoded as a DialogList; the request itself carries no list.
            return DialogList.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            // Layout: constructor id, access_hash, uid, from_id, then dialog_id as a string.
            stream.writeInt32(magic);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class DialogList extends TLObject {
        public static int magic = 1774226741;
        public ArrayList<DialogInfo> dialog_list = new ArrayList<>();

        public static DialogList parse(TlStream stream, int magic, boolean exception) {
            if (DialogList.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_DialogList", magic));
                } else {
                    return null;
                }
            }
            DialogList result = new DialogList();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The vector marker is consumed either way; if it does not match, the list stays empty
            // and the stream is left just past that int. A count of zero or less adds nothing.
            if (TLRPC.VectorMagic.magic == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    // Each element starts with its own constructor id; with exception false a
                    // mismatch adds a null entry and the loop still runs count times.
                    DialogInfo object = DialogInfo.parse(stream, stream.readInt32(exception), exception);
                    dialog_list.add(object);
                }
            }
        }
    }

    public static class DialogInfo extends TLObject {
        public static int magic = -1579854990;
        public String dialog_id;
        public int typ;
        public int uid;
        public int to_uid;
        public String caller_name;
        public String target_name;
        public String content;

        public static DialogInfo parse(TlStream stream, int magic, boolean exception) {
            if (DialogInfo.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_DialogInfo", magic));
                } else {
                    return null;
                }
            }
            DialogInfo result = new DialogInfo();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Strings and ints are interleaved in this exact order: dialog_id, typ, uid, to_uid,
            // then the three strings.
            dialog_id = stream.readString(exception);
            typ = stream.readInt32(exception);
            uid = stream.readInt32(exception);
            to_uid = stream.readInt32(exception);
            caller_name = stream.readString(exception);
            target_name = stream.readString(exception);
            content = stream.readString(exception);
        }
    }

    public static class NearCallInfo extends TLObject {
        public static int magic = 1674520540;
        public int uid;
        public int from_id;
        public long access_hash;
        public String caller_name;
        public String target_name;
        public int typ;
        public int sex;
        public Double dis;
        public String content;
        public String dialog_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            // The field order here is the wire layout: hash, two ids, both names, typ, sex,
            // distance, then dialog_id before content.
            stream.writeInt32(magic);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
            stream.writeString(caller_name);
            stream.writeString(target_name);
            stream.writeInt32(typ);
            stream.writeInt32(sex);
            // dis is a boxed Double, so it must be set before writing; a null value throws when
            // unboxed.
            stream.writeDouble(dis);
            stream.writeString(dialog_id);
            stream.writeString(content);
        }
    }

    public static class DialogRequest extends TLObject {
        public static int magic = 1285769508;
        public int uid;
        public String dialog_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            stream.writeInt32(uid);
            stream.writeString(dialog_id);
        }
    }

    public static class UnreadNumRequest extends TLObject {
        public static int magic = -978298939;
        public long access_hash;
        public int uid;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            // The reply is an UnreadNum, not the generic NearResponse used by most requests here.
            return UnreadNum.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
        }
    }

    public static class UnreadNum extends TLObject {
        public static int magic = 237695634;
        public String first_name;
        public String last_name;
        public TLRPC.Photo photo;
        public int uid;
        public int count;

        public static UnreadNum parse(TlStream stream, int magic, boolean exception) {
            if (UnreadNum.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UnReadNum", magic));
                } else {
                    return null;
                }
            }
            UnreadNum result = new UnreadNum();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            // The photo is a nested object read through its own constructor id, so it sits between
            // the names and the numeric fields; uid and count follow it.
            photo = TLRPC.Photo.parse(stream, stream.readInt32(exception), exception);
            uid = stream.readInt32(exception);
            count = stream.readInt32(exception);
        }
    }


    public static class PeerLocatedList extends TLRPC.AbstractUpdate {
        public static int magic = -1263546448;
        public ArrayList<PeerLocated> peers = new ArrayList<>();

        // Accepts the constructor id of PeerLocated, not its own
        public static PeerLocatedList parse(TlStream stream, int magic, boolean exception) {

            // Only the PeerLocated id yields an instance; with exception false any other id
            // returns null and nothing past the id is read.
            PeerLocatedList result = null;
            if (PeerLocated.magic == magic) {
                result = new PeerLocatedList();
            }
            if (result == null && exception) //noinspection HardCodedStringLiteral
            {
                throw new RuntimeException(String.format("can't parse magic %x in PT_peerLocated", magic));
            }
            if (result != null) {
                result.readFields(stream, exception);
            }
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The list body is a vector marker, a count, then count PeerLocated entries, each with
            // its own constructor id.
            if (TLRPC.VectorMagic.magic == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    PeerLocated object = PeerLocated.parse(stream, stream.readInt32(exception), exception);
                    peers.add(object);
                }
            }
        }
    }

    public static class PeerLocated extends TLObject {
        public static int magic = -901375139;
        public TLRPC.Peer peer;
        public int expires;
        public int distance;

        public static PeerLocated parse(TlStream stream, int magic, boolean exception) {
            if (PeerLocated.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerLocated", magic));
                } else {
                    return null;
                }
            }
            PeerLocated result = new PeerLocated();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The peer is read through its own constructor id before the two ints.
            peer = TLRPC.Peer.parse(stream, stream.readInt32(exception), exception);
            expires = stream.readInt32(exception);
            distance = stream.readInt32(exception);
        }
    }

    public static class NearbyLocationRequest extends TLObject {
        public static int magic = -570645327;
        public TLRPC.GeoPoint inputGeoPoint;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // inputGeoPoint must be set; its fields follow the constructor id directly.
            inputGeoPoint.writeFields(stream);
        }
    }




    public static class PhoneCodeVerification extends TLObject {
        public static int magic = -573974885;
        public int flags;
        public String phone_code;
        public String phone_code_hash;
        public String user_id;
        public boolean code_check_only = true;

        /**
         * Defaults to an empty array and a fresh settings object so writeFields always has
         * something to serialize.
         */
        public byte[] current_password_hash = new byte[0];
        public TLRPC.PasswordSettings new_settings = new TLRPC.PasswordSettings();

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            // phone_code_hash is written before phone_code; user_id and code_check_only are not
            // part of the payload.
            stream.writeInt32(magic);
            stream.writeInt32(flags);
            stream.writeString(phone_code_hash);
            stream.writeString(phone_code);
            stream.writeByteArray(current_password_hash);
            new_settings.writeFields(stream);
        }
    }

    public static class PaymentDataWrapper extends TLRPC.HeadedTLObject {
        public static int magic = -1711556594;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // data is set only here; writeFields needs it non-null.
            data = TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // This type's constructor id is written first, then the fields of data.
            data.writeFields(stream);
        }

        @Override
        public TLRPC.HeadedTLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.HeadedTLObject.parse(stream, magic, exception);
        }
    }

    public static class DataContainer extends TLRPC.MessageMedia {

        public static int magic = -347853536;
        public TLRPC.CaptchaAnswer data;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.MessageMedia.parse(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // data is filled only by this read; writing an instance that was never read or
            // assigned requires data to be set first.
            data = TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            data.writeFields(stream);
        }
    }

    public static class PaymentMessageInfo extends TLRPC.MessageMedia {

        public static int magic = 1111724583;
        public TLRPC.HeadedTLObject payment;
        public boolean out;
        public long access_hash;
        public boolean sended;
        public boolean received;
        public boolean refunded;
        public boolean secured;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.MessageMedia.parse(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Bit 1 is the direction, bit 2 gates the caption and bit 4 the ttl; both optional
            // fields are read in that order and only when their bit is set. For example, flags = 6
            // reads caption then ttl_seconds, while flags = 4 reads ttl_seconds right after
            // access_hash.
            flags = stream.readInt32(exception);
            out = (flags & 1) != 0;
            payment = TLRPC.HeadedTLObject.parse(stream, stream.readInt32(exception), exception);
            access_hash = stream.readInt64(exception);
            if ((flags & 2) != 0) {
                caption = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }

            // Payment state bits
            sended = (flags & 8) != 0;
            received = (flags & 16) != 0;
            refunded = (flags & 32) != 0;
            secured = (flags & 64) != 0;
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            stream.writeInt32(flags);
            payment.writeFields(stream);
            stream.writeInt64(access_hash);
        }
    }

    public static class InputPeerEmpty extends ContactInputRef {

        public static int magic = -2384765;

        @Override
        public void writeFields(TlStream stream) {
            // Only the constructor id is written; this reference has no body.
            stream.writeInt32(magic);
        }
    }

    public abstract static class ContactInputRef extends TLObject {
        public TLRPC.InputPeer inputPeer;
        public TLRPC.InputUser inputUser;
    }

    public static class ContactApplyRequest extends TLObject {
        public static int magic = -1784043241;
        public TlTypes.InputPeerEmpty contactApplyFrom;
        public TLRPC.InputUserEntity inputUser;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.User.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // The empty peer contributes only its constructor id, followed by the user fields.
            contactApplyFrom.writeFields(stream);
            inputUser.writeFields(stream);
        }
    }

    public static class UserSexUpdate extends TLObject {
        public static int magic = -1853358404;
        public int sex;
        public int user_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearResponse.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // user_id is written before sex, the reverse of the declaration order.
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
        }
    }

    public static class NearbyCheckRequest extends TLObject {
        public static int magic = -484434185;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            // Replies are decoded through the nearby factory, which picks the type by constructor
            // id.
            return TLRPC.NearbyObjectFactory.deserialize(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            // The request has no fields; only the constructor id is sent.
            stream.writeInt32(magic);
        }
    }

    public static class NearMsgInfoRequest extends TLObject {
        public static int magic = 1743194899;
        public int uid;
        public String dialog_id;
        public int from_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return NearMsgInfo.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // Unlike most requests here, dialog_id is written before the numeric ids; the receiver
            // reads by position, so this order must not change.
            stream.writeString(dialog_id);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
        }
    }

    public static class NearMsgUserInfos extends TLObject {
        public static final int magic = -513494119;
        public ArrayList<NearMsgUserInfo> nearMsgUserInfos = new ArrayList<>();
        public int offest;

        public static NearMsgUserInfos parse(TlStream stream, int magic, boolean exception) {

            NearMsgUserInfos result = null;
            // The constructor id picks the concrete type: the plain list or the slice that also
            // carries an offset. Any other id throws when exception is true and otherwise returns
            // null without reading further.
            if (NearMsgUserInfos.magic == magic) {
                result = new NearMsgUserInfos();
            } else if (NearMsgUserInfosSlice.sliceMagic == magic) {
                result = new NearMsgUserInfosSlice();
            }
            if (result == null && exception) //noinspection HardCodedStringLiteral
            {
                throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgUserInfos", magic));
            }
            if (result != null) {
                result.readFields(stream, exception);
            }
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Same vector layout as the other lists: marker, count, then entries each led by a
            // constructor id.
            if (TLRPC.VectorMagic.magic == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    NearMsgUserInfo object = NearMsgUserInfo.parse(stream, stream.readInt32(exception), exception);
                    nearMsgUserInfos.add(object);
                }
            }
        }
    }

    // Same list, preceded by the offset for the next page
    public static class NearMsgUserInfosSlice extends NearMsgUserInfos {
        /**
         * A separate id from the base list so that parse can tell the two layouts apart.
         */
        public final static int sliceMagic = -257718353;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The slice form has the offset as an int before the vector, so it must be read first
            // or every later field shifts by four bytes.
            offest = stream.readInt32(exception);
            if (TLRPC.VectorMagic.magic == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    NearMsgUserInfo object = NearMsgUserInfo.parse(stream, stream.readInt32(exception), exception);
                    nearMsgUserInfos.add(object);
                }
            }
        }
    }

    public static class NearMsgUserInfo extends TLObject {
        public static int magic = 1204549407;
        public TLRPC.UserFull userFull;
        public NearMsgInfo msg_info;
        public TLRPC.CaptchaAnswer data;

        public static NearMsgUserInfo parse(TlStream stream, int magic, boolean exception) {
            if (NearMsgUserInfo.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgUserInfo", magic));
                } else {
                    return null;
                }
            }
            NearMsgUserInfo result = new NearMsgUserInfo();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Three nested objects in fixed order, each prefixed by its own constructor id; with
            // exception false any of them can come back null.
            userFull = TLRPC.UserFull.parse(stream, stream.readInt32(exception), exception);
            msg_info = NearMsgInfo.parse(stream, stream.readInt32(exception), exception);
            data = TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class NearMsgInfo extends TLObject {
        public static int magic = -801528321;
        public int user_id;
        public int from_id;
        public String last_msg;
        public double dis;
        public int is_confirm;
        public String dialog_id;
        public int is_read;
        public int create_uid;

        public static NearMsgInfo parse(TlStream stream, int magic, boolean exception) {
            if (NearMsgInfo.magic != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgInfo", magic));
                } else {
                    return null;
                }
            }
            NearMsgInfo result = new NearMsgInfo();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Read order is fixed: two ids, last_msg, an 8-byte distance, is_confirm, dialog_id,
            // is_read, create_uid.
            user_id = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            last_msg = stream.readString(exception);
            dis = stream.readDouble(exception);
            is_confirm = stream.readInt32(exception);
            dialog_id = stream.readString(exception);
            is_read = stream.readInt32(exception);
            create_uid = stream.readInt32(exception);

        }
    }

    public static class NearMsgUserInfosRequest extends TLObject {
        public static int magic = -253371211;
        public long access_hash;
        public int offest;
        public int user_id;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            // The reply can be either the plain list or the slice with an offset.
            return NearMsgUserInfos.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            // user_id goes before offest on the wire, which differs from the field declaration
            // order.
            stream.writeInt32(magic);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeInt32(offest);
        }
    }

    public static class ChannelQuietRequest extends TLObject {
        public static int magic = 1787860329;
        public TLRPC.InputChannel channel;
        public boolean quiet;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.parse(stream, magic, exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(magic);
            // The channel's fields follow the constructor id, then the flag as a TL boolean.
            channel.writeFields(stream);
            stream.writeBool(quiet);
        }
    }
}
