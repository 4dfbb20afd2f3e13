/*
 * Defines one class per server-side TL type or request. Each class carries its fields, a static
 * TLdeserialize that builds it when the constructor id read from the stream matches, a readParams
 * that fills the fields, and a serializeToStream that writes the id followed by the same fields in
 * the same order. Reading happens in two steps: the caller reads the 4-byte id and passes it to
 * TLdeserialize, which hands the possibly-null instance to TLRPC.read. Nested objects repeat this
 * by reading their own id inline. A few requests override deserializeResponse to name the class of
 * their reply. Many classes only give a TlObjects or TlTypes type a new name, an id and a
 * TLdeserialize.
 */
package org.welnovel.tgnet;

import java.util.ArrayList;

/**
 * The server's own TL types and requests (PT_*), written and read like TLRPC's.
 */
public class PTRPC2 {

    /**
     * A request with no parameters: its whole serialized form is the constructor id, so no
     * readParams override is needed to keep reads and writes aligned.
     */
    public static class AllBotsRequest extends TLObject {
        public static final int constructor = 0x5cbe463e;

        /**
         * Builds an AllBotsRequest only for 0x5cbe463e. For any other id the null result goes to
         * TLRPC.read together with the type name, which is left to handle the mismatch.
         */
        public static AllBotsRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AllBotsRequest result = null;
            if (constructor == AllBotsRequest.constructor) result = new AllBotsRequest();
            return TLRPC.read(result, stream, constructor, exception, "AllBotsRequest");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * A bot's profile texts plus its user object. The stream carries no field names, so the four
     * strings and the user must be read in exactly the order they are written.
     */
    public static class BotInfo extends TLObject {
        public static final int constructor = 0x291bd075;
        public String about;
        public String categories;
        public String description;
        public String slogan;
        public TLRPC.User user;

        /**
         * Accepts two ids. 0x291bd075 gives a plain BotInfo and 0xc54641f5 gives the BotsModified
         * subclass, so a caller holding a BotInfo may in fact have either class and can tell them
         * apart with instanceof.
         */
        public static BotInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BotInfo result = null;
            if (constructor == BotInfo.constructor) result = new BotInfo();
            else if (constructor == BotsModified.constructor) result = new BotsModified();
            return TLRPC.read(result, stream, constructor, exception, "BotInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // readParams starts right after the id, which TLdeserialize's caller has already read;
            // the strings follow in the order about, categories, description, slogan.
            about = stream.readString(exception);
            categories = stream.readString(exception);
            description = stream.readString(exception);
            slogan = stream.readString(exception);
            // The user's own id is read first and handed to TLRPC.User.TLdeserialize, so the
            // nested user chooses its class from the stream rather than from this type.
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Writes this class's id; BotsModified overrides the method and writes its own id, so
            // a round trip keeps the subclass.
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeString(categories);
            stream.writeString(description);
            stream.writeString(slogan);
            TLRPC.writeObject(stream, user);
        }
    }

    /**
     * Asks for one bot's profile. After the id it sends botId as a string, hash as an int32 and
     * lang as a string, in that order.
     */
    public static class BotInfoRequest extends TLObject {
        public static final int constructor = 0xd6f57286;
        public String botId;
        public int hash;
        public String lang;

        public static BotInfoRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BotInfoRequest result = null;
            if (constructor == BotInfoRequest.constructor) result = new BotInfoRequest();
            return TLRPC.read(result, stream, constructor, exception, "BotInfoRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Mirrors serializeToStream field for field; swapping hash and lang on one side only
            // would make a string read four raw bytes as its header.
            botId = stream.readString(exception);
            hash = stream.readInt32(exception);
            lang = stream.readString(exception);
        }

        /** The reply is the bot's profile. */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // BotInfo.TLdeserialize accepts both the BotInfo and BotsModified ids, so the answer
            // to this request can arrive as either class.
            return BotInfo.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(botId);
            stream.writeInt32(hash);
            stream.writeString(lang);
        }
    }

    /**
     * Same five fields in the same order as BotInfo, under a different id. readParams and
     * serializeToStream repeat the parent's body so the layout stays identical while the id
     * written differs.
     */
    public static class BotsModified extends BotInfo {
        public static final int constructor = 0xc54641f5;

        /**
         * Unlike BotInfo.TLdeserialize, this accepts only 0xc54641f5, so a plain BotInfo id passed
         * here yields a null result for TLRPC.read.
         */
        public static BotsModified TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BotsModified result = null;
            if (constructor == BotsModified.constructor) result = new BotsModified();
            return TLRPC.read(result, stream, constructor, exception, "BotsModified");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            categories = stream.readString(exception);
            description = stream.readString(exception);
            slogan = stream.readString(exception);
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The id written here is BotsModified's own, because the constructor name resolves to
            // this class's static field, not the parent's.
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeString(categories);
            stream.writeString(description);
            stream.writeString(slogan);
            TLRPC.writeObject(stream, user);
        }
    }

    /**
     * Extends TLRPC.TLParamsObjectAlt and writes the inherited element, let and flags before its
     * own fields. The post's ids, names, title and two booleans follow.
     */
    public static class FanPostAlt extends TLRPC.TLParamsObjectAlt {
        public static final int constructor = 0xd768710e;
        public int fans_id;
        public int file_id;
        public String first_name;
        public boolean is_paid;
        public boolean is_video;
        public String last_name;
        public int post_id;
        public String title;
        public String username;

        public static FanPostAlt TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FanPostAlt result = null;
            if (constructor == FanPostAlt.constructor) result = new FanPostAlt();
            return TLRPC.read(result, stream, constructor, exception, "FanPostAlt");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The inherited element is read first as a nested object whose id comes from the
            // stream, so it can be any class that TLRPC.TLParamsObjectAlt.TLdeserialize builds for
            // that id.
            element = TLRPC.TLParamsObjectAlt.TLdeserialize(stream, stream.readInt32(exception), exception);
            let = stream.readString(exception);
            // flags is read as a plain int32 and no later field depends on its bits: every field
            // below is always present in the stream.
            flags = stream.readInt32(exception);
            fans_id = stream.readInt32(exception);
            file_id = stream.readInt32(exception);
            first_name = stream.readString(exception);
            // The two booleans sit between first_name and last_name, so they are read in the
            // middle of the strings, not at the end.
            is_paid = stream.readBool(exception);
            is_video = stream.readBool(exception);
            last_name = stream.readString(exception);
            post_id = stream.readInt32(exception);
            title = stream.readString(exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The write order mirrors readParams exactly. Moving one line here without moving its
            // twin in readParams shifts every later field onto the wrong bytes.
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, element);
            stream.writeString(let);
            stream.writeInt32(flags);
            stream.writeInt32(fans_id);
            stream.writeInt32(file_id);
            stream.writeString(first_name);
            stream.writeBool(is_paid);
            stream.writeBool(is_video);
            stream.writeString(last_name);
            stream.writeInt32(post_id);
            stream.writeString(title);
            stream.writeString(username);
        }
    }

    /**
     * Like FanPostAlt without post_id, is_paid and is_video. The inherited element, let and flags
     * come first, then the fan and file ids and four strings.
     */
    public static class FanProfileAlt extends TLRPC.TLParamsObjectAlt {
        public static final int constructor = 0xa3daaa28;
        public int fans_id;
        public int file_id;
        public String first_name;
        public String last_name;
        public String title;
        public String username;

        public static FanProfileAlt TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FanProfileAlt result = null;
            if (constructor == FanProfileAlt.constructor) result = new FanProfileAlt();
            return TLRPC.read(result, stream, constructor, exception, "FanProfileAlt");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Same leading three inherited fields as FanPostAlt, read in the same order, so both
            // classes share the prefix of their layout.
            element = TLRPC.TLParamsObjectAlt.TLdeserialize(stream, stream.readInt32(exception), exception);
            let = stream.readString(exception);
            flags = stream.readInt32(exception);
            fans_id = stream.readInt32(exception);
            file_id = stream.readInt32(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            title = stream.readString(exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, element);
            stream.writeString(let);
            stream.writeInt32(flags);
            stream.writeInt32(fans_id);
            stream.writeInt32(file_id);
            stream.writeString(first_name);
            stream.writeString(last_name);
            stream.writeString(title);
            stream.writeString(username);
        }
    }

    /**
     * A warning tied to a peer: id, message text, the peer as a nested object and a type number,
     * in that order.
     */
    public static class FraudAlert extends TLObject {
        public static final int constructor = 0x8f1178ff;
        public int id;
        public String message;
        public TLRPC.Peer peer;
        public int type;

        public static FraudAlert TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FraudAlert result = null;
            if (constructor == FraudAlert.constructor) result = new FraudAlert();
            return TLRPC.read(result, stream, constructor, exception, "FraudAlert");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            message = stream.readString(exception);
            // The peer's id is read here, between message and type, so the nested object sits in
            // the middle of this type's fields; the int32 type follows the whole peer.
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeString(message);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(type);
        }
    }

    /**
     * Carries a single int32 code after the id.
     */
    public static class GameTagField extends TLObject {
        public static final int constructor = 0x29d3820d;
        public int code;

        public static GameTagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GameTagField result = null;
            if (constructor == GameTagField.constructor) result = new GameTagField();
            return TLRPC.read(result, stream, constructor, exception, "GameTagField");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
        }
    }

    /**
     * Coordinates kept as strings, not doubles. The four strings _long, address, lat and name are
     * written with longitude first, and PT_inputFullGeoPoint uses the same order.
     */
    public static class GeoAddress extends TLObject {
        public static final int constructor = 0xdf4c8b30;
        public String _long;
        public String address;
        public String lat;
        public String name;

        public static GeoAddress TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GeoAddress result = null;
            if (constructor == GeoAddress.constructor) result = new GeoAddress();
            return TLRPC.read(result, stream, constructor, exception, "GeoAddress");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Reads longitude before latitude; a reader expecting lat first would swap the two.
            _long = stream.readString(exception);
            address = stream.readString(exception);
            lat = stream.readString(exception);
            name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(_long);
            stream.writeString(address);
            stream.writeString(lat);
            stream.writeString(name);
        }
    }

    /**
     * Asks for a list of groups of one type, sent as a single int32.
     */
    public static class GroupListReq extends TLObject {
        public static final int constructor = 0x0927f308;
        public int type;

        public static GroupListReq TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GroupListReq result = null;
            if (constructor == GroupListReq.constructor) result = new GroupListReq();
            return TLRPC.read(result, stream, constructor, exception, "GroupListReq");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
        }
    }

    /**
     * A group's QR code. serializeToStream writes the same four fields after the id, so the 64-bit
     * date takes eight bytes between the link and the style id.
     */
    public static class GroupQrCode extends TLObject {
        public static final int constructor = 0xa7289166;
        public String link;
        public long date;
        public int styleId;
        public boolean isUserName;

        public static GroupQrCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GroupQrCode result = null;
            if (constructor == GroupQrCode.constructor) result = new GroupQrCode();
            return TLRPC.read(result, stream, constructor, exception, "GroupQrCode");
        }

        /** The fields as its twin TlTypes.GroupQrCode reads them: link, 64-bit date, 32-bit style, bool. */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            link = stream.readString(exception);
            date = stream.readInt64(exception);
            styleId = stream.readInt32(exception);
            isUserName = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Each write pairs with the read at the same position in readParams: string, int64,
            // int32, bool.
            stream.writeInt32(constructor);
            stream.writeString(link);
            stream.writeInt64(date);
            stream.writeInt32(styleId);
            stream.writeBool(isUserName);
        }
    }

    /**
     * Changes or resets a group's QR code style. The bool comes first, then the group as an
     * InputPeer, then the style id.
     */
    public static class GroupQrCodeChangeReq extends TLObject {
        public static final int constructor = 0xb48e8efc;
        public boolean isReset;
        public TLRPC.InputPeer peer;
        public int style_id;

        public static GroupQrCodeChangeReq TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GroupQrCodeChangeReq result = null;
            if (constructor == GroupQrCodeChangeReq.constructor) result = new GroupQrCodeChangeReq();
            return TLRPC.read(result, stream, constructor, exception, "GroupQrCodeChangeReq");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            isReset = stream.readBool(exception);
            // InputPeer reads its own id, so the peer can be whichever class
            // InputPeer.TLdeserialize builds for it.
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            style_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(isReset);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(style_id);
        }
    }

    /**
     * Asks for a group's QR code; its body is the peer alone.
     */
    public static class GroupQrCodeReq extends TLObject {
        public static final int constructor = 0x5a6e85f9;
        public TLRPC.InputPeer peer;

        public static GroupQrCodeReq TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GroupQrCodeReq result = null;
            if (constructor == GroupQrCodeReq.constructor) result = new GroupQrCodeReq();
            return TLRPC.read(result, stream, constructor, exception, "GroupQrCodeReq");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
        }
    }

    /**
     * Carries a token kept as raw bytes: readByteArray and writeByteArray move it without turning
     * it into text.
     */
    public static class MomentToken extends TLObject {
        public static final int constructor = 0x17ba03ab;
        public byte[] token;

        public static MomentToken TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MomentToken result = null;
            if (constructor == MomentToken.constructor) result = new MomentToken();
            return TLRPC.read(result, stream, constructor, exception, "MomentToken");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    /**
     * Sends one int32 after the id.
     */
    public static class MomentTokenReq extends TLObject {
        public static final int constructor = 0x201b9713;
        public int randomInt;

        public static MomentTokenReq TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MomentTokenReq result = null;
            if (constructor == MomentTokenReq.constructor) result = new MomentTokenReq();
            return TLRPC.read(result, stream, constructor, exception, "MomentTokenReq");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            randomInt = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(randomInt);
        }
    }

    /**
     * A client id plus a scope vector whose elements may be of any TL type.
     */
    public static class OAuthRequest extends TLObject {
        public static final int constructor = 0x5e5ec315;
        public int client_id;
        /**
         * Starts as an empty list, so a freshly built request has a list to pass to writeVector
         * even if no scope is added.
         */
        public ArrayList<TLObject> scope = new ArrayList<>();

        public static OAuthRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            OAuthRequest result = null;
            if (constructor == OAuthRequest.constructor) result = new OAuthRequest();
            return TLRPC.read(result, stream, constructor, exception, "OAuthRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            client_id = stream.readInt32(exception);
            // Each element's id goes through TLRPC.TLdeserializeAny, so mixed element types can
            // share one vector; the returned list replaces the initial empty one.
            scope = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(client_id);
            // client_id is written before the vector, matching readParams.
            TLRPC.writeVector(stream, scope);
        }
    }

    /**
     * A marker with no fields; its id alone is its content.
     */
    public static class PT_Authorization extends TLObject {
        public static final int constructor = 0xad01d61d;

        public static PT_Authorization TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_Authorization result = null;
            if (constructor == PT_Authorization.constructor) result = new PT_Authorization();
            return TLRPC.read(result, stream, constructor, exception, "PT_Authorization");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Two strings, icon then title.
     */
    public static class PT_BotFloatAction extends TLObject {
        public static final int constructor = 0x68a12df9;
        public String icon;
        public String title;

        public static PT_BotFloatAction TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_BotFloatAction result = null;
            if (constructor == PT_BotFloatAction.constructor) result = new PT_BotFloatAction();
            return TLRPC.read(result, stream, constructor, exception, "PT_BotFloatAction");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            icon = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(icon);
            stream.writeString(title);
        }
    }

    /**
     * One entry of a bot list: bot_id, description, type, the bot's user and a count, in that
     * order.
     */
    public static class PT_BotIdInfo extends TLObject {
        public static final int constructor = 0x284449f2;
        public int bot_id;
        public String description;
        public int type;
        public TLRPC.User user;
        public int count;

        public static PT_BotIdInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_BotIdInfo result = null;
            if (constructor == PT_BotIdInfo.constructor) result = new PT_BotIdInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_BotIdInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bot_id = stream.readInt32(exception);
            description = stream.readString(exception);
            type = stream.readInt32(exception);
            // The user comes after type and before count, so the int32 count follows the whole
            // nested user in the stream.
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bot_id);
            stream.writeString(description);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(count);
        }
    }

    /**
     * A page of bots: the vector of entries, then a count and a hash string.
     */
    public static class PT_Botlists extends TLObject {
        public static final int constructor = 0x46dc1aae;
        public ArrayList<PT_BotIdInfo> bots = new ArrayList<>();
        public int count;
        public String hash;

        public static PT_Botlists TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_Botlists result = null;
            if (constructor == PT_Botlists.constructor) result = new PT_Botlists();
            return TLRPC.read(result, stream, constructor, exception, "PT_Botlists");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Each element is built with PT_BotIdInfo.TLdeserialize, which makes an object only
            // for the id 0x284449f2.
            bots = TLRPC.readVector(stream, exception, PT_BotIdInfo::TLdeserialize);
            count = stream.readInt32(exception);
            hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, bots);
            stream.writeInt32(count);
            stream.writeString(hash);
        }
    }

    /**
     * Same five fields as PT_BotIdInfo but in another order: count comes second and the user last,
     * so the two types do not share a layout even apart from their ids.
     */
    public static class PT_CollectBotIdInfo extends TLObject {
        public static final int constructor = 0xddc7fb89;
        public int bot_id;
        public int count;
        public String description;
        public int type;
        public TLRPC.User user;

        public static PT_CollectBotIdInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_CollectBotIdInfo result = null;
            if (constructor == PT_CollectBotIdInfo.constructor) result = new PT_CollectBotIdInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_CollectBotIdInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bot_id = stream.readInt32(exception);
            count = stream.readInt32(exception);
            description = stream.readString(exception);
            type = stream.readInt32(exception);
            // Here the nested user is the final field, with nothing read after it.
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bot_id);
            stream.writeInt32(count);
            stream.writeString(description);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
        }
    }

    /**
     * A vector of collected-bot entries followed by a hash string.
     */
    public static class PT_CollectedBots extends TLObject {
        public static final int constructor = 0x08c9cd15;
        public ArrayList<PT_CollectBotIdInfo> collectedBots = new ArrayList<>();
        public String hash;

        public static PT_CollectedBots TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_CollectedBots result = null;
            if (constructor == PT_CollectedBots.constructor) result = new PT_CollectedBots();
            return TLRPC.read(result, stream, constructor, exception, "PT_CollectedBots");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Elements are read with PT_CollectBotIdInfo.TLdeserialize, so their layout is the
            // count-second one, not PT_BotIdInfo's.
            collectedBots = TLRPC.readVector(stream, exception, PT_CollectBotIdInfo::TLdeserialize);
            hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, collectedBots);
            stream.writeString(hash);
        }
    }

    /**
     * Marks or unmarks a bot as collected: a bool follows the int32 bot id.
     */
    public static class PT_CollectionBot extends TLObject {
        public static final int constructor = 0xe3c8a140;
        public int bot_id;
        public boolean collect;

        /**
         * TLdeserialize uses this no-argument constructor and readParams fills the fields; the
         * two-argument one fills them for a request built in code.
         */
        public PT_CollectionBot() {
        }

        public PT_CollectionBot(int bot_id, boolean collect) {
            this.bot_id = bot_id;
            this.collect = collect;
        }

        public static PT_CollectionBot TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_CollectionBot result = null;
            if (constructor == PT_CollectionBot.constructor) result = new PT_CollectionBot();
            return TLRPC.read(result, stream, constructor, exception, "PT_CollectionBot");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bot_id = stream.readInt32(exception);
            collect = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bot_id);
            stream.writeBool(collect);
        }
    }

    /**
     * An application with an int32 date, an int32 source and the source's name as a string.
     */
    public static class PT_ContactApply extends TLObject {
        public static final int constructor = 0x23c70d7f;
        public int date;
        public int source;
        public String source_name;

        public static PT_ContactApply TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ContactApply result = null;
            if (constructor == PT_ContactApply.constructor) result = new PT_ContactApply();
            return TLRPC.read(result, stream, constructor, exception, "PT_ContactApply");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
            source = stream.readInt32(exception);
            source_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeInt32(source);
            stream.writeString(source_name);
        }
    }

    /**
     * A marker with no fields. PT_confirmAdd and PT_getLocated embed it as a nested object, where
     * its id alone is written.
     */
    public static class PT_ContactApplyFromNear extends TLObject {
        public static final int constructor = 0x00362e65;

        public static PT_ContactApplyFromNear TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ContactApplyFromNear result = null;
            if (constructor == PT_ContactApplyFromNear.constructor) result = new PT_ContactApplyFromNear();
            return TLRPC.read(result, stream, constructor, exception, "PT_ContactApplyFromNear");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Four strings first, then to_uid and uid; dialog_id is a string here, not a number.
     */
    public static class PT_DialogInfo extends TLObject {
        public static final int constructor = 0xa1d55372;
        public String caller_name;
        public String content;
        public String dialog_id;
        public String target_name;
        public int to_uid;
        public int uid;

        public static PT_DialogInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_DialogInfo result = null;
            if (constructor == PT_DialogInfo.constructor) result = new PT_DialogInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_DialogInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            caller_name = stream.readString(exception);
            content = stream.readString(exception);
            dialog_id = stream.readString(exception);
            target_name = stream.readString(exception);
            to_uid = stream.readInt32(exception);
            uid = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(caller_name);
            stream.writeString(content);
            stream.writeString(dialog_id);
            stream.writeString(target_name);
            stream.writeInt32(to_uid);
            stream.writeInt32(uid);
        }
    }

    /**
     * A single vector of PT_DialogInfo entries.
     */
    public static class PT_DialogList extends TLObject {
        public static final int constructor = 0x69c08d35;
        public ArrayList<PT_DialogInfo> dialog_list = new ArrayList<>();

        public static PT_DialogList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_DialogList result = null;
            if (constructor == PT_DialogList.constructor) result = new PT_DialogList();
            return TLRPC.read(result, stream, constructor, exception, "PT_DialogList");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Elements are built by PT_DialogInfo.TLdeserialize, which accepts only 0xa1d55372.
            dialog_list = TLRPC.readVector(stream, exception, PT_DialogInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, dialog_list);
        }
    }

    /** Hands a channel to a new owner: TlObjects.ChannelPasswordCheck under the name the group screens use. */
    public static class PT_EditChannelCreator extends TlObjects.ChannelPasswordCheck {
    }

    /**
     * A message media that keeps the TLRPC.MessageMedia fields and adds rpmData, a string. Every
     * base field is read unconditionally, in one fixed order, and flags does not gate any of them.
     */
    public static class PT_MessageMediaCNYRedPacket extends TLRPC.MessageMedia {
        public static final int constructor = 0x48b805cc;
        public String rpmData;

        public static PT_MessageMediaCNYRedPacket TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_MessageMediaCNYRedPacket result = null;
            if (constructor == PT_MessageMediaCNYRedPacket.constructor) result = new PT_MessageMediaCNYRedPacket();
            return TLRPC.read(result, stream, constructor, exception, "PT_MessageMediaCNYRedPacket");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // document, photo and webpage each read their own id first; the strings and ints
            // between them have none.
            document = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = TLRPC.WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
            // rpmData comes last, after caption, and stays a raw string; nothing in this class
            // parses it.
            rpmData = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Writes the base fields in the same order as readParams, so flags again sits after
            // webpage and before caption.
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
            stream.writeString(rpmData);
        }
    }

    /**
     * Keeps its single field as a parsed RedPacketResultJson: the string read from the stream is
     * parsed on the way in and turned back into JSON text on the way out.
     */
    public static class PT_MessageMediaRpm extends TLObject {
        public static final int constructor = 0xcea24ce9;
        public org.welnovel.ui.redpacket.jsondata.RedPacketResultJson rpmData;

        public static PT_MessageMediaRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_MessageMediaRpm result = null;
            if (constructor == PT_MessageMediaRpm.constructor) result = new PT_MessageMediaRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_MessageMediaRpm");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // What the stream holds is text; RedPacketResultJson.parse turns it into the object
            // kept in rpmData.
            rpmData = org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.parse(stream.readString(exception));
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // rpmData must be set before writing, since the string written is its toJson() output.
            stream.writeString(rpmData.toJson());
        }
    }

    /**
     * Gives TlObjects.NearMsgInfo its own id and TLdeserialize; readParams is inherited from the
     * parent.
     */
    public static class PT_NearMsgInfo extends TlObjects.NearMsgInfo {
        public static final int constructor = 0xd039a5ff;

        public static PT_NearMsgInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_NearMsgInfo result = null;
            if (constructor == PT_NearMsgInfo.constructor) result = new PT_NearMsgInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_NearMsgInfo");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Writes the id only; none of the parent's fields are written here.
            stream.writeInt32(constructor);
        }
    }

    /**
     * Gives TlObjects.NearMsgUserInfo its own id and TLdeserialize; readParams is inherited.
     */
    public static class PT_NearMsgUserInfo extends TlObjects.NearMsgUserInfo {
        public static final int constructor = 0x47cbf71f;

        public static PT_NearMsgUserInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_NearMsgUserInfo result = null;
            if (constructor == PT_NearMsgUserInfo.constructor) result = new PT_NearMsgUserInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_NearMsgUserInfo");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Gives TlObjects.NearMsgUserInfos its own id and TLdeserialize; readParams is inherited.
     */
    public static class PT_NearMsgUserInfos extends TlObjects.NearMsgUserInfos {
        public static final int constructor = 0xe164b399;

        public static PT_NearMsgUserInfos TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_NearMsgUserInfos result = null;
            if (constructor == PT_NearMsgUserInfos.constructor) result = new PT_NearMsgUserInfos();
            return TLRPC.read(result, stream, constructor, exception, "PT_NearMsgUserInfos");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Gives TlObjects.NearResponse its own id and TLdeserialize; readParams is inherited.
     */
    public static class PT_NearResponse extends TlObjects.NearResponse {
        public static final int constructor = 0xd1e476b4;

        public static PT_NearResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_NearResponse result = null;
            if (constructor == PT_NearResponse.constructor) result = new PT_NearResponse();
            return TLRPC.read(result, stream, constructor, exception, "PT_NearResponse");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** A list of personalized statuses: TlObjects.StatusVector under the name the settings store it by. */
    public static class PT_OnlineStatusResult extends TlObjects.StatusVector {
        /**
         * Matches TLRPC.TLVector.constructor rather than an id of its own, so this result is read
         * from a stream whose next value is a vector id, and the inherited readParams takes over
         * from there.
         */
        public static PT_OnlineStatusResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_OnlineStatusResult result = null;
            if (constructor == TLRPC.TLVector.constructor) result = new PT_OnlineStatusResult();
            return TLRPC.read(result, stream, constructor, exception, "PT_OnlineStatusResult");
        }
    }

    /** TlObjects.RedPacketPeerBase under the name its callers use. */
    public static class PT_ReceiveRpm extends TlObjects.RedPacketPeerBase {
        /**
         * Given in decimal; it is compared as a signed int32 with the id read from the stream.
         */
        public static final int constructor = 1691579544;

        /**
         * Builds the subclass only for its own id, so the parent's fields are filled by the
         * inherited readParams on an object of this name.
         */
        public static PT_ReceiveRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ReceiveRpm result = null;
            if (constructor == PT_ReceiveRpm.constructor) result = new PT_ReceiveRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_ReceiveRpm");
        }
    }

    /** TlObjects.RedPacketPeerMessage under the name its callers use. */
    public static class PT_ReceiveRpm_v2 extends TlObjects.RedPacketPeerMessage {
        /**
         * A decimal id compared as a signed int32, like the others given in decimal in this class.
         */
        public static final int constructor = 1067526397;

        public static PT_ReceiveRpm_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ReceiveRpm_v2 result = null;
            if (constructor == PT_ReceiveRpm_v2.constructor) result = new PT_ReceiveRpm_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_ReceiveRpm_v2");
        }
    }

    /** TlObjects.UserGuidanceRequest2 under the name its callers use. */
    public static class PT_ReportUserGuidance extends TlObjects.UserGuidanceRequest2 {
        /**
         * A decimal id; TLdeserialize below compares the stream's int32 with it directly.
         */
        public static final int constructor = 662979012;

        public static PT_ReportUserGuidance TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ReportUserGuidance result = null;
            if (constructor == PT_ReportUserGuidance.constructor) result = new PT_ReportUserGuidance();
            return TLRPC.read(result, stream, constructor, exception, "PT_ReportUserGuidance");
        }
    }

    /**
     * Carries one int32 amount.
     */
    public static class PT_StickersUsageAmonutInfo extends TLObject {
        public static final int constructor = 0x219580e8;
        public int amount;

        public static PT_StickersUsageAmonutInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_StickersUsageAmonutInfo result = null;
            if (constructor == PT_StickersUsageAmonutInfo.constructor) result = new PT_StickersUsageAmonutInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_StickersUsageAmonutInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            amount = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(amount);
        }
    }

    /**
     * A marker with no fields; only its id is written.
     */
    public static class PT_Svg extends TLObject {
        public static final int constructor = 0x27f865c9;

        public static PT_Svg TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_Svg result = null;
            if (constructor == PT_Svg.constructor) result = new PT_Svg();
            return TLRPC.read(result, stream, constructor, exception, "PT_Svg");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * An unread count with the sender's names, photo and uid, read in that order.
     */
    public static class PT_UnReadNum extends TLObject {
        public static final int constructor = 0x0e2af292;
        public int count;
        public String first_name;
        public String last_name;
        public TLRPC.Photo photo;
        public int uid;

        public static PT_UnReadNum TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_UnReadNum result = null;
            if (constructor == PT_UnReadNum.constructor) result = new PT_UnReadNum();
            return TLRPC.read(result, stream, constructor, exception, "PT_UnReadNum");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            count = stream.readInt32(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            // The photo reads its own id, and whatever class TLRPC.Photo.TLdeserialize returns for
            // it is stored.
            photo = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            uid = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
            stream.writeString(first_name);
            stream.writeString(last_name);
            TLRPC.writeObject(stream, photo);
            stream.writeInt32(uid);
        }
    }

    /** The red-packet update under the name the coin red-packet controller reads; one type with RedPacketTLRPC.UpdateRedPacket. */
    public static class PT_UpdateRpm extends RedPacketTLRPC.UpdateRedPacket {
        /**
         * 0x712c0730 is also PT_updateGetRpm_v2's id, so which class a message with it becomes
         * depends on whose TLdeserialize the caller invokes.
         */
        public static final int constructor = 0x712c0730;

        public static PT_UpdateRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_UpdateRpm result = null;
            if (constructor == PT_UpdateRpm.constructor) result = new PT_UpdateRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_UpdateRpm");
        }
    }

    /**
     * A request with no fields; its body is the id alone.
     */
    public static class PT_UserGuidanceReq extends TLObject {
        public static final int constructor = 0xaab3f163;

        public static PT_UserGuidanceReq TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_UserGuidanceReq result = null;
            if (constructor == PT_UserGuidanceReq.constructor) result = new PT_UserGuidanceReq();
            return TLRPC.read(result, stream, constructor, exception, "PT_UserGuidanceReq");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** TlObjects.UserGuidanceRes under the name its callers use. */
    public static class PT_UserGuidanceRes extends TlObjects.UserGuidanceRes {
        /**
         * The id this name is matched against in TLdeserialize; readParams comes from
         * TlObjects.UserGuidanceRes.
         */
        public static final int constructor = 0x48dea016;

        public static PT_UserGuidanceRes TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_UserGuidanceRes result = null;
            if (constructor == PT_UserGuidanceRes.constructor) result = new PT_UserGuidanceRes();
            return TLRPC.read(result, stream, constructor, exception, "PT_UserGuidanceRes");
        }
    }

    /**
     * Carries a token as raw bytes.
     */
    public static class PT_acceptLoginToken extends TLObject {
        public static final int constructor = 0x739c641e;
        public byte[] token;

        public static PT_acceptLoginToken TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_acceptLoginToken result = null;
            if (constructor == PT_acceptLoginToken.constructor) result = new PT_acceptLoginToken();
            return TLRPC.read(result, stream, constructor, exception, "PT_acceptLoginToken");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    /**
     * An email string followed by a bool for whether a login password is set.
     */
    public static class PT_account_BindInfo extends TLObject {
        public static final int constructor = 0x07236e91;
        public String email;
        public boolean hasLoginPassword;

        public static PT_account_BindInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_account_BindInfo result = null;
            if (constructor == PT_account_BindInfo.constructor) result = new PT_account_BindInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_account_BindInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            email = stream.readString(exception);
            hasLoginPassword = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email);
            stream.writeBool(hasLoginPassword);
        }
    }

    /**
     * A captcha check: the answer as a nested JSON object, the token as a string, then an int32
     * check type.
     */
    public static class PT_account_checkCaptchaAnswer extends TLObject {
        public static final int constructor = 0x568aaf89;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;
        public int check_type;

        public static PT_account_checkCaptchaAnswer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_account_checkCaptchaAnswer result = null;
            if (constructor == PT_account_checkCaptchaAnswer.constructor) result = new PT_account_checkCaptchaAnswer();
            return TLRPC.read(result, stream, constructor, exception, "PT_account_checkCaptchaAnswer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The answer's own id is read first, so it is dispatched by TL_dataJSON.TLdeserialize.
            captcha_answer = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            captcha_token = stream.readString(exception);
            check_type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, captcha_answer);
            stream.writeString(captcha_token);
            stream.writeInt32(check_type);
        }
    }

    /**
     * Carries one int32 type.
     */
    public static class PT_account_checkGuid extends TLObject {
        public static final int constructor = 0x77f11e33;
        public int type;

        public static PT_account_checkGuid TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_account_checkGuid result = null;
            if (constructor == PT_account_checkGuid.constructor) result = new PT_account_checkGuid();
            return TLRPC.read(result, stream, constructor, exception, "PT_account_checkGuid");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
        }
    }

    /** Sends the SMS code for a purpose: TlObjects.ResendSmsRequest under the name the SMS panel uses. */
    public static class PT_account_sendSms extends TlObjects.ResendSmsRequest {
    }

    /**
     * Carries the phone code hash as a string.
     */
    public static class PT_accout_Sms extends TLObject {
        public static final int constructor = 0xce1a39e5;
        public String phone_code_hash;

        public static PT_accout_Sms TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_accout_Sms result = null;
            if (constructor == PT_accout_Sms.constructor) result = new PT_accout_Sms();
            return TLRPC.read(result, stream, constructor, exception, "PT_accout_Sms");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            phone_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_code_hash);
        }
    }

    /** The salts of an account's login password: TlTypes.PasswordSalt under the name the password screens use. */
    public static class PT_accunt_LoginPassword extends TlTypes.PasswordSalt {
        /**
         * This class declares no id, so PT_accunt_LoginPassword.constructor resolves to the one
         * inherited from TlTypes.PasswordSalt, and both names match the same id.
         */
        public static PT_accunt_LoginPassword TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_accunt_LoginPassword result = null;
            if (constructor == PT_accunt_LoginPassword.constructor) result = new PT_accunt_LoginPassword();
            return TLRPC.read(result, stream, constructor, exception, "PT_accunt_LoginPassword");
        }
    }

    /**
     * A request with no fields.
     */
    public static class PT_addNeighbor extends TLObject {
        public static final int constructor = 0x316af612;

        public static PT_addNeighbor TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_addNeighbor result = null;
            if (constructor == PT_addNeighbor.constructor) result = new PT_addNeighbor();
            return TLRPC.read(result, stream, constructor, exception, "PT_addNeighbor");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Mixed widths: two 8-byte doubles, int32 sex, int64 access_hash, int32 user_id, a string
     * phone and int64 date. Changing one field's type on one side only shifts every later field.
     */
    public static class PT_addNeighbor_V2 extends TLObject {
        public static final int constructor = 0x4cb4a29f;
        public double latitude;
        public double longitude;
        public int sex;
        public long access_hash;
        public int user_id;
        public String phone;
        public long date;

        public static PT_addNeighbor_V2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_addNeighbor_V2 result = null;
            if (constructor == PT_addNeighbor_V2.constructor) result = new PT_addNeighbor_V2();
            return TLRPC.read(result, stream, constructor, exception, "PT_addNeighbor_V2");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Coordinates are doubles here, unlike the string coordinates of PT_getNeighborList
            // and PT_channels_getRecommend.
            latitude = stream.readDouble(exception);
            longitude = stream.readDouble(exception);
            sex = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
            phone = stream.readString(exception);
            date = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(latitude);
            stream.writeDouble(longitude);
            stream.writeInt32(sex);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeString(phone);
            stream.writeInt64(date);
        }
    }

    /**
     * A marker with no fields, used as the empty case of a fraud alert.
     */
    public static class PT_alert_fraudAlertEmpty extends TLObject {
        public static final int constructor = 0xbac5a5ea;

        public static PT_alert_fraudAlertEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_alert_fraudAlertEmpty result = null;
            if (constructor == PT_alert_fraudAlertEmpty.constructor) result = new PT_alert_fraudAlertEmpty();
            return TLRPC.read(result, stream, constructor, exception, "PT_alert_fraudAlertEmpty");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Gives TlObjects.CaptchaInfo its own id and TLdeserialize; the fields and reading are
     * inherited.
     */
    public static class PT_auth_captchaInfo extends TlObjects.CaptchaInfo {
        public static final int constructor = 0x6b78b20a;

        public static PT_auth_captchaInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_auth_captchaInfo result = null;
            if (constructor == PT_auth_captchaInfo.constructor) result = new PT_auth_captchaInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_auth_captchaInfo");
        }
    }

    /**
     * A phone code request carrying a captcha answer. Two bools bracket the api and captcha
     * fields, and the phone number comes last.
     */
    public static class PT_auth_sendCode_Captcha extends TLObject {
        public static final int constructor = 0x0a53d455;
        public boolean allow_flashcall;
        public String api_hash;
        public int api_id;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;
        public boolean current_number;
        public String data;
        public String phone_number;

        public static PT_auth_sendCode_Captcha TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_auth_sendCode_Captcha result = null;
            if (constructor == PT_auth_sendCode_Captcha.constructor) result = new PT_auth_sendCode_Captcha();
            return TLRPC.read(result, stream, constructor, exception, "PT_auth_sendCode_Captcha");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            allow_flashcall = stream.readBool(exception);
            api_hash = stream.readString(exception);
            api_id = stream.readInt32(exception);
            // captcha_answer is a nested object with its own id, unlike captcha_token, which is a
            // plain string read next.
            captcha_answer = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            captcha_token = stream.readString(exception);
            current_number = stream.readBool(exception);
            data = stream.readString(exception);
            phone_number = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(allow_flashcall);
            stream.writeString(api_hash);
            stream.writeInt32(api_id);
            TLRPC.writeObject(stream, captcha_answer);
            stream.writeString(captcha_token);
            stream.writeBool(current_number);
            stream.writeString(data);
            stream.writeString(phone_number);
        }
    }

    /**
     * An email code request with a captcha: api fields, the nested captcha answer, then five
     * strings ending with the email code hash.
     */
    public static class PT_auth_sendEmailCodeCaptcha extends TLObject {
        public static final int constructor = 0x73768730;
        public String api_hash;
        public int api_id;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;
        public String data;
        public String email;
        public String email_code;
        public String email_code_hash;

        public static PT_auth_sendEmailCodeCaptcha TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_auth_sendEmailCodeCaptcha result = null;
            if (constructor == PT_auth_sendEmailCodeCaptcha.constructor) result = new PT_auth_sendEmailCodeCaptcha();
            return TLRPC.read(result, stream, constructor, exception, "PT_auth_sendEmailCodeCaptcha");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            api_hash = stream.readString(exception);
            api_id = stream.readInt32(exception);
            // The nested answer sits between api_id and captcha_token, so its full length is
            // consumed before the token string is read.
            captcha_answer = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            captcha_token = stream.readString(exception);
            data = stream.readString(exception);
            email = stream.readString(exception);
            email_code = stream.readString(exception);
            email_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(api_hash);
            stream.writeInt32(api_id);
            TLRPC.writeObject(stream, captcha_answer);
            stream.writeString(captcha_token);
            stream.writeString(data);
            stream.writeString(email);
            stream.writeString(email_code);
            stream.writeString(email_code_hash);
        }
    }

    /**
     * Gives TlObjects.SentCodeCaptcha its own id and TLdeserialize; fields are inherited.
     */
    public static class PT_auth_sentCodeCaptcha extends TlObjects.SentCodeCaptcha {
        public static final int constructor = 0xb594a934;

        public static PT_auth_sentCodeCaptcha TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_auth_sentCodeCaptcha result = null;
            if (constructor == PT_auth_sentCodeCaptcha.constructor) result = new PT_auth_sentCodeCaptcha();
            return TLRPC.read(result, stream, constructor, exception, "PT_auth_sentCodeCaptcha");
        }
    }

    /**
     * Three strings in the order captcha, captcha_hash, phone_number.
     */
    public static class PT_auth_signInPushSms extends TLObject {
        public static final int constructor = 0xebd00d02;
        public String captcha;
        public String captcha_hash;
        public String phone_number;

        public static PT_auth_signInPushSms TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_auth_signInPushSms result = null;
            if (constructor == PT_auth_signInPushSms.constructor) result = new PT_auth_signInPushSms();
            return TLRPC.read(result, stream, constructor, exception, "PT_auth_signInPushSms");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            captcha = stream.readString(exception);
            captcha_hash = stream.readString(exception);
            phone_number = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(captcha);
            stream.writeString(captcha_hash);
            stream.writeString(phone_number);
        }
    }

    /**
     * A request with no fields.
     */
    public static class PT_auth_signUpEmail extends TLObject {
        public static final int constructor = 0xf190885e;

        public static PT_auth_signUpEmail TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_auth_signUpEmail result = null;
            if (constructor == PT_auth_signUpEmail.constructor) result = new PT_auth_signUpEmail();
            return TLRPC.read(result, stream, constructor, exception, "PT_auth_signUpEmail");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * A request with no fields; PT_cancelNeighbor_V2 is the variant that names the user.
     */
    public static class PT_cancelNeighbor extends TLObject {
        public static final int constructor = 0xeb4b1472;

        public static PT_cancelNeighbor TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_cancelNeighbor result = null;
            if (constructor == PT_cancelNeighbor.constructor) result = new PT_cancelNeighbor();
            return TLRPC.read(result, stream, constructor, exception, "PT_cancelNeighbor");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Carries one int32 user id.
     */
    public static class PT_cancelNeighbor_V2 extends TLObject {
        public static final int constructor = 0x2442e855;
        public int user_id;

        public static PT_cancelNeighbor_V2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_cancelNeighbor_V2 result = null;
            if (constructor == PT_cancelNeighbor_V2.constructor) result = new PT_cancelNeighbor_V2();
            return TLRPC.read(result, stream, constructor, exception, "PT_cancelNeighbor_V2");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    /**
     * Channel statistics: the layout alternates int, string, int, string, then three ints, with
     * average_age and male_female_ratio kept as strings.
     */
    public static class PT_channel_ChannelExpansion extends TLObject {
        public static final int constructor = 0x26028cd3;
        public int admins_count;
        public String average_age;
        public int female_count;
        public String male_female_ratio;
        public int message_count;
        public int participants_count;
        public int user_count;

        public static PT_channel_ChannelExpansion TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_channel_ChannelExpansion result = null;
            if (constructor == PT_channel_ChannelExpansion.constructor) result = new PT_channel_ChannelExpansion();
            return TLRPC.read(result, stream, constructor, exception, "PT_channel_ChannelExpansion");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            admins_count = stream.readInt32(exception);
            average_age = stream.readString(exception);
            female_count = stream.readInt32(exception);
            male_female_ratio = stream.readString(exception);
            message_count = stream.readInt32(exception);
            participants_count = stream.readInt32(exception);
            user_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(admins_count);
            stream.writeString(average_age);
            stream.writeInt32(female_count);
            stream.writeString(male_female_ratio);
            stream.writeInt32(message_count);
            stream.writeInt32(participants_count);
            stream.writeInt32(user_count);
        }
    }

    /**
     * access_hash is an int64 and comes first. latitude, longitude and sex are strings here, while
     * PT_getNeighbor sends coordinates as doubles and sex as an int32.
     */
    public static class PT_channels_getRecommend extends TLObject {
        public static final int constructor = 0x35dcabcb;
        public long access_hash;
        public int dis;
        public int lastChannelId;
        public String latitude;
        public int limit;
        public String longitude;
        public String offest;
        public String sex;
        public int user_id;

        public static PT_channels_getRecommend TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_channels_getRecommend result = null;
            if (constructor == PT_channels_getRecommend.constructor) result = new PT_channels_getRecommend();
            return TLRPC.read(result, stream, constructor, exception, "PT_channels_getRecommend");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            dis = stream.readInt32(exception);
            lastChannelId = stream.readInt32(exception);
            latitude = stream.readString(exception);
            limit = stream.readInt32(exception);
            longitude = stream.readString(exception);
            // offest is a string, so paging state travels as text in this request.
            offest = stream.readString(exception);
            sex = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(dis);
            stream.writeInt32(lastChannelId);
            stream.writeString(latitude);
            stream.writeInt32(limit);
            stream.writeString(longitude);
            stream.writeString(offest);
            stream.writeString(sex);
            stream.writeInt32(user_id);
        }
    }

    /**
     * Two int32s, user_id then sex.
     */
    public static class PT_checkAndUpdateUserSex extends TLObject {
        public static final int constructor = 0x50c5dbbf;
        public int user_id;
        public int sex;

        public static PT_checkAndUpdateUserSex TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_checkAndUpdateUserSex result = null;
            if (constructor == PT_checkAndUpdateUserSex.constructor) result = new PT_checkAndUpdateUserSex();
            return TLRPC.read(result, stream, constructor, exception, "PT_checkAndUpdateUserSex");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            sex = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
        }
    }

    /**
     * Carries a token as raw bytes.
     */
    public static class PT_checkLoginToken extends TLObject {
        public static final int constructor = 0xf6cdf1a6;
        public byte[] token;

        public static PT_checkLoginToken TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_checkLoginToken result = null;
            if (constructor == PT_checkLoginToken.constructor) result = new PT_checkLoginToken();
            return TLRPC.read(result, stream, constructor, exception, "PT_checkLoginToken");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    /** TlObjects.RedPacketMessageRequest under the name its callers use. */
    public static class PT_checkRpm extends TlObjects.RedPacketMessageRequest {
        /**
         * A decimal id compared as a signed int32 in TLdeserialize.
         */
        public static final int constructor = 862653744;

        public static PT_checkRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_checkRpm result = null;
            if (constructor == PT_checkRpm.constructor) result = new PT_checkRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_checkRpm");
        }
    }

    /** TlObjects.RedPacketMessageUpdate under the name its callers use. */
    public static class PT_checkRpm_v2 extends TlObjects.RedPacketMessageUpdate {
        /**
         * Negative because an id with the top bit set reads back as a negative Java int; the
         * comparison in TLdeserialize works on that signed value.
         */
        public static final int constructor = -916192068;

        public static PT_checkRpm_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_checkRpm_v2 result = null;
            if (constructor == PT_checkRpm_v2.constructor) result = new PT_checkRpm_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_checkRpm_v2");
        }
    }

    /** Checks the SMS code for a purpose: TlObjects.SmsVerifyRequest under the name the SMS panel uses. */
    public static class PT_checkSms extends TlObjects.SmsVerifyRequest {
    }

    /**
     * Carries one int32 user id.
     */
    public static class PT_cleanMessage extends TLObject {
        public static final int constructor = 0x11cec5d7;
        public int user_id;

        public static PT_cleanMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_cleanMessage result = null;
            if (constructor == PT_cleanMessage.constructor) result = new PT_cleanMessage();
            return TLRPC.read(result, stream, constructor, exception, "PT_cleanMessage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    /**
     * Two int32 ids followed by the dialog id as a string.
     */
    public static class PT_cleanMessageOne extends TLObject {
        public static final int constructor = 0x00b62f09;
        public int user_id;
        public int from_id;
        public String dialog_id;

        public static PT_cleanMessageOne TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_cleanMessageOne result = null;
            if (constructor == PT_cleanMessageOne.constructor) result = new PT_cleanMessageOne();
            return TLRPC.read(result, stream, constructor, exception, "PT_cleanMessageOne");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            dialog_id = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    /**
     * An int32 uid followed by the dialog id as a string.
     */
    public static class PT_cleanUnReadMsg extends TLObject {
        public static final int constructor = 0x61b62f3f;
        public int uid;
        public String dialog_id;

        public static PT_cleanUnReadMsg TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_cleanUnReadMsg result = null;
            if (constructor == PT_cleanUnReadMsg.constructor) result = new PT_cleanUnReadMsg();
            return TLRPC.read(result, stream, constructor, exception, "PT_cleanUnReadMsg");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            uid = stream.readInt32(exception);
            dialog_id = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(uid);
            stream.writeString(dialog_id);
        }
    }

    /**
     * Confirms an add: the source marker first, then the user.
     */
    public static class PT_confirmAdd extends TLObject {
        public static final int constructor = 0x197b2dc4;
        public PT_ContactApplyFromNear contactApplyFrom;
        public TLRPC.InputUser inputUser;

        public static PT_confirmAdd TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_confirmAdd result = null;
            if (constructor == PT_confirmAdd.constructor) result = new PT_confirmAdd();
            return TLRPC.read(result, stream, constructor, exception, "PT_confirmAdd");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Read through PT_ContactApplyFromNear.TLdeserialize, so only that marker's id yields
            // an object here; PT_contacts_requestApplySource accepts any type in the same role.
            contactApplyFrom = PT_ContactApplyFromNear.TLdeserialize(stream, stream.readInt32(exception), exception);
            // The user reads its own id, so any class InputUser.TLdeserialize builds for it may be
            // stored.
            inputUser = TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, contactApplyFrom);
            TLRPC.writeObject(stream, inputUser);
        }
    }

    /**
     * Carries only the user, as a nested InputUser.
     */
    public static class PT_contactApplyFromRecommendFriend extends TLObject {
        public static final int constructor = 0x42fe30a1;
        public TLRPC.InputUser inputUser;

        public static PT_contactApplyFromRecommendFriend TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_contactApplyFromRecommendFriend result = null;
            if (constructor == PT_contactApplyFromRecommendFriend.constructor) result = new PT_contactApplyFromRecommendFriend();
            return TLRPC.read(result, stream, constructor, exception, "PT_contactApplyFromRecommendFriend");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inputUser = TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, inputUser);
        }
    }

    /**
     * Carries one int32 user id.
     */
    public static class PT_contacts_deleteRecommendFriend extends TLObject {
        public static final int constructor = 0xeb7bae41;
        public int user_id;

        public static PT_contacts_deleteRecommendFriend TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_contacts_deleteRecommendFriend result = null;
            if (constructor == PT_contacts_deleteRecommendFriend.constructor) result = new PT_contacts_deleteRecommendFriend();
            return TLRPC.read(result, stream, constructor, exception, "PT_contacts_deleteRecommendFriend");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    /**
     * hash first, then the user as a nested object, then page and type.
     */
    public static class PT_contacts_getRecommendFriend extends TLObject {
        public static final int constructor = 0x449ac9da;
        public int hash;
        public TLRPC.InputUser inputUser;
        public int page;
        public int type;

        public static PT_contacts_getRecommendFriend TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_contacts_getRecommendFriend result = null;
            if (constructor == PT_contacts_getRecommendFriend.constructor) result = new PT_contacts_getRecommendFriend();
            return TLRPC.read(result, stream, constructor, exception, "PT_contacts_getRecommendFriend");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
            // The user sits between two int32s, so page is read only after the whole nested user.
            inputUser = TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            page = stream.readInt32(exception);
            type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
            TLRPC.writeObject(stream, inputUser);
            stream.writeInt32(page);
            stream.writeInt32(type);
        }
    }

    /**
     * One recommended friend. photo is a TLRPC.UserPhoto, not a TLRPC.Photo, and sits just before
     * user_id.
     */
    public static class PT_contacts_recommendFriendInfo extends TLObject {
        public static final int constructor = 0x993836ed;
        public long access_hash;
        public int count;
        public String first_name;
        public int friend_type;
        public String last_name;
        public TLRPC.UserPhoto photo;
        public int user_id;

        public static PT_contacts_recommendFriendInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_contacts_recommendFriendInfo result = null;
            if (constructor == PT_contacts_recommendFriendInfo.constructor) result = new PT_contacts_recommendFriendInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_contacts_recommendFriendInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            count = stream.readInt32(exception);
            first_name = stream.readString(exception);
            friend_type = stream.readInt32(exception);
            last_name = stream.readString(exception);
            photo = TLRPC.UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(count);
            stream.writeString(first_name);
            stream.writeInt32(friend_type);
            stream.writeString(last_name);
            TLRPC.writeObject(stream, photo);
            stream.writeInt32(user_id);
        }
    }

    /**
     * A single vector of recommended-friend entries.
     */
    public static class PT_contacts_recommendFriends extends TLObject {
        public static final int constructor = 0xcb016f24;
        public ArrayList<PT_contacts_recommendFriendInfo> infos = new ArrayList<>();

        public static PT_contacts_recommendFriends TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_contacts_recommendFriends result = null;
            if (constructor == PT_contacts_recommendFriends.constructor) result = new PT_contacts_recommendFriends();
            return TLRPC.read(result, stream, constructor, exception, "PT_contacts_recommendFriends");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Elements are built by PT_contacts_recommendFriendInfo.TLdeserialize, which accepts
            // only 0x993836ed.
            infos = TLRPC.readVector(stream, exception, PT_contacts_recommendFriendInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, infos);
        }
    }

    /**
     * Carries a source object of unrestricted type.
     */
    public static class PT_contacts_requestApplySource extends TLObject {
        public static final int constructor = 0xd81ace88;
        public TLObject contactApplyFrom;

        public static PT_contacts_requestApplySource TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_contacts_requestApplySource result = null;
            if (constructor == PT_contacts_requestApplySource.constructor) result = new PT_contacts_requestApplySource();
            return TLRPC.read(result, stream, constructor, exception, "PT_contacts_requestApplySource");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Any TL type may sit in contactApplyFrom: its id goes to TLRPC.TLdeserializeAny
            // rather than to a fixed class.
            contactApplyFrom = TLRPC.TLdeserializeAny(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, contactApplyFrom);
        }
    }

    /** TlObjects.SetChannelQuiet under the name its callers use. */
    public static class PT_everyoneQuiet extends TlObjects.SetChannelQuiet {
        /**
         * A decimal id compared as a signed int32 in TLdeserialize.
         */
        public static final int constructor = 955338457;

        public static PT_everyoneQuiet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_everyoneQuiet result = null;
            if (constructor == PT_everyoneQuiet.constructor) result = new PT_everyoneQuiet();
            return TLRPC.read(result, stream, constructor, exception, "PT_everyoneQuiet");
        }
    }

    /**
     * A bot list request: a hash string, a bool, then offset and limit.
     */
    public static class PT_getBotlist extends TLObject {
        public static final int constructor = 0x9cf8c53e;
        public String hash;
        public boolean offical;
        public int offset_id;
        public int limit;

        public PT_getBotlist() {
        }

        /**
         * The parameter order matches the write order: hash, offical, offset_id, limit.
         */
        public PT_getBotlist(String hash, boolean offical, int offset_id, int limit) {
            this.hash = hash;
            this.offical = offical;
            this.offset_id = offset_id;
            this.limit = limit;
        }

        public static PT_getBotlist TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getBotlist result = null;
            if (constructor == PT_getBotlist.constructor) result = new PT_getBotlist();
            return TLRPC.read(result, stream, constructor, exception, "PT_getBotlist");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readString(exception);
            offical = stream.readBool(exception);
            offset_id = stream.readInt32(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(hash);
            stream.writeBool(offical);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }

    /**
     * Carries one hash string.
     */
    public static class PT_getCollectedBots extends TLObject {
        public static final int constructor = 0x940c49b1;
        public String hash;

        public PT_getCollectedBots() {
        }

        /**
         * Fills the hash for a request built in code; TLdeserialize uses the no-argument
         * constructor instead.
         */
        public PT_getCollectedBots(String hash) {
            this.hash = hash;
        }

        public static PT_getCollectedBots TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getCollectedBots result = null;
            if (constructor == PT_getCollectedBots.constructor) result = new PT_getCollectedBots();
            return TLRPC.read(result, stream, constructor, exception, "PT_getCollectedBots");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(hash);
        }
    }

    /**
     * A large request mixing strings, ints, an int64 and three nested objects, written in
     * alphabetical order of field names. A new field must go into readParams and serializeToStream
     * at the same position.
     */
    public static class PT_getLocated extends TLObject {
        public static final int constructor = 0xf9bcb8bc;
        public long access_hash;
        public String caller_name;
        public PT_ContactApplyFromNear contactApplyFrom;
        public String content;
        public String dialog_id;
        public String dis;
        public int from_id;
        public TLRPC.InputGeoPoint inputGeoPoint;
        public TLRPC.InputUser inputUser;
        public String sex;
        public String target_name;
        public String typ;
        public String uid;
        public int user_id;

        public static PT_getLocated TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getLocated result = null;
            if (constructor == PT_getLocated.constructor) result = new PT_getLocated();
            return TLRPC.read(result, stream, constructor, exception, "PT_getLocated");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            caller_name = stream.readString(exception);
            // The marker is read through PT_ContactApplyFromNear.TLdeserialize, so this slot takes
            // only that id.
            contactApplyFrom = PT_ContactApplyFromNear.TLdeserialize(stream, stream.readInt32(exception), exception);
            content = stream.readString(exception);
            dialog_id = stream.readString(exception);
            dis = stream.readString(exception);
            from_id = stream.readInt32(exception);
            // The geo point reads its own id, so a PT_inputFullGeoPoint can arrive here if
            // InputGeoPoint.TLdeserialize builds one for that id.
            inputGeoPoint = TLRPC.InputGeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            inputUser = TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            sex = stream.readString(exception);
            target_name = stream.readString(exception);
            typ = stream.readString(exception);
            // uid is a string here while user_id, read next, is an int32; both are sent.
            uid = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(caller_name);
            TLRPC.writeObject(stream, contactApplyFrom);
            stream.writeString(content);
            stream.writeString(dialog_id);
            stream.writeString(dis);
            stream.writeInt32(from_id);
            TLRPC.writeObject(stream, inputGeoPoint);
            TLRPC.writeObject(stream, inputUser);
            stream.writeString(sex);
            stream.writeString(target_name);
            stream.writeString(typ);
            stream.writeString(uid);
            stream.writeInt32(user_id);
        }
    }

    /**
     * user_id, an int64 access hash, then an int32 offest.
     */
    public static class PT_getMessageList extends TLObject {
        public static final int constructor = 0xf5bea25c;
        public int user_id;
        public long access_hash;
        public int offest;

        public static PT_getMessageList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getMessageList result = null;
            if (constructor == PT_getMessageList.constructor) result = new PT_getMessageList();
            return TLRPC.read(result, stream, constructor, exception, "PT_getMessageList");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            offest = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt64(access_hash);
            stream.writeInt32(offest);
        }
    }

    /**
     * Coordinates as doubles, then sex, distance, limit and user id as int32s, and the int64
     * access hash last.
     */
    public static class PT_getNeighbor extends TLObject {
        public static final int constructor = 0x9add151e;
        public double latitude;
        public double longitude;
        public int sex;
        public int dis;
        public int limit;
        public int user_id;
        public long access_hash;

        public static PT_getNeighbor TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getNeighbor result = null;
            if (constructor == PT_getNeighbor.constructor) result = new PT_getNeighbor();
            return TLRPC.read(result, stream, constructor, exception, "PT_getNeighbor");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            latitude = stream.readDouble(exception);
            longitude = stream.readDouble(exception);
            sex = stream.readInt32(exception);
            dis = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(latitude);
            stream.writeDouble(longitude);
            stream.writeInt32(sex);
            stream.writeInt32(dis);
            stream.writeInt32(limit);
            stream.writeInt32(user_id);
            stream.writeInt64(access_hash);
        }
    }

    /**
     * Coordinates as strings between int32s: dis, latitude, limit, longitude, sex.
     */
    public static class PT_getNeighborList extends TLObject {
        public static final int constructor = 0x6a9dd719;
        public int dis;
        public String latitude;
        public int limit;
        public String longitude;
        public int sex;

        public static PT_getNeighborList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getNeighborList result = null;
            if (constructor == PT_getNeighborList.constructor) result = new PT_getNeighborList();
            return TLRPC.read(result, stream, constructor, exception, "PT_getNeighborList");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            dis = stream.readInt32(exception);
            latitude = stream.readString(exception);
            limit = stream.readInt32(exception);
            longitude = stream.readString(exception);
            sex = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(dis);
            stream.writeString(latitude);
            stream.writeInt32(limit);
            stream.writeString(longitude);
            stream.writeInt32(sex);
        }
    }

    /** TlObjects.RedPacketUpdate under the name its callers use. */
    public static class PT_getRpm extends TlObjects.RedPacketUpdate {
        /**
         * Negative because the id's top bit is set; Java holds it as a signed int.
         */
        public static final int constructor = -2065068786;

        public static PT_getRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getRpm result = null;
            if (constructor == PT_getRpm.constructor) result = new PT_getRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_getRpm");
        }

        /**
         * Narrows the return type to PT_updateGetRpm, so a reply becomes an object only when its
         * id equals TlObjects.RedPacketGetUpdate.constructor.
         */
        @Override
        public PT_updateGetRpm deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return PT_updateGetRpm.TLdeserialize(stream, constructor, exception);
        }
    }

    /** TlObjects.RedPacketCreated under the name its callers use. */
    public static class PT_getRpm_v2 extends TlObjects.RedPacketCreated {
        /**
         * A decimal id compared as a signed int32 in TLdeserialize.
         */
        public static final int constructor = 1502263312;

        public static PT_getRpm_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getRpm_v2 result = null;
            if (constructor == PT_getRpm_v2.constructor) result = new PT_getRpm_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_getRpm_v2");
        }
    }

    /**
     * An int32 uid followed by an int64 access hash.
     */
    public static class PT_getUnReadMsgNum extends TLObject {
        public static final int constructor = 0xf9489c66;
        public int uid;
        public long access_hash;

        public static PT_getUnReadMsgNum TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getUnReadMsgNum result = null;
            if (constructor == PT_getUnReadMsgNum.constructor) result = new PT_getUnReadMsgNum();
            return TLRPC.read(result, stream, constructor, exception, "PT_getUnReadMsgNum");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            uid = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(uid);
            stream.writeInt64(access_hash);
        }
    }

    /**
     * A user's bot list request: hash, offset and limit, without PT_getBotlist's bool.
     */
    public static class PT_getUserBotlist extends TLObject {
        public static final int constructor = 0x37fffd78;
        public String hash;
        public int offset_id;
        public int limit;

        public PT_getUserBotlist() {
        }

        /**
         * The arguments are in write order; TLdeserialize uses the no-argument constructor.
         */
        public PT_getUserBotlist(String hash, int offset_id, int limit) {
            this.hash = hash;
            this.offset_id = offset_id;
            this.limit = limit;
        }

        public static PT_getUserBotlist TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_getUserBotlist result = null;
            if (constructor == PT_getUserBotlist.constructor) result = new PT_getUserBotlist();
            return TLRPC.read(result, stream, constructor, exception, "PT_getUserBotlist");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readString(exception);
            offset_id = stream.readInt32(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(hash);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }

    /**
     * An InputGeoPoint that carries GeoAddress's layout: four strings, longitude first, stored in
     * fields inherited from TLRPC.InputGeoPoint.
     */
    public static class PT_inputFullGeoPoint extends TLRPC.InputGeoPoint {
        public static final int constructor = 0x84403fec;

        public static PT_inputFullGeoPoint TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_inputFullGeoPoint result = null;
            if (constructor == PT_inputFullGeoPoint.constructor) result = new PT_inputFullGeoPoint();
            return TLRPC.read(result, stream, constructor, exception, "PT_inputFullGeoPoint");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Fills inherited fields, so code that holds a TLRPC.InputGeoPoint sees the address
            // without casting.
            _long = stream.readString(exception);
            address = stream.readString(exception);
            lat = stream.readString(exception);
            name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(_long);
            stream.writeString(address);
            stream.writeString(lat);
            stream.writeString(name);
        }
    }

    /**
     * One of the TlObjects.InputSmsType choices; only its id tells it from PT_inputSmsChangePhone,
     * since neither writes fields.
     */
    public static class PT_inputResetAuthorization extends TlObjects.InputSmsType {
        public static final int constructor = 0x8fe66c90;

        public static PT_inputResetAuthorization TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_inputResetAuthorization result = null;
            if (constructor == PT_inputResetAuthorization.constructor) result = new PT_inputResetAuthorization();
            return TLRPC.read(result, stream, constructor, exception, "PT_inputResetAuthorization");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Another InputSmsType choice whose id is its whole serialized form.
     */
    public static class PT_inputSmsChangePhone extends TlObjects.InputSmsType {
        public static final int constructor = 0xde498279;

        public static PT_inputSmsChangePhone TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_inputSmsChangePhone result = null;
            if (constructor == PT_inputSmsChangePhone.constructor) result = new PT_inputSmsChangePhone();
            return TLRPC.read(result, stream, constructor, exception, "PT_inputSmsChangePhone");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** An SMS code and the hash of its request: TlObjects.InputVerifyEmail2 (phone_code, phone_code_hash). */
    public static class PT_inputVerifySms extends TlObjects.InputVerifyEmail2 {
    }

    /**
     * A marker with no fields.
     */
    public static class PT_messageMediaFansPost extends TLObject {
        public static final int constructor = 0x7d1fca46;

        public static PT_messageMediaFansPost TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_messageMediaFansPost result = null;
            if (constructor == PT_messageMediaFansPost.constructor) result = new PT_messageMediaFansPost();
            return TLRPC.read(result, stream, constructor, exception, "PT_messageMediaFansPost");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * A marker with no fields.
     */
    public static class PT_messageMediaFansUser extends TLObject {
        public static final int constructor = 0xaa067082;

        public static PT_messageMediaFansUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_messageMediaFansUser result = null;
            if (constructor == PT_messageMediaFansUser.constructor) result = new PT_messageMediaFansUser();
            return TLRPC.read(result, stream, constructor, exception, "PT_messageMediaFansUser");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Same base layout as PT_MessageMediaCNYRedPacket, but the last field is a nested JSON object
     * with its own id rather than a string.
     */
    public static class PT_messageMediaPcPay extends TLRPC.MessageMedia {
        public static final int constructor = 0xde4ce515;
        public TLRPC.TL_dataJSON payment;

        public static PT_messageMediaPcPay TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_messageMediaPcPay result = null;
            if (constructor == PT_messageMediaPcPay.constructor) result = new PT_messageMediaPcPay();
            return TLRPC.read(result, stream, constructor, exception, "PT_messageMediaPcPay");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = TLRPC.WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
            // payment reads its own id after caption, so it is dispatched by
            // TL_dataJSON.TLdeserialize.
            payment = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
            TLRPC.writeObject(stream, payment);
        }
    }

    /**
     * Carries one string.
     */
    public static class PT_messageTip extends TLObject {
        public static final int constructor = 0x74ba79a1;
        public String tipAction;

        public static PT_messageTip TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_messageTip result = null;
            if (constructor == PT_messageTip.constructor) result = new PT_messageTip();
            return TLRPC.read(result, stream, constructor, exception, "PT_messageTip");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            tipAction = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(tipAction);
        }
    }

    /**
     * A marker with no fields.
     */
    public static class PT_nearfulluserinfos extends TLObject {
        public static final int constructor = 0x9e4a3382;

        public static PT_nearfulluserinfos TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_nearfulluserinfos result = null;
            if (constructor == PT_nearfulluserinfos.constructor) result = new PT_nearfulluserinfos();
            return TLRPC.read(result, stream, constructor, exception, "PT_nearfulluserinfos");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * A marker with no fields.
     */
    public static class PT_neighborUser extends TLObject {
        public static final int constructor = 0x0ebcf1b9;

        public static PT_neighborUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_neighborUser result = null;
            if (constructor == PT_neighborUser.constructor) result = new PT_neighborUser();
            return TLRPC.read(result, stream, constructor, exception, "PT_neighborUser");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Carries the token as a string, unlike PT_checkLoginToken's byte array.
     */
    public static class PT_oauth2Token extends TLObject {
        public static final int constructor = 0xbc20da77;
        public String token;

        public static PT_oauth2Token TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_oauth2Token result = null;
            if (constructor == PT_oauth2Token.constructor) result = new PT_oauth2Token();
            return TLRPC.read(result, stream, constructor, exception, "PT_oauth2Token");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            token = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(token);
        }
    }

    /**
     * Extra details of a peer: two int32 ids, distance as a string, the peer as a nested object
     * and tags as a string.
     */
    public static class PT_peerExtraInfo extends TLObject {
        public static final int constructor = 0x0aa8af17;
        public int channel_id;
        public int chat_id;
        public String distance;
        public TLRPC.Peer peer;
        public String tags;

        /**
         * Accepts its own id and PT_peerLocated's, so vectors of this type, as in
         * PT_updatePeerExtraInfo, may hold either class.
         */
        public static PT_peerExtraInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_peerExtraInfo result = null;
            if (constructor == PT_peerExtraInfo.constructor) result = new PT_peerExtraInfo();
            else if (constructor == PT_peerLocated.constructor) result = new PT_peerLocated();
            return TLRPC.read(result, stream, constructor, exception, "PT_peerExtraInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            distance = stream.readString(exception);
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            tags = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeString(distance);
            TLRPC.writeObject(stream, peer);
            stream.writeString(tags);
        }
    }

    /**
     * Same five fields and order as PT_peerExtraInfo under another id; the overrides repeat the
     * parent's body so only the id written changes.
     */
    public static class PT_peerLocated extends PT_peerExtraInfo {
        public static final int constructor = 0xca461b5d;

        /**
         * Accepts only 0xca461b5d, unlike the parent's TLdeserialize, which accepts both ids.
         */
        public static PT_peerLocated TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_peerLocated result = null;
            if (constructor == PT_peerLocated.constructor) result = new PT_peerLocated();
            return TLRPC.read(result, stream, constructor, exception, "PT_peerLocated");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            distance = stream.readString(exception);
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            tags = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeString(distance);
            TLRPC.writeObject(stream, peer);
            stream.writeString(tags);
        }
    }

    /** A personalized status as the status screens hold it: TlObjects.StickerSetInfo, with its constructor and fields. */
    public static class PT_personalizedStatus extends TlObjects.StickerSetInfo {
        /**
         * This class declares no id, so PT_personalizedStatus.constructor is the one inherited
         * from TlObjects.StickerSetInfo.
         */
        public static PT_personalizedStatus TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_personalizedStatus result = null;
            if (constructor == PT_personalizedStatus.constructor) result = new PT_personalizedStatus();
            return TLRPC.read(result, stream, constructor, exception, "PT_personalizedStatus");
        }
    }

    /**
     * Carries one salt string.
     */
    public static class PT_ping extends TLObject {
        public static final int constructor = 0x9774c6d3;
        public String salt;

        public static PT_ping TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_ping result = null;
            if (constructor == PT_ping.constructor) result = new PT_ping();
            return TLRPC.read(result, stream, constructor, exception, "PT_ping");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            salt = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(salt);
        }
    }

    /** TlObjects.ChannelMute under the name its callers use. */
    public static class PT_privateChat extends TlObjects.ChannelMute {
        /**
         * A decimal id compared as a signed int32 in TLdeserialize.
         */
        public static final int constructor = 1787860329;

        public static PT_privateChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_privateChat result = null;
            if (constructor == PT_privateChat.constructor) result = new PT_privateChat();
            return TLRPC.read(result, stream, constructor, exception, "PT_privateChat");
        }
    }

    /**
     * flag and flags are two separate int32 fields, and neither decides which others are present.
     * Two nested JSON objects bracket the peer and ids.
     */
    public static class PT_queryRPMYearHistory_v2 extends TLObject {
        public static final int constructor = 0x3abcaa0b;
        public TLRPC.TL_dataJSON data;
        public int flag;
        public int flags;
        public int id;
        public String msgId;
        public TLRPC.Peer peer;
        public long random_id;
        public TLRPC.TL_dataJSON redpackt;
        public int type;

        public static PT_queryRPMYearHistory_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_queryRPMYearHistory_v2 result = null;
            if (constructor == PT_queryRPMYearHistory_v2.constructor) result = new PT_queryRPMYearHistory_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_queryRPMYearHistory_v2");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // data is read first, before any plain field, with its own id.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            flag = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            msgId = stream.readString(exception);
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            // random_id is an int64 between the nested peer and the second JSON object.
            random_id = stream.readInt64(exception);
            redpackt = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
            stream.writeInt32(flag);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(msgId);
            TLRPC.writeObject(stream, peer);
            stream.writeInt64(random_id);
            TLRPC.writeObject(stream, redpackt);
            stream.writeInt32(type);
        }
    }

    /** TlObjects.RedPacketQueryV1Response under the name its callers use. */
    public static class PT_queryRpm extends TlObjects.RedPacketQueryV1Response {
        /**
         * Negative because the id's top bit is set; the signed value is what TLdeserialize
         * compares.
         */
        public static final int constructor = -1230670990;

        public static PT_queryRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_queryRpm result = null;
            if (constructor == PT_queryRpm.constructor) result = new PT_queryRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_queryRpm");
        }
    }

    /** TlObjects.RedPacketQueryResponse under the name its callers use. */
    public static class PT_queryRpm_v2 extends TlObjects.RedPacketQueryResponse {
        /**
         * Negative because the id's top bit is set; the signed value is what TLdeserialize
         * compares.
         */
        public static final int constructor = -555698076;

        public static PT_queryRpm_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_queryRpm_v2 result = null;
            if (constructor == PT_queryRpm_v2.constructor) result = new PT_queryRpm_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_queryRpm_v2");
        }
    }

    /** TlObjects.DataResponse under the name its callers use. */
    public static class PT_rpmExchangePubKey extends TlObjects.DataResponse {
        /**
         * A decimal id compared as a signed int32 in TLdeserialize.
         */
        public static final int constructor = 357696137;

        public static PT_rpmExchangePubKey TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_rpmExchangePubKey result = null;
            if (constructor == PT_rpmExchangePubKey.constructor) result = new PT_rpmExchangePubKey();
            return TLRPC.read(result, stream, constructor, exception, "PT_rpmExchangePubKey");
        }
    }

    /** TlObjects.ResponseData under the name its callers use. */
    public static class PT_rpmExchangePubKey_v2 extends TlObjects.ResponseData {
        /**
         * Negative because the id's top bit is set; Java holds it as a signed int.
         */
        public static final int constructor = -1922682616;

        public static PT_rpmExchangePubKey_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_rpmExchangePubKey_v2 result = null;
            if (constructor == PT_rpmExchangePubKey_v2.constructor) result = new PT_rpmExchangePubKey_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_rpmExchangePubKey_v2");
        }
    }

    /**
     * A direct message between two users. dis is a double here, unlike the int32 or string
     * distances of the neighbor requests, and access_hash is written last.
     */
    public static class PT_sendMessage extends TLObject {
        public static final int constructor = 0x050ef3ec;
        public int uid;
        public int from_id;
        public String caller_name;
        public String target_name;
        public String dialog_id;
        public String content;
        public int sex;
        public int typ;
        public double dis;
        public long access_hash;

        public static PT_sendMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_sendMessage result = null;
            if (constructor == PT_sendMessage.constructor) result = new PT_sendMessage();
            return TLRPC.read(result, stream, constructor, exception, "PT_sendMessage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            uid = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            caller_name = stream.readString(exception);
            target_name = stream.readString(exception);
            dialog_id = stream.readString(exception);
            content = stream.readString(exception);
            sex = stream.readInt32(exception);
            typ = stream.readInt32(exception);
            // An 8-byte double read between the int32 typ and the int64 access hash.
            dis = stream.readDouble(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
            stream.writeString(caller_name);
            stream.writeString(target_name);
            stream.writeString(dialog_id);
            stream.writeString(content);
            stream.writeInt32(sex);
            stream.writeInt32(typ);
            stream.writeDouble(dis);
            stream.writeInt64(access_hash);
        }
    }

    /** TlObjects.RedPacketSendRequestLite under the name its callers use. */
    public static class PT_sendRpm extends TlObjects.RedPacketSendRequestLite {
        /**
         * Negative because the id's top bit is set; the signed value is what TLdeserialize
         * compares.
         */
        public static final int constructor = -2135297692;

        public static PT_sendRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_sendRpm result = null;
            if (constructor == PT_sendRpm.constructor) result = new PT_sendRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_sendRpm");
        }
    }

    /** TlObjects.RedPacketSendRequest under the name its callers use. */
    public static class PT_sendRpm_v2 extends TlObjects.RedPacketSendRequest {
        /**
         * A decimal id compared as a signed int32 in TLdeserialize.
         */
        public static final int constructor = 1661991868;

        public static PT_sendRpm_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_sendRpm_v2 result = null;
            if (constructor == PT_sendRpm_v2.constructor) result = new PT_sendRpm_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_sendRpm_v2");
        }
    }

    /**
     * A marker with no fields, used as the empty case next to PT_Svg.
     */
    public static class PT_svgEmpty extends TLObject {
        public static final int constructor = 0xd99f6d00;

        public static PT_svgEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_svgEmpty result = null;
            if (constructor == PT_svgEmpty.constructor) result = new PT_svgEmpty();
            return TLRPC.read(result, stream, constructor, exception, "PT_svgEmpty");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * A game tag: two strings, an int32 code, a name and the bot's profile photo as a nested
     * UserPhoto.
     */
    public static class PT_tagGameTagField extends TLObject {
        public static final int constructor = 0x767f9bd3;
        public String botId;
        public String botName;
        public int code;
        public String name;
        public TLRPC.UserPhoto profilePhoto;

        public static PT_tagGameTagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_tagGameTagField result = null;
            if (constructor == PT_tagGameTagField.constructor) result = new PT_tagGameTagField();
            return TLRPC.read(result, stream, constructor, exception, "PT_tagGameTagField");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            botId = stream.readString(exception);
            botName = stream.readString(exception);
            code = stream.readInt32(exception);
            name = stream.readString(exception);
            // The photo is the last field and reads its own id.
            profilePhoto = TLRPC.UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(botId);
            stream.writeString(botName);
            stream.writeInt32(code);
            stream.writeString(name);
            TLRPC.writeObject(stream, profilePhoto);
        }
    }

    /** The reply to PT_getRpm: TlObjects.RedPacketGetUpdate, its twin, with the same id. */
    public static class PT_updateGetRpm extends TlObjects.RedPacketGetUpdate {
        public static PT_updateGetRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_updateGetRpm result = null;
            // Matches TlObjects.RedPacketGetUpdate.constructor, since this class declares no id,
            // so PT_getRpm's reply is built as this subclass.
            if (constructor == TlObjects.RedPacketGetUpdate.constructor) result = new PT_updateGetRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_updateGetRpm");
        }
    }

    public static class PT_updateGetRpm_v2 extends TLObject {
        /**
         * Shares 0x712c0730 with PT_UpdateRpm; the class a message with this id becomes is chosen
         * by which TLdeserialize is called.
         */
        public static final int constructor = 0x712c0730;
        public TLRPC.TL_dataJSON data;
        public String getResult;

        public static PT_updateGetRpm_v2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_updateGetRpm_v2 result = null;
            if (constructor == PT_updateGetRpm_v2.constructor) result = new PT_updateGetRpm_v2();
            return TLRPC.read(result, stream, constructor, exception, "PT_updateGetRpm_v2");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // A nested JSON object, then a result string.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            getResult = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
            stream.writeString(getResult);
        }
    }

    /**
     * A dialog id string followed by two int32 ids.
     */
    public static class PT_updateIsConfirm extends TLObject {
        public static final int constructor = 0xda49582c;
        public String dialog_id;
        public int uid;
        public int from_id;

        public static PT_updateIsConfirm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_updateIsConfirm result = null;
            if (constructor == PT_updateIsConfirm.constructor) result = new PT_updateIsConfirm();
            return TLRPC.read(result, stream, constructor, exception, "PT_updateIsConfirm");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            dialog_id = stream.readString(exception);
            uid = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(dialog_id);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
        }
    }

    /**
     * An update that carries a vector of peer details.
     */
    public static class PT_updatePeerExtraInfo extends TLRPC.Update {
        public static final int constructor = 0x62efbaeb;
        public ArrayList<PT_peerExtraInfo> peers = new ArrayList<>();

        public static PT_updatePeerExtraInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_updatePeerExtraInfo result = null;
            if (constructor == PT_updatePeerExtraInfo.constructor) result = new PT_updatePeerExtraInfo();
            return TLRPC.read(result, stream, constructor, exception, "PT_updatePeerExtraInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Elements go through PT_peerExtraInfo.TLdeserialize, so each can be a
            // PT_peerExtraInfo or a PT_peerLocated.
            peers = TLRPC.readVector(stream, exception, PT_peerExtraInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, peers);
        }
    }

    /**
     * An update that reuses fields inherited from TLRPC.Update and appends the send result as JSON
     * text.
     */
    public static class PT_updateSendRpm extends TLRPC.Update {
        public static final int constructor = 0x9223dfec;
        public org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData sendResult;

        public static PT_updateSendRpm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_updateSendRpm result = null;
            if (constructor == PT_updateSendRpm.constructor) result = new PT_updateSendRpm();
            return TLRPC.read(result, stream, constructor, exception, "PT_updateSendRpm");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Reuses inherited Update fields in this fixed order, all present regardless of flags;
            // the user status is the one nested object among them.
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = TLRPC.UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            // The final string is parsed into SendRpmResultJsonData; the stream itself holds only
            // its text.
            sendResult = org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData.parse(stream.readString(exception));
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
            // sendResult must be set before writing, because the string written is its toJson()
            // output.
            stream.writeString(sendResult.toJson());
        }
    }

    /**
     * A dialog id string, an int32, an int64 access hash and another int32.
     */
    public static class PT_userInfoDialogList extends TLObject {
        public static final int constructor = 0xb0089dd4;
        public String dialog_id;
        public int from_id;
        public long access_hash;
        public int uid;

        public static PT_userInfoDialogList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PT_userInfoDialogList result = null;
            if (constructor == PT_userInfoDialogList.constructor) result = new PT_userInfoDialogList();
            return TLRPC.read(result, stream, constructor, exception, "PT_userInfoDialogList");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            dialog_id = stream.readString(exception);
            from_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            uid = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(dialog_id);
            stream.writeInt32(from_id);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
        }
    }

    /**
     * Adds only a new id and TLdeserialize to TLRPC.TL_auth_sentCode; the fields and readParams
     * are inherited.
     */
    public static class SentCode extends TLRPC.TL_auth_sentCode {
        public static final int constructor = 0x5e002502;

        public static SentCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SentCode result = null;
            if (constructor == SentCode.constructor) result = new SentCode();
            return TLRPC.read(result, stream, constructor, exception, "SentCode");
        }
    }

    /**
     * Carries one int32 guidance status.
     */
    public static class TL_UserGuidanceInfo extends TLObject {
        public static final int constructor = 0xf952ea10;
        public int guidanceStatus;

        public static TL_UserGuidanceInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_UserGuidanceInfo result = null;
            if (constructor == TL_UserGuidanceInfo.constructor) result = new TL_UserGuidanceInfo();
            return TLRPC.read(result, stream, constructor, exception, "TL_UserGuidanceInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            guidanceStatus = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(guidanceStatus);
        }
    }

    /** Updates the name, bio and details of the profile: TlObjects.UpdateProfileRequest under the name the profile screens use. */
    public static class TL_account_updateProfilePt extends TlObjects.UpdateProfileRequest {
    }

    /** A user's full profile with the details its JSON carries; TlObjects.UserFull, under the same constructor, reads and writes it. */
    public static class TL_userFullPt extends TLObject {
        /**
         * Read through getCommon_chats_count, which falls back to 0 when it is null.
         */
        public TLRPC.UserFull user_full;
        public TLRPC.TL_dataJSON data;
        /**
         * Starts filled with default values, so readers find an object even when no profile data
         * has set it.
         */
        public org.welnovel.messenger.UserDetailInfo userDetailInfo = new org.welnovel.messenger.UserDetailInfo(0L, 0, 2, "");
        public org.welnovel.messenger.UserNameInfo userNameInfo = new org.welnovel.messenger.UserNameInfo("", "", "", "", "");

        public static TL_userFullPt TLdeserialize(TlStream stream, int constructor, boolean exception) {
            // Delegates the whole read, id check included, to TlObjects.UserFull.TLdeserialize,
            // passing false as its last argument.
            return TlObjects.UserFull.TLdeserialize(stream, constructor, exception, false);
        }

        /** How many groups the user shares with the account, as the profile's UserFull tells. */
        public int getCommon_chats_count() {
            return user_full != null ? user_full.common_chats_count : 0;
        }
    }

    /** The wallet relay request, twin of TlObjects.HeaderData: a header number picks the call, the JSON is its body. */
    public static class WalletRelay extends TLObject {
        /**
         * The id TLdeserialize matches; serializeToStream writes it before the header.
         */
        public static final int constructor = 0xba6aa708;
        public TLRPC.TL_dataJSON data;
        public long header;

        public static WalletRelay TLdeserialize(TlStream stream, int constructor, boolean exception) {
            WalletRelay result = null;
            if (constructor == WalletRelay.constructor) result = new WalletRelay();
            return TLRPC.read(result, stream, constructor, exception, "WalletRelay");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // header is an int64 read before the JSON, matching the order serializeToStream
            // writes.
            header = stream.readInt64(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(header);
            TLRPC.writeObject(stream, data);
        }

        /** The reply is the JSON answer. */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply's id is passed on unchanged, so TL_dataJSON.TLdeserialize decides whether
            // it yields an object.
            return TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
        }
    }
}
