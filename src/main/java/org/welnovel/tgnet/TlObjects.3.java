package org.welnovel.tgnet;
import java.util.ArrayList;
import java.util.List;

import org.welnovel.tgnet.TLRPC.BaseTypeA;
import org.welnovel.tgnet.TLRPC.ContactsResult;
import org.welnovel.tgnet.TLRPC.EmptyTLObject;
import org.welnovel.tgnet.TLRPC.InputPeer2;
import org.welnovel.tgnet.TLRPC.InputUser;
import org.welnovel.tgnet.TLRPC.PeerNotifySettings;
import org.welnovel.tgnet.TLRPC.UserStatus;

/**
 * Request and result objects for the TL stream. Each serialize writes a 32-bit constructor id
 * first and then the fields in a fixed order, and readParams must consume exactly the same order.
 */
public class TlObjects {

    public static class EmptyRequestC7 extends TLObject{
        /**
         * This request has no parameters, so only the id is written. Its reply is parsed as
         * PeerNotifySettings.
         */
        public static final int constructorId = -122256897;
        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return PeerNotifySettings.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static abstract class ContactRequestBase extends TLObject {

        public org.welnovel.tgnet.TLRPC.InputPeer2 inputPeer;
        public InputUser inputUser;
        /**
         * These start as empty strings so they are not null unless assigned.
         */
        public String phone = "", username = "", qr = "", link = "";
    }

    public static class StatusRequest extends TLObject{
        public static final int constructorId = 408668392;
        public int flags;
        public boolean sync2Moment;
        public UserStatus status;

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 1 marks that a status follows the flags word, and bit 2 carries sync2Moment with
            // no payload. Bits already present in flags stay set.
            flags = status != null ? flags | 1 : flags;
            flags = sync2Moment ? flags | 2 : flags;
            stream.writeInt32(flags);
            // This is written only when bit 1 was set above, so a reader relies on that bit to
            // know whether a status follows.
            if(status != null)
                status.serialize(stream);
        }
    }

    public static class ChatInfo extends TLObject {
        public static int CONSTRUCTOR_ID = -1643748720;
        /**
         * Both lists start empty, so a new ChatInfo serializes two zero-length vectors.
         */
        public List<Integer> tagCode = new ArrayList<>();
        public List<InputUser> users = new ArrayList<>();
        public org.welnovel.tgnet.TLRPC.GeoPoint geoPoint;
        public String title, about;
        public int flags;
        public boolean broadcast, megagroup;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            // Unlike StatusRequest, these two bits are both set and cleared, and any other bits in
            // flags pass through unchanged. For example, flags 6 with broadcast true and megagroup
            // false gives 6|1 = 7, then 7&~2 = 5.
            flags = broadcast ? flags | 1 : flags & ~1;
            flags = megagroup ? flags | 2 : flags & ~2;
            // The flags word is written after both bits are settled, so it has to come after the
            // two assignments above.
            stream.writeInt32(flags);

            // tag codes vector
            int count = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID);
            stream.writeInt32(count);
            // The loop has no body. Each step writes tagCode.get(i) and takes the next index from
            // writeAndStep's return value, so the loop only advances through that return.
            for (int i = 0; i < count; i = VectorWriter.writeAndStep(tagCode.get(i), stream, i, 1)) {
            }

            // The substitute is stored back into the field, so later calls serialize the same
            // EmptyGeoPoint.
            if(geoPoint == null) {
                geoPoint = new org.welnovel.tgnet.TLRPC.EmptyGeoPoint();
            }
            geoPoint.serialize(stream);
            stream.writeString(title);
            // A null about goes out as an empty string. The title is written as it stands.
            stream.writeString(about == null ? "" : about);

            // users vector
            count = users == null ? 0 : users.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID);
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                users.get(i).serialize(stream);
            }
        }

        @Override
        public org.welnovel.tgnet.TLRPC.ChatSwitch parseObject(TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatSwitch.parse(stream, magic, exception);
        }
    }

    public static class PeerRequest2 extends TLObject {
        public static int constructorId = 444813346;
        public InputPeer2 peer;
        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(inputStream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The peer's own constructor word is read first and then handed to the parser.
            peer = InputPeer2.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Peer must be set before serializing, because it has no null fallback.
            peer.serialize(stream);
        }
    }

    public static class CountResult extends TLObject {
        public static int constructorId = 839591334;
        public int total;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            total = stream.readInt32(exception);
        }

        public static CountResult parse(TlStream stream, int magic, boolean exception) {
            // A mismatch returns null whatever the exception flag is, and no further bytes are
            // read.
            if (constructorId != magic) {
                return null;
            }
            CountResult result = new CountResult();
            result.readParams(stream, exception);
            return result;
        }
    }

    public static class CountRequest extends TLObject {
        public static int constructorId = -1568703835;

        @Override
        public CountResult parseObject(TlStream inputStream, int magic, boolean exception) {
            return CountResult.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class UserGuidanceInfo extends TLObject {

        public static int CONSTRUCTOR_ID = -112006640;

        public int guidanceType;
        public int guidanceStatus;

        public static UserGuidanceInfo parse(TlStream stream, int magic, boolean exception) {
            if(magic != CONSTRUCTOR_ID) {
                if(exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_UserGuidanceInfo", magic));
                } else {
                    throw null;
                }
            }
            UserGuidanceInfo result = new UserGuidanceInfo();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            guidanceType = stream.readInt32(exception);
            guidanceStatus = stream.readInt32(exception);
        }

        public boolean isEmpty() {
            // A freshly constructed object, before readParams runs, counts as empty.
            return guidanceType == 0 && guidanceStatus == 0;
        }

        public boolean isActive() {
            // Only the value 1 counts as active; every other status value is inactive.
            return guidanceStatus == 1;
        }
    }

    public static class UserGuidanceRequest extends TLObject {

        public static final int constructorId = -803568575;

        public int type;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(type);
        }

        @Override
        public UserGuidanceInfo parseObject(TlStream inputStream, int magic, boolean exception) {
            return UserGuidanceInfo.parse(inputStream, magic, exception);
        }
    }

    public static class LangRequest extends TLObject {

        public static final int constructorId = 303975115;

        /**
         * The language code is captured once, when the request is constructed. A locale change
         * afterwards does not alter a request that already exists.
         */
        public String lang_code = org.welnovel.messenger.LocaleController.getInstance().getCurrentLocaleInfo().shortName;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(lang_code);
        }

        @Override
        public TlObjects.StatusVector parseObject(TlStream inputStream, int magic, boolean exception) {
            return TlObjects.StatusVector.parse(inputStream, magic, exception);
        }
    }

    public static class StatusVector extends org.welnovel.tgnet.TLRPC.TLVector {

        public ArrayList<org.welnovel.tgnet.TLRPC.UserStatus> statuses;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            statuses = new ArrayList<>();
            int count = stream.readInt32(exception);
            for(int i = 0;i < count;i++) {
                // Each element carries its own constructor word, which is read just before that
                // element is parsed.
                org.welnovel.tgnet.TLRPC.UserStatus status = org.welnovel.tgnet.TLRPC.UserStatus.parse(stream, stream.readInt32(exception), exception);
                statuses.add(status);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID);
            // A null statuses list serializes as an empty vector.
            int count = statuses == null ? 0 : statuses.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                statuses.get(i).serialize(stream);
            }
        }

        public static StatusVector parse(TlStream stream, int magic, boolean exception) {
            StatusVector result = null;
            // Any other magic yields null. With exception false, nothing more is read from the
            // stream.
            if (org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID == magic) {
                result = new StatusVector();
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("wrong Vector constructor, got %x", magic));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class EmptyRequestD7 extends TLObject {

        public static final int constructorId = 743322698;

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return TlObjects.StatusVector.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class IdStatusRequest extends TLObject{

        public static final int constructorId = -1475751376;

        public int flags;

        public int id;
        public org.welnovel.tgnet.TLRPC.UserStatus status;

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Flags is rebuilt from status on every call, so bit 1 is the only bit that can ever
            // be sent and any earlier value is discarded.
            flags = this.status == null ? 0 : 1;
            stream.writeInt32(flags);
            // The id always sits between the flags word and the optional status.
            stream.writeInt32(id);
            if(status != null) {
                status.serialize(stream);
            }
        }
    }

    public static class EmptyRequestS6 extends TLObject{

        public static final int constructorId = 1301638644;

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.UserStatus.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class OrderRequest extends TLObject {
        public static final int constructorId = -210659819;

        public ArrayList<Integer> order;
        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID);
            // A null list still writes the vector header, with a count of 0. Null elements are
            // written as 0, so the count always matches the number of ints written.
            if(order == null) {
                stream.writeInt32(0);
            }else {
                stream.writeInt32(order.size());
                for(int i = 0; i < order.size();i++) {
                    Integer t = order.get(i);
                    stream.writeInt32(t == null ? 0 : t);
                }
            }

        }
    }

    public static class StatusSettings extends org.welnovel.tgnet.TLRPC.BaseTypeA {
        public static final int constructorId = 899270129;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The status is parsed only when bit 1 is set. Otherwise the status field is left as
            // it was.
            if( (flags & 1) != 0) {
                status = UserStatus.parse(stream, stream.readInt32(exception), exception);
            }
        }
    }

    /**
     * These InputSwitch variants carry no fields, so only their constructor id is written.
     */
    public static class EmptyRequestB8 extends InputSwitch {
        public static int constructorId = -1954620245;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestA8 extends InputSwitch {
        public static int constructorId = 876464923;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestC8 extends InputSwitch {
        public static int constructorId = -2019387045;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestX7 extends InputSwitch {
        public static int constructorId = -1179685629;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class NotifyStatusSettings extends org.welnovel.tgnet.TLRPC.BaseTypeA {
        public static final int constructorId = 1067698007;

        public boolean notifyWhenPersonlizedStatus;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // This boolean is derived on read only. Serialize writes flags as stored, so changing
            // notifyWhenPersonlizedStatus alone does not change the output; bit 1 of flags has to
            // change too.
            notifyWhenPersonlizedStatus = (flags & 1) != 0;
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
        }
    }

    public static class NotifyStatusSettingsV2 extends org.welnovel.tgnet.TLRPC.PeerNotifySettings {
        public static final int constructorId = 284275643;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The same rule applies here: the boolean mirrors bit 1 on read, but only flags is
            // written back.
            notifyWhenPersonlizedStatus = (flags & 1) != 0;
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
        }
    }

    public static class OrderVectorRequest extends org.welnovel.tgnet.TLRPC.BaseTypeA {
        public static final int CONSTRUCTOR_ID = -2023725828;
        public ArrayList<Integer> order;
        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            // On a wrong vector word with exception false, the method returns before the count is
            // read, and order keeps its previous value.
            if(magic != 481674261) {
                if(exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            order = new ArrayList<>();
            // There is no loop body. readAndStep appends to order and returns the next index.
            for(int i = 0; i < count; i = IntVectorReader.readAndStep(stream, exception, order, i, 1)) {
            }
        }
    }

    public static class EmptyRequestXb extends BaseTypeA {
        public static final int constructorId = -1290967916;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestT7 extends org.welnovel.tgnet.TLRPC.BaseRequestB {
        public static final int constructorId = 1981793855;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestE6 extends BaseTypeA {
        public static final int constructorId = -2102912319;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class ContactLinkInfo extends org.welnovel.tgnet.TLRPC.TLContact {
        public static final int constructorId = 8699630;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The read order (user_id, mutual, phone) must match serialize.
            user_id = stream.readInt32(exception);
            mutual = stream.readBool(exception);
            phone = stream.readString(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
            stream.writeBool(mutual);
            stream.writeString(phone);
        }
    }

    public static class ContactsImport extends TLObject{
        public static final int constructorId = 1891733086;
        public int flags;
        public boolean deleteAllRemote, merge;
        public ArrayList<org.welnovel.tgnet.TLRPC.InputContact> contacts = new ArrayList<>();

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 1 carries merge and bit 2 carries deleteAllRemote. Bits already set in flags are
            // kept.
            flags = merge ? flags | 1 : flags;
            flags = deleteAllRemote ? flags | 2 : flags;
            stream.writeInt32(flags);
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID);
            // Contacts starts as an empty list, but if it is replaced with null, serialize fails
            // here.
            stream.writeInt32(contacts.size());
            for(int i = 0; i < contacts.size();i++) {
                contacts.get(i).serialize(stream);
            }
        }

    }

    public static class OffsetRequest extends TLObject {
        public final static int constructorId = 1128873745;
        public int hash, offset, limit;

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return ContactsResult.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The wire order is hash, offset, limit, each as a 32-bit int.
            stream.writeInt32(hash);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
        }
    }

    public static class EmptyRequestEa extends org.welnovel.tgnet.TLRPC.BaseRequestA {
        public static final int constructorId = -213723041;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class RecommendFriendInfo extends TLObject{

        public static int constructorId = -1724369171;
        public long access_hash;
        public int flags, user_id, count, friend_type;
        public String first_name, last_name;
        public org.welnovel.tgnet.TLRPC.UserPhoto photo;
        public String friend_type_name;

        public static RecommendFriendInfo parse(TlStream stream, int magic, boolean exception) {
            if(constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_contacts_recommendFriendInfo", magic));
                }
                return null;
            }
            RecommendFriendInfo result = new RecommendFriendInfo();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            count = stream.readInt32(exception);
            // The photo is present only when bit 1 is set. Serialize follows this exact field
            // order.
            if( (flags & 1) != 0) {
                photo = org.welnovel.tgnet.TLRPC.UserPhoto.parse(stream, stream.readInt32(exception), exception);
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
            // Null names are written as empty strings, so a round trip yields "" and not null.
            stream.writeString(first_name == null ? "": first_name);
            stream.writeString(last_name == null ? "": last_name);
            stream.writeInt32(count);
            // This depends on the flag, not on whether photo is null, so photo must be set
            // whenever bit 1 is set.
            if( (flags & 1) != 0) {
                photo.serialize(stream);
            }
            // friend_type and its name follow the optional photo, so a wrong bit 1 shifts every
            // later field.
            stream.writeInt32(friend_type);
            stream.writeString(friend_type_name == null ? "": friend_type_name);
        }


    }

    public static class HashPageRequest extends TLObject {
        public final static int constructorId = -1873498384;
        public long hash;
        public int type, page;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // This hash is 64-bit here, while OffsetRequest sends a 32-bit hash.
            stream.writeInt64(hash);
            stream.writeInt32(type);
            stream.writeInt32(page);
        }

        @Override
        public HashPageResult parseObject(TlStream inputStream, int magic, boolean exception) {
            return HashPageResult.parse(inputStream, magic, exception);
        }
    }

    public static class HashPageResult extends TLObject {
        public static int constructorId = 1380669429;
        public long hash;
        public int total;
        public ArrayList<RecommendFriendInfo> infos = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The order is hash, total, then the infos vector.
            hash = stream.readInt64(exception);
            total = stream.readInt32(exception);
            int magic = stream.readInt32(exception);
            if (magic != org.welnovel.tgnet.TLRPC.TLVector.CONSTRUCTOR_ID) {
                throw new RuntimeException(String.format("can't parse magic %x in infos Vector", constructorId));
            }
            int count = stream.readInt32(exception);
            infos = new ArrayList<>();
            for(int i = 0; i < count; i++) {
                // With exception false, a mismatched element makes RecommendFriendInfo.parse
                // return null, and that null is still added, so infos can hold nulls.
                RecommendFriendInfo info = RecommendFriendInfo.parse(stream, stream.readInt32(exception), exception);
                infos.add(info);
            }
        }

        public static HashPageResult parse(TlStream stream, int magic, boolean exception) {
            // A mismatch returns null regardless of the exception flag.
            if (constructorId != magic) {
                return null;
            }
            HashPageResult result = new HashPageResult();
            result.readParams(stream, exception);
            return result;
        }
    }

    public static class UserIdRequest extends TLObject{
        public static int constructorId = 1093514938;
        public int user_id;
        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.parse(inputStream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(user_id);
        }
    }

    public static class InputUserRequest extends ContactRequestBase{
        public static int constructorId = -1699790936;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Only inputUser is written, and the other fields of ContactRequestBase are ignored.
            // inputUser must be non-null.
            inputUser.serialize(stream);
        }
    }

    public static class EnableRequest extends TLObject {
        public static final int constructorId = -2088670242;
        public EmptyTLObject enable;

        @Override
        public TLObject parseObject(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.parse(inputStream, inputStream.readInt32(exception), exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            enable.serialize(stream);
        }
    }

}
