package org.welnovel.tgnet;
import java.util.ArrayList;
import java.util.List;

public class TlTypes {
    public static class TagFieldFull extends TagField {
        public static final int constructorId = 157650205;
        public int code;
        public String name;
        public TLRPC.Photo2 profilePhoto;

        /**
         * Read order must match writeFields: photo (with its own id), code, name. A change to one
         * side needs the same change on the other.
         */
        public void readParams(TlStream is, boolean instanceOf) {
            profilePhoto = TLRPC.Photo2.parse(is, is.readInt32(instanceOf), instanceOf);
            code = is.readInt32(instanceOf);
            name = is.readString(instanceOf);
        }

        /**
         * The class id goes first so that TagField.parse can pick this class back. profilePhoto
         * must be non-null here.
         */
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            profilePhoto.writeFields(os);
            os.writeInt32(code);
            os.writeString(name);
        }

    }

    public static class TagFieldEmpty extends TagField {
        public static final int constructorId = -1823040599;

    }

    public static class TagField extends TlObject {
        /**
         * The subclass is picked from a constructor id that the caller has already read, and the
         * subclass then reads its own body. An unknown id throws when exception is true. Otherwise
         * null is returned and no body bytes are consumed.
         */
        public static TagField parse(TlStream stream, int constructor, boolean exception) {
            TagField response = null;
            switch (constructor) {
                case TagFieldEmpty.constructorId:
                    response = new TagFieldEmpty();
                    break;
                case TagFieldFull.constructorId:
                    response = new TagFieldFull();
                    break;
            }
            if (response != null) {
                response.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagField", constructor));
            }
            return response;
        }
    }

    public static class TagSubjectFull extends TagSubject {
        public static final int constructorId = -1688961150;
        public TagField subject;
        public List<TagField> tagFields = new ArrayList<>();

        public void readParams(TlStream is, boolean instanceOf) {
            subject = TagField.parse(is, is.readInt32(instanceOf), instanceOf);
            int magic = is.readInt32(instanceOf);
            // subject is read before the vector magic. With exception false, a wrong magic stops
            // reading here. tagFields then stays as it was, which on a fresh object is the empty
            // list from construction.
            if (magic != TLRPC.VectorMagic.constructorId) {
                if (instanceOf)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            // The list is replaced only once the magic checks out, so entries from an earlier read
            // are dropped.
            tagFields = new ArrayList<>();
            // N is read once, before the first element. Elements may be null when an id is unknown
            // and exception is false.
            for (int i = 0, N = is.readInt32(instanceOf); i < N; i++) {
                tagFields.add(TagField.parse(is, is.readInt32(instanceOf), instanceOf));
            }
        }

        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            subject.writeFields(os);
            os.writeInt32(TLRPC.VectorMagic.constructorId);
            // A null list is written as an empty vector: the magic followed by count 0.
            int count = tagFields == null ? 0 : tagFields.size();
            os.writeInt32(count);
            for (int a = 0; a < count; a++) {
                tagFields.get(a).writeFields(os);
            }
        }

    }

    public static class TagSubjectEmpty extends TagSubject {
        public static final int constructorId = 1698132573;

        /**
         * The empty variant has no body, so only the id is written.
         */
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
        }

    }

    public static class TagSubject extends TlObject {
        public static TagSubject parse(TlStream stream, int constructor, boolean exception) {
            TagSubject response = null;
            switch (constructor) {
                case TagSubjectFull.constructorId:
                    response = new TagSubjectFull();
                    break;
                case TagSubjectEmpty.constructorId:
                    response = new TagSubjectEmpty();
                    break;
            }
            if (response != null) {
                response.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagSubject", constructor));
            }
            return response;
        }
    }

    public static class TagSubjectListFull extends TagSubjectList {
        public static final int constructorId = -66614809;
        public int hash;
        public List<TagSubject> tagSubjects = new ArrayList<>();

        public void readParams(TlStream is, boolean instanceOf) {
            hash = is.readInt32(instanceOf);
            // hash comes before the vector. With exception false, a wrong magic keeps the previous
            // tagSubjects and stops reading.
            int magic = is.readInt32(instanceOf);
            if (magic != TLRPC.VectorMagic.constructorId) {
                if (instanceOf)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            tagSubjects = new ArrayList<>();
            for (int i = 0, N = is.readInt32(instanceOf); i < N; i++) {
                tagSubjects.add(TagSubject.parse(is, is.readInt32(instanceOf), instanceOf));
            }
        }

        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeInt32(hash);
            os.writeInt32(TLRPC.VectorMagic.constructorId);
            // A null list is written as an empty vector, so the reader always finds a magic and a
            // count.
            int count = tagSubjects == null ? 0 : tagSubjects.size();
            os.writeInt32(count);
            for (int a = 0; a < count; a++) {
                tagSubjects.get(a).writeFields(os);
            }
        }

    }

    public static class TagSubjectListEmpty extends TagSubjectList {
        public static final int constructorId = 1024778226;

        /**
         * Only the id is written, because the empty list variant has no body.
         */
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
        }

    }

    public static class TagSubjectList extends TlObject {
        public static TagSubjectList parse(TlStream stream, int constructor, boolean exception) {
            TagSubjectList response = null;
            switch (constructor) {
                case TagSubjectListFull.constructorId:
                    response = new TagSubjectListFull();
                    break;
                case TagSubjectListEmpty.constructorId:
                    response = new TagSubjectListEmpty();
                    break;
            }
            if (response != null) {
                response.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagList", constructor));
            }
            return response;
        }

    }

    /**
     * Asks for tag subjects in langCode. readParams and writeFields share the field order
     * langCode, hash, offset, limit.
     */
    public static class GetLangTagsRequest extends TlObject {

        public static int constructorId = -301488981;
        public String langCode;
        public int hash;
        public int offset;
        public int limit;

        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            langCode = is.readString(instanceOf);
            hash = is.readInt32(instanceOf);
            offset = is.readInt32(instanceOf);
            limit = is.readInt32(instanceOf);
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeString(langCode);
            os.writeInt32(hash);
            os.writeInt32(offset);
            os.writeInt32(limit);
        }

        /**
         * The reply is one of the two TagSubjectList variants, or null for an unknown id when
         * exception is false.
         */
        @Override
        public TagSubjectList parseNext(TlStream stream, int constructor, boolean exception) {
            return TagSubjectList.parse(stream, constructor, exception);
        }

    }

    public abstract static class InputVerify extends TlObject {
        public String phone_code;
        public String phone_code_hash;
        public byte[] password_hash;
        public static InputVerify parse(TlStream stream, int constructor, boolean exception) {
            InputVerify response = null;
            // These literals must stay equal to InputVerifyPassword.constructorId and
            // InputVerifyCode.constructorId. The subclasses write those ids, and this method has
            // to map them back to the same classes.
            if (constructor == -1897908689) {
                response = new InputVerifyPassword();
            } else if (constructor == 700087277) {
                response = new InputVerifyCode();
            }
            // An unknown id throws when exception is true. Otherwise it yields null and reads no
            // body bytes, so the stream is left just past the id.
            if (response == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_inputVerify", constructor));
            }
            if (response != null) {
                response.readParams(stream, exception);
            }
            return response;
        }

    }

    public static class InputVerifyCode extends InputVerify {
        public static int constructorId = 700087277;

        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            // This variant carries only password_hash, as a byte array. phone_code and
            // phone_code_hash keep whatever they held before.
            password_hash = is.readByteArray(instanceOf);
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeByteArray(password_hash);
        }

    }

    public static class InputVerifyPassword extends InputVerify {
        public static int constructorId = -1897908689;

        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            // This variant carries phone_code and then phone_code_hash, both strings.
            // password_hash keeps whatever it held before.
            phone_code = is.readString(instanceOf);
            phone_code_hash = is.readString(instanceOf);
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeString(phone_code);
            os.writeString(phone_code_hash);
        }

    }

    public abstract static class InputSmsType extends TlObject {

        /**
         * An unknown id throws when exception is true and gives null otherwise. A known id has its
         * body read before return.
         */
        public static InputSmsType parse(TlStream stream, int constructor, boolean exception) {
            InputSmsType response = null;
            if (constructor == 1923290508) {
                response = new InputSmsTypeCode2();
            } else if (constructor == 1948046307) {
                response = new InputSmsTypeCode();
            }
            if (response == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSmsType", constructor));
            }
            if (response != null) {
                response.readParams(stream, exception);
            }
            return response;
        }
    }

    public static class InputSmsTypeCode extends InputSmsType {

        public static int constructorId = 1877228596;

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
        }
    }

    public static class InputSmsTypeCode2 extends InputSmsType {

        public static int constructorId = 146975321;

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
        }
    }

    public static class ResendCodeRequest2 extends TlObject {

        public static int constructorId = 319797442;
        public InputSmsType id;


        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // id must be set. Its own writeFields puts its constructor id before any body.
            id.writeFields(os);
        }

        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return SentCodeInfo.parse(stream, constructor, exception);
        }

    }

    public static class SentCodeInfo extends TlObject {
        public static int constructorId = -837142043;
        public String phone_code_hash;
        public int phone_code_length;
        public int timeout;

        public static SentCodeInfo parse(TlStream stream, int constructor, boolean exception) {
            // Only the single known id is accepted. With exception false, any other id gives null
            // and the stream is left untouched.
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_accout_Sms", constructor));
                } else {
                    return null;
                }
            }
            SentCodeInfo response = new SentCodeInfo();
            response.readParams(stream, exception);
            return response;
        }

        /**
         * The order is code hash string, code length, timeout, the same as writeFields.
         */
        public void readParams(TlStream is, boolean exception) {
            phone_code_hash = is.readString(exception);
            phone_code_length = is.readInt32(exception);
            timeout = is.readInt32(exception);
        }

        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeString(phone_code_hash);
            os.writeInt32(phone_code_length);
            os.writeInt32(timeout);
        }
    }

    public static class ChannelBannedRightsRequest extends TlObject {

        public static int constructorId = -530095906;
        public TLRPC.InputChannel channel;
        public TLRPC.ChatBannedRights banned_rights;

        /**
         * channel and banned_rights must both be non-null. The reply is read as a TLRPC.ChatType.
         */
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            channel.writeFields(os);
            banned_rights.writeFields(os);
        }

        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }

    }


    public static class ChannelSlowModeRequest extends TlObject {

        public static int constructorId = -304832784;
        public TLRPC.InputChannel channel;
        public int seconds;

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // seconds follows the channel as a plain int.
            channel.writeFields(os);
            os.writeInt32(seconds);
        }

        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }

    }


    public static class CheckPasswordRequest extends TlObject {

        public static int constructorId = -1188875340;
        public InputVerify verify;


        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            verify.writeFields(os);
        }

        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.PasswordCheckResult.parse(stream, constructor, exception);
        }

    }


    public static class ChatDefaultBannedRights extends TLRPC.AbstractUpdate {
        public static int constructorId = 677548803;
        public TLRPC.Peer peer;
        public TLRPC.ChatBannedRights default_banned_rights;

        /**
         * The body starts directly with peer. Each of the two nested objects is preceded by its
         * own constructor id.
         */
        @Override
        public void readParams(TlStream is, boolean exception) {
            peer = TLRPC.Peer.parse(is, is.readInt32(exception), exception);
            default_banned_rights = TLRPC.ChatBannedRights.parse(is, is.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream os) {
            peer.writeFields(os);
            default_banned_rights.writeFields(os);
        }

    }


    public static class VerifyRequest extends TlObject {

        public static int constructorId = -332238993;
        public InputSmsType id;
        public InputVerify verify;


        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            super.readParams(is, instanceOf);
        }

        @Override
        public void writeFields(TlStream os) {
            // id is written before verify, and both must be non-null. The reply is parsed as
            // TLRPC.EmptyResult.
            os.writeInt32(constructorId);
            id.writeFields(os);
            verify.writeFields(os);
        }

        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }
    }


    public static class SendCodeRequest2 extends TlObject {

        public static int constructorId = 689077948;
        public int flags;
        public boolean allow_flashcall;
        public String phone_number;
        public boolean current_number;
        public InputVerify verify;


        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // Bit 0 of flags is rebuilt from allow_flashcall on every write, and the other bits
            // are kept. Writing therefore changes the flags field. For example, flags 6 becomes 7
            // when allow_flashcall is true and stays 6 when it is false.
            flags = allow_flashcall ? (flags | 1) : (flags &~ 1);
            os.writeInt32(flags);
            os.writeString(phone_number);
            // current_number goes on the wire only when bit 0 is set. If allow_flashcall is false,
            // nothing is sent for current_number, whatever its value.
            if ((flags & 1) != 0) {
                os.writeBool(current_number);
            }
            // verify comes after the optional bool, so a reader must test bit 0 before it knows
            // where verify starts.
            verify.writeFields(os);
        }


        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.NearbyObjectFactory.parseResult(stream, constructor, exception);
        }


    }


    public static class GameTagListRequest extends TlObject {

        public static int constructorId = -598341113;
        public String lang_code;
        public int hash;
        public int offset;
        public int limit;
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeString(lang_code);
            os.writeInt32(hash);
            os.writeInt32(offset);
            os.writeInt32(limit);
        }

        @Override
        public GameTagList parseNext(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TlTypes.GameTagList.parse(stream, constructor, exception);
        }
    }


    public static class GameTagListEmpty extends GameTagList {
        public static final int constructorId = 707846116;

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
        }

    }

    public static class GameTagListFull extends GameTagList {
        public static final int constructorId = -1130466389;
        public int hash;
        public ArrayList<GameTagField> chatGameTagList = new ArrayList<>();

        /**
         * Entries are appended to chatGameTagList without clearing it first, so reading twice into
         * the same instance accumulates them. With exception false, a wrong vector magic stops
         * reading and keeps the list as it was.
         */
        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            hash = is.readInt32(instanceOf);
            int magic = is.readInt32(instanceOf);
            if (magic != org.welnovel.tgnet.TLRPC.VectorMagic.constructorId) {
                if (instanceOf)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = is.readInt32(instanceOf);
            // A count of zero or less adds nothing. An unrecognised element id with exception
            // false adds a null entry.
            for (int a = 0; a < count; a++) {
                GameTagField tagField = GameTagField.parse(is, is.readInt32(instanceOf), instanceOf);
                chatGameTagList.add(tagField);
            }
        }
    }

    public static class GameTagList extends TlObject {

        public static GameTagList parse(TlStream stream, int constructor, boolean exception) {
            GameTagList response = null;
            switch (constructor) {
                case GameTagListEmpty.constructorId:
                    response = new GameTagListEmpty();
                    break;
                case GameTagListFull.constructorId:
                    response = new GameTagListFull();
                    break;
            }
            if (response != null) {
                response.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackGameTagList", constructor));
            }
            return response;
        }

    }


    public static class GameTagField extends TlObject {
        public static int constructorId = 1988074451;
        public int flag;
        public boolean hide;
        public TLRPC.Photo profilePhoto;
        public int code;
        public String name;
        public int botId;
        public String botName;

        public static GameTagField parse(TlStream stream, int constructor, boolean exception) {
            GameTagField response = null;
            // Only this single id is accepted. Anything else throws when exception is true and
            // returns null otherwise.
            if (constructor == constructorId) {
                response = new GameTagField();
            }
            if (response != null) {
                response.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_tagGameTagField", constructor));
            }
            return response;
        }

        public void readParams(TlStream is, boolean instanceOf) {
            flag = is.readInt32(instanceOf);
            // hide mirrors bit 0 of flag, while flag itself is kept whole. For example, flag 3
            // gives hide true and flag 2 gives hide false.
            hide = (flag & 1) > 0;
            // The nested photo is preceded by its own constructor id, which is read here and
            // passed to parse. Fields must keep the order flag, photo, code, name, botId, botName.
            profilePhoto = TLRPC.Photo.parse(is, is.readInt32(instanceOf), instanceOf);
            code = is.readInt32(instanceOf);
            name = is.readString(instanceOf);
            botId = is.readInt32(instanceOf);
            botName = is.readString(instanceOf);
        }


    }

    public static class PeerChatTags extends TlObject {

        public static int constructorId = 298792598;
        public TLRPC.InputPeer peer;
        public List<Integer> chatTag = new ArrayList<>();


        @Override
        public TlObject parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
            peer = TLRPC.InputPeer.parse(is, is.readInt32(exception), exception);
            // The peer comes before the vector. With exception false, a wrong magic stops reading
            // and keeps the previous chatTag.
            int magic = is.readInt32(exception);
            if (magic != org.welnovel.tgnet.TLRPC.VectorMagic.constructorId) {
                if (exception)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = is.readInt32(exception);
            // chatTag is replaced only after a valid magic and count, so earlier entries are
            // dropped.
            chatTag = new ArrayList<>();
            for (int a = 0; a < count; a++) {
                chatTag.add(is.readInt32(exception));
            }
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // peer must be non-null. A null chatTag is written as an empty vector.
            peer.writeFields(os);
            os.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructorId);
            int count = chatTag == null ? 0 : chatTag.size();
            os.writeInt32(count);
            // the helper writes the value and returns the next index
            for (int a = 0; a < count; ) {
                a = TlUtils.writeAndAdvance(chatTag.get(a), os, a, 1);
            }
        }
    }

    public static class ChatWithUsers extends TlObject {

        public static int constructorId = 1787363913;
        public List<TLRPC.InputUser> users = new ArrayList<>();
        public List<Integer> tagCode = new ArrayList<>();
        public TLRPC.GeoPoint geoPoint;
        public String title;


        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // count is taken before the magic is written, but on the wire the order is still magic
            // then count, like every vector here.
            int count = users == null ? 0 : users.size();
            os.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructorId);
            os.writeInt32(count);
            for (int a = 0; a < count; a++) {
                users.get(a).writeFields(os);
            }
            // The second vector follows the users directly, with its own magic and count. A null
            // tagCode gives count 0.
            os.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructorId);
            count = tagCode == null ? 0 : tagCode.size();
            os.writeInt32(count);
            // the helper writes the value and returns the next index
            for (int a = 0; a < count; ) {
                a = TlUtils.writeAndAdvance(tagCode.get(a), os, a, 1);
            }
            // A missing geoPoint is replaced with GeoPointEmpty and stored back in the field, so
            // writing changes the object. After this the receiver always gets a geo point id.
            if (geoPoint == null) {
                geoPoint = new TLRPC.GeoPointEmpty();
            }
            geoPoint.writeFields(os);
            // title is written last, after the geo point.
            os.writeString(title);
        }

        @Override
        public TLRPC.ChatType parseNext(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }
    }

    public static class GeoAddress extends TLRPC.GeoPoint {
        public static final int constructorId = 1724627573;


        /**
         * Reads in the same order writeFields writes: four strings, then latitude and longitude as
         * doubles. The fields themselves are inherited from TLRPC.GeoPoint.
         */
        @Override
        public void readParams(TlStream is, boolean exception) {
            name = is.readString(exception);
            country = is.readString(exception);
            city = is.readString(exception);
            address = is.readString(exception);
            lat = is.readDouble(exception);
            _long = is.readDouble(exception);
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // Null strings are sent as empty strings, so reading the result back gives "" rather
            // than null.
            os.writeString(name == null ? "" : name);
            os.writeString(country == null ? "" : country);
            os.writeString(city == null ? "" : city);
            os.writeString(address == null ? "" : address);
            os.writeDouble(lat);
            os.writeDouble(_long);
        }

    }


}
