package org.welnovel.tgnet;

import java.util.ArrayList;

public class TlObjects {

    public static class EmptyRequest extends TLRPC.BaseRequestB {

        /**
         * This id is a mutable static field, and it is the only value that serialize writes.
         */
        public static int constructorId = -118097754;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }

    }

    /**
     * 修改密码
     */
    public static class PasswordUpdate extends TLObject {
        public static final int CONSTRUCTOR = 449354089;

        public PasswordInputSettings newSetting;


        @Override
        public TLObject readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            // newSetting has no default and must be assigned before serialize.
            newSetting.serialize(stream);
        }

    }

    /**
     * 设置密码需要的设置
     */
    public static class PasswordInputSettings extends TLObject {
        public static final int CONSTRUCTOR = 2030470891;

        public byte[] newSalt;
        public byte[] newPasswordHash;
        public byte[] oldPasswordHash;


        /**
         * Every array starts empty, so a hash that is never set is written as an empty byte array
         * rather than left unassigned.
         */
        public PasswordInputSettings() {
            newSalt = new byte[0];
            newPasswordHash = new byte[0];
            oldPasswordHash = new byte[0];
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeByteArray(newSalt);
            stream.writeByteArray(newPasswordHash);
            stream.writeByteArray(oldPasswordHash);
        }

    }

    public static class PasswordCheck extends TLObject {
        public static final int CONSTRUCTOR = 1039749615;
        public int flags;

        public String account;
        public int type;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt32(flags);
            stream.writeString(account);
            stream.writeInt32(type);
        }

        @Override
        public PasswordSalts readSubtype(TlStream stream, int constructor, boolean exception) {
            PasswordSalts salts = null;
            // Only a PasswordSalts constructor is recognised. Any other value returns null without
            // throwing, even when exception is true.
            if (constructor == PasswordSalts.CONSTRUCTOR) {
                salts = new PasswordSalts();
            }
            if (salts != null) {
                salts.readFields(stream, exception);
            }
            return salts;
        }

    }

    /**
     * 密码盐
     */
    public static class PasswordSalts extends TLObject {
        public static final int CONSTRUCTOR = 1466444886;

        public byte[] currentSalt;
        public byte[] newSalt;

        public PasswordSalts() {
            currentSalt = new byte[0];
            newSalt = new byte[0];
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Current salt first, then new salt; this order follows the wire layout.
            currentSalt = stream.readByteArray(exception);
            newSalt = stream.readByteArray(exception);
        }
    }

    /**
     * 诈骗消息提示和预警
     */
    public static class AlertUpdate extends AlertBase {

        public static final int CONSTRUCTOR = -1773362749;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The alert is read in boxed form, constructor first and then fields, and
            // FraudAlert.parse picks the subtype. serialize writes this object's id followed by
            // alert.serialize, which writes the alert's own id, so the two directions stay
            // symmetric. The same applies in AlertNotice.
            int magic = stream.readInt32(exception);
            alert = FraudAlert.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            alert.serialize(stream);
        }

    }

    public static class AlertNotice extends AlertBase {
        public static final int CONSTRUCTOR = -842269310;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            alert = FraudAlert.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            alert.serialize(stream);
        }

    }

    public static class AlertBase extends TLRPC.BaseTypeA {
        public FraudAlert alert;
    }

    public static class PeerRequest extends TLObject {

        public static final int CONSTRUCTOR = -1542444282;
        public TLRPC.InputPeer2 peer;
        public int id;


        @Override
        public void readFields(TlStream stream, boolean exception) {
            // readFields expects this object's own constructor to have been read already by the
            // caller. It starts at the peer's boxed id, while serialize writes CONSTRUCTOR first.
            int magic = stream.readInt32(exception);
            peer = TLRPC.InputPeer2.parse(stream, magic, exception);
            id = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            peer.serialize(stream);
            stream.writeInt32(id);
        }

        /**
         * Replies to this request are read as a FraudAlert. An unknown constructor yields null
         * when exception is false.
         */
        @Override
        public FraudAlert readSubtype(TlStream stream, int constructor, boolean exception) {
            return FraudAlert.parse(stream, constructor, exception);
        }
    }

    public static class PeerTypeRequest extends TLObject {

        public static final int CONSTRUCTOR = 2921311;

        public TLRPC.InputPeer2 peer;
        public int type;


        @Override
        public void readFields(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            peer = TLRPC.InputPeer2.parse(stream, magic, exception);
            type = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            peer.serialize(stream);
            stream.writeInt32(type);
        }

        @Override
        public FraudAlert readSubtype(TlStream stream, int constructor, boolean exception) {
            return FraudAlert.parse(stream, constructor, exception);
        }
    }

    public static class FraudAlertEmpty extends FraudAlert {

        public static final int CONSTRUCTOR = 1607789063;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
        }
    }

    public static class FraudAlertCheck extends FraudAlert {

        public static final int CONSTRUCTOR = -875232855;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            int magic = stream.readInt32(exception);
            peer = TLRPC.PeerRef.parse(stream, magic, exception);
            id = stream.readInt32(exception);
            type = stream.readInt32(exception);
            message = stream.readString(exception);
            // closed is derived from bit 0 of flag after all other fields are read. It is not
            // stored separately on the wire.
            closed = (flag & 1) != 0;
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            // Bit 0 is forced on before writing whatever closed holds, and the change stays in
            // flag afterwards. Anything that reads this output back therefore always gets closed
            // == true, and a later serialize of the same object cannot clear the bit.
            flag |= 1;
            stream.writeInt32(flag);
            peer.serialize(stream);
            stream.writeInt32(id);
            stream.writeInt32(type);
            stream.writeString(message);
        }
    }

    public static class FraudAlert extends TLObject {

        public int flag;
        public TLRPC.PeerRef peer;
        public int id;
        public int type;
        public String message;
        public boolean closed = false;

        /**
         * The case values are the CONSTRUCTOR ids of FraudAlertCheck and FraudAlertEmpty; if one
         * of them changes, this switch must change with it. An unknown magic throws when exception
         * is true and otherwise returns null, so callers must handle a null alert.
         */
        public static FraudAlert parse(TlStream stream, int magic, boolean exception) {
            FraudAlert result;
            switch (magic) {
                case -875232855:
                    result = new FraudAlertCheck();
                    break;
                case 1607789063:
                    result = new FraudAlertEmpty();
                    break;
                default:
                    result = null;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in FraudAlert", magic));
            }
            if (result != null) {
                result.readFields(stream, exception);
            }

            return result;
        }

        @Override
        public String toString() {
            return "FraudAlert{" +
                    "flag=" + flag +
                    ", peer=" + peer +
                    ", id=" + id +
                    ", type=" + type +
                    ", message='" + message + '\'' +
                    ", closed=" + closed +
                    '}';
        }
    }

    /**
     * 登入认证号码
     */
    public static class AuthorizationsNum extends TLObject {

        public static int CONSTRUCTOR = -1739511603;
        public int number;

        public static AuthorizationsNum parse(TlStream stream, int magic, boolean exception) {
            // CONSTRUCTOR is a mutable static field. Reassigning it changes both the id that
            // serialize writes and the only magic this parser accepts.
            if (CONSTRUCTOR != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_account_authorizationsNum", magic));
                }
                return null;
            }
            AuthorizationsNum result = new AuthorizationsNum();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            number = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt32(number);
        }
    }


    /**
     * 获取登入认证号码
     */
    public static class AuthorizationsNumRequest extends TLObject {

        public static int CONSTRUCTOR = 365360673;

        @Override
        public TLObject readSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthorizationsNum.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
        }
    }

    public static class ParticipantList extends TLRPC.ChannelParticipants {
        public static final int DESCRIPTOR = -1861264507;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The parent fields come first on the wire, followed by the participant vector;
            // serialize keeps the same order. Participants are appended to the list the object
            // already holds, which is not cleared first.
            super.readFields(stream, exception);

            int constructor = stream.readInt32(exception);
            if (constructor != 481674261) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", constructor));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                TLRPC.ChannelParticipant object = TLRPC.ChannelParticipant.parse(stream, magic, exception);
                // A participant that cannot be parsed stops the read at that point. Elements
                // already read stay in the list, and the rest of the vector is left unread in the
                // stream.
                if (object == null) {
                    return;
                }
                participants.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            super.serialize(stream);
            stream.writeInt32(481674261);
            int count = participants.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                participants.get(i).serialize(stream);
            }
        }
    }

    public static class EmailSignUp extends TLObject {
        public static int CONSTRUCTOR = 309120757;

        public String email;
        public String email_code_hash;
        public String email_code;
        /**
         * The defaults let serialize run when only the email fields are set: empty names and a
         * fresh NewSettings are written. PhoneSignUp and PhoneCaptchaCheck have no such defaults,
         * so each of their fields must be assigned by the caller.
         */
        public String first_name = "";
        public String last_name = "";
        public TLRPC.NewSettings new_settings = new TLRPC.NewSettings();

        @Override
        public TLObject readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(email);
            stream.writeString(email_code_hash);
            stream.writeString(email_code);
            stream.writeString(first_name);
            stream.writeString(last_name);
            new_settings.serialize(stream);
        }

    }

    public static class PhoneSignUp extends TLObject {
        public static int CONSTRUCTOR = 453408309;

        public String phone_number;
        public String captcha;
        public String captcha_hash;
        public String first_name;
        public String last_name;

        @Override
        public TLObject readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(phone_number);
            stream.writeString(captcha);
            stream.writeString(captcha_hash);
            stream.writeString(first_name);
            stream.writeString(last_name);
        }

    }

    public static class PhoneCaptchaCheck extends TLObject {
        public static int CONSTRUCTOR = -1126886014;

        public String phone_number;
        public String captcha;
        public String captcha_hash;

        @Override
        public TLObject readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(phone_number);
            stream.writeString(captcha);
            stream.writeString(captcha_hash);
        }

    }

    public static class PeerSettingsUpdate extends TLRPC.BaseTypeA {
        public static final int CONSTRUCTOR = -979683097;

        public boolean just_clear_message;
        public ArrayList<TLRPC.PeerRef> include_peers = new ArrayList<>();
        public ArrayList<TLRPC.PeerRef> exclude_peers = new ArrayList<>();

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // The read order must match serialize: flags, available_min_id, an optional include
            // vector, an optional exclude vector, then pts and pts_count. A bad vector header or a
            // null peer returns early. That leaves pts and pts_count unread and the stream
            // positioned inside this object.
            flags = stream.readInt32(exception);
            just_clear_message = (flags & 1) != 0;
            available_min_id = stream.readInt32(exception);
            if ((flags & 2) != 0) {
                int streamConstructor = stream.readInt32(exception);
                // 481674261 is the header checked as "Vector magic". It must come before the
                // element count, both here and in serialize.
                if (streamConstructor != 481674261) {
                    if (exception) {
                        throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                    }
                    return;
                }
                int size = stream.readInt32(exception);

                for (int i = 0; i < size; i++) {
                    int magic = stream.readInt32(exception);
                    TLRPC.PeerRef object = TLRPC.PeerRef.parse(stream, magic, exception);
                    if (object == null) {
                        return;
                    }
                    include_peers.add(object);
                }
            }

            if ((flags & 4) != 0) {
                int streamConstructor = stream.readInt32(exception);
                if (streamConstructor != 481674261) {
                    if (exception) {
                        throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                    }
                    return;
                }
                int size = stream.readInt32(exception);

                for (int i = 0; i < size; i++) {
                    int magic = stream.readInt32(exception);
                    TLRPC.PeerRef object = TLRPC.PeerRef.parse(stream, magic, exception);
                    if (object == null) {
                        return;
                    }
                    exclude_peers.add(object);
                }
            }

            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }


        @Override
        public void serialize(TlStream stream) {
            // The three low bits are rebuilt from the fields on every serialize; all other bits in
            // flags pass through unchanged. Bit 0 is just_clear_message, bit 1 means an include
            // vector follows, and bit 2 means an exclude vector follows. An empty or null list
            // clears its bit, so no vector is written, and readFields then leaves that list empty.
            // For example, one include peer and no exclude peers gives flags 0b010.
            flags = just_clear_message ? flags | 1 : flags &~ 1;
            flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags &~ 2;
            flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4  : flags &~ 4;
            // Unlike the request classes in this file, no constructor id is written here, so the
            // output begins directly with flags.
            stream.writeInt32(flags);

            stream.writeInt32(available_min_id);
            if ((flags & 2) != 0) {
                stream.writeInt32(481674261);
                int count = include_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    include_peers.get(a).serialize(stream);
                }
            }


            if ((flags & 4) != 0) {
                stream.writeInt32(481674261);
                int count = exclude_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    exclude_peers.get(a).serialize(stream);
                }
            }

            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }


    }

    /**
     * 筛选不同的消息组 以消息id 分割
     */
    public static class PeerFilterRequest extends TLObject {

        public static final int CONSTRUCTOR = 1730634525;
        public int flags;

        public boolean just_clear_message;
        /**
         * These lists start as null. serialize treats null the same as empty and clears the
         * matching flag bit, so neither vector is touched. max_id is always written last, after
         * both optional vectors.
         */
        public ArrayList<TLRPC.InputPeer2> include_peers;
        public ArrayList<TLRPC.InputPeer2> exclude_peers;
        public int max_id;


        @Override
        public TLObject readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.FilterResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);

            flags = just_clear_message ? flags | 1 : flags &~ 1;
            flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags &~ 2;
            flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4  : flags &~ 4;
            stream.writeInt32(flags);

            if ((flags & 2) != 0) {
                stream.writeInt32(481674261);
                int count = include_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    include_peers.get(a).serialize(stream);
                }
            }


            if ((flags & 4) != 0) {
                stream.writeInt32(481674261);
                int count = exclude_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    exclude_peers.get(a).serialize(stream);
                }
            }

            stream.writeInt32(max_id);
        }


    }

    public static class PeerList extends TLRPC.BaseTypeA {
        public static final int CONSTRUCTOR = -937030003;

        public ArrayList<TLRPC.PeerRef> peers = new ArrayList<>();

        @Override
        public void readFields(TlStream stream, boolean exception) {
            int streamConstructor = stream.readInt32(exception);
            if (streamConstructor != TLRPC.TLVector.CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                }
                return;
            }
            // Assigning a new list drops any peers held from an earlier read, so calling
            // readFields again does not pile up entries.
            peers = new ArrayList<>();
            int size = stream.readInt32(exception);
            for (int i = 0; i < size; i++) {
                // A null from PeerRef.parse is added to the list as is, and reading carries on.
                // ParticipantList does not do this; it stops at the first null.
                TLRPC.PeerRef object = TLRPC.PeerRef.parse(stream, stream.readInt32(exception), exception);
                peers.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);

            stream.writeInt32(TLRPC.TLVector.CONSTRUCTOR);
            int count = peers.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                peers.get(a).serialize(stream);
            }
        }
    }

    public static class ChannelKey extends TLObject {

        public static final int CONSTRUCTOR = 1303705072;

        public String key;
        public int lastChannelId;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            key = stream.readString(exception);
            lastChannelId = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(key);
            stream.writeInt32(lastChannelId);
        }

        @Override
        public TLRPC.ChatSwitch readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatSwitch.parse(stream, constructor, exception);
        }
    }

    public static class PeerExtraList extends TLRPC.BaseTypeA {

        public static final int CONSTRUCTOR = 1590303774;
        public ArrayList<PeerExtraInfo> peers = new ArrayList<>();


        @Override
        public void readFields(TlStream stream, boolean exception) {
            int streamConstructor = stream.readInt32(exception);
            if (streamConstructor != TLRPC.TLVector.CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                }
                return;
            }
            // Here the element count is read before the list is replaced. As in PeerList, a null
            // element from parse would be stored in the list.
            int size = stream.readInt32(exception);
            peers = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                PeerExtraInfo object = PeerExtraInfo.parse(stream, stream.readInt32(exception), exception);
                peers.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt32(TLRPC.TLVector.CONSTRUCTOR);
            int count = peers.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                peers.get(a).serialize(stream);
            }
        }


    }

    public static class PeerExtraInfo extends TLObject {

        public static final int CONSTRUCTOR = 178827031;
        public TLRPC.PeerRef peer;
        public String about;
        public double recommendScore;
        public ArrayList<Integer> tags = new ArrayList<>();

        public static PeerExtraInfo parse(TlStream stream, int magic, boolean exception) {
            if (CONSTRUCTOR != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerExtraInfo", magic));
                }
                return null;
            }
            PeerExtraInfo result = new PeerExtraInfo();
            result.readFields(stream, exception);
            return result;
        }


        @Override
        public void readFields(TlStream stream, boolean exception) {
            // Field order is peer, about, tags vector, recommendScore, and serialize writes in the
            // same order. If the tags header is wrong the method returns early, so recommendScore
            // keeps its previous value and tags is not replaced.
            peer = TLRPC.PeerRef.parse(stream, stream.readInt32(exception), exception);
            about = stream.readString(exception);
            int  streamConstructor = stream.readInt32(exception);
            if (streamConstructor != TLRPC.TLVector.CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                }
                return;
            }
            tags = new ArrayList<>();
            int count = stream.readInt32(exception);
            // 每次读取一个标签，并返回下一个下标
            for (int i = 0; i < count; i = IntVectorReader.readNextInt(stream, exception, tags, i, 1)) {
            }
            recommendScore = stream.readDouble(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            peer.serialize(stream);
            stream.writeString(about);
            int count = tags.size();
            stream.writeInt32(TLRPC.TLVector.CONSTRUCTOR);
            stream.writeInt32(count);
            // 每次写入一个标签，并返回下一个下标
            for (int a = 0; a < count; a = VectorWriter.writeNextInt(tags.get(a), stream, a, 1)) {
            }
            stream.writeDouble(recommendScore);
        }
    }

    public static class LastChannelState extends TLObject {

        public static final int CONSTRUCTOR = 1139905021;

        public int lastChannelId = 0;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            lastChannelId = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt32(lastChannelId);
        }

        @Override
        public TLRPC.ChatSwitch readSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatSwitch.parse(stream, constructor, exception);
        }
    }

}
