package org.welnovel.tgnet;

import java.util.ArrayList;

public class TlObjects {

    /**
     * String fields start as empty strings rather than null; inputUser and inputPeer start as
     * null. Each subclass decides which of these it writes.
     */
    public static abstract class ContactRequestBase extends TLObject {
        public String phone = "";
        public String username = "";
        public String qr = "";
        public String link = "";
        public TLRPC.InputUser inputUser;
        public TLRPC.InputPeer2 inputPeer;
    }

    public static class PeerLocated extends TLObject {

        public static int constructorId = -901375139;

        public TLRPC.PeerRef peer;
        public int expires;
        public int distance;

        /**
         * The caller has already read the constructor id from the stream and passes it in. On a
         * mismatch this throws when exception is true, or returns null when it is false; in both
         * cases nothing more is read. The same pattern repeats in every deserialize below.
         */
        public static PeerLocated deserialize(TlStream stream, int constructor, boolean exception) {
            if (PeerLocated.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerLocated", constructor));
                } else {
                    return null;
                }
            }
            PeerLocated result = new PeerLocated();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The peer carries its own constructor id, read here and handed to PeerRef. The order
            // of peer, expires and distance must match the wire.
            peer = TLRPC.PeerRef.deserialize(stream, stream.readInt32(exception), exception);
            expires = stream.readInt32(exception);
            distance = stream.readInt32(exception);
        }
    }

    public static class PeerLocatedList extends TLRPC.BaseTypeA {

        public static int constructorId = -1263546448;

        public ArrayList<PeerLocated> peers = new ArrayList<>();

        public static PeerLocatedList deserialize(TlStream stream, int constructor, boolean exception) {
            if (PeerLocated.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerLocated", constructor));
                } else {
                    return null;
                }
            }
            PeerLocatedList result = new PeerLocatedList();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            if (TLRPC.TLVector.constructorId == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    PeerLocated object = PeerLocated.deserialize(stream, stream.readInt32(exception), exception);
                    peers.add(object);
                }
            }
        }
    }

    /**
     * Has no fields. Nothing follows its constructor id.
     */
    public static class EmptyPeerSet extends TLRPC.BaseTypeA {

        public static int constructorId = 1374196342;

    }

    public static class NearExpansion extends TLObject {

        public static int constructorId = -402175265;

        public double distance;
        public boolean mom_visible;

        public static NearExpansion deserialize(TlStream stream, int constructor, boolean exception) {
            if (NearExpansion.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearExpansion", constructor));
                } else {
                    return null;
                }
            }
            NearExpansion result = new NearExpansion();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // distance is an 8-byte double and comes before the bool.
            distance = stream.readDouble(exception);
            mom_visible = stream.readBool(exception);
        }
    }

    public static class GeoPointRequest extends TLObject {

        public static int constructorId = -570645327;

        public TLRPC.GeoPoint inputGeoPoint;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatSwitch.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The constructor id is written first, then the geo point. inputGeoPoint must be
            // non-null when this is called.
            stream.writeInt32(constructorId);
            inputGeoPoint.serializeToStream(stream);
        }
    }

    public static class NearResponse extends TLObject {

        public static int constructorId = -773556556;

        /**
         * A flag int followed by an error string. Several requests below share this as their
         * reply.
         */
        public int flag;
        public String err;

        public static NearResponse deserialize(TlStream stream, int constructor, boolean exception) {
            if (NearResponse.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearResponse", constructor));
                } else {
                    return null;
                }
            }
            NearResponse result = new NearResponse();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            err = stream.readString(exception);
        }
    }

    public static class PaymentStatus extends TLRPC.MediaBase {
        public static int constructorId = 1111724583;

        public boolean out;
        public long access_hash;
        public boolean sended;
        public boolean received;
        public boolean refunded;
        public boolean secured;

        public TLRPC.PaymentForm payment;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.MediaBase.deserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // flags must be read first because its bits decide which optional fields follow. Bit 2
            // means a caption and bit 4 means ttl_seconds; when a bit is clear, that field is
            // neither read nor changed. For example, flags = 10 (8 + 2) reads the caption, skips
            // ttl_seconds, and sets sended but not out.
            flags = stream.readInt32(exception);
            out = (flags & 1) != 0;
            // payment and access_hash are always present, between flags and the optional fields.
            payment = TLRPC.PaymentForm.deserialize(stream, stream.readInt32(exception), exception);
            access_hash = stream.readInt64(exception);
            if ((flags & 2) != 0) {
                caption = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
            // Bits 8 to 64 carry no data of their own and only set booleans.
            sended = (flags & 8) != 0;
            received = (flags & 16) != 0;
            refunded = (flags & 32) != 0;
            secured = (flags & 64) != 0;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            payment.serializeToStream(stream);
            stream.writeInt64(access_hash);
        }
    }

    /**
     * Writes only its constructor id. The inherited string and peer fields are never sent.
     */
    public static class InputPeerSelf extends ContactRequestBase {

        public static int constructorId = -2384765;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class ContactApply2 extends TLObject {

        public static int constructorId = -1784043241;

        public TLRPC.InputUserRef inputUser;
        public InputPeerSelf contactApplyFrom;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.TLUser.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The sender reference goes before the target user. Both must be non-null, and
            // swapping them changes the wire layout.
            stream.writeInt32(constructorId);
            contactApplyFrom.serializeToStream(stream);
            inputUser.serializeToStream(stream);
        }
    }

    public static class DataPayment extends TLRPC.PaymentForm {
        public static int constructorId = -1711556594;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The body is a single BotCommandArgs with its own constructor id. The data field is
            // inherited from PaymentForm.
            data = TLRPC.BotCommandArgs.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }

        @Override
        public TLRPC.PaymentForm parseObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.PaymentForm.deserialize(stream, constructor, exception);
        }
    }

    /**
     * The same single-BotCommandArgs body as DataPayment, but typed as MediaBase.
     */
    public static class DataWrapper extends TLRPC.MediaBase {
        public static int constructorId = -347853536;

        public TLRPC.BotCommandArgs data;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.MediaBase.deserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.BotCommandArgs.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }
    }

    public static class ChannelMute extends TLObject {

        public static int constructorId = 1787860329;

        public TLRPC.InputChannel channel;
        public boolean quiet;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatSwitch.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The channel is written before the quiet flag, which goes out as a bool.
            stream.writeInt32(constructorId);
            channel.serializeToStream(stream);
            stream.writeBool(quiet);
        }
    }

    public static class NearMsgInfo extends TLObject {
        public static int constructorId = -801528321;

        public int user_id;
        public int from_id;
        public String last_msg;
        public double dis;
        public int is_confirm;
        public String dialog_id;
        public int is_read;
        public int create_uid;

        public static NearMsgInfo deserialize(TlStream stream, int constructor, boolean exception) {
            if (NearMsgInfo.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgInfo", constructor));
                } else {
                    return null;
                }
            }
            NearMsgInfo result = new NearMsgInfo();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // These eight fields are read in this fixed order, with strings placed between the
            // ints and the double.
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

    public static class NearMsgUserInfo extends TLObject {
        public static int constructorId = 1204549407;

        public TLRPC.UserFull userFull;
        public NearMsgInfo msg_info;
        public TLRPC.BotCommandArgs data;

        public static NearMsgUserInfo deserialize(TlStream stream, int constructor, boolean exception) {
            if (NearMsgUserInfo.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgUserInfo", constructor));
                } else {
                    return null;
                }
            }
            NearMsgUserInfo result = new NearMsgUserInfo();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Each of the three nested objects is preceded by its own constructor id, read here.
            userFull = TLRPC.UserFull.deserialize(stream, stream.readInt32(exception), exception);
            msg_info = NearMsgInfo.deserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.BotCommandArgs.deserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class NearMsgUserInfos extends TLObject {
        public static final int constructorId = -513494119;

        public int offest;
        public ArrayList<NearMsgUserInfo> nearMsgUserInfos = new ArrayList<>();

        /**
         * This picks the subclass from the constructor id. The case literals equal
         * NearMsgUserInfos.constructorId and NearMsgUserInfosAlt.altConstructorId and must change
         * with them. An unknown id throws when exception is true, otherwise it returns null
         * without reading further.
         */
        public static NearMsgUserInfos deserialize(TlStream stream, int constructor, boolean exception) {
            NearMsgUserInfos object = null;
            switch (constructor) {
                case -257718353:
                    object = new NearMsgUserInfosAlt();
                    break;
                case -513494119:
                    object = new NearMsgUserInfos();
                    break;
            }
            if (object == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgUserInfos", constructor));
            }
            if (object != null) {
                object.readParams(stream, exception);
            }
            return object;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The same vector layout as the other lists: the vector id, the count, then entries
            // that each carry their own id. A non-vector id leaves the list empty. With exception
            // false, null entries can be added.
            if (TLRPC.TLVector.constructorId == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    NearMsgUserInfo object = NearMsgUserInfo.deserialize(stream, stream.readInt32(exception), exception);
                    nearMsgUserInfos.add(object);
                }
            }
        }
    }

    // Variant that carries the offset before the list.
    public static class NearMsgUserInfosAlt extends NearMsgUserInfos {
        /**
         * This value is matched by the switch in NearMsgUserInfos.deserialize.
         */
        public static final int altConstructorId = -257718353;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // In this form the offset comes before the vector. The base form never reads it, so
            // offest stays 0 there.
            offest = stream.readInt32(exception);
            if (TLRPC.TLVector.constructorId == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    NearMsgUserInfo object = NearMsgUserInfo.deserialize(stream, stream.readInt32(exception), exception);
                    nearMsgUserInfos.add(object);
                }
            }
        }
    }

    public static class UserAccess extends TLObject {
        public static int constructorId = -978298939;

        public long access_hash;
        public int uid;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return UnreadCount.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
        }
    }

    public static class UnreadCount extends TLObject {

        public static int constructorId = 237695634;

        public String first_name;
        public String last_name;
        public TLRPC.UserPhoto photo;
        public int uid;
        public int count;

        public static UnreadCount deserialize(TlStream stream, int constructor, boolean exception) {
            if (UnreadCount.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UnReadNum", constructor));
                } else {
                    return null;
                }
            }
            UnreadCount result = new UnreadCount();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The two names come first, then a photo with its own constructor id, then uid and
            // count.
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            photo = TLRPC.UserPhoto.deserialize(stream, stream.readInt32(exception), exception);
            uid = stream.readInt32(exception);
            count = stream.readInt32(exception);
        }
    }

    public static class DialogAccess extends TLObject {

        public static int constructorId = -760022785;

        public long access_hash;
        public int uid;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return DialogList.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The write order is the 64-bit hash, uid, from_id, then the dialog_id string.
            // dialog_id must be non-null.
            stream.writeInt32(constructorId);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class DialogList extends TLObject {

        public static int constructorId = 1774226741;

        public ArrayList<DialogInfo> dialog_list = new ArrayList<>();

        public static DialogList deserialize(TlStream stream, int constructor, boolean exception) {
            if (DialogList.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_DialogList", constructor));
                } else {
                    return null;
                }
            }
            DialogList result = new DialogList();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            if (TLRPC.TLVector.constructorId == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    DialogInfo object = DialogInfo.deserialize(stream, stream.readInt32(exception), exception);
                    dialog_list.add(object);
                }
            }
        }
    }

    public static class DialogInfo extends TLObject {

        public static int constructorId = -1579854990;

        public String dialog_id;
        public String content;
        public String target_name;
        public String caller_name;
        public int to_uid;
        public int typ;
        public int uid;

        public static DialogInfo deserialize(TlStream stream, int constructor, boolean exception) {
            if (DialogInfo.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_DialogInfo", constructor));
                } else {
                    return null;
                }
            }
            DialogInfo result = new DialogInfo();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The wire order differs from the order the fields are declared in. Keep it as
            // dialog_id, typ, uid, to_uid, caller_name, target_name, content.
            dialog_id = stream.readString(exception);
            typ = stream.readInt32(exception);
            uid = stream.readInt32(exception);
            to_uid = stream.readInt32(exception);
            caller_name = stream.readString(exception);
            target_name = stream.readString(exception);
            content = stream.readString(exception);
        }
    }

    public static class NearbyCallInfo extends TLObject {

        public static int constructorId = 1674520540;

        public long access_hash;
        public int uid;
        public int from_id;

        public String caller_name;
        public String target_name;
        public int typ;
        public int sex;
        /**
         * dis is a boxed Double. writeDouble unboxes it, so it must be set before serializing or a
         * NullPointerException is thrown.
         */
        public Double dis;
        public String dialog_id;
        public String content;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The write order is fixed: the hash and ids, the two names, typ and sex, the
            // distance, then dialog_id and content.
            stream.writeInt32(constructorId);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
            stream.writeString(caller_name);
            stream.writeString(target_name);
            stream.writeInt32(typ);
            stream.writeInt32(sex);
            stream.writeDouble(dis);
            stream.writeString(dialog_id);
            stream.writeString(content);
        }
    }

    public static class DialogUid extends TLObject {

        public static int constructorId = 1285769508;

        public int uid;

        public String dialog_id;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            // The reply is a NearResponse, as for the other small user and dialog requests here.
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(uid);
            stream.writeString(dialog_id);
        }
    }

    public static class UserIdRef extends TLObject {

        public static int constructorId = -1545977146;

        public int user_id;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
        }
    }

    public static class UserIdRequest2 extends TLObject {

        public static int constructorId = -873934384;

        public int user_id;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
        }
    }

    public static class NearMsgUserInfosRequest extends TLObject {

        public static int constructorId = -253371211;

        public long access_hash;
        public int user_id;
        public int offest;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            // The reply may come in either NearMsgUserInfos form, chosen by its constructor id.
            // offest is written after the hash and user_id.
            return NearMsgUserInfos.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeInt32(offest);
        }
    }

    public static class MessageRef extends TLObject {

        public static int constructorId = 1743194899;

        public String dialog_id;

        public int uid;

        public int from_id;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            // The reply is a single NearMsgInfo rather than a NearResponse.
            return NearMsgInfo.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            // The string dialog_id is written before the two ints.
            stream.writeString(dialog_id);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
        }
    }

    public static class UserSex extends TLObject {

        public static int constructorId = -1853358404;

        public int user_id;
        public int sex;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // user_id is written before sex. Both are plain 4-byte ints.
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
        }
    }

    public static class UserDialogRef extends TLObject {

        public static int constructorId = -108689554;

        public int user_id;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The two ints go first, then dialog_id.
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class NearUserLocation extends TLObject {
        public static int constructorId = -757639540;

        public long access_hash;
        public int user_id;
        public String phone;
        public int sex;
        public long date;
        public double longitude;
        public double latitude;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return NearResponse.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            // date is written as 64 bits. Longitude is written before latitude, so swapping them
            // misplaces the coordinates on the wire.
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeString(phone);
            stream.writeInt32(sex);
            stream.writeInt64(date);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
        }
    }

    public static class EmptyRequest extends TLObject {

        public static int constructorId = -484434185;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            // The body is only the constructor id. The reply is decoded by ChannelPayload.
            return TLRPC.ChannelPayload.deserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

}
