package org.welnovel.tgnet;
import java.util.ArrayList;
import java.util.List;

public class TlTypes {
    public static class UserGuidanceInfo extends TlObject {
        public static int constructorId = -112006640;

    public int guidanceType;
    public int guidanceStatus;

        /**
         * Unlike most parse methods here, an unknown constructor always throws. Callers get no
         * null even when exception is false.
         */
        public static UserGuidanceInfo parse(TlStream stream, int constructor, boolean exception) {
            UserGuidanceInfo result = null;
            if (UserGuidanceInfo.constructorId == constructor) {
                result = new UserGuidanceInfo();
                result.deserialize(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in TL_UserGuidanceInfo", constructor));
            } else {
                throw new NullPointerException();
            }
            return result;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // The type is read before the status. This order must match the sender.
            guidanceType = stream.readInt32(exception);
            guidanceStatus = stream.readInt32(exception);
        }

        /**
         * Both fields at zero means no guidance record.
         */
        public boolean isNone() {
            return guidanceType == 0 && guidanceStatus == 0;
        }

        /**
         * A status of 1 is treated as done, whatever the type is.
         */
        public boolean isDone() {
            return guidanceStatus == 1;
        }
    }

    public abstract static class ContactInputRef extends TlObject {
        public TLRPC.InputPeer inputPeer;
        public TLRPC.InputUser inputUser;
    }

    public static abstract class InputSwitch extends TlObject {
        /**
         * Maps a constructor id to its subclass. An unknown id throws when exception is true and
         * otherwise returns null without reading further.
         */
        public static InputSwitch parse(TlStream stream, int constructor, boolean exception) {
            InputSwitch result = null;
            switch (constructor) {
                case -2019387045:
                    result = new InputSwitchAlpha();
                    break;
                case -1954620245:
                    result = new InputSwitchBeta();
                    break;
                case 876464923:
                    result = new InputSwitchGamma();
                    break;
                case -1390485855:
                    result = new InputSwitchDelta();
                    break;
                case 263112805:
                    result = new InputSwitchEpsilon();
                    break;
                case 306364487:
                    result = new InputSwitchEta();
                    break;
                case -1349389806:
                    result = new InputSwitchZeta();
                    break;
            }
            // Deserialize runs only on a matched subclass, so an unknown id consumes nothing past
            // the constructor.
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSwitch", constructor));
            }
            if (result != null) {
                result.deserialize(stream, exception);
            }
            return result;
        }
    }

    public static class InputSwitchAlpha extends InputSwitch {
        public static int constructorId = -2019387045;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class InputSwitchBeta extends InputSwitch {
        public static int constructorId = -1954620245;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class InputSwitchGamma extends InputSwitch {
        public static int constructorId = 876464923;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class UserIdRequest extends TlObject {
        public static int constructorId = 0x41289bba;

        public int user_id;

        @Override
        public TlObject parseChild(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
        }
    }

    public static class UserPhoneInfo extends TLRPC.UserBase {
        public static final int constructorId = 8699630;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
            stream.writeBool(mutual);
            stream.writeString(phone);
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // The field order is id, mutual flag, phone, the same as in serialize.
            user_id = stream.readInt32(exception);
            mutual = stream.readBool(exception);
            phone = stream.readString(exception);
        }
    }

    public static class NotifyPersonalizedStatus extends TLRPC.AbstractUpdate {
        public static final int constructorId = 1067698007;

        public boolean notifyWhenPersonlizedStatus;

        /**
         * Only flags goes on the wire, not the boolean. To change what is sent, set bit 0 of
         * flags.
         */
        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // Bit 0 of flags carries the notify setting. The boolean is a read-only view of that
            // bit.
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = (flags & (1 << 0)) != 0;
        }
    }

    public static class EnableRequest extends TlObject {
        public static final int constructorId = -2088670242;
        public TLRPC.EmptyResult enable;

        @Override
        public TlObject parseChild(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The enable value must be set before serializing, since it is written inline after
            // the constructor id.
            enable.serialize(stream);
        }
    }

    public static class ListRequest extends TlObject {
        public static final int constructorId = 1128873745;

    public int hash;
    public int offset;
    public int limit;

        @Override
        public TlObject parseChild(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ContactsListResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            // The wire order is hash, offset, limit, following the constructor id.
            stream.writeInt32(constructorId);
            stream.writeInt32(hash);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
        }
    }

    public static class ContactsMergeRequest extends TlObject {
        public static final int constructorId = 1891733086;

    public boolean merge;
    public ArrayList<TLRPC.Contact> contacts = new ArrayList<>();
    public boolean deleteAllRemote;
        public int flags;

        @Override
        public TlObject parseChild(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 0 carries merge and bit 1 carries deleteAllRemote. The contacts follow as a
            // vector header, a count and then each element.
            flags |= merge ? 1 : 0;
            flags |= deleteAllRemote ? (1 << 1) : 0;
            stream.writeInt32(flags);
            stream.writeInt32(TLRPC.VectorMagic.constructorId);
            stream.writeInt32(contacts.size());
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).serialize(stream);
            }
        }
    }

    public static class EmptyConstructorType extends TLRPC.ConstructorType {
        public static final int constructorId = -213723041;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptySimpleType extends TLRPC.SimpleType {
        public static final int constructorId = 1981793855;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyUpdate extends TLRPC.AbstractUpdate {
        public static final int constructorId = -2102912319;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class InputUserContactRef extends ContactInputRef {
        public static int constructorId = -1699790936;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The inputUser must be set. The inputPeer field is not written by this variant.
            inputUser.serialize(stream);
        }
    }

    public static class GuidanceQuery extends TlObject {
        public static final int constructorId = -803568575;
    public int type;

        @Override
        public UserGuidanceInfo parseChild(TlStream stream, int constructor, boolean exception) {
            return UserGuidanceInfo.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(type);
        }
    }

    public static class CountQuery extends TlObject {
        public static int constructorId = -1568703835;

        @Override
        public CountResult parseChild(TlStream stream, int constructor, boolean exception) {
            return CountResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class CountResult extends TlObject {
        public static int constructorId = 839591334;
    public int total;

        /**
         * A constructor mismatch returns null whatever the exception flag is. Callers of
         * parseChild must handle null.
         */
        public static CountResult parse(TlStream stream, int constructor, boolean exception) {
            CountResult result = null;
            if (CountResult.constructorId == constructor) {
                result = new CountResult();
                result.deserialize(stream, exception);
            }
            return result;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            total = stream.readInt32(exception);
        }
    }

    public static class PeerQuery extends TlObject {
        public static int constructorId = 444813346;

        public TLRPC.InputPeer peer;

        @Override
        public TlObject parseChild(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The peer must be set before serializing.
            peer.serialize(stream);
        }
    }

    public static class ChannelInfo extends TlObject {
        public static int constructorId = -1643748720;

    public String title;
    public String about;
    public boolean broadcast;
    public boolean megagroup;

    public int flags;
    public TLRPC.GeoPoint geoPoint;
    public List<Integer> tagCode = new ArrayList<>();
    public List<TLRPC.InputUser> users = new ArrayList<>();

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            // Bits 0 and 1 are forced to match broadcast and megagroup on every write, set or
            // cleared. Any other bits already in flags pass through unchanged. Example: flags 4
            // with broadcast true and megagroup false is written as 5.
            flags = this.broadcast ? (flags | (1 << 0)) : (flags & ~(1 << 0));
            flags = this.megagroup ? (flags | (1 << 1)) : (flags & ~(1 << 1));

            stream.writeInt32(flags);

            // A null tag list is written as a vector header with count 0, so the reader always
            // finds a vector here.
            int tagCount = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(TLRPC.VectorMagic.constructorId);
            stream.writeInt32(tagCount);
            for(int j=0; j<tagCount;j++){
                stream.writeInt32(tagCode.get(j));
            }

            // A missing location is written as GeoPointEmpty. The replacement is stored back into
            // the field, so serializing changes this object.
            if (null == geoPoint) {
                geoPoint = new TLRPC.GeoPointEmpty();
            }
            geoPoint.serialize(stream);

            stream.writeString(title);
            // A null about is sent as an empty string. Title is not defaulted, so it must be set
            // before serializing.
            stream.writeString(null == about ? "" : about);

            int count = users == null ? 0 : users.size();
            stream.writeInt32(TLRPC.VectorMagic.constructorId);
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                users.get(i).serialize(stream);
            }
        }

        @Override
        public TLRPC.ChatType parseChild(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }
    }

    public static class SystemNotificationRequest extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 1801510241;

        @Override
        public org.welnovel.tgnet.TlObject parseChild(org.welnovel.tgnet.TlStream stream, int constructor, boolean exception) {
            return SystemNotification.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class SystemNotification extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 469243418;
    public long interval;

        /**
         * Returns null on a mismatch when exception is false. The interval is a 64-bit value.
         */
        public static SystemNotification parse(org.welnovel.tgnet.TlStream stream, int constructor, boolean exception) {
            SystemNotification result = null;
            if (constructor == SystemNotification.constructorId) {
                result = new SystemNotification();
                result.deserialize(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_systemNotification", constructor));
            }
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            interval = stream.readInt64(exception);
        }
    }

    public static class MediaSvg extends org.welnovel.tgnet.TlObject {
        public int flag = 0;
        public int date = 0;
        public String mime_type;
        public int size;
        public int width;
        public int height;
        public byte[] bytes;

        /**
         * Only the two svg constructors are accepted. An unknown one returns null when exception
         * is false, and then nothing more is read.
         */
        public static MediaSvg parse(org.welnovel.tgnet.TlStream stream, int constructor, boolean exception) {
            MediaSvg result = null;
            if (constructor == MediaSvgData.constructorId) {
                result = new MediaSvgData();
            } else if (constructor == MediaSvgEmpty.constructorId) {
                result = new MediaSvgEmpty();
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_MediaSvg", constructor));
            }
            if (result != null) {
                result.deserialize(stream, exception);
            }
            return result;
        }
    }

    public static class MediaSvgWithCaption extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructorId = -1304096268;

    public int flag = 0;
    public MediaSvg svg;
    public String caption;
    public int ttl_second;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);

            // Each flag bit gates one optional field: bit 0 the svg, bit 1 the caption, bit 2
            // ttl_second. Example: flag 5 reads svg and ttl_second but no caption.
            if ((flag & (1 << 0)) > 0) {
                svg = MediaSvg.parse(stream, stream.readInt32(exception), exception);
            }
            if ((flag & (1 << 1)) > 0) {
                caption = stream.readString(exception);
            }
            if ((flag & (1 << 2)) > 0) {
                ttl_second = stream.readInt32(exception);
            }
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flag);
            // This must mirror deserialize bit for bit. With bit 0 set, svg must be non-null, or
            // the write fails partway through the stream.
            if ((flag & (1 << 0)) > 0) {
                svg.serialize(stream);
            }
            if ((flag & (1 << 1)) > 0) {
                stream.writeString(caption);
            }
            if ((flag & (1 << 2)) > 0) {
                stream.writeInt32(ttl_second);
            }
        }

    }

    /**
     * The fields are read and written in a fixed order: flag, date, mime type, size, width,
     * height, bytes.
     */
    public static class MediaSvgData extends MediaSvg {
        public static int constructorId = 227425099;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            date = stream.readInt32(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            width = stream.readInt32(exception);
            height = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flag);
            stream.writeInt32(date);
            stream.writeString(mime_type);
            stream.writeInt32(size);
            stream.writeInt32(width);
            stream.writeInt32(height);
            stream.writeByteArray(bytes);
        }
    }

    /**
     * When written, this variant carries only its constructor id.
     */
    public static class MediaSvgEmpty extends MediaSvg {
        public static int constructorId = 424105712;

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class MessageTipAction extends org.welnovel.tgnet.TlObject {

        /**
         * Maps a constructor id to the tip action variant. An unknown id returns null when
         * exception is false.
         */
        public static MessageTipAction parse(TlStream stream, int constructor, boolean exception) {
            MessageTipAction result = null;
            switch (constructor) {
                case 2013702733:
                    result = new MessageTipActionCopywriting();
                    break;
                case -1181788976:
                    result = new MessageTipActionSvg();
                    break;
                case -2126775942:
                    result = new MessageTipActionEmpty();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in MessageTipAction", constructor));
            }
            if (result != null) {
                result.deserialize(stream, exception);
            }
            return result;
        }

        public int flags = 0;
        public long end_date;
        public String copywriting;
        public MediaSvg svg;
    }

    public static class MessageTipActionCopywriting extends MessageTipAction {

        public static int constructorId = 2013702733;

        /**
         * The string comes before the 64-bit end date, in the same order as serialize.
         */
        @Override
        public void deserialize(TlStream stream, boolean exception) {
            copywriting = stream.readString(exception);
            end_date = stream.readInt64(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(copywriting);
            stream.writeInt64(end_date);
        }
    }

    public static class MessageTipActionEmpty extends MessageTipAction {
        public static int constructorId = -2126775942;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class MessageTipActionSvg extends MessageTipAction {
        public static int constructorId = -1181788976;

        /**
         * The svg is always present. end_date follows only when flags bit 0 is set.
         */
        @Override
        public void deserialize(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            svg = MediaSvg.parse(stream, stream.readInt32(exception), exception);
            if ((flags & (1 << 0)) > 0) {
                end_date = stream.readInt64(exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            // The svg must be non-null here, matching the unconditional read in deserialize.
            svg.serialize(stream);
            if ((flags & (1 << 0)) > 0) {
                stream.writeInt64(end_date);
            }
        }
    }

    public static class MessageTip extends org.welnovel.tgnet.TLRPC.Message {

        public static int constructorId = 469257491;
        public MessageTipAction tipAction;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            // Bit 8 gates from_id and bit 3 gates reply_to_msg_id, in the same positions as in
            // deserialize. The action always comes last.
            if ((flags & (1 << 8)) != 0) {
                stream.writeInt32(from_id);
            }
            to_id.serialize(stream);
            if ((flags & (1 << 3)) != 0) {
                stream.writeInt32(reply_to_msg_id);
            }
            stream.writeInt32(date);
            tipAction.serialize(stream);
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // The booleans below are only derived from flags on read. serialize writes flags as
            // stored, so changing one of them without changing its bit is lost on the next write.
            flags = stream.readInt32(exception);
            out = (flags & (1 << 1)) != 0;
            mentioned = (flags & (1 << 4)) != 0;
            media_unread = (flags & 5) != 0;
            silent = (flags & (1 << 13)) != 0;
            post = (flags & (1 << 14)) != 0;
            id = stream.readInt32(exception);
            if ((flags & (1 << 8)) != 0) {
                from_id = stream.readInt32(exception);
            }
            to_id = TLRPC.Peer.parse(stream, stream.readInt32(exception), exception);
            if ((flags & (1 << 3)) != 0) {
                reply_to_msg_id = stream.readInt32(exception);
            }
            date = stream.readInt32(exception);
            tipAction = MessageTipAction.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class SearchRequest extends TlObject {
        public static final int constructorId = -1873498384;

    public long hash;
    public int type;
    public int page;

        @Override
        public void serialize(TlStream stream) {
            // The hash is 64-bit here, unlike the 32-bit hash of ListRequest.
            stream.writeInt32(constructorId);
            stream.writeInt64(hash);
            stream.writeInt32(type);
            stream.writeInt32(page);
        }

        @Override
        public SearchResult parseChild(TlStream stream, int constructor, boolean exception) {
            return SearchResult.parse(stream, constructor, exception);
        }
    }

    public static class SearchResult extends TlObject {
        public static int constructorId = 1380669429;
    public long	hash;
    public int total;
    public ArrayList<RecommendFriendInfo> infos = new ArrayList<>();

        /**
         * A mismatch returns null without throwing, regardless of exception.
         */
        public static SearchResult parse(TlStream stream, int constructor, boolean exception) {
            SearchResult result = null;
            if (SearchResult.constructorId == constructor) {
                result = new SearchResult();
                result.deserialize(stream, exception);
            }
            return result;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            hash = stream.readInt64(exception);
            total = stream.readInt32(exception);
            // The list is framed by the vector constructor and then a count. A wrong header throws
            // even when exception is false.
            int magic = stream.readInt32(exception);
            if (TLRPC.VectorMagic.constructorId != magic) {
                throw new RuntimeException(String.format("can't parse magic %x in infos Vector", constructorId));
            }
            int count = stream.readInt32(exception);
            // Replaces any existing list. An entry can be null if its constructor does not match
            // and exception is false.
            infos = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                infos.add(RecommendFriendInfo.parse(stream, stream.readInt32(exception), exception));
            }
        }
    }

    public static class RecommendFriendInfo extends TlObject {
        public static int constructorId = -1724369171;
    public int flags;
    public int user_id;
    public long	access_hash;
    public String first_name;
    public String last_name;
    public TLRPC.Photo photo;
    public int count;
    public int friend_type;
    public String friend_type_name;

        public static RecommendFriendInfo parse(TlStream stream, int constructor, boolean exception) {
            RecommendFriendInfo result = null;
            if (RecommendFriendInfo.constructorId == constructor) {
                result = new RecommendFriendInfo();
                result.deserialize(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_contacts_recommendFriendInfo", constructor));
            }

            return result;
        }

        /**
         * The field order is flags, id, access hash, first and last name, count, optional photo,
         * then friend type and its name.
         */
        @Override
        public void deserialize(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            // The photo follows count only when flags bit 0 is set. That decides where friend_type
            // starts, so this order must match serialize.
            count = stream.readInt32(exception);
            if ((flags & (1 << 0)) != 0) {
                photo = TLRPC.Photo.parse(stream, stream.readInt32(exception), exception);
            }
            friend_type = stream.readInt32(exception);
            friend_type_name = stream.readString(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(user_id);
            stream.writeInt64(access_hash);
            // Null names are written as empty strings, so a read-back gives "" rather than null.
            stream.writeString(first_name!=null ? first_name : "");
            stream.writeString(last_name!=null ? last_name : "");
            stream.writeInt32(count);
            // With bit 0 set, photo must be non-null.
            if ((flags & (1 << 0)) != 0) {
                photo.serialize(stream);
            }
            stream.writeInt32(friend_type);
            stream.writeString(friend_type_name!=null ? friend_type_name : "");
        }
    }

}
