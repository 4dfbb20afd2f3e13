package org.welnovel.tgnet;

import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC.ChannelParticipant;
import org.welnovel.tgnet.TLRPC.ChatPhoto;
import org.welnovel.tgnet.TLRPC.ContactIdBase;
import org.welnovel.tgnet.TLRPC.InputChannel;
import org.welnovel.tgnet.TLRPC.InputPeer;
import org.welnovel.tgnet.TLRPC.InputPhoto;
import org.welnovel.tgnet.TLRPC.InputUser;
import org.welnovel.tgnet.TLRPC.Peer;
import org.welnovel.tgnet.TLRPC.VectorMagic;
import java.util.HashMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import android.annotation.SuppressLint;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;
import java.io.Serializable;
import org.welnovel.messenger.UserDetailInfo;
import org.welnovel.messenger.UserNameInfo;
import org.welnovel.tgnet.TLRPC.Contact;
import org.welnovel.tgnet.TLRPC.ContactResult;
import org.welnovel.tgnet.TLRPC.User;
import org.welnovel.tgnet.TLRPC.UserFull;
import androidx.annotation.NonNull;
public class TlTypes {
    public static class UserGuidanceInfo extends TLObject {
        public static int constructor = -112006640;

    public int guidanceType;
    public int guidanceStatus;

        /**
         * Unlike most parse methods here, an unknown constructor always throws. Callers get no
         * null even when exception is false.
         */
        public static UserGuidanceInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserGuidanceInfo result = null;
            if (UserGuidanceInfo.constructor == constructor) {
                result = new UserGuidanceInfo();
                result.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in TL_UserGuidanceInfo", constructor));
            } else {
                throw new NullPointerException();
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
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

    public abstract static class ContactInputRef extends TLObject {
        public TLRPC.InputPeer inputPeer;
        public TLRPC.InputUser inputUser;
    }

    public static abstract class InputSwitch extends TLObject {

        /**
         * Creates the switch variant for a constructor id that has already been read, then lets it
         * read its own fields.
         */
        public static InputSwitch TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputSwitch r = null;
            // Each case value must equal the matching class's constructorId. The ids are mutable
            // statics, so a change has to be made in both places.
            switch (constructor) {
                case -2019387045: {
                    r = new AlphaSwitch();
                }
                break;
                case -1954620245: {
                    r = new BetaSwitch();
                }
                break;
                case 876464923: {
                    r = new GammaSwitch();
                }
                break;
                case -1390485855: {
                    r = new DeltaSwitch();
                }
                break;
                case -1349389806: {
                    r = new DeltaSwitch2();
                }
                break;
                case 263112805: {
                    r = new EpsilonSwitch();
                }
                break;
                case 306364487: {
                    r = new EtaSwitch();
                }
                break;
            }
            // For an unknown constructor this throws when exception is true and otherwise returns
            // null without reading further.
            if (r == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSwitch", constructor));
            }
            if (r != null) {
                // The switch subclasses declare no readFields of their own, so this runs the
                // inherited one.
                r.readParams(stream, exception);
            }
            return r;
        }
    }

    public static class InputSwitchAlpha extends InputSwitch {
        public static int constructor = -2019387045;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchBeta extends InputSwitch {
        public static int constructor = -1954620245;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchGamma extends InputSwitch {
        public static int constructor = 876464923;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class UserIdRequest extends TLObject {
        public static int constructor = 0x41289bba;

        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class UserPhoneInfo extends TLRPC.UserBase {
        public static final int constructor = 8699630;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeBool(mutual);
            stream.writeString(phone);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The field order is id, mutual flag, phone, the same as in serialize.
            user_id = stream.readInt32(exception);
            mutual = stream.readBool(exception);
            phone = stream.readString(exception);
        }
    }

    public static class NotifyPersonalizedStatus extends TLRPC.Update {
        public static final int constructor = 1067698007;

        public boolean notifyWhenPersonlizedStatus;

        /**
         * Only flags goes on the wire, not the boolean. To change what is sent, set bit 0 of
         * flags.
         */
        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bit 0 of flags carries the notify setting. The boolean is a read-only view of that
            // bit.
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = (flags & (1 << 0)) != 0;
        }
    }

    public static class EnableRequest extends TLObject {
        public static final int constructor = -2088670242;
        public TLRPC.EmptyResult enable;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The enable value must be set before serializing, since it is written inline after
            // the constructor id.
            enable.serializeToStream(stream);
        }
    }

    public static class ListRequest extends TLObject {
        public static final int constructor = 1128873745;

    public int hash;
    public int offset;
    public int limit;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ContactsListResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The wire order is hash, offset, limit, following the constructor id.
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
        }
    }

    public static class ContactsMergeRequest extends TLObject {
        public static final int constructor = 1891733086;

    public boolean merge;
    public ArrayList<TLRPC.Contact> contacts = new ArrayList<>();
    public boolean deleteAllRemote;
        public int flags;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 carries merge and bit 1 carries deleteAllRemote. The contacts follow as a
            // vector header, a count and then each element.
            flags |= merge ? 1 : 0;
            flags |= deleteAllRemote ? (1 << 1) : 0;
            stream.writeInt32(flags);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            stream.writeInt32(contacts.size());
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).serializeToStream(stream);
            }
        }
    }

    public static class EmptyConstructorType extends TLRPC.ConstructorType {
        public static final int constructor = -213723041;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptySimpleType extends TLRPC.SimpleType {
        public static final int constructor = 1981793855;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyUpdate extends TLRPC.Update {
        public static final int constructor = -2102912319;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputUserContactRef extends ContactInputRef {
        public static int constructor = -1699790936;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The inputUser must be set. The inputPeer field is not written by this variant.
            inputUser.serializeToStream(stream);
        }
    }

    public static class GuidanceQuery extends TLObject {
        public static final int constructor = -803568575;
    public int type;

        @Override
        public UserGuidanceInfo deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return UserGuidanceInfo.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
        }
    }

    public static class CountQuery extends TLObject {
        public static int constructor = -1568703835;

        @Override
        public CountResult deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return CountResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class CountResult extends TLObject {
        public static int constructor = 839591334;
    public int total;

        /**
         * A constructor mismatch returns null whatever the exception flag is. Callers of
         * parseChild must handle null.
         */
        public static CountResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CountResult result = null;
            if (CountResult.constructor == constructor) {
                result = new CountResult();
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            total = stream.readInt32(exception);
        }
    }

    public static class PeerQuery extends TLObject {
        public static int constructor = 444813346;

        public TLRPC.InputPeer peer;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The peer must be set before serializing.
            peer.serializeToStream(stream);
        }
    }

    public static class ChannelInfo extends TLObject {
        public static int constructor = -1643748720;

    public String title;
    public String about;
    public boolean broadcast;
    public boolean megagroup;

    public int flags;
    public TLRPC.GeoPoint geoPoint;
    public List<Integer> tagCode = new ArrayList<>();
    public List<TLRPC.InputUser> users = new ArrayList<>();

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            // Bits 0 and 1 are forced to match broadcast and megagroup on every write, set or
            // cleared. Any other bits already in flags pass through unchanged. Example: flags 4
            // with broadcast true and megagroup false is written as 5.
            flags = this.broadcast ? (flags | (1 << 0)) : (flags & ~(1 << 0));
            flags = this.megagroup ? (flags | (1 << 1)) : (flags & ~(1 << 1));

            stream.writeInt32(flags);

            // A null tag list is written as a vector header with count 0, so the reader always
            // finds a vector here.
            int tagCount = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            stream.writeInt32(tagCount);
            for(int j=0; j<tagCount;j++){
                stream.writeInt32(tagCode.get(j));
            }

            // A missing location is written as GeoPointEmpty. The replacement is stored back into
            // the field, so serializing changes this object.
            if (null == geoPoint) {
                geoPoint = new TLRPC.GeoPointEmpty();
            }
            geoPoint.serializeToStream(stream);

            stream.writeString(title);
            // A null about is sent as an empty string. Title is not defaulted, so it must be set
            // before serializing.
            stream.writeString(null == about ? "" : about);

            int count = users == null ? 0 : users.size();
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                users.get(i).serializeToStream(stream);
            }
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class SystemNotificationRequest extends org.welnovel.tgnet.TLObject {
        public static int constructor = 1801510241;

        @Override
        public org.welnovel.tgnet.TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return SystemNotification.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class SystemNotification extends org.welnovel.tgnet.TLObject {
        public static int constructor = 469243418;
    public long interval;

        /**
         * Returns null on a mismatch when exception is false. The interval is a 64-bit value.
         */
        public static SystemNotification TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SystemNotification result = null;
            if (constructor == SystemNotification.constructor) {
                result = new SystemNotification();
                result.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_systemNotification", constructor));
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            interval = stream.readInt64(exception);
        }
    }

    public static class MediaSvg extends org.welnovel.tgnet.TLObject {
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
        public static MediaSvg TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MediaSvg result = null;
            if (constructor == MediaSvgData.constructor) {
                result = new MediaSvgData();
            } else if (constructor == MediaSvgEmpty.constructor) {
                result = new MediaSvgEmpty();
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_MediaSvg", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class MediaSvgWithCaption extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructor = -1304096268;

    public int flag = 0;
    public MediaSvg svg;
    public String caption;
    public int ttl_second;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);

            // Each flag bit gates one optional field: bit 0 the svg, bit 1 the caption, bit 2
            // ttl_second. Example: flag 5 reads svg and ttl_second but no caption.
            if ((flag & (1 << 0)) > 0) {
                svg = MediaSvg.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flag & (1 << 1)) > 0) {
                caption = stream.readString(exception);
            }
            if ((flag & (1 << 2)) > 0) {
                ttl_second = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flag);
            // This must mirror deserialize bit for bit. With bit 0 set, svg must be non-null, or
            // the write fails partway through the stream.
            if ((flag & (1 << 0)) > 0) {
                svg.serializeToStream(stream);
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
        public static int constructor = 227425099;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            date = stream.readInt32(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            width = stream.readInt32(exception);
            height = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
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
        public static int constructor = 424105712;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class MessageTipAction extends org.welnovel.tgnet.TLObject {

        /**
         * Maps a constructor id to the tip action variant. An unknown id returns null when
         * exception is false.
         */
        public static MessageTipAction TLdeserialize(TlStream stream, int constructor, boolean exception) {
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
                result.readParams(stream, exception);
            }
            return result;
        }

        public int flags = 0;
        public long end_date;
        public String copywriting;
        public MediaSvg svg;
    }

    public static class MessageTipActionCopywriting extends MessageTipAction {

        public static int constructor = 2013702733;

        /**
         * The string comes before the 64-bit end date, in the same order as serialize.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            copywriting = stream.readString(exception);
            end_date = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(copywriting);
            stream.writeInt64(end_date);
        }
    }

    public static class MessageTipActionEmpty extends MessageTipAction {
        public static int constructor = -2126775942;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class MessageTipActionSvg extends MessageTipAction {
        public static int constructor = -1181788976;

        /**
         * The svg is always present. end_date follows only when flags bit 0 is set.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            svg = MediaSvg.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & (1 << 0)) > 0) {
                end_date = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            // The svg must be non-null here, matching the unconditional read in deserialize.
            svg.serializeToStream(stream);
            if ((flags & (1 << 0)) > 0) {
                stream.writeInt64(end_date);
            }
        }
    }

    public static class MessageTip extends org.welnovel.tgnet.TLRPC.Message {

        public static int constructor = 469257491;
        public MessageTipAction tipAction;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            // Bit 8 gates from_id and bit 3 gates reply_to_msg_id, in the same positions as in
            // deserialize. The action always comes last.
            if ((flags & (1 << 8)) != 0) {
                stream.writeInt32(from_id);
            }
            to_id.serializeToStream(stream);
            if ((flags & (1 << 3)) != 0) {
                stream.writeInt32(reply_to_msg_id);
            }
            stream.writeInt32(date);
            tipAction.serializeToStream(stream);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The booleans below are only derived from flags on read. serialize writes flags as
            // stored, so changing one of them without changing its bit is lost on the next write.
            flags = stream.readInt32(exception);
            out = (flags & (1 << 1)) != 0;
            mentioned = (flags & (1 << 4)) != 0;
            media_unread = (flags & (1 << 5)) != 0;
            silent = (flags & (1 << 13)) != 0;
            post = (flags & (1 << 14)) != 0;
            id = stream.readInt32(exception);
            if ((flags & (1 << 8)) != 0) {
                from_id = stream.readInt32(exception);
            }
            to_id = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & (1 << 3)) != 0) {
                reply_to_msg_id = stream.readInt32(exception);
            }
            date = stream.readInt32(exception);
            tipAction = MessageTipAction.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class SearchRequest extends TLObject {
        public static final int constructor = -1873498384;

    public long hash;
    public int type;
    public int page;

        @Override
        public void serializeToStream(TlStream stream) {
            // The hash is 64-bit here, unlike the 32-bit hash of ListRequest.
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeInt32(type);
            stream.writeInt32(page);
        }

        @Override
        public SearchResult deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return SearchResult.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class SearchResult extends TLObject {
        public static int constructor = 1380669429;
    public long	hash;
    public int total;
    public ArrayList<RecommendFriendInfo> infos = new ArrayList<>();

        /**
         * A mismatch returns null without throwing, regardless of exception.
         */
        public static SearchResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SearchResult result = null;
            if (SearchResult.constructor == constructor) {
                result = new SearchResult();
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt64(exception);
            total = stream.readInt32(exception);
            // The list is framed by the vector constructor and then a count. A wrong header throws
            // even when exception is false.
            int magic = stream.readInt32(exception);
            if (TLRPC.VectorMagic.constructor != magic) {
                throw new RuntimeException(String.format("can't parse magic %x in infos Vector", constructor));
            }
            int count = stream.readInt32(exception);
            // Replaces any existing list. An entry can be null if its constructor does not match
            // and exception is false.
            infos = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                infos.add(RecommendFriendInfo.TLdeserialize(stream, stream.readInt32(exception), exception));
            }
        }
    }

    public static class RecommendFriendInfo extends TLObject {
        public static int constructor = -1724369171;
    public int flags;
    public int user_id;
    public long	access_hash;
    public String first_name;
    public String last_name;
    public TLRPC.UserPhoto photo;
    public int count;
    public int friend_type;
    public String friend_type_name;

        public static RecommendFriendInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RecommendFriendInfo result = null;
            if (RecommendFriendInfo.constructor == constructor) {
                result = new RecommendFriendInfo();
                result.readParams(stream, exception);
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
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            // The photo follows count only when flags bit 0 is set. That decides where friend_type
            // starts, so this order must match serialize.
            count = stream.readInt32(exception);
            if ((flags & (1 << 0)) != 0) {
                photo = TLRPC.UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            friend_type = stream.readInt32(exception);
            friend_type_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(user_id);
            stream.writeInt64(access_hash);
            // Null names are written as empty strings, so a read-back gives "" rather than null.
            stream.writeString(first_name!=null ? first_name : "");
            stream.writeString(last_name!=null ? last_name : "");
            stream.writeInt32(count);
            // With bit 0 set, photo must be non-null.
            if ((flags & (1 << 0)) != 0) {
                photo.serializeToStream(stream);
            }
            stream.writeInt32(friend_type);
            stream.writeString(friend_type_name!=null ? friend_type_name : "");
        }
    }

    /**
     * Password change block. Each array starts empty, so an unset field is still written as a
     * valid empty byte array. The wire order is newSalt, newPasswordHash, then oldPasswordHash.
     */
    public static class PasswordInputSettings extends TLObject {
        public static final int constructor = 2030470891;

        public byte[] newSalt = new byte[0];
        public byte[] newPasswordHash = new byte[0];
        public byte[] oldPasswordHash = new byte[0];

        @Override
        public void readParams(TlStream stream, boolean exception) {
            newSalt = stream.readByteArray(exception);
            newPasswordHash = stream.readByteArray(exception);
            oldPasswordHash = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(newSalt);
            stream.writeByteArray(newPasswordHash);
            stream.writeByteArray(oldPasswordHash);
        }
    }

    public static abstract class InputVerify extends TLObject {
        public String phone_code;
        public String phone_code_hash;
        public byte[] password_hash;

        /**
         * Picks the subclass for a constructor. An unknown constructor throws when exception is
         * true. Otherwise it returns null and reads nothing more from the stream. A known
         * constructor has its subclass read its own fields.
         */
        public static InputVerify TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputVerify result = null;
            switch (constructor) {
                case -1897908689:
                    result = new InputVerifyPassword();
                    break;
                case 700087277:
                    result = new InputVerifyCode();
                    break;
            }

            // Only the unknown-constructor case with exception set ends here; a null result with
            // exception false falls through and is returned as null.
            if (null == result && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_inputVerify", constructor));
            } else {
                if (null != result) {
                    result.readParams(stream, exception);
                }

                return result;
            }
        }
    }

    public static abstract class InputSmsType extends TLObject {


        /**
         * Same contract as InputVerify.parse: unknown constructors throw or yield null, depending
         * on exception, and nothing further is consumed.
         */
        public static InputSmsType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputSmsType result = null;
            switch (constructor) {
                case 1923290508:
                    result = new InputSmsTypeCode();
                    break;
                case 1948046307:
                    result = new InputSmsTypeCode2();
                    break;
                case 1877228596:
                    result = new InputSmsTypeCode();
                    break;
                case 146975321:
                    result = new InputSmsTypeCode2();
                    break;
            }

            if (null == result && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSmsType", constructor));
            } else {
                if (null != result) {
                    result.readParams(stream, exception);
                }

                return result;
            }
        }
    }

    public static class PasswordSettingsStub extends TLObject {
        public static final int constructor = -122256897;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.StatusNotifySettings.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }


    public static class PasswordSettingsFlagged extends TLRPC.StatusNotifySettings {
        public static final int constructor = 284275643;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bit 0 is the only flag decoded. writeTo sends flags as stored, so
            // notifyWhenPersonlizedStatus is derived on read only.
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = (flags & 1) != 0;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
        }
    }

    public static class OptionalStatus extends TLObject {
        public static final int constructor = 408668392;

        public int flags;
        public TLRPC.StatusInfo status;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 tells the reader that a status follows the flags word.
            if (null != status) {
                flags |= 1;
            }
            stream.writeInt32(flags);
            if (null != status) {
                status.serializeToStream(stream);
            }
        }
    }

    public static class StatusRequest extends TLObject {
        public static final int constructor = 1301638644;


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.StatusInfo.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class OrderedIdList extends TLObject {
        public static final int constructor = -210659819;

        public ArrayList<Integer> order;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The list goes out as a vector: the StaticMagic constructor, a count, then bare int32
            // values with no per-item constructor. A null list becomes count 0, and a null entry
            // is written as 0.
            stream.writeInt32(TLRPC.StaticMagic.constructor);
            if (null == order) {
                stream.writeInt32(0);
            } else {
                int size = order.size();
                stream.writeInt32(size);

                for (int i = 0; i < order.size(); ++i) {
                    Integer value = order.get(i);
                    stream.writeInt32(null == value ? 0 : value);
                }
            }
        }
    }

    public static class IdWithStatus extends TLObject {
        public static final int constructor = -1475751376;

        public int flags;
        public int id;
        public TLRPC.StatusInfo status;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // flags is recomputed on every write, so only bit 0 can be set. With no status the
            // body is constructor, 0, id.
            flags = null != status ? 1 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            if (null != status) {
                status.serializeToStream(stream);
            }
        }
    }

    /**
     * A vector of StatusInfo. parse has already consumed the vector magic, so readFrom starts at
     * the count. Each item carries its own constructor, which is read here and written by the item
     * itself.
     */
    public static class StatusVector extends TLRPC.StaticMagic {
        @Override
        public void readParams(TlStream stream, boolean exception) {

            statuses = new ArrayList<TLRPC.StatusInfo>();

            int count = stream.readInt32(exception);
            for (int i = 0; i < count; ++i) {
                statuses.add(TLRPC.StatusInfo.TLdeserialize(stream, stream.readInt32(exception), exception));
            }
        }

        public ArrayList<TLRPC.StatusInfo> statuses;

        public static StatusVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StatusVector result = null;
            // Only the vector magic is accepted; anything else throws or yields null, depending on
            // exception.
            if (TLRPC.StaticMagic.constructor == constructor) {
                result = new StatusVector();
            }

            if (null == result && exception) {
                throw new RuntimeException(String.format("wrong Vector constructor, got %x", constructor));
            } else {
                if (null != result) {
                    result.readParams(stream, exception);
                }

                return result;
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(TLRPC.StaticMagic.constructor);
            // A null list is written as an empty vector, count 0.
            int count = null == statuses ? 0 : statuses.size();
            stream.writeInt32(count);

            for (int i = 0; i < count; ++i) {
                statuses.get(i).serializeToStream(stream);
            }
        }
    }

    public static class LangCodeRequest extends TLObject {
        public static final int constructor = 303975115;

        /**
         * The locale is read when the object is constructed, so lang_code reflects the locale at
         * creation time, not at send time.
         */
        public String lang_code = LocaleController.getInstance().getCurrentLocale().shortName;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(lang_code);
        }

        @Override
        public StatusVector deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return StatusVector.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class EmptyVectorRequest extends TLObject {
        public static final int constructor = 743322698;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return StatusVector.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class OrderedIdListResult extends TLRPC.StatusResult {

        public static final int constructor = -2023725828;

        public ArrayList<Integer> order;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The order list arrives as a bare vector. The magic is checked first; it is the same
            // value ContactsList writes before its count. On a mismatch with exception false, this
            // returns early and leaves order null.
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }

                return;
            }

            int count = stream.readInt32(exception);
            // order is replaced on each read, never appended to.
            order = new ArrayList<>();

            for (int i = 0; i < count; ++i) {
                order.add(stream.readInt32(exception));
            }
        }
    }

    public static class OptionalStatusResult extends TLRPC.StatusResult {
        public static final int constructor = 899270129;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);

            // A status follows only when bit 0 is set; otherwise status keeps its prior value.
            if ((flags & 1) != 0) {
                status = TLRPC.StatusInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }
    }

    public static class EmptyResult extends TLRPC.StatusResult {
        public static final int constructor = -1290967916;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class IdStatusResult extends TLRPC.StatusResult {
        public static final int constructor = -470696419;

        public int id;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // id sits between flags and the optional status, matching the order used in writeTo.
            id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                status = TLRPC.StatusInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            if (null != status) {
                status.serializeToStream(stream);
            }
        }
    }


    public static class StatusEmptyItem extends TLRPC.StatusInfo {
        public static final int constructor = -2114007494;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // the empty status has no fields after its constructor id
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class StickerSetInfo extends TLRPC.StatusInfo {
        public static final int constructor = 678964782;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Fixed fields come first: flags, id, emoji, title, then duration as int64. The
            // optional parts follow in bit order 1, 2, 4. For example, flags = 5 means
            // onlineStatus and sticker_doc_desc follow and sticker_doc is absent. This order must
            // stay in step with writeTo.
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                onlineStatus = TLRPC.UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            }

            if ((flags & 2) != 0) {
                sticker_doc = TLRPC.StickerDoc.TLdeserialize(stream, stream.readInt32(exception), exception);
            }

            if ((flags & 4) != 0) {
                sticker_doc_desc = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Each optional field's presence ORs its bit into flags before flags is written.
            flags |= null != onlineStatus ? 1 : 0;
            flags |= null != sticker_doc ? 2 : 0;
            flags |= null != sticker_doc_desc ? 4 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);
            if (null != onlineStatus) {
                onlineStatus.serializeToStream(stream);
            }

            if (null != sticker_doc) {
                sticker_doc.serializeToStream(stream);
            }

            if (null != sticker_doc_desc) {
                sticker_doc_desc.serializeToStream(stream);
            }
        }

        /**
         * A negative id marks a temporary entry.
         */
        public boolean isTemporaryId(){
            return id < 0;
        };
    }

    /**
     * Shorter variant that goes out under shortConstructorId. Only onlineStatus, bit 0, is read or
     * written. The sticker fields are never read here and never written.
     */
    public static class StickerSetInfoShort extends StickerSetInfo {
        public static final int shortConstructorId = -1993784003;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                onlineStatus = TLRPC.UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(shortConstructorId);
            flags |= null != onlineStatus ? 1 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);
            if (null != onlineStatus) {
                onlineStatus.serializeToStream(stream);
            }
        }

        @Override
        public boolean isTemporaryId(){
            return id < 0;
        };
    }

    public static class CaptchaCheckRequest extends TLObject {
        public static int constructor = -1331795715;

        public int check_type;
        public String captcha_token;
        public TLRPC.TL_dataJSON captcha_answer;

        @Override
        public void serializeToStream(TlStream stream) {
            // captcha_answer is appended only when non-null, and no flag in the body marks whether
            // it is present.
            stream.writeInt32(constructor);
            stream.writeInt32(check_type);
            stream.writeString(captcha_token);
            if(null != captcha_answer){
                captcha_answer.serializeToStream(stream);
            }
        }

        @Override
        public CaptchaInfo deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.TLdeserialize(stream,constructor,exception);
        }
    }


    public static class CaptchaInfo extends TLObject{
        public static int constructor = 1803072010;

        public int flags;
        public boolean flood;
        public String captcha_token;
        public int captcha_type;
        public TLRPC.TL_dataJSON captcha_para;

        /**
         * Accepts only CaptchaInfo's own constructor; anything else throws or yields null,
         * depending on exception.
         */
        public static CaptchaInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CaptchaInfo result = null;
            if (CaptchaInfo.constructor == constructor) {
                result = new CaptchaInfo();
            }

            if (null == result && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_auth_captchaInfo", constructor));
            } else {
                if (null != result) {
                    result.readParams(stream, exception);
                }

                return result;
            }
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Bit 0 drives both flood and the presence of captcha_para. That answer follows the
            // token and type.
            flood = (flags & 1) != 0;
            captcha_token = stream.readString(exception);
            captcha_type = stream.readInt32(exception);
            if((flags & 1) != 0){
                captcha_para = TLRPC.TL_dataJSON.TLdeserialize(stream,stream.readInt32(exception),exception);
            }
        }
    }

    public static class CaptchaRequest extends TLObject {
        public static int constructor = -1645131923;

        public int check_type;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(check_type);
        }

        @Override
        public CaptchaInfo deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.TLdeserialize(stream,constructor,exception);
        }
    }


    public static class InputSmsTypeSimple extends InputSmsType{
		public static int constructor = 1371936097;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputVerifyHashRequest extends TLObject{
        public static int constructor = 855896757;

        public int flags;
        public InputVerify verify;
        public long hash;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // flags is not derived from verify. When the caller sets bit 0, verify must be
            // non-null; hash is written before it either way.
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            if( (flags&1)!=0 ){
                verify.serializeToStream(stream);
            }
        }
    }

    public static class ContactsList extends TLObject{
        public static int constructor = -676560048;

        public ArrayList<ContactEntry> contacts;

        public ContactsList(){
            // The list starts empty, so writeTo never sees a null list.
            contacts = new ArrayList<>();
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ContactsImportResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Written as a vector: the vector magic, the count, then each entry with its own
            // constructor.
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int cnt = contacts.size();
            stream.writeInt32(cnt);
            for(int i=0;i<cnt;i++){
                contacts.get(i).serializeToStream(stream);
            }
        }
    }

    public static class ContactEntry extends TLObject{
        public static int constructor = -1959686205;

        public long clientId;
        public int userId;
        public String firstName;
        public String lastName;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(clientId);
            stream.writeInt32(userId);
            // Null names are written as empty strings.
            stream.writeString(firstName==null?"":firstName);
            stream.writeString(lastName==null?"":lastName);
        }
    }

    public static class EmptyTokenRequest extends TLObject {
        public static final int constructor = -635726696;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TokenRequest2 extends TLObject {
        public static final int constructor = -396485536;

        public String token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(token);
        }
    }

    public static class ChangePhoneRequest extends TLObject {
        public static final int constructor = 234758204;

        public int flags;
        public boolean code_check_only;
        public String phone;
        public String code;
        public String codeHash;
        public PasswordInputSettings newSetting;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 mirrors code_check_only.
            flags |= code_check_only ? 1 :0;
            stream.writeInt32(flags);
            stream.writeString(phone);
            stream.writeString(code);
            stream.writeString(codeHash);
            // When only the code is checked, an empty PasswordInputSettings (three empty arrays)
            // is sent in its place so the layout never changes. Otherwise newSetting must be
            // non-null.
            if(!code_check_only) {
                newSetting.serializeToStream(stream);
            }else{
                new PasswordInputSettings().serializeToStream(stream);
            }
        }
    }

    public static class ChangeEmailRequest extends TLObject {
        /**
         * code_check_only decides whether newSetting or empty settings are written.
         */
        public static final int constructor = -1924389223;

        public int flags;
        public boolean code_check_only;
        public String email;
        public String code;
        public String codeHash;
        public PasswordInputSettings newSetting;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 mirrors code_check_only.
            flags |= code_check_only ? 1 :0;
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(code);
            stream.writeString(codeHash);
            // The same rule as the phone change applies: empty settings when only checking the
            // code, otherwise newSetting is required.
            if(!code_check_only) {
                newSetting.serializeToStream(stream);
            }else{
                new PasswordInputSettings().serializeToStream(stream);
            }
        }
    }

    public static class PhoneCaptchaRequest extends TLObject {
        public static final int constructor = -1514943812;

        public int flag;
        public String phoneNumber;
        public String answer;
        public String token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Reply objects are resolved through AuthObjectFactory.
            return AuthObjectFactory.TLdeserialize(stream,constructor,exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            flag |= (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(answer)) ? (1) : 0; //如果验证码信息不存在的话，不穿这个
            stream.writeInt32(flag);
            stream.writeString(phoneNumber);
            // token and answer are sent only when both are non-empty. answer is wrapped in a
            // CaptchaAnswer as its data and written after the token.
            if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(answer)){
                stream.writeString(token);
                TLRPC.TL_dataJSON captchaAnswer = new TLRPC.TL_dataJSON();
                captchaAnswer.data = answer;
                captchaAnswer.serializeToStream(stream);
            }
        }
    }

    public static class PhoneRequest extends TLObject {
        public static final int constructor = -167437;

        public String phoneNumber;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Reply objects are resolved through AuthObjectFactory.
            return AuthObjectFactory.TLdeserialize(stream,constructor,exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phoneNumber);
        }
    }

    public static class EmailRequest2 extends TLObject {
        public static final int constructor = 220180633;

        public String email;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Reply objects are resolved through AuthObjectFactory.
            return AuthObjectFactory.TLdeserialize(stream,constructor,exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email);
        }
    }

    public static class SignUpRequest extends TLObject {
        public static final int constructor = -499197132;

        public String token;
        public String firstName;
        public String lastName;

        @Override
        public TLRPC.AuthResult deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.AuthResult.TLdeserialize(stream,constructor,exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(token);
            stream.writeString(firstName);
            stream.writeString(lastName);
        }
    }

	public static class ReadHistoryRequest extends TLObject {
		public static final int constructor = 1730634525;
		public ArrayList<TLRPC.InputPeer> include_peers;
		public ArrayList<TLRPC.InputPeer> exclude_peers;
		public boolean just_clear_message;
		public int flags;
		public int max_id;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// Bits 1, 2 and 4 are recomputed from the fields on every write, so caller-set values
			// of those bits are overwritten and other bits are kept. An empty or null list clears
			// its bit, and the vector is then left out entirely rather than written with a count
			// of 0.
			flags = just_clear_message ? flags | 1 : flags & ~1;
			flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags & ~2;
			flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4 : flags & ~4;
			stream.writeInt32(flags);
			// Each list is sent as the vector tag 481674261, then the count, then the peers. It
			// appears only when its bit is set, and the order must match the flags the receiver
			// reads.
			if ((flags & 2) != 0) {
				stream.writeInt32(TLRPC.VectorMagic.constructor);
				final int count = include_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.InputPeer inputPeer = include_peers.get(a);
					inputPeer.serializeToStream(stream);
				}
			}
			if ((flags & 4) != 0) {
				stream.writeInt32(TLRPC.VectorMagic.constructor);
				final int count = exclude_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.InputPeer inputPeer = exclude_peers.get(a);
					inputPeer.serializeToStream(stream);
				}
			}
			// max_id goes after both optional vectors; moving it would shift every later field the
			// server parses.
			stream.writeInt32(max_id);
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ReadHistoryResult.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class ClearHistoryUpdate extends TLRPC.Update {
		public static final int constructor = -979683097;

		public ArrayList<TLRPC.Peer> include_peers = new ArrayList<>();
		public ArrayList<TLRPC.Peer> exclude_peers = new ArrayList<>();
		public boolean just_clear_message;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			// Wire order is flags, available_min_id, the optional include and exclude vectors,
			// then pts and pts_count. writeTo mirrors this exactly and does not emit a constructor
			// id.
			flags = stream.readInt32(exception);
			just_clear_message = (flags & 1) != 0;
			available_min_id = stream.readInt32(exception);

			// Parsed peers are appended to the existing lists, so reading twice into the same
			// instance accumulates entries.
			if ((flags & 2) != 0) {
				final int magic = stream.readInt32(exception);
				// With exception false, a bad tag returns at once, leaving the rest of the vectors
				// and pts/pts_count unread at their previous values.
				if (magic != TLRPC.VectorMagic.constructor) {
					if (exception) {
						throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
					}
					return;
				}
				int count = stream.readInt32(exception);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer object = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
					// A peer that fails to parse stops reading here: earlier peers stay in the
					// list and pts/pts_count are not read.
					if (object == null) {
						return;
					}
					include_peers.add(object);
				}
			}
			if ((flags & 4) != 0) {
				final int magic = stream.readInt32(exception);
				if (magic != TLRPC.VectorMagic.constructor) {
					if (exception) {
						throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
					}
					return;
				}
				int count = stream.readInt32(exception);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer object = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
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
		public void serializeToStream(TlStream stream) {
			// Same flag rule as the request: bits 1, 2 and 4 follow the fields, and empty lists
			// are not written.
			flags = just_clear_message ? flags | 1 : flags & ~1;
			flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags & ~2;
			flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4 : flags & ~4;
			stream.writeInt32(flags);
			stream.writeInt32(available_min_id);
			if ((flags & 2) != 0) {
				stream.writeInt32(TLRPC.VectorMagic.constructor);
				final int count = include_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer inputPeer = include_peers.get(a);
					inputPeer.serializeToStream(stream);
				}
			}
			if ((flags & 4) != 0) {
				stream.writeInt32(TLRPC.VectorMagic.constructor);
				final int count = exclude_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer inputPeer = exclude_peers.get(a);
					inputPeer.serializeToStream(stream);
				}
			}
			stream.writeInt32(pts);
			stream.writeInt32(pts_count);
		}
	}

	public static class ResendCodeRequest extends TLObject {

		public static int constructor = -1126886014;

		public String phone_number;

		public String captcha;

		public String captcha_hash;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);

			stream.writeString(phone_number);

			stream.writeString(captcha);

			stream.writeString(captcha_hash);
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.TLdeserialize(stream, constructor, exception);
		}

	}

	public static class SignUpRequest2 extends TLObject {

		public static int constructor = 453408309;

		public String phone_number;

		public String captcha;

		public String captcha_hash;

		public String first_name;

		public String last_name;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);

			stream.writeString(phone_number);

			stream.writeString(captcha);

			stream.writeString(captcha_hash);

			stream.writeString(first_name);

			stream.writeString(last_name);

		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class VerifyEmailRequest extends TLObject {

		public static int constructor = 309120757;

		public String email;

		public String email_code_hash;

		public String email_code;

		public String first_name;

		public String last_name;

		public TLRPC.PasswordSettings new_settings;

		/**
		 * new_settings is created eagerly because writeTo serialises it unconditionally.
		 */
		public VerifyEmailRequest() {
			new_settings = new TLRPC.PasswordSettings();
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);

			stream.writeString(email);

			stream.writeString(email_code_hash);

			stream.writeString(email_code);

			stream.writeString(first_name);

			stream.writeString(last_name);

			new_settings.serializeToStream(stream);

		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class GetAuthorizationsNumberRequest extends TLObject {

		public static int constructor = 365360673;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);

		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return AuthorizationsNumber.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class AuthorizationsNumber extends TLObject {

		public static int constructor = -1739511603;
		public int number;

		/**
		 * Returns null on a constructor mismatch when exception is false; callers must handle
		 * that.
		 */
		public static AuthorizationsNumber TLdeserialize(TlStream stream, int constructor, boolean exception) {
			AuthorizationsNumber response = null;
			if (AuthorizationsNumber.constructor == constructor) {
				response = new AuthorizationsNumber();
				response.readParams(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_account_authorizationsNum", constructor));
				}
			}
			return response;
		}

		@Override
		public void readParams(TlStream stream, boolean exception) {
			number = stream.readInt32(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(number);
		}
	}

	public static class ChatParticipants extends TLRPC.ChatParticipantsBase {
		public static final int constructor = -1861264507;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			// Base fields come first, then the participants vector; writeTo keeps the same order.
			super.readParams(stream, exception);
			int magic = stream.readInt32(exception);
			if (magic != TLRPC.VectorMagic.constructor) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);
			for (int a = 0; a < count; a++) {
				TLRPC.ChannelParticipant object = TLRPC.ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
				// A null participant ends the read, keeping only the participants parsed so far.
				if (object == null) {
					return;
				}
				participants.add(object);
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			super.serializeToStream(stream);
			stream.writeInt32(TLRPC.VectorMagic.constructor);
			int count = participants.size();
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				participants.get(a).serializeToStream(stream);
			}
		}
	}

	public static class TokenRequest extends TLObject {
		public static final int constructor = -90317575;
		public String token;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(token);
		}

		/**
		 * The narrower return type lets callers get an AuthResult without casting.
		 */
		@Override
		public TLRPC.AuthResult deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class AlertUpdateBase extends TLRPC.Update {
		public FraudAlert alert;
	}

	public static class FraudAlert extends TLObject {
		public int flag;
		public TLRPC.Peer peer;
		public int id;
		public int type;
		public String message;
		public boolean closed = false;

		/**
		 * Dispatches on the constructor already read from the stream. An unknown value throws only
		 * when exception is true and otherwise yields null without consuming anything further.
		 */
		public static FraudAlert TLdeserialize(TlStream stream, int type, boolean exception) {
			FraudAlert response = null;
			switch (type) {
			case -875232855:
				response = new FraudAlertData();
				break;
			case 1607789063:
				response = new FraudAlertEmpty();
				break;
			}
			if (response == null && exception) {
				throw new RuntimeException(String.format("can't parse magic %x in FraudAlert", type));
			}
			if (response != null) {
				response.readParams(stream, exception);
			}
			return response;
		}

		@Override
		public String toString() {
			return "FraudAlert{" + "flag=" + flag + ", peer=" + peer + ", id=" + id + ", type=" + type + ", message='" + message + '\''
					+ ", closed=" + closed + '}';
		}
	}

	public static class FraudAlertEmpty extends FraudAlert {

		public static final int constructor = 1607789063;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	public static class FraudAlertData extends FraudAlert {
		public static final int constructor = -875232855;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			flag = stream.readInt32(exception);
			peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
			id = stream.readInt32(exception);
			type = stream.readInt32(exception);
			message = stream.readString(exception);
			// closed mirrors bit 1 of flag, so it is only as current as the last read.
			closed = (flag & 1) != 0;
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			flag |= 1;
			stream.writeInt32(flag);
			peer.serializeToStream(stream);
			stream.writeInt32(id);
			stream.writeInt32(type);
			stream.writeString(message);
		}
	}

	public static class PeerIdUpdate extends TLObject {
		public static final int constructor = -1542444282;
		public TLRPC.InputPeer peer;
		public int id;

		/**
		 * The constructor id is not read here; the caller has already consumed it before choosing
		 * this type.
		 */
		@Override
		public void readParams(TlStream stream, boolean exception) {
			peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
			id = stream.readInt32(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			peer.serializeToStream(stream);
			stream.writeInt32(id);
		}

		/**
		 * Replies to this request are decoded as a FraudAlert variant, so they may be null for an
		 * unknown constructor.
		 */
		@Override
		public FraudAlert deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return FraudAlert.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class PeerTypeUpdate extends TLObject {
		public static final int constructor = 2921311;
		public TLRPC.InputPeer peer;
		public int type;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
			type = stream.readInt32(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			peer.serializeToStream(stream);
			stream.writeInt32(type);
		}

		@Override
		public FraudAlert deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return FraudAlert.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class SecureAlertNotice extends AlertUpdateBase {
		public static final int constructor = -842269310;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			// The alert carries its own constructor tag, which must be read before dispatching.
			// alert may end up null when the tag is unknown and exception is false.
			int magic = stream.readInt32(exception);
			alert = FraudAlert.TLdeserialize(stream, magic, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			alert.serializeToStream(stream);
		}
	}
	public static class SecureAlertUpdate extends AlertUpdateBase {
		public static final int constructor = -1773362749;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			int magic = stream.readInt32(exception);
			alert = FraudAlert.TLdeserialize(stream, magic, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			alert.serializeToStream(stream);
		}
	}

	public static class PasswordSalt extends TLObject {

		public static final int constructor = 1466444886;

		public byte[] currentSalt;
		public byte[] newSalt;

		/**
		 * Empty arrays keep both salts non-null if the object is used without a successful read.
		 */
		public PasswordSalt() {
			currentSalt = new byte[0];
			newSalt = new byte[0];
		}

		@Override
		public void readParams(TlStream stream, boolean exception) {
			currentSalt = stream.readByteArray(exception);
			newSalt = stream.readByteArray(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeByteArray(currentSalt);
			stream.writeByteArray(newSalt);
		}
		
	}

	public static class UpdatePasswordSettingsRequest extends TLObject {
		public static final int constructor = 449354089;

		public PasswordInputSettings newSetting;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			newSetting.serializeToStream(stream);
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class AccountPasswordInfo extends TLObject {

		public static final int constructor = 1954986006;

		public int flags;
		public boolean bindAppleId;
		public boolean bindGoogleId;
		public boolean hasLoginPassword;
		public String email;

		/**
		 * Only the exact constructor is accepted. Anything else returns null, and the exception
		 * flag never causes a throw here.
		 */
		public static AccountPasswordInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
			AccountPasswordInfo result = null;
			switch (constructor) {
			case AccountPasswordInfo.constructor:
				result = new AccountPasswordInfo();
				break;
			}
			if (result != null) {
				result.readParams(stream, exception);
			}
			return result;
		}

		@Override
		public void readParams(TlStream stream, boolean exception) {
			flags = stream.readInt32(exception);
			// Bits: 1 marks bindAppleId, 2 marks bindGoogleId, 4 marks hasLoginPassword. email is
			// read regardless of the flags.
			bindAppleId = (flags & 1) != 0;
			bindGoogleId = (flags & 2) != 0;
			hasLoginPassword = (flags & 4) != 0;
			email = stream.readString(exception);
		}
	}

	public static class GetPasswordRequest extends TLObject {
		public static final int constructor = -1132053247;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);

		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return AccountPasswordInfo.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class GetPasswordSaltRequest extends TLObject {
		public static final int constructor = 1039749615;

		public int flags;
		public String account;
		public int type;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(flags);
			stream.writeString(account);
			stream.writeInt32(type);
		}

		/**
		 * An unknown constructor yields null without throwing, whatever the exception flag says.
		 */
		@Override
		public PasswordSalt deserializeResponse(TlStream stream, int constructor, boolean exception) {
			PasswordSalt result = null;
			switch (constructor) {
			case PasswordSalt.constructor:
				result = new PTRPC2.PT_accunt_LoginPassword();
				break;
			}
			if (result != null) {
				result.readParams(stream, exception);
			}
			return result;
		}
	}

	public static class CheckPasswordRequest2 extends TLObject {
		public static final int constructor = 1680660682;
		public int type;
	public String account;
	public byte[] passwordHash;
		public String captcha_token;
		public TLRPC.TL_dataJSON captcha_answer;
		public int flags;
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// Bit 1 is added only when the token is non-empty and an answer object exists. It is
			// never cleared here, so a flags value set beforehand is kept.
			if (!TextUtils.isEmpty(captcha_token) && captcha_answer != null) {
				flags |= 0x00000001;
			}
			stream.writeInt32(flags);
			stream.writeString(account);
			stream.writeByteArray(passwordHash);
			stream.writeInt32(type);
			// The captcha token and answer follow the fixed fields only when bit 1 is set. This
			// relies on captcha_answer being non-null whenever that bit is on.
			if((flags & 1) != 0){
				stream.writeString(captcha_token);
				captcha_answer.serializeToStream(stream);
			}
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// A plain AuthResult reply is parsed directly; every other constructor goes through
			// AuthObjectFactory.
			if (constructor == TLRPC.AuthResult.constructor) {
				return TLRPC.AuthResult.TLdeserialize(stream, constructor, exception);
			} else {
				return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
			}
		}
	}

	public static class EmailRequest extends TLObject {
		public static final int constructor = -457006290;
		public String email;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(email);
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class VerifyEmailWithSettings extends TLObject {
		public static final int constructor = 191611503;
		public int flags;
		public String email;
		public String code;
		public String codeHash;
		public PasswordInputSettings newSetting;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// Bit 1 signals the trailing settings object, so the flag and the write below must
			// both depend on newSetting.
			if (newSetting != null) {
				flags |= 0x00000001;
			}
			stream.writeInt32(flags);
			stream.writeString(email);
			stream.writeString(code);
			stream.writeString(codeHash);
			if(newSetting != null){
				newSetting.serializeToStream(stream);
			}
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class SignInRequest extends TLObject {
		public static final int constructor = 1032560812;
		public String phoneNumber;
		public String code;
		public String codeHash;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(phoneNumber);
			stream.writeString(code);
			stream.writeString(codeHash);
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.User.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class SendCodeRequest extends TLObject {
		public static final int constructor = 1166001586;
		public String phoneNumber;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(phoneNumber);

		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class SendCodeWithCaptcha extends TLObject {
		public static final int constructor = 125383521;
		public int flag;
		public String phoneNumber;
		public String captcha_token;
		public String captcha_answer;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// TextUtils.isEmpty treats null and "" alike. Either leaves bit 1 clear and sends only
			// the phone number.
			if (!TextUtils.isEmpty(captcha_token)) {
				flag |= 0x00000001;
			}
			stream.writeInt32(flag);
			stream.writeString(phoneNumber);
			if (!TextUtils.isEmpty(captcha_token)) {
				stream.writeString(captcha_token);
				// The plain string answer is wrapped in a CaptchaAnswer so the wire format matches
				// CheckPasswordRequest2's captcha field.
				TLRPC.TL_dataJSON captchaAnswer = new TLRPC.TL_dataJSON();
				captchaAnswer.data = captcha_answer;
				captchaAnswer.serializeToStream(stream);
			}
		}

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
		}
	}

    /**
     * This is the nickname of one user within one channel. user_id and nick_name are inherited
     * from ChannelParticipant.
     */
    public static class ChannelNickname extends ChannelParticipant {
        public static final int constructor = 1469066442;
        public int channel_id;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            nick_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(user_id);
            stream.writeString(nick_name);
        }
    }

    /**
     * This is the base for the rich type variants. parse picks the subclass from the constructor,
     * and each subclass defines its own body layout.
     */
    public static class RichType extends TLObject {
        public static RichType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RichType richType = null;
            switch (constructor) {
                case -2093326163:
                    richType = new RichTypePrice();
                    break;
                case -1954791173:
                    richType = new RichTypeTitle();
                    break;
                case -264682161:
                    richType = new RichTypeMusic();
                    break;
                case 872505913:
                    richType = new RichTypeCaption();
                    break;
            }
            // When exception is false, an unknown constructor yields null and nothing more is
            // read. The stream stays just after the constructor.
            if (richType == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in RichUrlType", constructor));
            }
            // Only a matched subtype reads its body. Its deserialize starts right after the
            // constructor that was read by the caller.
            if (richType != null) richType.readParams(stream, exception);
            return richType;
        }
    }

    public static class PeerList extends TLRPC.Update {
        public static final int constructor = -937030003;
        public ArrayList<Peer> peers = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                return;
            }
            // The list is replaced only after the header checks out. On a wrong header, peers
            // keeps its prior contents.
            peers = new ArrayList<>();
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                // Whatever Peer.parse returns is added without a check.
                Peer object = Peer.TLdeserialize(stream, magic, exception);
                peers.add(object);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The layout is constructor, vector header, count, then each peer with its own
            // constructor. Two peers give constructorId, VectorMagic.constructorId, 2, peer, peer.
            stream.writeInt32(constructor);
            stream.writeInt32(VectorMagic.constructor);
            int count = peers.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                peers.get(i).serializeToStream(stream);
            }
        }
    }

    public static class ChannelKeyInfo extends TLObject {
        public static final int constructor = 1303705072;
        public String key;
        public int lastChannelId;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            key = stream.readString(exception);
            lastChannelId = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(key);
            stream.writeInt32(lastChannelId);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class PeerExtraInfoList extends TLRPC.Update {
        public static final int constructor = 1590303774;
        public ArrayList<PeerExtraInfo> peers = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The count is read only after the header matches. On a mismatch with exception false,
            // peers is left as it was.
            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            peers = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                PeerExtraInfo object = PeerExtraInfo.TLdeserialize(stream, magic, exception);
                peers.add(object);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(VectorMagic.constructor);
            int count = peers.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                peers.get(i).serializeToStream(stream);
            }
        }
    }

    public static class PeerExtraInfo extends TLObject {
        public static final int constructor = 178827031;
        public Peer peer;
        public String about;
        public ArrayList<Integer> tags = new ArrayList<>();
        public double recommendScore;

        public static PeerExtraInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            // When exception is false, a constructor other than constructorId gives null without
            // reading the body.
            if (PeerExtraInfo.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerExtraInfo", constructor));
                }
                return null;
            }
            PeerExtraInfo peerExtraInfo = new PeerExtraInfo();
            peerExtraInfo.readParams(stream, exception);
            return peerExtraInfo;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            peer = Peer.TLdeserialize(stream, magic, exception);
            about = stream.readString(exception);
            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                // On a wrong header, tags keeps its previous list and recommendScore is not read,
                // although peer and about are already set.
                return;
            }
            tags = new ArrayList<>();
            int count = stream.readInt32(exception);
            // Tags are bare int32 values with no per-element constructor, unlike the entries in
            // PeerExtraInfoList, which each carry one.
            for (int i = 0; i < count; i++) {
                magic = stream.readInt32(exception);
                tags.add(magic);
            }
            recommendScore = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // peer must be non-null, since it is written unconditionally along with its own
            // constructor.
            peer.serializeToStream(stream);
            stream.writeString(about);
            int count = tags.size();
            stream.writeInt32(VectorMagic.constructor);
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                stream.writeInt32(tags.get(i));
            }
            stream.writeDouble(recommendScore);
        }
    }

    public static class ChannelPosition extends TLObject {
        public static final int constructor = 1139905021;
        /**
         * This stays 0 until it is set or deserialized.
         */
        public int lastChannelId = 0;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            lastChannelId = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(lastChannelId);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class Authorization extends TLObject {
        public static final int constructor = -1392388579;
        public int flags;
        public long hash;
        public String device_model;
        public String platform;
        public String system_version;
        public int api_id;
        public String app_name;
        public String app_version;
        public int date_created;
        public int date_active;
        public String ip;
        public String country;
        public String region;
        public boolean current;
        public boolean official_app;
        public boolean password_pending;

        public static Authorization TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (Authorization.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_Authorization", constructor));
                }
                return null;
            }
            Authorization authorization = new Authorization();
            authorization.readParams(stream, exception);
            return authorization;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The three booleans are bits 1, 2 and 4 of flags. Other bits stay in flags and are
            // written back unchanged.
            current = (flags & 1) != 0;
            official_app = (flags & 2) != 0;
            password_pending = (flags & 4) != 0;
            hash = stream.readInt64(exception);
            device_model = stream.readString(exception);
            platform = stream.readString(exception);
            system_version = stream.readString(exception);
            api_id = stream.readInt32(exception);
            app_name = stream.readString(exception);
            app_version = stream.readString(exception);
            date_created = stream.readInt32(exception);
            date_active = stream.readInt32(exception);
            ip = stream.readString(exception);
            country = stream.readString(exception);
            region = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Flags are written exactly as stored. current, official_app and password_pending are
            // only derived from flags in deserialize, so setting those booleans alone does not
            // change the output. Flags 5 reads back as current and password_pending true,
            // official_app false.
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            stream.writeString(device_model);
            stream.writeString(platform);
            stream.writeString(system_version);
            stream.writeInt32(api_id);
            stream.writeString(app_name);
            stream.writeString(app_version);
            stream.writeInt32(date_created);
            stream.writeInt32(date_active);
            stream.writeString(ip);
            stream.writeString(country);
            stream.writeString(region);
        }
    }

    public static class AuthToken extends TLObject {
        public static final int constructor = -392909491;
        public byte[] token;

        /**
         * This request is only written. Its reply is decoded as an Authorization through this
         * method.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    public static class AuthTokenRef extends TLObject {
        public static final int constructor = 48314173;
        public byte[] token;

        /**
         * The reply is an EmptyResult. token is written as a byte array right after the
         * constructor.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    public static class TransferInfo extends ContactIdBase {

        public static final int constructor = 266989197;
        public int from_id;
        public TLRPC.TL_dataJSON transfer;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            from_id = stream.readInt32(exception);
            // The nested CaptchaAnswer carries its own constructor, which is read here and handed
            // to parse.
            int m = stream.readInt32(exception);
            transfer = TLRPC.TL_dataJSON.TLdeserialize(stream, m, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(from_id);
            // transfer must be set before serializing. It writes its own constructor after
            // from_id.
            transfer.serializeToStream(stream);
        }
    }

    public static class FolderId extends TLObject {
        public static int constructor = 472471681;
        public int folder_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            // The request body is the constructor followed by folder_id. The reply is decoded as a
            // ChatType.
            stream.writeInt32(len);
            stream.writeInt32(folder_id);
        }
    }

    public static class FolderPeers extends TLObject {
        public static int constructor = 1749536939;
        public ArrayList<InputFolderPeer> folder_peers = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            // This is the header that FolderPeersState.deserialize requires before the count, so
            // both sides must use the same value.
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            len = folder_peers.size();
            stream.writeInt32(len);
            for (int i = 0; i < len; i++) {
                folder_peers.get(i).serializeToStream(stream);
            }
        }
    }

    public static class InputFolderPeer extends TLObject {
        public static int constructor = -70073706;
        public InputPeer peer;
        public int folder_id;

        public static InputFolderPeer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (InputFolderPeer.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_inputFolderPeer", constructor));
                }
                return null;
            }
            InputFolderPeer inputFolderPeer = new InputFolderPeer();
            inputFolderPeer.readParams(stream, exception);
            return inputFolderPeer;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The peer's constructor is read inline and passed to InputPeer.parse. peer must be
            // non-null when serializing.
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            folder_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            peer.serializeToStream(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class ChannelParticipants extends TLRPC.Update {
        public static final int constructor = -1461288569;
        public ArrayList<ChannelParticipant> participants = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // channel_id is read before the vector header, matching the order in serialize. A
            // wrong header therefore still leaves channel_id set.
            channel_id = stream.readInt32(exception);

            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            // Entries are appended to the existing participants list, which is not replaced first.
            // Deserializing into a used instance keeps its old entries ahead of the new ones.
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                ChannelParticipant object = ChannelParticipant.TLdeserialize(stream, magic, exception);
                // Parsing stops at the first entry that comes back null and keeps the entries read
                // so far. The rest of the vector is left unread in the stream.
                if (object == null) {
                    return;
                }
                participants.add(object);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(VectorMagic.constructor);
            int count = participants.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                participants.get(i).serializeToStream(stream);
            }
        }
    }

    public static class ChannelExpansion extends TLObject {
        public static int constructor = 637701331;
        public int participants_count; //参与人总数。
        public int admins_count; //管理员人数。
        public int male_count; //男性人数。
        public int female_count; //女性人数。
        public String male_female_ratio; //男女比例。
        public int average_age; //平均年龄
        public int message_count; //该群/频道消息总数。
        public int user_count;

        public static ChannelExpansion TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (ChannelExpansion.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_channel_ChannelExpansion", constructor));
                }
                return null;
            }
            ChannelExpansion channelExpansion = new ChannelExpansion();
            channelExpansion.readParams(stream, exception);
            return channelExpansion;
        }

        /**
         * The eight fields are read in declaration order, with the ratio as a string between the
         * head counts and average_age.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            participants_count = stream.readInt32(exception);
            admins_count = stream.readInt32(exception);
            male_count = stream.readInt32(exception);
            female_count = stream.readInt32(exception);
            male_female_ratio = stream.readString(exception);
            average_age = stream.readInt32(exception);
            message_count = stream.readInt32(exception);
            user_count = stream.readInt32(exception);
        }
    }

    public static class InputChannelHolder extends TLObject {
        public static int constructor = -1869990857;
        public InputChannel inputChannel;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return ChannelExpansion.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            inputChannel.serializeToStream(stream);
        }
    }

    public static class ChannelUserNick extends TLObject {
        public static int constructor = 895871631;
        public InputChannel inputChannel;
        public InputUser inputUser;
        public String nick_name;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            // inputChannel, inputUser and nick_name are written in this order and must all be set
            // before serializing.
            inputChannel.serializeToStream(stream);
            inputUser.serializeToStream(stream);
            stream.writeString(nick_name);
        }
    }

    public static class FolderPeersState extends TLRPC.Update {

        public static int constructor = 422972864;
        public ArrayList<FolderPeer> folder_peers = new ArrayList<>();
        public int pts;
        public int pts_count;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int m = stream.readInt32(exception);
            // This is the same 481674261 header that serialize writes ahead of the count. Any
            // other value ends parsing with folder_peers, pts and pts_count untouched.
            if (m != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", m));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                m = stream.readInt32(exception);
                FolderPeer folderPeer = TlTypes.FolderPeer.TLdeserialize(stream, m, exception);
                // On a null entry the method returns before pts and pts_count are read, so both
                // keep their previous values.
                if (folderPeer == null) {
                    return;
                }
                folder_peers.add(folderPeer);
            }
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            len = folder_peers.size();
            stream.writeInt32(len);
            for (int i = 0; i < len; i++) {
                folder_peers.get(i).serializeToStream(stream);
            }
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class FolderPeer extends TLObject {
        public static int constructor = -373643672;
        public Peer peer;
        public int folder_id;

        public static FolderPeer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (FolderPeer.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folderPeer", constructor));
                }
                return null;
            }
            FolderPeer folderPeer = new FolderPeer();
            folderPeer.readParams(stream, exception);
            return folderPeer;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The peer's constructor is read inline and passed to Peer.parse. peer must be
            // non-null when serializing.
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            folder_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            peer.serializeToStream(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class Folder extends TLObject {
        public static int constructor = -11252123;
        public boolean autofill_new_broadcasts;
        public boolean autofill_public_groups;
        public boolean autofill_new_correspondents;
        public int id;
        public String title;
        public ChatPhoto photo;
        public int flags;

        public static Folder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (Folder.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folder", constructor));
                }
                return null;
            }
            Folder folder = new Folder();
            folder.readParams(stream, exception);
            return folder;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Flags come first because bit 8 decides whether a photo is read after title.
            flags = stream.readInt32(exception);
            autofill_new_broadcasts = (flags & 1) != 0;
            autofill_public_groups = (flags & 2) != 0;
            autofill_new_correspondents = (flags & 4) != 0;
            id = stream.readInt32(exception);
            title = stream.readString(exception);
            // When bit 8 is clear, photo keeps whatever value it already had.
            if ((flags & 8) != 0) {
                photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            // Bits 1, 2 and 4 are recomputed from the three booleans, and every other bit is kept.
            // Flags 8 with all three booleans true goes out as 15; flags 15 with all three false
            // goes out as 8.
            flags = autofill_new_broadcasts ? flags | 1 : flags &~ 1;
            flags = autofill_public_groups ? flags | 2 : flags &~ 2;
            flags = autofill_new_correspondents ? flags | 4 : flags &~ 4;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(title);
            // Bit 8 is the only flag that serialize does not rebuild from a field. It is written
            // as stored and decides whether photo follows. A caller that sets photo must also set
            // bit 8, and one that sets bit 8 must set photo, or the bytes written will not match
            // what deserialize reads.
            if ((flags & 8) != 0) {
                photo.serializeToStream(stream);
            }
        }
    }

    public static class ChannelEnabled extends TLObject {
        public static int constructor = 2122007813;
        public InputChannel inputChannel;
        public TLRPC.EmptyResult enabled;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            // inputChannel and enabled must both be set, and they are written in this order after
            // the constructor.
            inputChannel.serializeToStream(stream);
            enabled.serializeToStream(stream);
        }
    }

    public static class PhotoHolder extends TLObject {
        public static int constructor = 2079912045;
        public InputPhoto photo;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int len = constructor;
            stream.writeInt32(len);
            photo.serializeToStream(stream);
        }
    }

    public static class RichTypeCaption extends RichType {
        public static int constructor = 872505913;

        public String title;
        public String sub_title;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            title = stream.readString(exception);
            sub_title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichTypePrice extends RichType {
        public static int constructor = -2093326163;
        public String describe;
        public String price;
        public String sub_price;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            describe = stream.readString(exception);
            price = stream.readString(exception);
            sub_price = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(describe);
            stream.writeString(price);
            stream.writeString(sub_price);
        }
    }

    /**
     * Same layout as RichTypeCaption; only the constructor id tells the two apart on the wire.
     */
    public static class RichTypeTitle extends RichType {
        public static int constructor = -1954791173;
        public String title;
        public String sub_title;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            title = stream.readString(exception);
            sub_title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichTypeMusic extends RichType {
        public static int constructor = -264682161;
        public String music_name;
        public String singer;
        public String album;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            music_name = stream.readString(exception);
            singer = stream.readString(exception);
            album = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(music_name);
            stream.writeString(singer);
            stream.writeString(album);
        }
    }

    public static class RichUrl extends TLObject {
		/**
		 * Boxed Long: writeInt64 unboxes it, so writing with hash still null throws
		 * NullPointerException.
		 */
		public Long hash;
        public static RichUrl TLdeserialize(TlStream stream, int constructor, boolean exception) {
			RichUrl richUrl = null;
			switch (constructor) {
				case 1645441678:
					richUrl = new RichUrlEmpty();
					break;
				case 1279408920:
					richUrl = new RichUrlPage();
					break;
			}
			if (richUrl == null && exception) {
				throw new RuntimeException(String.format("can't parse magic %x in PT_RichUrl", constructor));
			}
			if (richUrl != null) {
				richUrl.readParams(stream, exception);
			}
			return richUrl;
		}
	}

    /**
     * Carries only the hash, with no page data.
     */
    public static class RichUrlEmpty extends RichUrl {
        public static int constructor = 1645441678;
        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
        }
    }

    public static class RichUrlPage extends RichUrl {
        public static int constructor = 1279408920;
        public String title;
        public String url;
        public String caption;
        public String source;
        public TLRPC.PhotoSize thumb;
        public RichType meida_type;
        public TLRPC.FileLocation logo;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Wire order is hash, title, source, url, caption, which differs from the field
            // declaration order. writeParams must follow the wire order.
            hash = stream.readInt64(exception);
            title = stream.readString(exception);
            source = stream.readString(exception);
            url = stream.readString(exception);
            caption = stream.readString(exception);
            // Each nested object is led by its own constructor id, which is why each nested
            // writeParams starts by writing one.
            thumb = TLRPC.PhotoSize.TLdeserialize(stream, stream.readInt32(exception), exception);
            meida_type = RichType.TLdeserialize(stream, stream.readInt32(exception), exception);
            logo = TLRPC.FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeString(title);
            stream.writeString(source);
            stream.writeString(url);
            stream.writeString(caption);
            // thumb, meida_type and logo must be non-null to write. An object whose parse returned
            // null for an unknown id cannot be written back.
            thumb.serializeToStream(stream);
            meida_type.serializeToStream(stream);
            logo.serializeToStream(stream);
        }
    }

    /**
     * A message media whose whole body is one RichUrl, led by its own constructor id.
     */
    public static class UpdateRichUrl extends TLRPC.MessageMedia {
        public static int constructor = -343530576;
        public RichUrl rich_url;
        @Override
        public void readParams(TlStream stream, boolean exception) {
            rich_url = RichUrl.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            rich_url.serializeToStream(stream);
        }
    }

    public static class UpdateRichUrlPts extends TLRPC.Update {
        public static int constructor = -341322126;
        public RichUrl rich_url;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            rich_url = RichUrl.TLdeserialize(stream, stream.readInt32(exception), exception);
            // pts and pts_count follow the RichUrl body, so that body must be fully consumed
            // before they are read.
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            rich_url.serializeToStream(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class AuthResendCodeRequest extends TLObject {
        public static int constructor = -113108456;

        public String phone_number;
        public String phone_code_hash;
        public int flags;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;

        /**
         * The reply is either AuthSentCodeApp or TLAuthSentCode; any other id gives null or
         * throws, depending on exception.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 1 is always rebuilt from the captcha fields, overriding what the caller set;
            // other bits pass through. The captcha is sent only when there is both an answer and a
            // non-empty token, token first.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token) ? (flags | 1) : (flags & ~1));
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            stream.writeString(phone_code_hash);
            if ((flags & 1) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.serializeToStream(stream);
            }
        }
    }

    /**
     * Base for the sent-code replies. parse picks the subclass by constructor id, and both
     * subclasses share this field set.
     */
    public static abstract class AuthObjectFactory extends TLObject {
        public TLRPC.SentCodeType type;
        public String phone_code_hash;
        public boolean phone_registered;
        public TLRPC.CodeType next_type;
        public int timeout;
        public int captcha_type;
        public String captcha_token;
        public TLRPC.TL_dataJSON captcha_para;
        public int flags;
        public static AuthObjectFactory TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AuthObjectFactory factory = null;
            switch (constructor) {
                case -1248548556:
                    factory = new AuthSentCodeApp();
                    break;
                case 1577067778:
                    factory = new TLRPC.TLAuthSentCode();
                    break;
            }
            if (factory == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in SentCode", constructor));
            }
            if (factory != null) {
                factory.readParams(stream, exception);
            }
            return factory;
        }
    }

    public static class AuthSentCodeApp extends AuthObjectFactory {
        public static int constructor = -1248548556;
        public static final int SENT_TYPE_APP = 1;
        public static final int SENT_TYPE_SMS = 2;
        public static final int SENT_TYPE_CALL = 3;

        /**
         * Reads only the captcha fields; the other inherited fields stay at their defaults.
         * captcha_para is null when its id is unknown and exception is false.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            captcha_token = stream.readString(exception);
            captcha_type = stream.readInt32(exception);
            captcha_para = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(captcha_token);
            stream.writeInt32(captcha_type);
            TLRPC.writeObject(stream, captcha_para);
        }
    }

    public static class AuthSendEmailCodeRequest extends TLObject {
        public static int constructor = 542596013;
        public int flags;
        public String email;
        public int api_id;
        public String api_hash;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Same scheme as the resend request, but on bit 2.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token) ? (flags | 2) : (flags & ~2));
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeInt32(api_id);
            stream.writeString(api_hash);
            if ((flags & 2) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.serializeToStream(stream);
            }
        }
    }

    public static class AuthSendCodeRequest extends TLObject {
        public static int constructor = 2004938388;
        public int flags;
        public String api_hash;
        public String phone_number;
        public boolean allow_flashcall;
        public boolean current_number;
        public boolean sign_up;
        public int api_id;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthObjectFactory.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 1 follows allow_flashcall and gates current_number, which sits between
            // phone_number and api_id on the wire. Bit 4 follows sign_up and carries no payload.
            flags = (allow_flashcall ? (flags | 1) : (flags & ~1));
            // Here a non-null but empty captcha_token still sets bit 2, unlike the other two auth
            // requests.
            flags = ((captcha_answer != null && captcha_token != null) ? (flags | 2) : (flags & ~2));
            flags = (sign_up ? (flags | 4) : (flags & ~4));
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            if ((flags & 1) != 0) {
                stream.writeBool(current_number);
            }
            stream.writeInt32(api_id);
            stream.writeString(api_hash);
            if ((flags & 2) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.serializeToStream(stream);
            }
        }
    }

    public static class StickerUsageAmount extends TLObject {
        public static int constructor = 563445992;
        public long id;
        public long amount;

        public static StickerUsageAmount TLdeserialize(TlStream stream, int constructor, boolean exception) {
            // With exception false, a mismatched id returns null without consuming any more of the
            // stream.
            if (StickerUsageAmount.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_StickersUsageAmonutInfo", constructor));
                } else {
                    return null;
                }
            }
            StickerUsageAmount stickerUsageAmount = new StickerUsageAmount();
            stickerUsageAmount.readParams(stream, exception);
            return stickerUsageAmount;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt64(exception);
            amount = stream.readInt64(exception);
        }
    }

    public static class StickerUsageAmountList extends TLObject {
        public static int constructor = 1202013209;
        public HashMap<Long, StickerUsageAmount> stickers = new HashMap<Long, StickerUsageAmount>();

        public static StickerUsageAmountList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (StickerUsageAmountList.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_stickersUsageAmonuts", constructor));
                } else {
                    return null;
                }
            }
            StickerUsageAmountList stickerUsageAmountList = new StickerUsageAmountList();
            stickerUsageAmountList.readParams(stream, exception);
            return stickerUsageAmountList;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // This vector check throws regardless of the exception flag.
            if (stream.readInt32(exception) != TLRPC.Vector.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                // Entries are keyed by id, so a repeated id keeps only the last entry. With
                // exception false, an entry with the wrong id yields null and is skipped. A count
                // of zero or less reads nothing.
                StickerUsageAmount stickerUsageAmount = StickerUsageAmount.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (stickerUsageAmount != null) {
                    stickers.put(stickerUsageAmount.id, stickerUsageAmount);
                }
            }
        }
    }

    public static class GetStickersUsageRequest extends TLObject {
        public static int constructor = -450977539;
        public InputStickerType inputStickerType;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return StickerUsageAmountList.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // inputStickerType must be set; it writes only its constructor id.
            inputStickerType.serializeToStream(stream);
        }
    }

    public static abstract class InputStickerType extends TLObject {

    }

    /**
     * No body: the constructor id alone selects sticker or emoji.
     */
    public static class InputStickerTypeSticker extends InputStickerType {
        public static int constructor = -1329315052;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputStickerTypeEmoji extends InputStickerType {
        public static int constructor = 431808484;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Represents a venue
     **/
    public static class GeoVenue extends TLRPC.ContactIdBase {

        public static final int constructor = -175676803;

        public String name;
        public String country;
        public String city;
        public String address;
        public double lat;
        public double _long;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            name = stream.readString(exception);
            country = stream.readString(exception);
            city = stream.readString(exception);
            address = stream.readString(exception);
            // Latitude, then longitude, each as a double. Swapping them would still parse but give
            // the wrong position.
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(name);
            stream.writeString(country);
            stream.writeString(city);
            stream.writeString(address);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }

    public static class MessageTags extends TLRPC.ContactIdBase {
        public static final int constructor = 1648319831;

        public List<Integer> tagCode = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);

            // With exception false, a wrong magic returns early and tagCode keeps its previous
            // list, which is empty for a new object.
            if (magic != TLRPC.Vector.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            // Replaced rather than cleared, so a second read does not append to earlier codes.
            tagCode = new ArrayList<>();
            for (int a = 0; a < count; a++) {
                tagCode.add(stream.readInt32(exception));
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(TLRPC.Vector.constructor);
            // A null tagCode is written as an empty vector, so the reader always finds the magic
            // and a count.
            int count = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a = VectorWriter.writeElement(tagCode.get(a), stream, a, 1)) {
            }
        }
    }

    public static class ChatFull2 extends TLRPC.ChatFull {
        public static final int constructor = 1568780978;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            can_view_participants = (flags & 8) != 0;
            can_set_username = (flags & 64) != 0;
            can_set_stickers = (flags & 128) != 0;
            hidden_prehistory = (flags & 1024) != 0;
            id = stream.readInt32(exception);
            about = stream.readString(exception);
            if ((flags & 1) != 0) {
                participants_count = stream.readInt32(exception);
            }
            if ((flags & 2) != 0) {
                admins_count = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                kicked_count = stream.readInt32(exception);
            }
            // Bit 4 gates both kicked_count and banned_count, so both are present or both absent;
            // the write side keeps the same pairing.
            if ((flags & 4) != 0) {
                banned_count = stream.readInt32(exception);
            }
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            chat_photo = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            notify_settings = TLRPC.PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = TLRPC.ExportedChatInvite.TLdeserialize(stream, stream.readInt32(exception), exception);

            int magic = stream.readInt32(exception);
            // The bot list is framed as a vector: this magic, then a count, then that many BotInfo
            // objects, each led by its own constructor id. With exception false a wrong magic
            // returns here, so every later field keeps whatever value it held before the read.
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                TLRPC.BotInfo object = TLRPC.BotInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                // A null BotInfo stops the whole read. The fields after the vector are then not
                // read, and the entries already parsed stay in bot_info, which is added to rather
                // than replaced.
                if (object == null) {
                    return;
                }
                bot_info.add(object);
            }

            // Bit 16 likewise gates both migrated_from_chat_id and migrated_from_max_id.
            if ((flags & 16) != 0) {
                migrated_from_chat_id = stream.readInt32(exception);
            }
            if ((flags & 16) != 0) {
                migrated_from_max_id = stream.readInt32(exception);
            }
            if ((flags & 32) != 0) {
                pinned_msg_id = stream.readInt32(exception);
            }
            if ((flags & 256) != 0) {
                stickerset = TLRPC.StickerSetInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 512) != 0) {
                available_min_id = stream.readInt32(exception);
            }
            // Bit 2048 carries no payload. When set it forces rewardEnable to false; when clear,
            // rewardEnable is left untouched.
            if ((flags & 2048) != 0) {
                rewardEnable = false;
            }
            defaultBannedRight = TLRPC.ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            int constructor = stream.readInt32(exception);
            if (constructor != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", constructor));
                }
                return;
            }
            int tagSize = stream.readInt32(exception);
            // A fresh list replaces tagCodes, so reading the same object twice does not accumulate
            // codes.
            tagCodes = new ArrayList<>();
            for (int i = 0; i < tagSize; i++) {
                tagCodes.add(stream.readInt32(exception));
            }
            geoPoint = TLRPC.GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only the four boolean bits (8, 64, 128, 1024) are rebuilt from fields. Presence bits
            // 1, 2, 4, 16, 32, 256 and 512, and bit 2048, go out exactly as found in flags. A
            // caller filling a count must also set its bit: participants_count = 50 is written
            // only if flags already has bit 1.
            flags = can_view_participants ? (flags | 8) : (flags & ~8);
            flags = can_set_username ? (flags | 64) : (flags & ~64);
            flags = can_set_stickers ? (flags | 128) : (flags & ~128);
            flags = hidden_prehistory ? (flags | 1024) : (flags & ~1024);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(about);
            if ((flags & 1) != 0) {
                stream.writeInt32(participants_count);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(admins_count);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(kicked_count);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(banned_count);
            }
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            // chat_photo, notify_settings, exported_invite, defaultBannedRight and geoPoint are
            // written unconditionally and must be non-null. stickerset must be non-null whenever
            // bit 256 is set.
            chat_photo.serializeToStream(stream);
            notify_settings.serializeToStream(stream);
            exported_invite.serializeToStream(stream);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = bot_info.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                bot_info.get(a).serializeToStream(stream);
            }
            if ((flags & 16) != 0) {
                stream.writeInt32(migrated_from_chat_id);
            }
            if ((flags & 16) != 0) {
                stream.writeInt32(migrated_from_max_id);
            }
            if ((flags & 32) != 0) {
                stream.writeInt32(pinned_msg_id);
            }
            if ((flags & 256) != 0) {
                stickerset.serializeToStream(stream);
            }
            if ((flags & 512) != 0) {
                stream.writeInt32(available_min_id);
            }
            defaultBannedRight.serializeToStream(stream);

            stream.writeInt32(TLRPC.Vector.constructor);
            int tagSize = tagCodes == null ? 0 : tagCodes.size();
            stream.writeInt32(tagSize);
            // The loop body is empty; it advances only through the index writeAndAdvance returns,
            // so a return value not above a would never end it.
            for (int a = 0; a < tagSize; a = VectorWriter.writeElement(tagCodes.get(a), stream, a, 1)) {
            }
            geoPoint.serializeToStream(stream);
        }
    }

    public static class PeerLocation extends TLObject {
        public static int constructor = 490013715;
        public TLRPC.GeoPoint geoPoint;
        public TLRPC.InputPeer peer;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // peer comes before geoPoint on the wire. writeParams keeps the same order and needs
            // both to be non-null.
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            geoPoint = TLRPC.GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            geoPoint.serializeToStream(stream);
        }
    }
    public static class TagFieldFull extends TagField {
        public static final int constructor = 157650205;
        public int code;
        public String name;
        public TLRPC.Photo profilePhoto;

        /**
         * Read order must match writeFields: photo (with its own id), code, name. A change to one
         * side needs the same change on the other.
         */
        public void readParams(TlStream is, boolean instanceOf) {
            profilePhoto = TLRPC.Photo.TLdeserialize(is, is.readInt32(instanceOf), instanceOf);
            code = is.readInt32(instanceOf);
            name = is.readString(instanceOf);
        }

        /**
         * The class id goes first so that TagField.parse can pick this class back. profilePhoto
         * must be non-null here.
         */
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            profilePhoto.serializeToStream(os);
            os.writeInt32(code);
            os.writeString(name);
        }

    }

    public static class TagFieldEmpty extends TagField {
        public static final int constructor = -1823040599;

    }

    public static class TagField extends TLObject {
        /**
         * The subclass is picked from a constructor id that the caller has already read, and the
         * subclass then reads its own body. An unknown id throws when exception is true. Otherwise
         * null is returned and no body bytes are consumed.
         */
        public static TagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TagField response = null;
            switch (constructor) {
                case TagFieldEmpty.constructor:
                    response = new TagFieldEmpty();
                    break;
                case TagFieldFull.constructor:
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
        public static final int constructor = -1688961150;
        public TagField subject;
        public List<TagField> tagFields = new ArrayList<>();

        public void readParams(TlStream is, boolean instanceOf) {
            subject = TagField.TLdeserialize(is, is.readInt32(instanceOf), instanceOf);
            int magic = is.readInt32(instanceOf);
            // subject is read before the vector magic. With exception false, a wrong magic stops
            // reading here. tagFields then stays as it was, which on a fresh object is the empty
            // list from construction.
            if (magic != TLRPC.VectorMagic.constructor) {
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
                tagFields.add(TagField.TLdeserialize(is, is.readInt32(instanceOf), instanceOf));
            }
        }

        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            subject.serializeToStream(os);
            os.writeInt32(TLRPC.VectorMagic.constructor);
            // A null list is written as an empty vector: the magic followed by count 0.
            int count = tagFields == null ? 0 : tagFields.size();
            os.writeInt32(count);
            for (int a = 0; a < count; a++) {
                tagFields.get(a).serializeToStream(os);
            }
        }

    }

    public static class TagSubjectEmpty extends TagSubject {
        public static final int constructor = 1698132573;

        /**
         * The empty variant has no body, so only the id is written.
         */
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
        }

    }

    public static class TagSubject extends TLObject {
        public static TagSubject TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TagSubject response = null;
            switch (constructor) {
                case TagSubjectFull.constructor:
                    response = new TagSubjectFull();
                    break;
                case TagSubjectEmpty.constructor:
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
        public static final int constructor = -66614809;
        public int hash;
        public List<TagSubject> tagSubjects = new ArrayList<>();

        public void readParams(TlStream is, boolean instanceOf) {
            hash = is.readInt32(instanceOf);
            // hash comes before the vector. With exception false, a wrong magic keeps the previous
            // tagSubjects and stops reading.
            int magic = is.readInt32(instanceOf);
            if (magic != TLRPC.VectorMagic.constructor) {
                if (instanceOf)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            tagSubjects = new ArrayList<>();
            for (int i = 0, N = is.readInt32(instanceOf); i < N; i++) {
                tagSubjects.add(TagSubject.TLdeserialize(is, is.readInt32(instanceOf), instanceOf));
            }
        }

        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeInt32(hash);
            os.writeInt32(TLRPC.VectorMagic.constructor);
            // A null list is written as an empty vector, so the reader always finds a magic and a
            // count.
            int count = tagSubjects == null ? 0 : tagSubjects.size();
            os.writeInt32(count);
            for (int a = 0; a < count; a++) {
                tagSubjects.get(a).serializeToStream(os);
            }
        }

    }

    public static class TagSubjectListEmpty extends TagSubjectList {
        public static final int constructor = 1024778226;

        /**
         * Only the id is written, because the empty list variant has no body.
         */
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
        }

    }

    public static class TagSubjectList extends TLObject {
        public static TagSubjectList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TagSubjectList response = null;
            switch (constructor) {
                case TagSubjectListFull.constructor:
                    response = new TagSubjectListFull();
                    break;
                case TagSubjectListEmpty.constructor:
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
    public static class GetLangTagsRequest extends TLObject {

        public static int constructor = -301488981;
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
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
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
        public TagSubjectList deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TagSubjectList.TLdeserialize(stream, constructor, exception);
        }

    }

    public static class InputVerifyCode extends InputVerify {
        public static int constructor = 700087277;

        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            // This variant carries only password_hash, as a byte array. phone_code and
            // phone_code_hash keep whatever they held before.
            password_hash = is.readByteArray(instanceOf);
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeByteArray(password_hash);
        }

    }

    public static class InputVerifyPassword extends InputVerify {
        public static int constructor = -1897908689;

        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            // This variant carries phone_code and then phone_code_hash, both strings.
            // password_hash keeps whatever it held before.
            phone_code = is.readString(instanceOf);
            phone_code_hash = is.readString(instanceOf);
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeString(phone_code);
            os.writeString(phone_code_hash);
        }

    }

    public static class InputSmsTypeCode extends InputSmsType {

        public static int constructor = 1877228596;

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
        }
    }

    public static class InputSmsTypeCode2 extends InputSmsType {

        public static int constructor = 146975321;

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
        }
    }

    public static class ResendCodeRequest2 extends TLObject {

        public static int constructor = 319797442;
        public InputSmsType id;


        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // id must be set. Its own writeFields puts its constructor id before any body.
            id.serializeToStream(os);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return SentCodeInfo.TLdeserialize(stream, constructor, exception);
        }

    }

    public static class SentCodeInfo extends TLObject {
        public static int constructor = -837142043;
        public String phone_code_hash;
        public int phone_code_length;
        public int timeout;

        public static SentCodeInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            // Only the single known id is accepted. With exception false, any other id gives null
            // and the stream is left untouched.
            if (SentCodeInfo.constructor != constructor) {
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

        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeString(phone_code_hash);
            os.writeInt32(phone_code_length);
            os.writeInt32(timeout);
        }
    }

    public static class ChannelBannedRightsRequest extends TLObject {

        public static int constructor = -530095906;
        public TLRPC.InputChannel channel;
        public TLRPC.ChatBannedRights banned_rights;

        /**
         * channel and banned_rights must both be non-null. The reply is read as a TLRPC.ChatType.
         */
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            channel.serializeToStream(os);
            banned_rights.serializeToStream(os);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

    }


    public static class ChannelSlowModeRequest extends TLObject {

        public static int constructor = -304832784;
        public TLRPC.InputChannel channel;
        public int seconds;

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // seconds follows the channel as a plain int.
            channel.serializeToStream(os);
            os.writeInt32(seconds);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

    }


    public static class CheckPasswordRequest extends TLObject {

        public static int constructor = -1188875340;
        public InputVerify verify;


        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            verify.serializeToStream(os);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.PasswordCheckResult.TLdeserialize(stream, constructor, exception);
        }

    }


    public static class ChatDefaultBannedRights extends TLRPC.Update {
        public static int constructor = 677548803;
        public TLRPC.Peer peer;
        public TLRPC.ChatBannedRights default_banned_rights;

        /**
         * The body starts directly with peer. Each of the two nested objects is preceded by its
         * own constructor id.
         */
        @Override
        public void readParams(TlStream is, boolean exception) {
            peer = TLRPC.Peer.TLdeserialize(is, is.readInt32(exception), exception);
            default_banned_rights = TLRPC.ChatBannedRights.TLdeserialize(is, is.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            peer.serializeToStream(os);
            default_banned_rights.serializeToStream(os);
        }

    }


    public static class VerifyRequest extends TLObject {

        public static int constructor = -332238993;
        public InputSmsType id;
        public InputVerify verify;


        @Override
        public void readParams(TlStream is, boolean instanceOf) {
            super.readParams(is, instanceOf);
        }

        @Override
        public void serializeToStream(TlStream os) {
            // id is written before verify, and both must be non-null. The reply is parsed as
            // TLRPC.EmptyResult.
            os.writeInt32(constructor);
            id.serializeToStream(os);
            verify.serializeToStream(os);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }
    }


    public static class SendCodeRequest2 extends TLObject {

        public static int constructor = 689077948;
        public int flags;
        public boolean allow_flashcall;
        public String phone_number;
        public boolean current_number;
        public InputVerify verify;


        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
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
            verify.serializeToStream(os);
        }


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.NearbyObjectFactory.TLdeserialize(stream, constructor, exception);
        }


    }


    public static class GameTagListRequest extends TLObject {

        public static int constructor = -598341113;
        public String lang_code;
        public int hash;
        public int offset;
        public int limit;
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeString(lang_code);
            os.writeInt32(hash);
            os.writeInt32(offset);
            os.writeInt32(limit);
        }

        @Override
        public GameTagList deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TlTypes.GameTagList.TLdeserialize(stream, constructor, exception);
        }
    }


    public static class GameTagListEmpty extends GameTagList {
        public static final int constructor = 707846116;

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
        }

    }

    public static class GameTagListFull extends GameTagList {
        public static final int constructor = -1130466389;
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
            if (magic != org.welnovel.tgnet.TLRPC.VectorMagic.constructor) {
                if (instanceOf)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = is.readInt32(instanceOf);
            // A count of zero or less adds nothing. An unrecognised element id with exception
            // false adds a null entry.
            for (int a = 0; a < count; a++) {
                GameTagField tagField = GameTagField.TLdeserialize(is, is.readInt32(instanceOf), instanceOf);
                chatGameTagList.add(tagField);
            }
        }
    }

    public static class GameTagList extends TLObject {

        public static GameTagList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GameTagList response = null;
            switch (constructor) {
                case GameTagListEmpty.constructor:
                    response = new GameTagListEmpty();
                    break;
                case GameTagListFull.constructor:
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


    public static class GameTagField extends TLObject {
        public static int constructor = 1988074451;
        public int flag;
        public boolean hide;
        public TLRPC.Photo profilePhoto;
        public int code;
        public String name;
        public int botId;
        public String botName;

        public static GameTagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GameTagField response = null;
            // Only this single id is accepted. Anything else throws when exception is true and
            // returns null otherwise.
            if (constructor == GameTagField.constructor) {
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
            profilePhoto = TLRPC.Photo.TLdeserialize(is, is.readInt32(instanceOf), instanceOf);
            code = is.readInt32(instanceOf);
            name = is.readString(instanceOf);
            botId = is.readInt32(instanceOf);
            botName = is.readString(instanceOf);
        }


    }

    public static class PeerChatTags extends TLObject {

        public static int constructor = 298792598;
        public TLRPC.InputPeer peer;
        public List<Integer> chatTag = new ArrayList<>();


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(is, is.readInt32(exception), exception);
            // The peer comes before the vector. With exception false, a wrong magic stops reading
            // and keeps the previous chatTag.
            int magic = is.readInt32(exception);
            if (magic != org.welnovel.tgnet.TLRPC.VectorMagic.constructor) {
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
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // peer must be non-null. A null chatTag is written as an empty vector.
            peer.serializeToStream(os);
            os.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructor);
            int count = chatTag == null ? 0 : chatTag.size();
            os.writeInt32(count);
            // the helper writes the value and returns the next index
            for (int a = 0; a < count; ) {
                a = VectorWriter.writeElement(chatTag.get(a), os, a, 1);
            }
        }
    }

    public static class ChatWithUsers extends TLObject {

        public static int constructor = 1787363913;
        public List<TLRPC.InputUser> users = new ArrayList<>();
        public List<Integer> tagCode = new ArrayList<>();
        public TLRPC.GeoPoint geoPoint;
        public String title;


        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // count is taken before the magic is written, but on the wire the order is still magic
            // then count, like every vector here.
            int count = users == null ? 0 : users.size();
            os.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructor);
            os.writeInt32(count);
            for (int a = 0; a < count; a++) {
                users.get(a).serializeToStream(os);
            }
            // The second vector follows the users directly, with its own magic and count. A null
            // tagCode gives count 0.
            os.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructor);
            count = tagCode == null ? 0 : tagCode.size();
            os.writeInt32(count);
            // the helper writes the value and returns the next index
            for (int a = 0; a < count; ) {
                a = VectorWriter.writeElement(tagCode.get(a), os, a, 1);
            }
            // A missing geoPoint is replaced with GeoPointEmpty and stored back in the field, so
            // writing changes the object. After this the receiver always gets a geo point id.
            if (geoPoint == null) {
                geoPoint = new TLRPC.GeoPointEmpty();
            }
            geoPoint.serializeToStream(os);
            // title is written last, after the geo point.
            os.writeString(title);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class GeoAddress extends TLRPC.GeoPoint {
        public static final int constructor = 1724627573;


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
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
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
 
    public static class UpdateRedPacket extends TLRPC.Update {
        public static int constructor = 1898710832;
        public TLRPC.TL_dataJSON data;

        /**
         * A magic other than constructorId either throws or returns null, depending on exception.
         * The stream is not advanced in either case.
         */
        public static UpdateRedPacket TLdeserialize(TlStream stream, int magic, boolean exception) {
            UpdateRedPacket result;
            if (magic != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UpdateRpm", magic));
                }
                return null;
            }
            result = new UpdateRedPacket();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The payload has its own constructor, which is read first and passed on to
            // CaptchaAnswer.parse.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }

    public static class UserRelation extends org.welnovel.tgnet.TLRPC.ContactIdBase {
        public static int constructor = -772936559;
        public int owner;
        public int to_user;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The wire order is owner, then to_user. serialize writes them in the same order.
            owner = stream.readInt32(exception);
            to_user = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(owner);
            stream.writeInt32(to_user);
        }
    }

    public static class EmailCodeRequest extends org.welnovel.tgnet.TLObject {
        public static int constructor = 865862792;
        public org.welnovel.tgnet.TLRPC.InputChannel channel;
        public String email_code;
        public byte[] password_hash;
        public org.welnovel.tgnet.TLRPC.InputUser user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        /**
         * The wire order is channel, user_id, password_hash, then email_code. This differs from
         * the field order above. channel and user_id must be non-null.
         */
        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            this.channel.serializeToStream(stream);
            this.user_id.serializeToStream(stream);
            stream.writeByteArray(this.password_hash);
            stream.writeString(this.email_code);
        }
    }

    public static class OfficialHostConfig extends org.welnovel.tgnet.TLObject {
        public static int constructor = -934345882;
        public int flags;
        public String official_host;
        public String qa_url;

        /**
         * The constructor argument is not checked; any magic is read as this type.
         */
        public static OfficialHostConfig TLdeserialize(TlStream stream, int constructor, boolean exception) {
            OfficialHostConfig result = new OfficialHostConfig();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // All three values are always present. flags does not gate official_host or qa_url.
            flags = stream.readInt32(exception);
            official_host = stream.readString(exception);
            qa_url = stream.readString(exception);
        }

    }

    public static class GetOfficialHost extends org.welnovel.tgnet.TLObject {
        public static int constructor = 9665792;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return OfficialHostConfig.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class JsonUrls extends org.welnovel.tgnet.TLObject {
        public static int constructor = 1254655791;
        public TLRPC.TL_dataJSON json_urls;

        /**
         * As with OfficialHostConfig.read, the constructor argument is not checked.
         */
        public static JsonUrls TLdeserialize(TlStream stream, int constructor, boolean exception) {
            JsonUrls result = new JsonUrls();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            json_urls = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class GetJsonUrls extends org.welnovel.tgnet.TLObject {
        public static int constructor = 219915799;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return JsonUrls.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class UserGuidanceList extends org.welnovel.tgnet.TLObject {
        public static int constructor = 1222549526;
        public ArrayList<UserGuidanceInfo> guidInfos;

        public static UserGuidanceList TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (magic != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UserGuidanceRes", magic));
                }
                return null;
            }
            UserGuidanceList result = new UserGuidanceList();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int index;
            int magic = stream.readInt32(exception);
            // A count of 0 still gives an empty list, not null.
            if (magic == org.welnovel.tgnet.TLRPC.VectorMagic.constructor) {
                int count = stream.readInt32(exception);
                this.guidInfos = new ArrayList<>();
                index = 0;
                while (index < count) {
                    this.guidInfos.add(UserGuidanceInfo.TLdeserialize(stream, stream.readInt32(exception), exception));
                    index++;
                }
                return;
            }
            // A wrong vector header throws even when exception is false.
            throw new RuntimeException(String.format("can't parse magic %x in Vector", new Object[]{Integer.valueOf(constructor)}));
        }
    }

    public static class GetUserGuidance extends org.welnovel.tgnet.TLObject {
        public static int constructor = -801494995;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return UserGuidanceList.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class UserGuidanceRequest extends org.welnovel.tgnet.TLObject {
        public static int constructor = 662979012;
        public int guidanceType;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.guidanceType);
        }
    }

    public static class PopupNotice extends org.welnovel.tgnet.TLRPC.HeadedTLObject {
        public static int constructor = 497489295;
        public org.welnovel.tgnet.TLRPC.Document document;
        public ArrayList<org.welnovel.tgnet.TLRPC.MessageEntity> entities = new ArrayList<org.welnovel.tgnet.TLRPC.MessageEntity>();
        public int flags;
        public int id;
        public boolean popup;
        public String text;
        public String url;
        public String version;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int i = 0;
            this.flags = stream.readInt32(exception);
            boolean popup = true;
            if ((this.flags & 1) == 0) {
                popup = false;
            }
            this.popup = popup;
            this.id = stream.readInt32(exception);
            this.version = stream.readString(exception);
            this.text = stream.readString(exception);
            int magic = stream.readInt32(exception);
            if (magic == TLRPC.VectorMagic.constructor) {
                int count = stream.readInt32(exception);
                // A null entity ends deserialization at once. Later entities, document and url are
                // then left unread and unset.
                while (i < count) {
                    org.welnovel.tgnet.TLRPC.MessageEntity object = org.welnovel.tgnet.TLRPC.MessageEntity.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (object != null) {
                        this.entities.add(object);
                        i++;
                    } else {
                        return;
                    }
                }
                if ((this.flags & 2) != 0) {
                    this.document = org.welnovel.tgnet.TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
                }
                if ((this.flags & 4) != 0) {
                    this.url = stream.readString(exception);
                }
            } else if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", new Object[]{Integer.valueOf(magic)}));
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int i = 0;
            stream.writeInt32(constructor);
            int writeUrl = 1;
            if (this.popup) {
                // popup is copied into bit 0 before flags is written, so the written flags always
                // match popup. The mask -2 clears only bit 0. This changes this.flags itself.
                this.flags |= 1;
            } else {
                this.flags &= -2;
            }
            stream.writeInt32(this.flags);
            stream.writeInt32(this.id);
            stream.writeString(this.version);
            stream.writeString(this.text);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count2 = this.entities.size();
            stream.writeInt32(count2);
            while (i < count2) {
                this.entities.get(i).serializeToStream(stream);
                i++;
            }
            // Bits 2 and 4 must agree with document and url. A set bit with a null document fails
            // here.
            if ((this.flags & 2) != 0) {
                this.document.serializeToStream(stream);
            }
            if ((this.flags & 4) == 0) {
                writeUrl = 0;
            }
            if (writeUrl != 0) {
                stream.writeString(url);
            }
        }
    }

    public static class SourceInfo extends org.welnovel.tgnet.TLObject {
        public static int constructor = 1378703997;
        public String source;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.HeadedTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(source);
        }
    }

    public static class AppVersionRequest extends org.welnovel.tgnet.TLObject {
        public static int constructor = 1042808021;
        public String app_version;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(app_version);
        }
    }

    public static class AppChannelConfig extends org.welnovel.tgnet.TLObject {
        public static int constructor = -879873680;
        public int flags;
        public boolean hasDigitalWallet;
        public boolean hasRedpacket;

        public static AppChannelConfig TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (magic != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_AppChannelConfig", magic));
                }
                return null;
            }
            AppChannelConfig result = new AppChannelConfig();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            boolean hasRedpacket = true;
            this.flags = stream.readInt32(exception);
            // Both booleans are true when their bit is clear. flags 0 gives hasDigitalWallet and
            // hasRedpacket both true, flags 3 gives both false, and flags 2 gives only
            // hasDigitalWallet true.
            this.hasDigitalWallet = (this.flags & 1) == 0;
            if ((this.flags & 2) != 0) {
                hasRedpacket = false;
            }
            this.hasRedpacket = hasRedpacket;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.flags);
        }
    }

    public static class EmptyMarker extends org.welnovel.tgnet.TLObject {

        public static final int constructor = 950122606;
    }

    public static class GetAppChannelConfig extends org.welnovel.tgnet.TLObject {
        public static int constructor = -430308584;
        /**
         * The platform is fixed at 1 and cannot be set from outside. It is written ahead of
         * version and channel.
         */
        private int platform = 1;
        public String channel;
        public String version;


        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.platform);
            stream.writeString(version);
            stream.writeString(channel);
        }

        /**
         * The narrower return type lets callers get an AppChannelConfig without a cast.
         */
        @Override
        public AppChannelConfig deserializeResponse(TlStream stream, int magic, boolean exception) {
            return AppChannelConfig.TLdeserialize(stream, magic, exception);
        }

    }

    public static class SaltedResult extends org.welnovel.tgnet.TLObject {

        public static final int constructor = -1822398788;
        public String salt;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // Only the EmptyMarker magic is recognised, and it carries no body, so nothing more is
            // read from the stream. Any other magic yields null.
            if (magic == EmptyMarker.constructor) {
                return new EmptyMarker();
            }
            return null;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(salt);
        }
    }

    public static class InputAction extends org.welnovel.tgnet.TLObject {}

    public static class IdListRequest extends InputAction {
        public static int constructor = -1913420369;
        public ArrayList<Integer> id;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // When id is null, no vector is written, not even an empty one. Only the constructor
            // goes out.
            if (this.id != null) {
                // This is the same vector header that PopupNotice reads and writes for its
                // entities.
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                stream.writeInt32(this.id.size());
                int a = 0;
                while (a < this.id.size()) {
                    stream.writeInt32(this.id.get(a));
                    a++;
                }
            }
        }
    }

    public static class MaxIdRequest extends InputAction {
        public static int constructor = -2048188504;
        public int maxId;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.maxId);
        }
    }

    public static class SendActionRequest extends org.welnovel.tgnet.TLObject {
        public static int constructor = -775715280;
        public InputAction action;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            this.action.serializeToStream(stream);
        }
    }

    public static class TypedData extends org.welnovel.tgnet.TLObject {
        public static int constructor = -1052179353;
        public TLRPC.TL_dataJSON data;
        public int flags;
        public int type;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.flags);
            // Unlike TypedDataResult, type is always written here, whatever flags holds.
            stream.writeInt32(this.type);
            this.data.serializeToStream(stream);
        }
    }

    public static class DataResult extends org.welnovel.tgnet.TLObject {
        public static int constructor = 2073034004;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            this.data.serializeToStream(stream);
        }
    }

    public static class TypedDataResult extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructor = 1019064774;
        public TLRPC.TL_dataJSON data;
        public int flags;
        public int type;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);
            // type is on the wire only when bit 0 is set. Otherwise it keeps its previous value,
            // which is 0 on a fresh object.
            if ((this.flags & 1) != 0) {
                this.type = stream.readInt32(exception);
            }
            this.data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.flags);
            // This mirrors deserialize. type is written only under bit 0, so a round trip keeps
            // the same byte layout.
            if ((this.flags & 1) != 0) {
                stream.writeInt32(this.type);
            }
            this.data.serializeToStream(stream);
        }
    }

    public static class DataWrapper extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructor = -791390251;
        public TLRPC.TL_dataJSON data;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            this.data.serializeToStream(stream);
        }
    }

    public static class UpdateRpmResult extends org.welnovel.tgnet.TLObject {
        public static int constructor = 357696137;
        public TLRPC.TL_dataJSON data;

        /**
         * The reply is parsed as UpdateRedPacket, not as this class. A mismatched magic returns
         * null unless exception is set.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return UpdateRedPacket.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            this.data.serializeToStream(stream);
        }
    }

    public static class UpdateRpmAck extends org.welnovel.tgnet.TLObject {
        public static int constructor = -1922682616;
        public TLRPC.TL_dataJSON data;

        /**
         * Replies are parsed as UpdateRedPacket, the same way UpdateRpmResult does it.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return UpdateRedPacket.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            this.data.serializeToStream(stream);
        }
    }

    public static class MomentPost extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructor = 319259680;
        public TLRPC.TL_dataJSON data;
        public int date;
        public String dateString;
        public int flags;
        public int from_id;
        public org.welnovel.messenger.MessageMoment moment;
        public ArrayList<TLRPC.Photo> photos;
        public String text;
        public int type;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);
            // Bit 0 marks photos, so type is the lowest set bit from 1 to 6. For example, flags 9
            // (binary 1001) gives type 3. If none of bits 1 to 6 is set, type keeps its previous
            // value, which is 0 on a fresh object.
            int index = 1;
            while (true) {
                if (index > 6) {
                    break;
                } else if ((this.flags & (1 << index)) != 0) {
                    this.type = index;
                    break;
                } else {
                    index++;
                }
            }
            this.text = stream.readString(exception);
            // The photo vector is present only when bit 0 is set. Otherwise photos stays null.
            if ((this.flags & 1) != 0) {
                int a;
                int magic = stream.readInt32(exception);
                // A wrong vector header throws whatever the exception flag is.
                if (magic != org.welnovel.tgnet.TLRPC.VectorMagic.constructor) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", new Object[]{Integer.valueOf(constructor)}));
                }
                int count = stream.readInt32(exception);
                this.photos = new ArrayList<>();
                a = 0;
                while (a < count) {
                    TLRPC.Photo object = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    this.photos.add(object);
                    a++;
                }

            }
            this.from_id = stream.readInt32(exception);
            this.date = stream.readInt32(exception);
            this.data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            // The moment is parsed only when the payload text is non-empty. If the JSON is
            // malformed, the exception is printed and moment and dateString stay null. The fields
            // already read are kept.
            if (data != null && !TextUtils.isEmpty(data.data)) {
                try {
                    moment = new Gson().fromJson(data.data, org.welnovel.messenger.MessageMoment.class);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    // postTime is in seconds. The 1000L makes the product a long, so large times
                    // don't overflow int. Formatting uses the device's default time zone and
                    // locale.
                    dateString = sdf.format(moment.getPostTime() * 1000L);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(this.flags);
            stream.writeString(this.text);
            // Photos are written only when bit 0 is set and the list exists.
            if ((this.flags & 1) != 0 && this.photos != null) {
                stream.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructor);
                stream.writeInt32(this.photos.size());
                int a = 0;
                while (true) {
                    int a1 = a;
                    if (a1 < this.photos.size()) {
                        this.photos.get(a1).serializeToStream(stream);
                        a = a1 + 1;
                    } else {
                        break;
                    }
                }

            }
            stream.writeInt32(this.from_id);
            stream.writeInt32(this.date);
            this.data.serializeToStream(stream);
        }
    }

    public static class GameShareInfo2 extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructor = -285802685;
        public static int defaultFlags = 1;
        public int bot;
        public TLRPC.TL_dataJSON game;
        public ArrayList<org.welnovel.tgnet.TLRPC.InputPeer> peers;
        /**
         * These start as empty strings, so serializing with bits 8 or 16 set still writes a value
         * when nothing was read.
         */
        public String file_token = "";
        public String title = "";

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int a;
            int count;
            // Each bit guards one optional field, in fixed order: 1 is bot, 2 is defaultFlags, 4
            // is peers, 8 is file_token and 16 is title. game is always read last.
            this.flags = stream.readInt32(exception);
            if ((this.flags & 1) != 0) {
                this.bot = stream.readInt32(exception);
            }
            if ((this.flags & 2) != 0) {
                defaultFlags = stream.readInt32(exception);
            }
            if ((this.flags & 4) != 0) {
                int magic = stream.readInt32(exception);
                if (magic == org.welnovel.tgnet.TLRPC.VectorMagic.constructor) {
                    count = stream.readInt32(exception);
                    this.peers = new ArrayList<>();
                    a = 0;
                    while (a < count) {
                        org.welnovel.tgnet.TLRPC.InputPeer object = org.welnovel.tgnet.TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
                        // A null peer ends deserialization. file_token, title and game are then
                        // left unread.
                        if (object != null) {
                            this.peers.add(object);
                            a++;
                        } else {
                            return;
                        }
                    }

                } else {
                    // A wrong vector header throws whatever the exception flag is.
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", new Object[]{Integer.valueOf(constructor)}));
                }
            }
            if ((this.flags & 8) != 0) {
                this.file_token = stream.readString(exception);
            }
            if ((this.flags & 16) != 0) {
                this.title = stream.readString(exception);
            }
            this.game = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            int a;
            stream.writeInt32(constructor);
            stream.writeInt32(this.flags);
            if ((this.flags & 1) != 0) {
                stream.writeInt32(this.bot);
            }
            if ((this.flags & 2) != 0) {
                stream.writeInt32(defaultFlags);
            }
            // With bit 4 set but peers null, nothing is written for this field.
            if ((this.flags & 4) != 0 && this.peers != null) {
                stream.writeInt32(org.welnovel.tgnet.TLRPC.VectorMagic.constructor);
                int count = this.peers.size();
                stream.writeInt32(count);
                for (a = 0; a < count; a++) {
                    ((org.welnovel.tgnet.TLRPC.InputPeer) this.peers.get(a)).serializeToStream(stream);
                }
            }
            if ((this.flags & 8) != 0) {
                stream.writeString(this.file_token);
            }
            if ((this.flags & 16) != 0) {
                stream.writeString(this.title);
            }
            this.game.serializeToStream(stream);
        }
    }

    public static class BotInfo extends TLObject {
        public static int constructor = 689688693;

        public String slogan;
        public String about;
        public String description;
        public String lang;
        public TLRPC.User user;

        /**
         * Returns null on a wrong magic when exception is false, and throws when it is true.
         * Fields are read only after the magic matches.
         */
        public static BotInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotInfo", magic));
                }
                return null;
            }
            BotInfo result = new BotInfo();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            slogan = stream.readString(exception);
            about = stream.readString(exception);
            description = stream.readString(exception);
            lang = stream.readString(exception);
            // readInt32 consumes the User's own magic, which deserialize then checks. user comes
            // after the four strings in the layout.
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    @SuppressLint("NewApi")
    public static class GameShareInfo extends TLRPC.MessageMedia {
        public static int constructor = 788771050;
        public TLRPC.Photo background;
        public int bot;
        public TLRPC.TL_dataJSON game;
        public ArrayList<TLRPC.InputPeer> peers;
        public int version;
        /**
         * Starts as "" so readers get an empty title, not null, when flag bit 16 is absent.
         */
        public String title = "";
        public GameWebView.ShareData shareGameData;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);

            // Optional fields are read in flag order: bot (1), version (2), peers (4), background
            // (8), title (16). game is always read last. writeFields must keep the same order.
            if ((flags & 1) != 0) {
                bot = stream.readInt32(exception);
            }

            if ((flags & 2) != 0) {
                version = stream.readInt32(exception);
            }

            if ((flags & 4) != 0) {
                // This mismatch throws even when exception is false, unlike the nullable paths
                // elsewhere in readFields.
                if (stream.readInt32(exception) != TLRPC.VectorMagic.constructor) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
                }
                // The element count follows the vector magic. A count of zero or less leaves peers
                // as an empty, non-null list.
                int l = stream.readInt32(exception);
                peers = new ArrayList<>();
                for (int i = 0; i < l; i++) {
                    TLRPC.InputPeer peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null peer ends readFields at once. background, title and game keep their
                    // defaults, and any entries added so far stay in peers.
                    if (peer == null) {
                        return;
                    }
                    peers.add(peer);
                }
            }

            if ((flags & 8) != 0) {
                background = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }

            if ((flags & 16) != 0) {
                title = stream.readString(exception);
            }
            // game is read unconditionally, after all the flagged fields.
            game = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            if (game != null) {
                try {
                    String data = game.data;
                    if (data != null) {
                        shareGameData = AndroidUtilities.parseShareGameData(data);
                        if (shareGameData == null) {
                            // Falls back to an all-empty ShareData when parsing yields null.
                            // After this, shareGameData is non-null whenever game.data is
                            // non-null, unless parsing threw.
                            shareGameData = new GameWebView.ShareData("", "", "", "", "", "", false);
                        } else {
                            // version stays 0 when flag bit 2 is clear, so an object without a
                            // version is compared as version 0.
                            shareGameData.setAllowShare(version <= GameShareInfo2.defaultFlags);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);

            if ((flags & 1) != 0) {
                stream.writeInt32(bot);
            }

            if ((flags & 2) != 0) {
                stream.writeInt32(version);
            }

            // The vector magic, the count and then each peer mirror the layout that readFields
            // expects. If peers is null, nothing is written for this bit even though the bit is
            // set in flags.
            if ((flags & 4) != 0) {
                if (peers != null) {
                    // readFields expects the vector magic before the count
                    stream.writeInt32(TLRPC.VectorMagic.constructor);
                    final int l = peers.size();
                    stream.writeInt32(l);
                    for (int i = 0; i < l; i++) {
                        peers.get(i).serializeToStream(stream);
                    }
                }
            }

            if ((flags & 8) != 0) {
                background.serializeToStream(stream);
            }

            if ((flags & 16) != 0) {
                stream.writeString(title);
            }

            // Always written last, so game must be non-null before this object is serialized.
            game.serializeToStream(stream);
        }
    }

    public static class RedPacket extends TLRPC.MessageMedia {
        public static int constructor = 1298722726;

        /**
         * This field hides MessageMedia.flags. readFields and writeFields here use only this
         * field, so code that holds the object as a MessageMedia reads the inherited field, which
         * readFields never sets.
         */
        public int flags;
        public boolean received;
        public boolean been_received;
        public boolean all_received;
        public TLRPC.TL_dataJSON data;
        public String caption;
        public int ttl_seconds;
        public int code;
        public boolean expired;
        public RpmDetailData.SendRpmResultJsonData rpmData;
        public int type;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);

            // Bits 1, 2, 3 and 6 carry no payload. They are decoded straight into booleans and
            // travel back out only through flags.
            received = (this.flags & (1 << 1)) != 0;
            been_received = (this.flags & (1 << 2)) != 0;
            all_received = (this.flags & (1 << 3)) != 0;
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((this.flags & (1 << 4)) != 0) {
                caption = stream.readString(exception);
            }
            if ((this.flags & (1 << 5)) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
            expired = (this.flags & (1 << 6)) != 0;
            // Bit 7 adds a type field after ttl_seconds. Unlike RedPacketLite, this class reads
            // nothing for bit 0, so code is never filled here.
            if ((this.flags & (1 << 7)) != 0) {
                type = stream.readInt32(exception);
            }
            // The JSON is parsed only after every stream read, so it does not affect how many
            // bytes are consumed.
            rpmData = RpmDetailData.SendRpmResultJsonData.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeInt32(flags);

            // data always comes right after flags. The no-payload bits 1, 2, 3 and 6 need nothing
            // written beyond flags.
            data.serializeToStream(stream);
            if ((flags & (1 << 4)) != 0) {
                stream.writeString(caption);
            }
            if ((flags & (1 << 5)) != 0) {
                stream.writeInt32(ttl_seconds);
            }
            if ((flags & (1 << 7)) != 0) {
                stream.writeInt32(type);
            }
        }

        /**
         * Sets the boolean and its flag bit together. writeFields sends these states only through
         * flags, so setting just the boolean would be lost once the object is written.
         */
        public void markReceived() {
            received = true;
            flags |= 1 << 1;
        }

        public void markAllReceived() {
            all_received = true;
            flags |= 1 << 3;
        }

        public void markExpired() {
            expired = true;
            flags |= 1 << 6;
        }
    }

    public static class RedPacketLite extends TLRPC.MessageMedia {
        public static int constructor = 178805376;

        public boolean received;
        public boolean been_received;
        public boolean all_received;
        public TLRPC.TL_dataJSON data;
        public String caption;
        public int ttl_seconds;
        public int code;
        public boolean expired;
        public RedPacketResultJson rpmData;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);
            // In this variant bit 0 puts a code field before data. That shifts the rest of the
            // layout, so writeFields writes code under the same bit.
            if ((this.flags & 1) != 0) {
                code = stream.readInt32(exception);
            }
            received = (this.flags & (1 << 1)) != 0;
            been_received = (this.flags & (1 << 2)) != 0;
            all_received = (this.flags & (1 << 3)) != 0;
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((this.flags & (1 << 4)) != 0) {
                caption = stream.readString(exception);
            }
            if ((this.flags & (1 << 5)) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
            expired = (this.flags & (1 << 6)) != 0;
            rpmData = RedPacketResultJson.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt32(code);
            }

            data.serializeToStream(stream);
            if ((flags & (1 << 4)) != 0) {
                stream.writeString(caption);
            }
            if ((flags & (1 << 5)) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }

        /**
         * Sets the boolean and its flag bit together, because writeFields carries this state only
         * inside flags.
         */
        public void markReceived() {
            received = true;
            flags |= 1 << 1;
        }

        public void markAllReceived() {
            all_received = true;
            flags |= 1 << 3;
        }

        public void markExpired() {
            expired = true;
            flags |= 1 << 6;
        }
    }

    public static class RedPacketQueryResultV2 extends TLObject {
        public static int constructor = -555698076;
        public int flags;
        public TLRPC.TL_dataJSON data;
        public int type;
        public RpmInfoJsonData2 queryResult;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Unlike RedPacketReceiveInfoV2, type is always present here, whatever the flags hold.
            type = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            queryResult = RpmInfoJsonData2.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            data.serializeToStream(stream);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }
    }

    public static class RedPacketQueryResultV1 extends TLObject {
        public static int constructor = -1230670990;
        public TLRPC.TL_dataJSON data;
        public RpmInfoJsonData2 queryResult;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            queryResult = RpmInfoJsonData2.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

    }

    public static class RedPacketReceiveInfoV2 extends TLRPC.ContactIdBase {
        public static int constructor = 219540203;

        public int flags;
        public int type;
        public TLRPC.Peer receiver;
        public TLRPC.Peer sender;
        public TLRPC.TL_dataJSON data;
        public RpmInfoJsonData2 receiveData_v2;
        public RpmInfoJsonData2 receiveData;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Bit 0 does two jobs: it marks that type is present, and it chooses which JSON form
            // data.data is parsed into.
            if ((flags & 1) != 0) {
                type = stream.readInt32(exception);
            }
            receiver = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            sender = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            // If data is null, both receiveData_v2 and receiveData stay null.
            if (data != null) {
                if ((flags & 1) != 0) {
                    receiveData_v2 = RpmInfoJsonData2.parse(data.data);
                } else {
                    receiveData = RpmInfoJsonData2.parse(data.data);
                }
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            // type is written under the same bit 0 test as in readFields, so a re-read finds the
            // same layout.
            if ((flags & 1) != 0) {
                stream.writeInt32(type);
            }
            receiver.serializeToStream(stream);
            sender.serializeToStream(stream);
            data.serializeToStream(stream);
        }
    }

    public static class RedPacketReceiveInfoV1 extends TLRPC.ContactIdBase {
        public static int constructor = -1875546834;

        public TLRPC.Peer receiver;
        public TLRPC.Peer sender;
        public TLRPC.TL_dataJSON data;
        public RpmInfoJsonData2 receiveData;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            receiver = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            sender = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            receiveData = RpmInfoJsonData2.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            receiver.serializeToStream(stream);
            sender.serializeToStream(stream);
            data.serializeToStream(stream);
        }
    }

    public static class RedPacketMessage extends TLObject {
        public static int constructor = 1067526397;

        public int flags;
        public int type;
        public TLRPC.InputPeer peer;
        public int id;
        public TLRPC.TL_dataJSON data;

        /**
         * The reply is decoded as a TLRPC.ChatType. This class is written with flags and type,
         * while RedPacketPeerMessage has the same fields without them.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            type = stream.readInt32(exception);
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            peer.serializeToStream(stream);
            stream.writeInt32(id);
            data.serializeToStream(stream);
        }
    }

    public static class RedPacketPeerMessage extends TLObject {
        public static int constructor = 1691579544;

        public TLRPC.InputPeer peer;
        public int id;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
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
            peer.serializeToStream(stream);
            stream.writeInt32(id);
            data.serializeToStream(stream);
        }
    }

    public static class RedPacketMessageUpdate extends TLObject {
        public static int constructor = -916192068;

        public int flags;
        public int type;
        public TLRPC.InputPeer peer;
        public int msgId;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            type = stream.readInt32(exception);
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            msgId = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            peer.serializeToStream(stream);
            stream.writeInt32(msgId);
            data.serializeToStream(stream);
        }
    }

    public static class RedPacketMessageRef extends TLObject {
        public static int constructor = 862653744;

        public TLRPC.InputPeer peer;
        public int msgId;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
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
            peer.serializeToStream(stream);
            stream.writeInt32(msgId);
            data.serializeToStream(stream);
        }
    }

    public static class RedPacketSendResult extends TLRPC.Update {
        /**
         * UpdateRedPacket and RedPacketResult use this same constructorId, so the magic alone
         * cannot choose among the three classes. Which one gets built depends on which class the
         * caller uses to read.
         */
        public static int constructor = 1898710832;

        public TLRPC.TL_dataJSON data;
        public RedPacketResultJson sendResult;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            sendResult = RedPacketResultJson.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }

    }

    public static class RedPacketSendResultAlt extends TLRPC.Update {
        public static int constructor = -1845748043;

        public TLRPC.TL_dataJSON data;
        public RedPacketResultJson sendResult;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            sendResult = RedPacketResultJson.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }

    }

    /**
     * This type only has writeFields, so it is sent but never rebuilt from a stream. random_id
     * goes last as a 64-bit value.
     */
    public static class RedPacketSendRequest extends TLObject {
        public static int constructor = 1661991868;

        public int flags;
        public int type;
        public TLRPC.InputPeer peer;
        public TLRPC.TL_dataJSON data;
        public long random_id;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            peer.serializeToStream(stream);
            data.serializeToStream(stream);
            stream.writeInt64(random_id);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }
    }

    /**
     * Same layout as RedPacketSendRequest but without flags and type. The two must not be mixed,
     * because the receiver tells them apart only by constructorId.
     */
    public static class RedPacketSendRequestV1 extends TLObject {
        public static int constructor = -2135297692;

        public TLRPC.InputPeer peer;
        public TLRPC.TL_dataJSON data;
        public long random_id;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            peer.serializeToStream(stream);
            data.serializeToStream(stream);
            stream.writeInt64(random_id);
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }
    }

    public static class RedPacketUpdates extends TLRPC.Update {
        public static int constructor = -1077193131;

        public TLRPC.TL_dataJSON data;
        public GetRpmResultJsonData getResult;

        public static RedPacketUpdates TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updateGetRpm", magic));
                }
                return null;
            }
            RedPacketUpdates result = new RedPacketUpdates();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            getResult = GetRpmResultJsonData.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }

    }

    public static class RedPacketResult extends TLRPC.Update {
        public static int constructor = 1898710832;

        public TLRPC.TL_dataJSON data;
        public RpmDetailData.GetRpmResultJsonData getResult;

        public static RedPacketResult TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updateGetRpm_v2", magic));
                }
                return null;
            }
            RedPacketResult result = new RedPacketResult();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            getResult = RpmDetailData.GetRpmResultJsonData.parse(data.data);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }
	public static class PhoneIdRequest extends TLObject {
		public static int constructor = -1851231247;
		
		public int flags;
		public String phone;
		public org.welnovel.tgnet.TLRPC.InputUser id;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			// flags go before the optional phone. phone is written only when bit 1 is set, so the
			// flag and field must be set together. id is always written.
			stream.writeInt32(constructor);
			stream.writeInt32(flags);
			if ((flags & 1) != 0) {
				stream.writeString(phone);
			}
			id.serializeToStream(stream);
		}
	}

	public static class ApplyIdRequest extends TLObject {
		public static int constructor = 272752414;
		
		public int apply_id;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.User.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(apply_id);
		}
	}
	
	public static class PhoneRequest2 extends TLObject {
		public static int constructor = -21195135;
		
		public String phone;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(phone);
		}
	}
	
	/**
	 * These classes carry no fields, and the constructor id alone forms the whole serialized
	 * object.
	 */
	public static class EmptyConstructorA extends org.welnovel.tgnet.TLRPC.EmptyBaseA {
		public static int constructor = 304153467;
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}
	
	public static class EmptyConstructorB extends org.welnovel.tgnet.TLRPC.EmptyBaseB {
		public static int constructor = -118097754;
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}
	
	public static class EmptyConstructorC extends org.welnovel.tgnet.TLRPC.EmptyBaseA {
		public static int constructor = -2104959054;
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}
	
	public static class EmptyConstructorD extends org.welnovel.tgnet.TLRPC.EmptyBaseB {
		public static int constructor = -1231625620;
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	
	public static class PeerRequest extends TLObject {
		public static int constructor = 186902711;
		
		public org.welnovel.tgnet.TLRPC.InputPeer peer;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			peer.serializeToStream(stream);
		}
	}
	
	public static class FlagsRequest extends TLObject {
		public static int constructor = 2029057289;
		
		public int flags;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.FlagsBase.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(flags);
		}
	}
	
	public static class ContactIdRef extends org.welnovel.tgnet.TLRPC.ContactIdBase {
		public static int constructor = -983973192;
		
		public int contact_id;
		
		/**
		 * readBody does not read the constructor id, because the caller has already read it to
		 * pick the class. writeBody writes it first so the two stay symmetric.
		 */
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			contact_id = stream.readInt32(utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(contact_id);
		}
	}
	
	public static class MaxApplyIdRequest extends TLObject {
		public static int constructor = -1319473854;
		
		public int max_apply_id;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(max_apply_id);
		}
	}
	
	public static class PeerUpdate extends TLRPC.Update {
		public static int constructor = 104679483;
		
		public org.welnovel.tgnet.TLRPC.Peer peer;
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			// flags come first, then the peer's constructor id, then the peer body.
			flags = stream.readInt32(utfException);
			
			int magic = stream.readInt32(utfException);
			peer = org.welnovel.tgnet.TLRPC.Peer.TLdeserialize(stream, magic, utfException);
		}
	}
	
	public static class ContactApplyLimit extends TLObject {
		public static int constructor = -1406184044;
		
		public int apply_id;
		public int total_limit;
		public int date;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			// The reply is decoded as an UpdatesDifference, so an unrecognised constructor id
			// yields null.
			return UpdatesDifference.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(apply_id);
			stream.writeInt32(total_limit);
			stream.writeInt32(date);
		}
	}
	
	public static class UpdatesDifference extends TLRPC.Updates {
		
		/**
		 * An unknown magic gives null with nothing read from the stream, whatever utfException is.
		 * The caller must handle null.
		 */
		public static UpdatesDifference TLdeserialize(TlStream stream, int magic, boolean utfException) {
			UpdatesDifference stateBase = null;
			if(UpdatesDifferenceFull.constructor == magic) {
				stateBase = new UpdatesDifferenceFull();
			} else if(UpdatesDifferenceShort.constructor == magic) {
				stateBase = new UpdatesDifferenceShort();
			}
			if(stateBase != null) {
				stateBase.readParams(stream, utfException);
			}
			return stateBase;
		}
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			TLObject object = null;
			if(UpdatesDifferenceFull.constructor == magic) {
				object = new UpdatesDifferenceFull();
			} else if(UpdatesDifferenceShort.constructor == magic) {
				object = new UpdatesDifferenceShort();
			}
			if(object != null) {
				object.readParams(stream, utfException);
			}
			return object;
		}
	}
	
	public static class UpdatesDifferenceShort extends UpdatesDifference {
		public static int constructor = 1272038938;
		
		public int date;
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			date = stream.readInt32(utfException);
		}
	}
	
	public static class UpdatesDifferenceFull extends UpdatesDifference {
		public static int constructor = 975517135;
		
		public org.welnovel.tgnet.TLRPC.VectorMagic users;
		public org.welnovel.tgnet.TLRPC.VectorMagic other_updates;
		public TlTypes.ContactsApplyState state;
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			// The body is a vector of users, then a vector of updates, then the state. The order
			// must match the server. When a vector's constructor id does not match, its field
			// stays null and reading goes on with the next int.
			int magic = stream.readInt32(utfException);
			if (org.welnovel.tgnet.TLRPC.VectorMagic.constructor == magic) {
				users = new org.welnovel.tgnet.TLRPC.VectorMagic();
				// magic is reused to hold the element count. Each element carries its own
				// constructor id, read just before the element is parsed.
				magic = stream.readInt32(utfException);
				for (int i = 0; i < magic; i++) {
					org.welnovel.tgnet.TLRPC.User user = org.welnovel.tgnet.TLRPC.User.TLdeserialize(stream, stream.readInt32(utfException), utfException);
					users.objects.add(user);
				}
			}
			
			magic = stream.readInt32(utfException);
			if (org.welnovel.tgnet.TLRPC.VectorMagic.constructor == magic) {
				other_updates = new org.welnovel.tgnet.TLRPC.VectorMagic();
				magic = stream.readInt32(utfException);
				for (int i = 0; i < magic; i++) {
					TLRPC.Update update = TLRPC.Update.TLdeserialize(stream, stream.readInt32(utfException), utfException);
					other_updates.objects.add(update);
				}
			}
			
			// Unlike the vectors, the state is parsed with its own magic check. An unknown id
			// throws when utfException is set and leaves state null otherwise.
			state = ContactsApplyState.TLdeserialize(stream, stream.readInt32(utfException), utfException);
		}
	}
	
	public static class ContactsApplyState extends org.welnovel.tgnet.TLRPC.UpdatesStateBase {
		public static int STATE_CONSTRUCTOR_ID = 393631888;
		
		public int apply_id;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			if (STATE_CONSTRUCTOR_ID != magic) {
				if (utfException) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
				} else {
					return null;
				}
			}

            TLObject object = new ContactsApplyState();
            object.readParams(stream, utfException);
			return object;
		}
		
		/**
		 * This returns null for an unknown id when utfException is false and throws when it is
		 * true. It only reads the body after the id matches.
		 */
		public static ContactsApplyState TLdeserialize(TlStream stream, int magic, boolean utfException) {
			if (STATE_CONSTRUCTOR_ID != magic) {
				if (utfException) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
				} else {
					return null;
				}
			}

            ContactsApplyState contactsApplyState = new ContactsApplyState();
            contactsApplyState.readParams(stream, utfException);
			return contactsApplyState;
		}
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			apply_id = stream.readInt32(utfException);
			date = stream.readInt32(utfException);
			unread_count = stream.readInt32(utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(STATE_CONSTRUCTOR_ID);
			stream.writeInt32(apply_id);
			stream.writeInt32(date);
			stream.writeInt32(unread_count);
		}
	}
	
	public static class ContactApplyState extends TLRPC.Update {
		public static int constructor = 260367195;
		
		public int max_apply_id;
		public int unread_count;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			// Replies are dispatched through the generic update parser by their constructor id.
			return TLRPC.Update.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			max_apply_id = stream.readInt32(utfException);
			unread_count = stream.readInt32(utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(max_apply_id);
			stream.writeInt32(unread_count);
		}
	}
	
	public static class ContactApplyUpdate extends TLRPC.Update {
		public static int constructor = -1178522968;
		
		public ContactApply contactApply;
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			contactApply = ContactApply.TLdeserialize(stream, stream.readInt32(utfException), utfException);
		}
		
		/**
		 * The nested ContactApply writes its own constructor id, so both ids appear back to back.
		 */
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			contactApply.serializeToStream(stream);
		}
	}
	
	/**
	 * The wire order is apply_id, from_id, date, source, then source_name. Reads and writes must
	 * stay in step.
	 */
	public static class ContactApplyWithSource extends ContactApply {
		public static int constructor = -49379126;
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			apply_id = stream.readInt32(utfException);
			from_id = stream.readInt32(utfException);
			date = stream.readInt32(utfException);
			source = stream.readInt32(utfException);
			source_name = stream.readString(utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(apply_id);
			stream.writeInt32(from_id);
			stream.writeInt32(date);
			stream.writeInt32(source);
			stream.writeString(source_name);
		}
	}
	/**
	 * Only apply_id, from_id and date travel in this form, so source and source_name keep their
	 * Java defaults, 0 and null.
	 */
	public static class ContactApplyNoSource extends ContactApply {
		public static int constructor = 865810855;
		
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			apply_id = stream.readInt32(utfException);
			from_id = stream.readInt32(utfException);
			date = stream.readInt32(utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(apply_id);
			stream.writeInt32(from_id);
			stream.writeInt32(date);
		}
	}
	/**
	 * This has no body: only the constructor id is written, and readBody reads nothing.
	 */
	public static class ContactApplyEmpty extends ContactApply {
		public static int constructor = -2109192076;
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}
	
	public static class ContactApply extends TLObject {
		public int apply_id;
		public int from_id;
		public int date;
		public int source;
		public String source_name;
		
		
		/**
		 * An unrecognised constructor id returns null without reading the body or throwing, even
		 * when utfException is set.
		 */
		public static ContactApply TLdeserialize(TlStream stream, int magic, boolean utfException) {
			ContactApply contactApply = null;
			if (ContactApplyEmpty.constructor == magic) {
				contactApply = new ContactApplyEmpty();
			} else if (ContactApplyNoSource.constructor == magic) {
				contactApply = new ContactApplyNoSource();
			} else if (ContactApplyWithSource.constructor == magic) {
				contactApply = new ContactApplyWithSource();
			}
			
			if (contactApply != null) {
				contactApply.readParams(stream, utfException);
			}
			return contactApply;
		}
	}
	
	public static class ContactApplyFromWrapper extends TLObject {
		public static int constructor = 971645296;
		
		public ContactInputRef contactApplyFrom;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			contactApplyFrom.serializeToStream(stream);
		}
	}
	
	public static class ContactEmptyRequest extends ContactInputRef {
		public static int constructor = -1550263337;
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}
	
	public static class ContactUserRequestE extends ContactInputRef {
		public static int constructor = 189166630;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputUser.serializeToStream(stream);
		}
	}
	public static class ContactUserRequestD extends ContactInputRef {
		public static int constructor = 275747456;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputUser.serializeToStream(stream);
		}
	}
	public static class ContactUserRequestC extends ContactInputRef {
		public static int constructor = -1604011804;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputUser.serializeToStream(stream);
		}
	}
	public static class ContactUserRequestB extends ContactInputRef {
		public static int constructor = 655262060;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputUser.serializeToStream(stream);
		}
	}
	public static class ContactUserRequestA extends ContactInputRef {
		public static int constructor = 1554328540;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputUser.serializeToStream(stream);
		}
	}
	
	public static class ContactPeerUserRequest extends ContactInputRef {
		public static int constructor = 1706461167;

		/**
		 * The peer is written before the user. The receiving side expects this order.
		 */
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputPeer.serializeToStream(stream);
			inputUser.serializeToStream(stream);
		}
	}
	
	public static class ContactInvitePeerUser extends ContactInputRef {
		public static int constructor = 1879830772;

		/**
		 * Same layout as ContactPeerUserRequest, peer then user, under a different constructor id.
		 */
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputPeer.serializeToStream(stream);
			inputUser.serializeToStream(stream);
		}
	}
	
	public static class ContactInviteUser extends ContactInputRef {
		public static int constructor = 1846556571;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			inputUser.serializeToStream(stream);
		}
	}
	
	
	public static class PeerCollectionPhone extends TLObject {
		public static int constructor = -498524754;
		
		public String phone;
		
		// Reads a vector of users.
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			// Any magic other than the vector id gives null, whatever utfException is. Inside the
			// vector, magic is reused as the element count.
			if (org.welnovel.tgnet.TLRPC.VectorMagic.constructor == magic) {
				org.welnovel.tgnet.TLRPC.VectorMagic vectorMagic = new org.welnovel.tgnet.TLRPC.VectorMagic();
				magic = stream.readInt32(utfException);
				for (int i = 0; i < magic; i++) {
					org.welnovel.tgnet.TLRPC.User user = org.welnovel.tgnet.TLRPC.User.TLdeserialize(stream, stream.readInt32(utfException), utfException);
					vectorMagic.objects.add(user);
				}
				return vectorMagic;
			}
			
			return null;
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(phone);
		}
	}
	
	public static class PeerCollectionRequest extends TLObject {
		public static int constructor = -455488398;
		
		public org.welnovel.tgnet.TLRPC.InputPeer peer;
		public org.welnovel.tgnet.TLRPC.EmptyResult collection;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			// peer is written before collection. Both must be non-null.
			stream.writeInt32(constructor);
			peer.serializeToStream(stream);
			collection.serializeToStream(stream);
		}
	}
	
	public static class UserFullInfo extends TLObject implements Serializable {
		public static int constructor = -1253402933;
		
		public org.welnovel.tgnet.TLRPC.UserFull user_full;
		public TLRPC.TL_dataJSON data;
		/**
		 * These defaults stand whenever readBody skips or fails JSON parsing. Gender 2 matches the
		 * value forced when the JSON has no gender.
		 */
		public UserDetailInfo userDetailInfo = new UserDetailInfo(0L, 0, 2, "");
		public UserNameInfo userNameInfo = new UserNameInfo("", "", "", "", "");
		
		// Reads the user full object and fills the detail and name info from the JSON data.
		@Override
		public void readParams(TlStream stream, boolean utfException) {
			user_full = org.welnovel.tgnet.TLRPC.UserFull.TLdeserialize(stream, stream.readInt32(utfException), utfException);
			data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(utfException), utfException);
            // The JSON is parsed only when a data object was read, its text is non-empty and
            // user_full parsed. Otherwise the defaults from the field initializers are kept.
            if(data!=null&&!TextUtils.isEmpty(data.data)&&user_full!=null) {
                try {
                    userDetailInfo = new Gson().fromJson(data.data,UserDetailInfo.class);
                    // This checks the raw JSON text for the word, not the parsed object, so any
                    // occurrence of "gender" counts. When it is absent, gender is forced to 2, the
                    // same value the default UserDetailInfo starts with.
                    if(!data.data.contains("gender")){
                        userDetailInfo.setGender(2);
                    }
                    userNameInfo = new Gson().fromJson(data.data,UserNameInfo.class);
                    // Gson leaves a missing name key as null, so both names are reset to "" to
                    // keep them non-null for callers.
                    if (userNameInfo.getFirst_name() == null) {
                        userNameInfo.setFirst_name("");
                    }
                    if (userNameInfo.getLast_name() == null) {
                        userNameInfo.setLast_name("");
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
		}
		
		/**
		 * A wrong magic throws when utfException is true and returns null otherwise. The body is
		 * read only after the id matches.
		 */
		public static UserFullInfo TLdeserialize(TlStream stream, int magic, boolean utfException) {
			if (constructor != magic) {
				if (utfException) {
					throw new RuntimeException(String.format("can't parse magic %x in TL_userFull", magic));
				} else {
					return null;
				}
			}
			UserFullInfo result = new UserFullInfo();
			result.readParams(stream, utfException);
			return result;
		}
	}
	
	public static class GetUserFull extends TLObject {
		public static int constructor = -1433029121;
		
		public org.welnovel.tgnet.TLRPC.InputUser id;
		
		/**
		 * The reply must carry the UserFullInfo constructor id. Otherwise parse throws or returns
		 * null, following utfException.
		 */
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
            return UserFullInfo.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			id.serializeToStream(stream);
		}
	}
	
	public static class InputUserRequest extends TLObject {
		public static int constructor = 1013812892;
		
		public int flags;
		public org.welnovel.tgnet.TLRPC.InputUser id;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(flags);
			id.serializeToStream(stream);
		}
	}
	
	public static class ProfileUpdate extends TLObject {
		public static int constructor = -714068099;
		
		public int flags;
		public String first_name;
		public String last_name;
		public String about;
		public TLRPC.TL_dataJSON data;
		
		@Override
		public TLObject deserializeResponse(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.User.TLdeserialize(stream, magic, utfException);
		}
		
		@Override
		public void serializeToStream(TlStream stream) {
			// Bits 1, 2 and 4 mark first_name, last_name and about. Each non-null field sets its
			// bit before flags are written, so the reader knows which strings follow. Example:
			// first_name and about set gives flags 5, and last_name is skipped. Bits are only
			// OR-ed in and never cleared, so a bit from an earlier write stays set.
			stream.writeInt32(constructor);
			if (first_name != null) {
				flags |= 1;
			}
			if (last_name != null) {
				flags |= 2;
			}
			if (about != null) {
				flags |= 4;
			}
			
			stream.writeInt32(flags);
			if ((flags & 1) != 0) {
				stream.writeString(first_name);
			}
			if ((flags & 2) != 0) {
				stream.writeString(last_name);
			}
			if ((flags & 4) != 0) {
				stream.writeString(about);
			}
			// The trailing data object is always written. When none was given, an empty
			// CaptchaAnswer is stored in the field and sent.
			if (data == null) {
				data = new TLRPC.TL_dataJSON();
			}
			data.serializeToStream(stream);
		}
	}

    public static class RedPacketHolder extends TLObject {
        public static int constructor = -2065068786;

        public TLRPC.TL_dataJSON redpacket;

        /**
         * The covariant return type narrows the result to RedPacketUpdates. deserialize decides
         * what a non-matching magic yields.
         */
        @Override
        public RedPacketUpdates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return RedPacketUpdates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The red packet is prefixed by its own constructor id, read here and passed to parse.
            redpacket = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            redpacket.serializeToStream(stream);
        }
    }

    public static class RedPacketMessage2 extends TLObject {
        public static int constructor = 1502263312;

        public int flag;
        public TLRPC.TL_dataJSON redpackt;
        public int type;

        @Override
        public RedPacketResult deserializeResponse(TlStream stream, int magic, boolean exception) {
            return RedPacketResult.TLdeserialize(stream, magic, exception);
        }

        /**
         * The wire order is flag, type, then the red packet object, which differs from the field
         * declaration order. writeBody must keep the same sequence.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            type = stream.readInt32(exception);
            redpackt = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flag);
            stream.writeInt32(type);
            redpackt.serializeToStream(stream);
        }
    }

    public static class NearbyEmptyResult extends TLRPC.Update {
        public static int constructor = 1374196342;
    }

    public static class NearUserRequest extends TLObject {
        public static int constructor = -873934384;
        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class NearResponse extends TLObject {
        public static int constructor = -773556556;
        public int flag;
        public String err;

        public static NearResponse TLdeserialize(TlStream stream, int magic, boolean exception) {
            // A mismatched constructor id throws with the id in hex when exception is true;
            // otherwise null is returned and the stream stays just past the id.
            if (NearResponse.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearResponse", magic));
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
            // flag is read before err; both are always present.
            flag = stream.readInt32(exception);
            err = stream.readString(exception);
        }
    }

    public static class NearUserLocation extends TLObject {
        public static int constructor = -757639540;
        public String phone;
        public int sex;
        public int user_id;
        public long access_hash;
        public long date;
        public double longitude;
        public double latitude;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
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
        public static int constructor = -1545977146;
        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class UserDialogRequest extends TLObject {
        public static int constructor = -108689554;
        public int user_id;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class DialogListRequest extends TLObject {
        public static int constructor = -760022785;
        public long access_hash;
        public int uid;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // Replies are decoded as a DialogList; the request itself carries no list.
            return DialogList.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Layout: constructor id, access_hash, uid, from_id, then dialog_id as a string.
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class DialogList extends TLObject {
        public static int constructor = 1774226741;
        public ArrayList<DialogInfo> dialog_list = new ArrayList<>();

        public static DialogList TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (DialogList.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_DialogList", magic));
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
            // The vector marker is consumed either way; if it does not match, the list stays empty
            // and the stream is left just past that int. A count of zero or less adds nothing.
            if (TLRPC.VectorMagic.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    // Each element starts with its own constructor id; with exception false a
                    // mismatch adds a null entry and the loop still runs count times.
                    DialogInfo object = DialogInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    dialog_list.add(object);
                }
            }
        }
    }

    public static class DialogInfo extends TLObject {
        public static int constructor = -1579854990;
        public String dialog_id;
        public int typ;
        public int uid;
        public int to_uid;
        public String caller_name;
        public String target_name;
        public String content;

        public static DialogInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (DialogInfo.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_DialogInfo", magic));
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
        public static int constructor = 1674520540;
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
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The field order here is the wire layout: hash, two ids, both names, typ, sex,
            // distance, then dialog_id before content.
            stream.writeInt32(constructor);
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
        public static int constructor = 1285769508;
        public int uid;
        public String dialog_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(uid);
            stream.writeString(dialog_id);
        }
    }

    public static class UnreadNumRequest extends TLObject {
        public static int constructor = -978298939;
        public long access_hash;
        public int uid;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // The reply is an UnreadNum, not the generic NearResponse used by most requests here.
            return UnreadNum.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
        }
    }

    public static class UnreadNum extends TLObject {
        public static int constructor = 237695634;
        public String first_name;
        public String last_name;
        public TLRPC.Photo photo;
        public int uid;
        public int count;

        public static UnreadNum TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (UnreadNum.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UnReadNum", magic));
                } else {
                    return null;
                }
            }
            UnreadNum result = new UnreadNum();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            // The photo is a nested object read through its own constructor id, so it sits between
            // the names and the numeric fields; uid and count follow it.
            photo = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            uid = stream.readInt32(exception);
            count = stream.readInt32(exception);
        }
    }


    public static class PeerLocatedList extends TLRPC.Update {
        public static int constructor = -1263546448;
        public ArrayList<PeerLocated> peers = new ArrayList<>();

        // Accepts the constructor id of PeerLocated, not its own
        public static PeerLocatedList TLdeserialize(TlStream stream, int magic, boolean exception) {

            // Only the PeerLocated id yields an instance; with exception false any other id
            // returns null and nothing past the id is read.
            PeerLocatedList result = null;
            if (PeerLocated.constructor == magic) {
                result = new PeerLocatedList();
            }
            if (result == null && exception) //noinspection HardCodedStringLiteral
            {
                throw new RuntimeException(String.format("can't parse magic %x in PT_peerLocated", magic));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The list body is a vector marker, a count, then count PeerLocated entries, each with
            // its own constructor id.
            if (TLRPC.VectorMagic.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    PeerLocated object = PeerLocated.TLdeserialize(stream, stream.readInt32(exception), exception);
                    peers.add(object);
                }
            }
        }
    }

    public static class PeerLocated extends TLObject {
        public static int constructor = -901375139;
        public TLRPC.Peer peer;
        public int expires;
        public int distance;

        public static PeerLocated TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (PeerLocated.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerLocated", magic));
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
            // The peer is read through its own constructor id before the two ints.
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            expires = stream.readInt32(exception);
            distance = stream.readInt32(exception);
        }
    }

    public static class NearbyLocationRequest extends TLObject {
        public static int constructor = -570645327;
        public TLRPC.GeoPoint inputGeoPoint;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // inputGeoPoint must be set; its fields follow the constructor id directly.
            inputGeoPoint.serializeToStream(stream);
        }
    }




    public static class PhoneCodeVerification extends TLObject {
        public static int constructor = -573974885;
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
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // phone_code_hash is written before phone_code; user_id and code_check_only are not
            // part of the payload.
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeString(phone_code_hash);
            stream.writeString(phone_code);
            stream.writeByteArray(current_password_hash);
            new_settings.serializeToStream(stream);
        }
    }

    public static class PaymentDataWrapper extends TLRPC.HeadedTLObject {
        public static int constructor = -1711556594;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // data is set only here; writeFields needs it non-null.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // This type's constructor id is written first, then the fields of data.
            data.serializeToStream(stream);
        }

        @Override
        public TLRPC.HeadedTLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.HeadedTLObject.TLdeserialize(stream, magic, exception);
        }
    }

    public static class DataContainer extends TLRPC.MessageMedia {

        public static int constructor = -347853536;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.MessageMedia.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // data is filled only by this read; writing an instance that was never read or
            // assigned requires data to be set first.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }

    public static class PaymentMessageInfo extends TLRPC.MessageMedia {

        public static int constructor = 1111724583;
        public TLRPC.HeadedTLObject payment;
        public boolean out;
        public long access_hash;
        public boolean sended;
        public boolean received;
        public boolean refunded;
        public boolean secured;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.MessageMedia.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bit 1 is the direction, bit 2 gates the caption and bit 4 the ttl; both optional
            // fields are read in that order and only when their bit is set. For example, flags = 6
            // reads caption then ttl_seconds, while flags = 4 reads ttl_seconds right after
            // access_hash.
            flags = stream.readInt32(exception);
            out = (flags & 1) != 0;
            payment = TLRPC.HeadedTLObject.TLdeserialize(stream, stream.readInt32(exception), exception);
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
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            payment.serializeToStream(stream);
            stream.writeInt64(access_hash);
            if ((flags & 2) != 0) {
                stream.writeString(caption);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }
    }

    public static class InputPeerEmpty extends ContactInputRef {

        public static int constructor = -2384765;

        @Override
        public void serializeToStream(TlStream stream) {
            // Only the constructor id is written; this reference has no body.
            stream.writeInt32(constructor);
        }
    }

    public static class ContactApplyRequest extends TLObject {
        public static int constructor = -1784043241;
        public TlTypes.InputPeerEmpty contactApplyFrom;
        public TLRPC.InputUserEntity inputUser;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.User.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The empty peer contributes only its constructor id, followed by the user fields.
            contactApplyFrom.serializeToStream(stream);
            inputUser.serializeToStream(stream);
        }
    }

    public static class UserSexUpdate extends TLObject {
        public static int constructor = -1853358404;
        public int sex;
        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearResponse.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // user_id is written before sex, the reverse of the declaration order.
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
        }
    }

    public static class NearbyCheckRequest extends TLObject {
        public static int constructor = -484434185;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // Replies are decoded through the nearby factory, which picks the type by constructor
            // id.
            return TLRPC.NearbyObjectFactory.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The request has no fields; only the constructor id is sent.
            stream.writeInt32(constructor);
        }
    }

    public static class NearMsgInfoRequest extends TLObject {
        public static int constructor = 1743194899;
        public int uid;
        public String dialog_id;
        public int from_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return NearMsgInfo.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Unlike most requests here, dialog_id is written before the numeric ids; the receiver
            // reads by position, so this order must not change.
            stream.writeString(dialog_id);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
        }
    }

    public static class NearMsgUserInfos extends TLObject {
        public static final int constructor = -513494119;
        public ArrayList<NearMsgUserInfo> nearMsgUserInfos = new ArrayList<>();
        public int offest;

        public static NearMsgUserInfos TLdeserialize(TlStream stream, int magic, boolean exception) {

            NearMsgUserInfos result = null;
            // The constructor id picks the concrete type: the plain list or the slice that also
            // carries an offset. Any other id throws when exception is true and otherwise returns
            // null without reading further.
            if (NearMsgUserInfos.constructor == magic) {
                result = new NearMsgUserInfos();
            } else if (NearMsgUserInfosSlice.sliceMagic == magic) {
                result = new NearMsgUserInfosSlice();
            }
            if (result == null && exception) //noinspection HardCodedStringLiteral
            {
                throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgUserInfos", magic));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Same vector layout as the other lists: marker, count, then entries each led by a
            // constructor id.
            if (TLRPC.VectorMagic.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    NearMsgUserInfo object = NearMsgUserInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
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
        public void readParams(TlStream stream, boolean exception) {
            // The slice form has the offset as an int before the vector, so it must be read first
            // or every later field shifts by four bytes.
            offest = stream.readInt32(exception);
            if (TLRPC.VectorMagic.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int i = 0; i < count; i++) {
                    NearMsgUserInfo object = NearMsgUserInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    nearMsgUserInfos.add(object);
                }
            }
        }
    }

    public static class NearMsgUserInfo extends TLObject {
        public static int constructor = 1204549407;
        public TLRPC.UserFull userFull;
        public NearMsgInfo msg_info;
        public TLRPC.TL_dataJSON data;

        public static NearMsgUserInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (NearMsgUserInfo.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgUserInfo", magic));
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
            // Three nested objects in fixed order, each prefixed by its own constructor id; with
            // exception false any of them can come back null.
            userFull = TLRPC.UserFull.TLdeserialize(stream, stream.readInt32(exception), exception);
            msg_info = NearMsgInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class NearMsgInfo extends TLObject {
        public static int constructor = -801528321;
        public int user_id;
        public int from_id;
        public String last_msg;
        public double dis;
        public int is_confirm;
        public String dialog_id;
        public int is_read;
        public int create_uid;

        public static NearMsgInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (NearMsgInfo.constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearMsgInfo", magic));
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
        public static int constructor = -253371211;
        public long access_hash;
        public int offest;
        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // The reply can be either the plain list or the slice with an offset.
            return NearMsgUserInfos.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // user_id goes before offest on the wire, which differs from the field declaration
            // order.
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeInt32(offest);
        }
    }

    public static class ChannelQuietRequest extends TLObject {
        public static int constructor = 1787860329;
        public TLRPC.InputChannel channel;
        public boolean quiet;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The channel's fields follow the constructor id, then the flag as a TL boolean.
            channel.serializeToStream(stream);
            stream.writeBool(quiet);
        }
    }
	
    public static class InputSwitchDelta extends InputSwitch {
        public static int constructor = -1390485855;

        @Override
        public void serializeToStream(TlStream os){
            // This subtype carries no fields; only its constructor id goes on the wire.
            os.writeInt32(constructor);
        }
    }
    
    public static class NearExpansion extends TLObject {
        public static int constructor = -402175265;
        public double distance;
        public boolean mom_visible;
        
        public static NearExpansion TLdeserialize(TlStream stream, int id, boolean force) {
            // A wrong id throws only under force. Otherwise it returns null before reading any
            // field.
            if (constructor != id) {
                if (force) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearExpansion", id));
                }
                return null;
            }
            NearExpansion near_Expansion = new NearExpansion();
            near_Expansion.readParams(stream, force);
            return near_Expansion;
        }
		@Override
		public void readParams(TlStream stream, boolean force) {
			// The double comes before the bool. The order must match the sender's layout.
			this.distance = stream.readDouble(force);
			this.mom_visible = stream.readBool(force);
			
		}
		
    }
    
    public static class NearFullUserInfo extends TLObject {
        public static int constructor = -1862234467;
        public UserFull userFull;
        public NearExpansion near_expansion;
        public TLRPC.TL_dataJSON data;
        
        public org.welnovel.messenger.ad.AdDetailInfo adDetailInfo;
        public ArrayList<org.welnovel.messenger.ad.AdDetailInfo> adDetailInfoList ;
        public static NearFullUserInfo TLdeserialize(TlStream stream, int id, boolean force) {
            // A wrong id throws only under force. Otherwise it returns null before reading any
            // field.
            if (constructor != id) {
                if (force) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearFullUserInfo", id));
                }
                return null;
            }
            NearFullUserInfo nearFullUserInfo = new NearFullUserInfo();
            nearFullUserInfo.readParams(stream, force);
            return nearFullUserInfo;
        }
		@Override
		public void readParams(TlStream stream, boolean force) {
			// Wire order is fixed: full user, then expansion, then captcha answer, each prefixed
			// by its own constructor id. Reordering these reads shifts every later field.
			this.userFull = UserFull.TLdeserialize(stream, stream.readInt32(force), force);
			this.near_expansion = NearExpansion.TLdeserialize(stream, stream.readInt32(force),force);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(force), force);
		}
    }
    
    public static class NearFullUserInfos extends TLObject {
        public static int constructor = -1639304318;
        public ArrayList<NearFullUserInfo> user_near_info;
        
        /**
         * The list is created up front, so readFields can append to it and a failed header leaves
         * it empty rather than null.
         */
        public NearFullUserInfos() {
            user_near_info = new ArrayList<NearFullUserInfo>();
        }
        
        public static NearFullUserInfos TLdeserialize(TlStream stream, int id, boolean force) {
            // A wrong id throws only under force. Otherwise it returns null before reading any
            // field.
            if (constructor != id) {
                if (force) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_nearfulluserinfos", id));
                }
                return null;
            }
            NearFullUserInfos nearfulluserinfos = new NearFullUserInfos();
            nearfulluserinfos.readParams(stream, force);
            return nearfulluserinfos;
        }

        @Override
        public void readParams(TlStream stream, boolean force) {
            // The list is read as a vector header, a count, then that many entries. If the header
            // does not match, the list stays empty and nothing is thrown, even when force is set.
            int magic = stream.readInt32(force);
            if (VectorMagic.constructor == magic) {
                int count = stream.readInt32(force);
                for (int i = 0; i < count; i++) {
                    // Each entry carries its own constructor id. When force is false, an entry
                    // with an unknown id is added to the list as null.
                    NearFullUserInfo object = NearFullUserInfo.TLdeserialize(stream, stream.readInt32(force), force);
                    this.user_near_info.add(object);
                }
            }
        }
    }
    
    public static class GetCollectedBots extends TLObject {
        public static int constructor = 2001282819;
        public String hash;
        public int offset_id;
        public int limit;

        public GetCollectedBots(String hash, int offset_id, int limit) {
        	this.hash = hash;
        	this.offset_id = offset_id;
        	this.limit = limit;
        }
        
        @Override
        public void serializeToStream(TlStream os){
            os.writeInt32(constructor);
            os.writeString(hash);
            os.writeInt32(offset_id);
            os.writeInt32(limit);
        }
        
        @Override
        public TLObject deserializeResponse(TlStream is, int uid, boolean exception) {
            // The reply to this request is parsed as a BotCollectedList.
            return BotCollectedList.TLdeserialize(is, uid, exception);
        }
    }
    
    public static class BotInstalled extends TLObject {
        public static int constructor = -1208500615;
        public int bot_id;
        public boolean installed;
        
        public BotInstalled(int bot_id, boolean installed) {
        	this.bot_id = bot_id;
        	this.installed = installed;
        }
        
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeInt32(bot_id);
            os.writeBool(installed);
        }
        
        @Override
        public TLObject deserializeResponse(TlStream is, int uid, boolean exception) {
            // The server answers with an empty result.
            return TLRPC.EmptyResult.TLdeserialize(is, uid, exception);
        }
    }
    
    public static class CollectedBot extends TLObject {
        public static int constructor = -1514225091;
        public int bot_id;
        public int type;
        public String description;
        public User user;
        
        public static CollectedBot TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            CollectedBot payments_paymentReceipt = new CollectedBot();
            payments_paymentReceipt.readParams(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
        	// The read order (bot_id, type, description, user) mirrors writeFields. Both must
        	// change together.
        	this.bot_id = is.readInt32(exception);
        	this.type = is.readInt32(exception);
        	this.description = is.readString(exception);
        	this.user = User.TLdeserialize(is, is.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream os){
            os.writeInt32(constructor);
            os.writeInt32(bot_id);
            os.writeInt32(type);
            os.writeString(description);
            // The nested user is written through its own writeFields, after the scalar fields.
            user.serializeToStream(os);
        }
    }
    
    public static class CollectedBotsEmpty extends TLObject {
        public static int constructor = -1008300601;
        public static CollectedBotsEmpty TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            CollectedBotsEmpty payments_paymentReceipt = new CollectedBotsEmpty();
            // This variant has no fields, so nothing is read after the id.
            return payments_paymentReceipt;
        }

    }
    
    public static class CollectedBots extends TLObject {
        public static int constructor = 147442965;
        public String hash;
        public int count;
        public ArrayList<CollectedBot> collectedBots;
        
        /**
         * Created here so a parse that stops early still leaves an empty, non-null list.
         */
        public CollectedBots(){
        	collectedBots = new ArrayList<CollectedBot>();
        }
        
        public static CollectedBots TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            CollectedBots collectedbots = new CollectedBots();
            collectedbots.readParams(is, exception);
            return collectedbots;
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
        	this.hash = is.readString(exception);
            int magic = is.readInt32(exception);
            // The hash comes before the vector. 481674261 is the same vector header that
            // ContactsRequest writes before its count. On a mismatch, count and the list stay at
            // their defaults.
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructor));
                }
                return;
            }
            // count keeps the declared length even if reading stops early, so it can exceed
            // collectedBots.size().
            count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
                CollectedBot object = CollectedBot.TLdeserialize(is, is.readInt32(exception), exception);
                // An entry with an unknown id stops the loop, and the entries already read are
                // kept.
                if (object == null) {
                    return ;
                }
                collectedBots.add(object);
            }
        }
    }
    
    public static class GetBotsRequest extends TLObject {
        public static int constructor = -1811134031;
        public String hash;
        
        public GetBotsRequest(String hash) {
        	this.hash = hash;
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeString(hash);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
        	
        	// The reply is either the empty marker or a full list. Any other id falls through to
        	// CollectedBots.parse, which throws or returns null depending on exception.
        	if(constructor == CollectedBotsEmpty.constructor){
        		return CollectedBotsEmpty.TLdeserialize(is, constructor, exception);
        	}else {
				return CollectedBots.TLdeserialize(is, constructor, exception);
			}
        }
    }
    
    public static class BotCollectedInfo extends TLObject {
        public static int constructor = -1655827894;
        public int id;
        public int bot_id;
        public int type;
        public String description;
        public int count;
        public User user;
        
        public static BotCollectedInfo TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            BotCollectedInfo payments_paymentReceipt = new BotCollectedInfo();
            payments_paymentReceipt.readParams(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
        	// bot_id is read before id. writeFields uses the same order, so the two must stay in
        	// step.
        	this.bot_id = is.readInt32(exception);
        	this.id = is.readInt32(exception);
        	this.type = is.readInt32(exception);
        	this.description = is.readString(exception);
        	this.count = is.readInt32(exception);
        	this.user = User.TLdeserialize(is, is.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream os){
            os.writeInt32(constructor);
            os.writeInt32(bot_id);
            os.writeInt32(id);
            os.writeInt32(type);
            os.writeString(description);
            os.writeInt32(count);
            user.serializeToStream(os);
        }
    }
    
    public static class BotCollectedList extends TLObject {
        public static int constructor = 889820961;
        public String hash;
        public int count;
        public ArrayList<BotCollectedInfo> bots;
        
        /**
         * Created here so a parse that stops early still leaves an empty, non-null list.
         */
        public BotCollectedList(){
        	bots = new ArrayList<BotCollectedInfo>();
        }
        
        public static BotCollectedList TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", uid));
                }
                return null;
            }
            BotCollectedList messages_messages = new BotCollectedList();
            messages_messages.readParams(is, exception);
            return messages_messages;
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
        	hash = is.readString(exception);
            int magic = is.readInt32(exception);
            // Same layout as CollectedBots: the hash, then the vector header, the count and the
            // entries. On a mismatch the list stays empty.
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructor));
                }
                return;
            }
            // count is the declared length and can exceed bots.size() when the loop stops at an
            // unparsable entry.
            count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
                BotCollectedInfo object = BotCollectedInfo.TLdeserialize(is, is.readInt32(exception), exception);
                if (object == null) {
                    return ;
                }
                bots.add(object);
            }
        }
    }
    
    public static class NoBotsResult extends TLObject {
        public static int constructor = 875712463;

        public static NoBotsResult TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            NoBotsResult payments_paymentReceipt = new NoBotsResult();
            // This variant has no fields, so nothing is read after the id.
            return payments_paymentReceipt;
        }
    }
    
    public static class BotsPage extends TLObject {
        public static int constructor = -549300174;
        public String hash;
        public boolean offcial;
        public int offset_id;
        public int limit;
        
        public BotsPage(String hash, boolean offcial, int offset_id, int limit) {
        	this.hash = hash;
        	this.offcial = offcial;
        	this.offset_id = offset_id;
        	this.limit = limit;
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            os.writeString(hash);
            os.writeBool(offcial);
            os.writeInt32(offset_id);
            os.writeInt32(limit);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
        	// NoBotsResult has no fields. Any other id is handed to BotCollectedList.parse, which
        	// rejects anything but its own constructor.
        	if(constructor == NoBotsResult.constructor){
        		return NoBotsResult.TLdeserialize(is, constructor, exception);
        	}else {
				return BotCollectedList.TLdeserialize(is, constructor, exception);
			}
        }
    }
    
    public static class BotList extends TLObject {
        public static int constructor = 660374231;
        public ArrayList<User> bots;
        
        public BotList(){
        	bots = new ArrayList<User>();
        }
        
        public static BotList TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_botList", uid));
                }
                return null;
            }
            BotList payments_paymentReceipt = new BotList();
            payments_paymentReceipt.readParams(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
            int magic = is.readInt32(exception);
            // A wrong vector header leaves bots empty. It throws only when exception is set.
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
                // Force is always true here, whatever exception says, so an unknown user
                // constructor throws instead of yielding null.
                User obj = User.TLdeserialize(is, is.readInt32(exception), true);
                if (obj != null) {
                    bots.add(obj);
                }
            }
        }
    }
    
    public static class ContactRequest extends TLObject {

        public static int constructor = 238337473;
        public Contact inputContact;

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            inputContact.serializeToStream(os);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            // The reply is parsed as a ContactResult.
            return ContactResult.TLdeserialize(is, constructor, exception);
        }
    }
    
    public static class ContactsRequest extends TLObject {

        public static int constructor = -106717483;
        public ArrayList<Contact> contacts;
        /**
         * Starts empty. An empty list is sent as a vector of zero contacts.
         */
        public ContactsRequest() {
        	contacts = new ArrayList<Contact>();
        }
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // A vector is written as its header, then the element count, then each element back to
            // back.
            os.writeInt32(TLRPC.VectorMagic.constructor);
            int count = contacts.size();
            os.writeInt32(count);
            // Each contact writes its own fields in list order. An empty list writes a count of 0
            // and nothing after it.
            for(int i = 0;i < count;i++){
            	contacts.get(i).serializeToStream(os);
            }
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(is, constructor, exception);
        }
    }
    
    public static class InputSwitchRequest extends TLObject {

        public static int constructor = 1693039149;
        public InputSwitch inputSwitch;

        @Override
        public void serializeToStream(TlStream os) {
            // Whatever the base class writes goes before this constructor id.
            super.serializeToStream(os);
            os.writeInt32(constructor);
            inputSwitch.serializeToStream(os);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(is, constructor, exception);
        }
    }
    
    public static class InputSwitchToggle extends TLObject {

        public static int constructor = 347836657;
        public InputSwitch inputSwitch;
        public boolean onoff;
        
        @Override
        public void serializeToStream(TlStream os) {
            // Whatever the base class writes goes before this constructor id, and onoff follows
            // the nested switch.
            super.serializeToStream(os);
            os.writeInt32(constructor);
            inputSwitch.serializeToStream(os);
            os.writeBool(onoff);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(is, constructor, exception);
        }
    }
    
    public static class InputSwitchUpdate extends TLRPC.Update {

        public static int constructor = 1330507028;
        public InputSwitch inputSwitch;
        public boolean onoff;

        @Override
        public void readParams(TlStream stream, boolean exception) {
        	// No constructor check is done for the update itself. The nested switch is read with
        	// its own leading id.
        	inputSwitch = InputSwitch.TLdeserialize(stream, stream.readInt32(exception), exception);
        	onoff = stream.readBool(exception);
        }
    }
    
    public static class NearbySettings extends TLObject {

        public static int constructor = -1605502152;
        public double longitude;
        public double latitude;
        public int sex;

        @Override
        public void serializeToStream(TlStream os) {
        	os.writeInt32(constructor);
        	// Longitude is written before latitude. The same order is used by NeighborUsers and
        	// SearchNearby.
        	os.writeDouble(longitude);
            os.writeDouble(latitude);
            os.writeInt32(sex);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(is, constructor, exception);
        }
    }
    
    public static class NearbyEmptyRequest extends TLObject {

        public static int constructor = 1505225873;

        @Override
        public void serializeToStream(TlStream os) {
        	os.writeInt32(constructor);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(is, constructor, exception);
        }
    }
    
    public static class NeighborUser extends TLObject {
        public static int constructor = 247263673;
        public int distance;
        public UserFull userFull;

        // a mismatching id only fails when force is set; otherwise the fields are read anyway
        public static NeighborUser TLdeserialize(TlStream stream, int id, boolean force) {
            if (id != 247263673 && force) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_neighborUser", id));
            }
            NeighborUser neighborUser = new NeighborUser();
            neighborUser.readParams(stream, force);
            return neighborUser;
        }

        @Override
        public void readParams(TlStream stream, boolean force) {
            this.distance = stream.readInt32(force);
            this.userFull = UserFull.TLdeserialize(stream, stream.readInt32(force), force);
        }

		@Override
		public TLObject deserializeResponse(TlStream stream, int id, boolean force) {
			NeighborUser neighborUser = new NeighborUser();
            neighborUser.readParams(stream, force);
            return neighborUser;
		}
    }
    
    
    public static class NeighborUsers extends TLObject {
        public static int constructor = 1517896012;
        public ArrayList<NeighborUser> users;
        public double longitude;
        public double latitude;
        public int sex;
        public int dis;
        public int limit;

        public NeighborUsers() {
            users = new ArrayList<>();
        }

        @Override
        public void serializeToStream(TlStream os) {
        	os.writeInt32(constructor);
        	os.writeDouble(longitude);
            os.writeDouble(latitude);
            os.writeInt32(sex);
            os.writeInt32(dis);
            os.writeInt32(limit);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
        	// The constructor argument is not checked. The count is read straight after it, so
        	// that argument stands in for the vector header.
        	VectorMagic vec = new VectorMagic();
        	int count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
            	// Each neighbour is read with its own leading constructor id.
            	NeighborUser neighborUser = NeighborUser.TLdeserialize(is, is.readInt32(exception), exception);
            	if(neighborUser == null)
            		break;
            	vec.objects.add(neighborUser);
            }
            return vec;
        }
    }
    
    public static class MuteChannel extends TLObject {
        public static int constructor = 955338457;
        public InputChannel inputChannel;
        public boolean quiet;
        
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            inputChannel.serializeToStream(os);
            os.writeBool(quiet);
        }
        
        @Override
        public TLObject deserializeResponse(TlStream is, int uid, boolean exception) {
            // The reply to muting is parsed as a ChatType.
            return TLRPC.Updates.TLdeserialize(is, uid, exception);
        }
    }
    
    public static class SearchNearby extends TLObject {
        public static int constructor = -265034610;
        public long access_hash;
        public double longitude;
        public double latitude;
        public int user_id;
        public int sex;
        public int dis;
        public int limit;
        
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // The 64-bit access hash comes right after the constructor id, ahead of the
            // coordinates.
            os.writeInt64(access_hash);
            os.writeDouble(longitude);
            os.writeDouble(latitude);
            os.writeInt32(user_id);
            os.writeInt32(sex);
            os.writeInt32(dis);
            os.writeInt32(limit);
        }
        
        @Override
        public TLObject deserializeResponse(TlStream is, int uid, boolean exception) {
            // The reply is a NearFullUserInfos, which checks uid against its own constructor.
            return NearFullUserInfos.TLdeserialize(is, uid, exception);
        }
    }
    
    public static class PaymentReceiptResult extends TLRPC.Updates {
        public static int constructor = -863575946;
        public long header;
        public TLRPC.TL_dataJSON data;
        
        /**
         * Checks uid against this type's constructor before reading. A mismatch throws or returns
         * null, depending on exception.
         */
        public static PaymentReceiptResult TLdeserialize(TlStream is, int uid, boolean exception) {
            if (uid != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            PaymentReceiptResult payments_paymentReceipt = new PaymentReceiptResult();
            payments_paymentReceipt.readParams(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readParams(TlStream is, boolean exception) {
        	// The 64-bit header is read first, then the captcha answer with its own constructor
        	// id.
        	this.header = is.readInt64(exception);
        	this.data = TLRPC.TL_dataJSON.TLdeserialize(is, is.readInt32(exception), exception);
        }
    }
    
    public static class GetPaymentReceipt extends TLObject {
        public static int constructor = 1998911427;
        public long header;
        public TLRPC.TL_dataJSON data;
        
        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            // The layout matches PaymentReceiptResult: a 64-bit header followed by the nested
            // captcha answer.
            os.writeInt64(header);
            data.serializeToStream(os);
        }
        
        @Override
        public TLObject deserializeResponse(TlStream is, int uid, boolean exception) {
            return PaymentReceiptResult.TLdeserialize(is, uid, exception);
        }
    }

    public static class AlphaSwitch extends InputSwitch {

        public static int constructor = -2019387045;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class BetaSwitch extends InputSwitch {

        public static int constructor = -1954620245;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class GammaSwitch extends InputSwitch {

        public static int constructor = 876464923;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class DeltaSwitch extends InputSwitch {

        public static int constructor = -1390485855;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class DeltaSwitch2 extends InputSwitch {

        public static int constructor = -1349389806;

        @Override
        public void serializeToStream(TlStream s) {
            // Whatever the base writeFields emits comes before the constructor id. DeltaSwitch2
            // and EtaSwitch are the only switches that write in this order.
            super.serializeToStream(s);
            s.writeInt32(constructor);
        }
    }

    public static class EpsilonSwitch extends InputSwitch {

        public static int constructor = 263112805;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class EtaSwitch extends InputSwitch {

        public static int constructor = 306364487;

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
        }
    }

    /**
     * IpPort carries no constructor id on either side. It is only read inside a container that
     * knows where it sits, at 8 bytes per entry.
     */
    public static class IpPort extends TLObject {

        public int ipv4;
        public int port;

        public static IpPort read(TlStream stream, boolean exception) {
            IpPort obj = new IpPort();
            obj.readParams(stream, exception);
            return obj;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            ipv4 = stream.readInt32(exception);
            port = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(ipv4);
            s.writeInt32(port);
        }
    }

    public static class DcOption extends TLObject {

        public static transient int constructor = -644365371;
        public int date;
        public int expires;
        public int dc_id;
        public ArrayList<IpPort> ip_port_list = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Adds nothing to the base parsing; the reply is whatever the inherited parseNested
            // returns.
            return super.deserializeResponse(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            // Discards the 32-bit value that writeFields emits as constructorId, which keeps read
            // and write symmetric.
            stream.readInt32(exception);
            date = stream.readInt32(exception);
            expires = stream.readInt32(exception);
            dc_id = stream.readInt32(exception);
            // After dc_id the stream holds the vector magic, a count, then that many bare IpPort
            // pairs. Two entries take 4 + 4 + 2 * 8 = 24 bytes.
            int magic = stream.readInt32(exception);
            // 481674261 is the vector magic
            if (magic == TLRPC.VectorMagic.constructor) {
                int count = stream.readInt32(exception);

                for (int j = 0; j < count; j++) {
                    IpPort item = IpPort.read(stream, exception);
                    // Entries are appended, so reading twice into the same DcOption accumulates
                    // the list rather than replacing it.
                    ip_port_list.add(item);
                }
            } else {
                // With exception false, a wrong magic leaves ip_port_list unchanged and the count
                // is never read, so the stream stops right after the magic.
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
            }
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            s.writeInt32(date);
            s.writeInt32(expires);
            s.writeInt32(dc_id);
            // This value must match the magic checked in readFields, or a round trip fails.
            s.writeInt32(TLRPC.VectorMagic.constructor);
            int n = ip_port_list.size();
            s.writeInt32(n);
            for (int i = 0; i < n; i++) {
                // Each entry is written bare, with no per-item id, matching IpPort.read on the
                // reading side.
                ip_port_list.get(i).serializeToStream(s);
            }
        }
    }

    public static class ExtendedPlaceholder extends TLRPC.Update {

        public static int constructor = -293351925;

    }

    public static class MomentToken extends TLObject {

        public static int constructor = 398066603;

        public byte[] token;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            token = stream.readByteArray(exception);
        }
    }

    public static class MomentTokenReq extends TLObject {

        public static int constructor = 538679059;

        public int randomInt;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // MomentToken is the only accepted reply; any other id throws or yields null depending
            // on exception.
            if (MomentToken.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in MomentTokenReq", constructor));
                } else {
                    return null;
                }
            }
            MomentToken token = new MomentToken();
            token.readParams(stream, exception);
            return token;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            // Only the constructor id is consumed here; randomInt is not read.
            stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            s.writeInt32(randomInt);
        }

    }

    public static class TypedFilter extends TLObject {

        public static int constructor = 1672509525;

        public int type;
        public String filterStr = "";

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Reply parsing is delegated to FilterHolder, which selects the type by constructor.
            return TLRPC.FilterHolder.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            s.writeInt32(type);
            // filterStr starts as an empty string, so a filter written without setting it still
            // serialises.
            s.writeString(filterStr);
        }
    }

    public static class GroupQrCode extends TLObject {

        public static int constructor = -1490513562;

        public String link;
        public long date;
        public int styleId;
        public boolean isUserName;

        /**
         * The wire order is string, 64-bit date, 32-bit style, then bool. Reordering these reads
         * breaks parsing.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            link = stream.readString(exception);
            date = stream.readInt64(exception);
            styleId = stream.readInt32(exception);
            isUserName = stream.readBool(exception);
        }

        @Override
        public String toString() {
            return "GroupQrCode{" +
                    "link='" + link + '\'' +
                    ", date=" + date +
                    ", styleId=" + styleId +
                    ", isUserName=" + isUserName +
                    '}';
        }
    }

    public static class GroupQrCodeReq extends TLObject {

        public static int constructor = 1517192697;

        public TLRPC.InputPeer peer;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            if (GroupQrCode.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", constructor));
                } else {
                    // With exception false, a reply of any other type is reported as null instead
                    // of failing.
                    return null;
                }
            }
            GroupQrCode token = new GroupQrCode();
            token.readParams(stream, exception);
            return token;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            // peer must be set before writing, because it is dereferenced without a null check.
            peer.serializeToStream(s);
        }

    }

    public static class BotsModified extends TLObject {

        public static int constructor = -985251339;
        public int hash;
        public ArrayList<BotCategory> categories;

        public static BotsModified TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (constructor != BotsModified.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotsModified", constructor));
                }
                return null;
            }
            BotsModified r = new BotsModified();
            r.readParams(stream, exception);
            return r;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            hash = stream.readInt32(exception);
            categories = new ArrayList<>();
            // This check throws even when exception is false, unlike the constructor check in
            // read.
            if (stream.readInt32(exception) != TLRPC.Vector.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
            }
            int n = stream.readInt32(exception);
            for (int i = 0; i < n; i++) {
                // Each category is preceded by its own constructor id. With exception false, a
                // mismatch adds null to categories.
                categories.add(BotCategory.TLdeserialize(stream, stream.readInt32(exception), exception));
            }
        }
    }

    public static class AllBotsEmpty extends TLObject {

        public static int constructor = 1467555409;
    }

    public static class BotCategory extends TLObject {

        public static int constructor = -1235220731;
        public String lang;
        public String name;
        public ArrayList<BotInfo> bots;

        public static BotCategory TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (constructor != BotCategory.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotCategory", constructor));
                }
                return null;
            }
            BotCategory r = new BotCategory();
            r.readParams(stream, exception);
            return r;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            // The wire order is name then lang, the reverse of the field declarations.
            name = stream.readString(exception);
            lang = stream.readString(exception);
            // Throws regardless of the exception flag.
            if (stream.readInt32(exception) != TLRPC.Vector.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
            }
            int n = stream.readInt32(exception);
            bots = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // With exception false, an unexpected id stores null in bots.
                bots.add(BotInfo.TLdeserialize(stream, stream.readInt32(exception), exception));
            }
        }
    }

    public static class AllBotsRequest extends TLObject {

        public static int constructor = 1555973694;
        public int hash;
        public String lang;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The empty variant has no body, so nothing more is read from the stream.
            if (AllBotsEmpty.constructor == constructor) {
                return new AllBotsEmpty();
            } else if (BotsModified.constructor == constructor) {
                // read checks the constructor again and returns null on a mismatch when exception
                // is false.
                return BotsModified.TLdeserialize(stream, constructor, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in AllBotsReq's response", constructor));
            }
            return null;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            super.readParams(stream, exception);
            stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            s.writeInt32(hash);
            s.writeString(lang);
        }
    }

    public static class LangCodeRequest2 extends TLObject {

        public static int constructor = -711058040;
        public String langCode;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply is parsed as EmptyResult, so no data comes back for the language code.
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            s.writeString(langCode);
        }
    }

    public static class BotInfoRequest extends TLObject {

        public static int constructor = -688557434;
        public int botId;
        public String lang;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // BotInfo is the only accepted reply; its body is read straight into a new instance.
            if (constructor != BotInfo.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotInfoReq's response", constructor));
                }
                return null;
            }
            BotInfo r = new BotInfo();
            r.readParams(stream, exception);
            return r;
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            s.writeInt32(botId);
            s.writeString(lang);
        }
    }

    public static class GroupQrCodeReset extends TLObject {
        public static int constructor = 1664419316;

        public TLRPC.InputPeer peer;
        public int style_id;
        public boolean isReset;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            if (GroupQrCode.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", constructor));
                } else {
                    return null;
                }
            }
            GroupQrCode token = new GroupQrCode();
            token.readParams(stream, exception);
            return token;
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            // peer must be non-null. The layout is id, peer, style id, then the reset flag.
            peer.serializeToStream(s);
            s.writeInt32(style_id);
            s.writeBool(isReset);
        }
    }

    public static class PeerConfigRequest extends TLObject {
        public static int constructor = -2090051507;

        public TLRPC.TL_dataJSON config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Replies to this request are parsed as ChatType, not as a config object.
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            // peer and config must be non-null. The layout is id, peer, int id, then config.
            peer.serializeToStream(s);
            s.writeInt32(id);
            config.serializeToStream(s);
        }
    }

    public static class PeerConfigResponse extends TLObject {
        public static int constructor = 520105367;

        public TLRPC.TL_dataJSON config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // Replies are parsed as CaptchaAnswer, the same type as the config field being sent.
            return TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            peer.serializeToStream(s);
            s.writeInt32(id);
            config.serializeToStream(s);
        }
    }

    public static class PeerConfigUpdate extends TLObject {
        public static int constructor = -1309787426;

        public TLRPC.TL_dataJSON config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            super.serializeToStream(s);
            s.writeInt32(constructor);
            peer.serializeToStream(s);
            s.writeInt32(id);
            config.serializeToStream(s);
        }
    }

    public static class PeerConfigDelete extends TLObject {
        public static int constructor = -1567982489;

        public TLRPC.TL_dataJSON config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            // Unlike the other PeerConfig classes, this does not call super.writeFields, so the
            // constructor id is the first thing this method writes.
            s.writeInt32(constructor);
            peer.serializeToStream(s);
            s.writeInt32(id);
            config.serializeToStream(s);
        }
    }

    public static class HeaderData extends TLObject {
        public static int constructor = -1167415544;

        public long header;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
            s.writeInt64(header);
            // data must be non-null. The layout is id, 64-bit header, then data.
            data.serializeToStream(s);
        }

        @NonNull
        @Override
        public String toString() {
            // When data is null, only the header line is printed.
            return "\nheader:" + header + "\n" + (data != null ? ("data:" + data.data) : "");
        }
    }

    public static class ColorRgb extends TLObject {
        public static int constructor = 1188052668;

        public int r, g, b;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply is parsed as EmptyResult, so the colour write expects no payload back.
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
            s.writeInt32(r);
            s.writeInt32(g);
            s.writeInt32(b);
        }

    }

    public static class EmptyRequest extends TLObject {
        public static int constructor = 242836954;

        /**
         * The reply to this request is parsed as ChatFull.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return ChatFull.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class ChatFull extends TLObject {

        public static int constructor = 656673126;

        /**
         * first, second and third are static, so every ChatFull read overwrites the values seen
         * through all instances, and writeFields emits whatever the last read stored.
         */
        public static int first, second, third;

        public static ChatFull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (ChatFull.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_messages_chatFull", constructor));
                }
                return null;
            }
            ChatFull response = new ChatFull();
            response.readParams(stream, exception);
            return response;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // No constructor id is read here, because read has already matched it before calling
            // this.
            first = stream.readInt32(exception);
            second = stream.readInt32(exception);
            third = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            // Writes its id first, whereas readFields expects the id to be consumed already.
            s.writeInt32(constructor);
            s.writeInt32(first);
            s.writeInt32(second);
            s.writeInt32(third);
        }
    }

    public static class UniqueNumber extends TLObject {
        public static int constructor = 57706984;

        public String unique_number;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
            // unique_number is written as a TL string right after the id.
            s.writeString(unique_number);
        }

    }

    public static class EmptyVariantA extends TLRPC.EmptyBaseA {
        public static int constructor = 384540415;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class EmptyVariantB extends TLRPC.EmptyBaseB {
        public static int constructor = -320533066;

        @Override
        public void serializeToStream(TlStream s) {
            s.writeInt32(constructor);
        }
    }

    public static class BankIcon extends TLObject {
        public static final int constructor = 0xE72E9545;

        public int flags;
        public String bankcode = "";
        public String rgb = "";
        public TLRPC.TL_dataJSON data;
        public int iconLen;
        public byte[] iconStream;

        /**
         * Fields are read in wire order. data is present only when bit 0 of flags is set, and the
         * icon follows as a length and then that many raw bytes.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {

            flags = stream.readInt32(exception);
            bankcode = stream.readString(exception);
            rgb = stream.readString(exception);

            if ((flags & 1) > 0) {
                data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            }

            iconLen = stream.readInt32(exception);
            iconStream = stream.readData(iconLen, exception);
        }

            /**
             * A mismatched constructor throws when exception is true, and otherwise returns null
             * without reading the stream.
             */
            public static BankIcon TLdeserialize(TlStream stream, int magic, boolean exception) {

                if (BankIcon.constructor != magic) {
                    if (exception) {
                        throw new RuntimeException(String.format("can't parse magic %x in bankIcon", magic));
                    }
                    return null;
                }
                BankIcon bankIcon = new BankIcon();
                bankIcon.readParams(stream, exception);
                return bankIcon;
            }
    }

    public static class BankIconHolder extends TLObject {
        public static final int constructor = 0x52A84C2D;
        public String bankcode = "";

        /**
         * Only the constructor and bankcode are written, and the reply is decoded as a BankIcon
         * through parse.
         */
        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(bankcode);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return BankIcon.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class HeadedDataEnvelope extends TLRPC.TLDataObject {
        public static final int constructor = 0x7724F7C3;
        public long head;

        /**
         * data is written with its own constructor, which readParams reads back before
         * deserializing it.
         */
        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(head);
            data.serializeToStream(stream);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // A null stream fails here with a NullPointerException.
            head = stream.readInt64(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.TLDataObject.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class CustomerLists extends TLObject {
        public ArrayList<TLRPC.Peer> customers = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);

            // vector constructor
            if (magic == TLRPC.VectorMagic.constructor || magic == TLRPC.VectorMagic.constructor) {
                int arrLen = stream.readInt32(exception);

                // A zero or negative length reads no items.
                for (int i = 0; i < arrLen; i++) {
                    TLRPC.User user = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null user stops the loop. Users already added are kept, and the remaining
                    // items are left unread in the stream.
                    if (user == null) {
                        return;
                    }
                    users.add(user);
                }
            } else if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
            }
        }

            public static final int constructor = 0x2AFC9CEA;

            public static CustomerLists TLdeserialize(TlStream stream, int magic, boolean exception) {
                if (CustomerLists.constructor != magic) {
                    if (exception) {
                        throw new RuntimeException(String.format("can't parse magic %x in customerLists", magic));
                    }
                    return null;
                }
                CustomerLists user = new CustomerLists();
                user.readParams(stream, exception);
                return user;
            }
    }

    public static class EmptyCustomerLists extends TLObject {
        public static final int constructor = 0xB49CFAAD;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return CustomerLists.TLdeserialize(stream, magic, exception);
        }

        /**
         * No parameters follow the constructor, and the reply is decoded as CustomerLists.
         */
        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class DataEnvelope extends TLRPC.TLDataObject {
        public static final int constructor = 0x74AE4240;
        public long head;
        public TLRPC.TL_dataJSON data;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(head);
            // data must be set before serializing, or this throws.
            data.serializeToStream(stream);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            head = stream.readInt64(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }
    }




    /** Gives a channel or supergroup a public username, or takes it away (empty: private); answered with Updates. */
    public static class UpdateChannelUsername extends TLObject {
        public static int constructor = -15953427;
        public TLRPC.InputChannel channel;
        public String username;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = TLRPC.InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(constructor);
            channel.serializeToStream(os);
            os.writeString(username);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(is, constructor, exception);
        }
    }

    /** A switch of a channel or supergroup (the toggles below); answered with Updates. */
    public abstract static class ChannelToggle extends TLObject {
        public TLRPC.InputChannel channel;
        public boolean enabled;

        protected abstract int id();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = TLRPC.InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            enabled = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream os) {
            os.writeInt32(id());
            channel.serializeToStream(os);
            os.writeBool(enabled);
        }

        @Override
        public TLObject deserializeResponse(TlStream is, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(is, constructor, exception);
        }
    }

    /** Turns the authors' signatures under a channel's posts on or off. */
    public static class ToggleChannelSignatures extends ChannelToggle {
        public static int constructor = -193014715;

        @Override
        protected int id() {
            return constructor;
        }
    }

    /** Lets a group's admins mention all members (@all), or stops them. */
    public static class ToggleChatAdminAtAll extends ChannelToggle {
        public static int constructor = -127260911;

        @Override
        protected int id() {
            return constructor;
        }
    }

    /** Lets every member of a group add users (democracy), or only its admins. */
    public static class ToggleChatDemocracy extends ChannelToggle {
        public static int constructor = -1660158219;

        @Override
        protected int id() {
            return constructor;
        }
    }
}
