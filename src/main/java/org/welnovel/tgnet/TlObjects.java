package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import org.welnovel.tgnet.TLRPC.ContactsResult;
import org.welnovel.tgnet.TLRPC.EmptyTLObject;
import org.welnovel.tgnet.TLRPC.InputUser;
import org.welnovel.tgnet.TLRPC.PeerNotifySettings;
import org.welnovel.tgnet.TLRPC.UserStatus;
import java.util.HashMap;
import org.welnovel.tgnet.TLRPC.BaseRequestB;
import org.welnovel.tgnet.TLRPC.ChannelPayload;
import org.welnovel.tgnet.TLRPC.CodeNextType;
import org.welnovel.tgnet.TLRPC.CodeType;
import org.welnovel.tgnet.TLRPC.ExportedChatInvite;
import org.welnovel.tgnet.TLRPC.GeoPlace;
import org.welnovel.tgnet.TLRPC.GeoPoint;
import org.welnovel.tgnet.TLRPC.InputStickerSet;
import org.welnovel.tgnet.TLRPC.ChatPhoto;
import org.welnovel.tgnet.TLRPC.EmptyGeoPoint;
import org.welnovel.tgnet.TLRPC.InputChannel;
import org.welnovel.tgnet.TLRPC.TLVector;
import org.welnovel.tgnet.TLRPC.Update;
import org.welnovel.tgnet.TLRPC.UserPhoto;
import org.welnovel.tgnet.TLRPC.VerifyResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import org.welnovel.messenger.MessageMoment;
import android.annotation.SuppressLint;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLRPC.TLTypeVector;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmDetailJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;
import java.io.Serializable;
import org.welnovel.messenger.UserDetailInfo;
import org.welnovel.messenger.UserNameInfo;
import org.welnovel.messenger.ad.AdDetailInfo;
public class TlObjects {



    public static class HashNickname  extends TLObject {
        public static int constructor = -356674125;

        public String hash;
        public String nickName;

        @Override
        public TLObject deserializeResponse(TlStream reader,int  constructor, boolean parse){
            // The reply is dispatched through EmptyTLObject.deserialize using the magic read from
            // the stream.
            return TLRPC.EmptyTLObject.TLdeserialize(reader, constructor, parse);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(hash);
            stream.writeString(nickName);

        }
    }


    public static class ChannelNickname  extends TLObject {
        public static int constructor = 1939902520;

        public TLRPC.InputChannel channel;
        public String nickName;

        @Override
        public TLObject deserializeResponse(TlStream reader,int  constructor, boolean parse){
            return TLRPC.EmptyTLObject.TLdeserialize(reader, constructor, parse);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The channel body follows the constructor directly, and nickName always comes after
            // it.
            channel.serializeToStream(stream);
            stream.writeString(nickName);

        }
    }





    public static class ChannelRealName extends TLObject {
        public static int constructor = -1095164746;

        public int flags;
        public boolean realName;
        public TLRPC.InputChannel channel;

        @Override
        public TLObject deserializeResponse(TlStream reader,int  constructor, boolean parse){
            // Replies to this request and the next two are dispatched through
            // ChatSwitch.deserialize with the magic read from the stream.
            return TLRPC.Updates.TLdeserialize(reader, constructor, parse);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only bit 1 is rewritten from realName; other bits in flags go out as the caller set
            // them.
            flags = realName  ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            channel.serializeToStream(stream);

        }
    }


    public static class ChannelNicknameFlagged  extends TLObject {
        public static int constructor = -127852956;

        public static int sharedFlags;
        public TLRPC.InputChannel channel;
        public String nickName;

        @Override
        public TLObject deserializeResponse(TlStream reader,int  constructor, boolean parse){
            return TLRPC.Updates.TLdeserialize(reader, constructor, parse);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 2 is set only when nickName is non-empty; null and "" both clear it, and the
            // string is then left out. sharedFlags is static, so every instance reads and updates
            // one value.
            sharedFlags = TextUtils.isEmpty(nickName) ? (sharedFlags & ~2) : (sharedFlags | 2);
            stream.writeInt32(sharedFlags);
            channel.serializeToStream(stream);
            if((sharedFlags & 2) !=0 ) {
                stream.writeString(nickName);
            }

        }
    }


    public static class TitledTtlTags extends TLObject {
        public static int constructor = -636732464;
        public int flags;
        public boolean realName;
        public ArrayList<Integer> tagCode = new ArrayList<>();
        public String title;
        public int ttlPeriod ;

        @Override
        public TLObject deserializeResponse(TlStream reader,int  constructor, boolean parse){
            return TLRPC.Updates.TLdeserialize(reader, constructor, parse);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            flags = realName  ? (flags | 1) : (flags & ~1);
            // Bit 1 follows realName and bit 2 follows ttlPeriod. For example, realName true and
            // ttlPeriod 30 give flags 3, while realName true and ttlPeriod 0 give flags 1 and no
            // ttl field.
            flags = ttlPeriod > 0 ? (flags | 2) : (flags & ~2);
            stream.writeInt32(flags);
            // Tags go out as a boxed vector: the header id, then the count, then the elements.
            stream.writeInt32(TLRPC.TLVector.constructor);

            // A null list is written as count 0, the same bytes as an empty list.
            if(tagCode == null){
                stream.writeInt32(0);
            } else {
                stream.writeInt32(tagCode.size());
                // each call writes one tag and returns the next index
                for(int i = 0; i < tagCode.size(); i = VectorWriter.writeElement(tagCode.get(i), stream, i, 1)) {
                }
            }
            stream.writeString(title);

            // This must stay in step with the bit 2 rule above, so a ttlPeriod of 0 or less is
            // never sent.
            if ((flags & 2) != 0) {
                stream.writeInt32(ttlPeriod);
            }
        }
    }
    

    public static class RandomNicknameRequest extends TLObject {
        public static int constructor = 1515113612;
        public String hash;

        @Override
        public void serializeToStream(TlStream stream){
            stream.writeInt32(constructor);
            stream.writeString(hash);

        }

        @Override
        public RandomNickname deserializeResponse(TlStream stream, int magic, boolean exception){
            // 495575356 equals RandomNickname.CONSTRUCTOR_ID, so both must change together. Any
            // other id returns null when exception is false, and throws otherwise.
            if(magic != 495575356){
                if (!exception) {
                    return null;
                }
                throw new RuntimeException(String.format("can't parse magic %x in PT_messages_randomNickName", new Object[]{Integer.valueOf(magic)}));
            }
            RandomNickname result = new RandomNickname();
            result.readParams(stream, exception);
            return result;
        }
    }

    public static class RandomNickname extends TLObject {
        public static int constructor = 495575356;
        public int flags;
        public String nickname;

        @Override
        public void readParams(TlStream stream, boolean parse){
            // This reads the body only; the caller has already consumed the constructor id.
            flags = stream.readInt32(parse);
            nickname = stream.readString(parse);
        }
    }

    public static class ClientSessionStatus extends TLObject {
        public static int constructor = -2099527556;
        public int flags;
        public boolean agree;
        public String client_id;
        public String session_id;
        public String status;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception){
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream){
            stream.writeInt32(constructor);
            // Only bit 1 follows agree. The three strings are always written, in this order,
            // whatever flags holds.
            flags = agree ? (flags | 0x00000001) : (flags &~ 0x00000001);
            stream.writeInt32(flags);
            stream.writeString(client_id);
            stream.writeString(session_id);
            stream.writeString(status);
        }

    }


    public static class FanProfile extends TLRPC.MediaBase {
        public static int constructor = -175767449;
        public int flags;
        public String first_name;
        public String last_name;
        public String username;
        public long fans_id;
        public String file_id;

        @Override
        public void readParams(TlStream stream, boolean parse){
            flags = stream.readInt32(parse);
            if((flags & 0x00000002)  != 0) {
                first_name = stream.readString(parse);
            }
            if((flags & 0x00000004)  != 0) {
                last_name = stream.readString(parse);
            }
            if((flags & 0x00000008)  != 0) {
                username = stream.readString(parse);
            }
            fans_id = stream.readInt64(parse);
            file_id = stream.readString(parse);
        }

        @Override
        public void serializeToStream(TlStream stream){
            // A bit is added only for a non-empty string, so null and "" are both omitted. Write
            // order must match readParams: flags, the optional names in bit order 0x02, 0x04,
            // 0x08, then fans_id and file_id, which are always present.
            if (!TextUtils.isEmpty(first_name)) {
                flags |= 0x00000002;
            }
            if (!TextUtils.isEmpty(last_name)) {
                flags |= 0x00000004;
            }
            if (!TextUtils.isEmpty(username)) {
                flags |= 0x00000008;
            }
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if((flags & 0x00000002) !=0 ){
                stream.writeString(first_name);
            }
            if((flags & 0x00000004) !=0){
                stream.writeString(last_name);
            }
            if((flags & 0x00000008) !=0){
                stream.writeString(username);
            }
            stream.writeInt64(fans_id);
            stream.writeString(file_id);
        }

    }


    public static class FanPost extends TLRPC.MediaBase {
        public static int constructor = 364736014;
        public int flags;
        public boolean is_video;
        public boolean is_paid;
        public long post_id;
        public String title;
        public String first_name;
        public String last_name;
        public String username;
        public long fans_id;
        public String file_id;

        @Override
        public void readParams(TlStream stream, boolean parse){
            flags = stream.readInt32(parse);
            // is_video and is_paid live only in flag bits 1 and 0x20; they have no bytes of their
            // own.
            is_video = (flags & 1) !=0;
            is_paid = (flags & 0x00000020) !=0;
            // Read order must match writeParams: flags, post_id, then the optional strings in bit
            // order 0x02, 0x04, 0x08, 0x10, then fans_id and file_id, which are always present.
            post_id = stream.readInt64(parse);
            if((flags & 0x00000002)  != 0) {
                title = stream.readString(parse);
            }
            if((flags & 0x00000004)  != 0) {
                first_name = stream.readString(parse);
            }
            if((flags & 0x00000008)  != 0) {
                last_name = stream.readString(parse);
            }
            if((flags & 0x00000010)  != 0) {
                username = stream.readString(parse);
            }
            fans_id = stream.readInt64(parse);
            file_id = stream.readString(parse);
        }

        @Override
        public void serializeToStream(TlStream stream){
            // Flag example: is_video true, is_paid false, a title and a username give 1 | 0x02 |
            // 0x10 = 0x13.
            flags = is_video ? (flags | 1) : (flags &~ 1);
            flags = is_paid ? (flags | 0x00000020) : (flags & ~0x00000020);
            if (!TextUtils.isEmpty(title)) {
                flags |= 0x00000002;
            }
            if (!TextUtils.isEmpty(first_name)) {
                flags |= 0x00000004;
            }
            if (!TextUtils.isEmpty(last_name)) {
                flags |= 0x00000008;
            }
            if (!TextUtils.isEmpty(username)) {
                flags |= 0x00000010;
            }
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(post_id);
            if((flags & 0x00000002) !=0 ){
                stream.writeString(title);
            }
            if((flags & 0x00000004) !=0 ){
                stream.writeString(first_name);
            }
            if((flags & 0x00000008) !=0){
                stream.writeString(last_name);
            }
            if((flags & 0x00000010) !=0){
                stream.writeString(username);
            }
            stream.writeInt64(fans_id);
            stream.writeString(file_id);
        }

    }


    /**
     * This has the same wire layout as FanProfile under a different id and base class, so a layout
     * change there needs the same change here.
     */
    public static class FanProfileAlt extends TLRPC.TLParamsObjectAlt {
        public static int constructor = -1545950680;
        public int flags;
        /** The profile's title as the fans page shows it; it is not sent. */
        public String title;
        public String first_name;
        public String last_name;
        public String username;
        public long fans_id;
        public String file_id;

        @Override
        public void readParams(TlStream stream, boolean parse){
            flags = stream.readInt32(parse);
            if((flags & 0x00000002)  != 0) {
                first_name = stream.readString(parse);
            }
            if((flags & 0x00000004)  != 0) {
                last_name = stream.readString(parse);
            }
            if((flags & 0x00000008)  != 0) {
                username = stream.readString(parse);
            }
            fans_id = stream.readInt64(parse);
            file_id = stream.readString(parse);
        }

        @Override
        public void serializeToStream(TlStream stream){
            if (!TextUtils.isEmpty(first_name)) {
                flags |= 0x00000002;
            }
            if (!TextUtils.isEmpty(last_name)) {
                flags |= 0x00000004;
            }
            if (!TextUtils.isEmpty(username)) {
                flags |= 0x00000008;
            }
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if((flags & 0x00000002) !=0 ){
                stream.writeString(first_name);
            }
            if((flags & 0x00000004) !=0){
                stream.writeString(last_name);
            }
            if((flags & 0x00000008) !=0){
                stream.writeString(username);
            }
            stream.writeInt64(fans_id);
            stream.writeString(file_id);
        }

    }


    /**
     * This has the same wire layout as FanPost under a different id and base class, so a layout
     * change there needs the same change here.
     */
    public static class FanPostAlt extends TLRPC.TLParamsObjectAlt {
        public static int constructor = -681021170;
        public int flags;
        public boolean is_video;
        public boolean is_paid;
        public long post_id;
        public String title;
        public String first_name;
        public String last_name;
        public String username;
        public long fans_id;
        public String file_id;

        @Override
        public void readParams(TlStream stream, boolean parse){
            flags = stream.readInt32(parse);
            is_video = (flags & 1) !=0;
            is_paid = (flags & 0x00000020) !=0;
            post_id = stream.readInt64(parse);
            if((flags & 0x00000002)  != 0) {
                title = stream.readString(parse);
            }
            if((flags & 0x00000004)  != 0) {
                first_name = stream.readString(parse);
            }
            if((flags & 0x00000008)  != 0) {
                last_name = stream.readString(parse);
            }
            if((flags & 0x00000010)  != 0) {
                username = stream.readString(parse);
            }
            fans_id = stream.readInt64(parse);
            file_id = stream.readString(parse);
        }

        @Override
        public void serializeToStream(TlStream stream){
            flags = is_video ? (flags | 1) : (flags &~ 1);
            flags = is_paid ? (flags | 0x00000020) : (flags & ~0x00000020);
            if (!TextUtils.isEmpty(title)) {
                flags |= 0x00000002;
            }
            if (!TextUtils.isEmpty(first_name)) {
                flags |= 0x00000004;
            }
            if (!TextUtils.isEmpty(last_name)) {
                flags |= 0x00000008;
            }
            if (!TextUtils.isEmpty(username)) {
                flags |= 0x00000010;
            }
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(post_id);
            if((flags & 0x00000002) !=0 ){
                stream.writeString(title);
            }
            if((flags & 0x00000004) !=0 ){
                stream.writeString(first_name);
            }
            if((flags & 0x00000008) !=0){
                stream.writeString(last_name);
            }
            if((flags & 0x00000010) !=0){
                stream.writeString(username);
            }
            stream.writeInt64(fans_id);
            stream.writeString(file_id);
        }

    }
    
    

    /**
     * This is written as its own id, then the vector header, the count and the strings. readParams
     * expects the stream already past the id, positioned at the vector header.
     */
    public static class ScopeList extends TLObject{
        public static int constructor = -641909150;
        public ArrayList<String> scope = new ArrayList<String>();

        @Override
        public void readParams(TlStream stream, boolean parse){
            int magic = stream.readInt32(parse);
            // When parse is false, a wrong header returns and leaves scope as it was.
            if(magic != TLRPC.VectorMagic.constructor){
                if (!parse) {
                    return;
                }
                throw new RuntimeException(String.format("wrong Vector magic, got %x", new Object[]{Integer.valueOf(magic)}));
            }
            int count = stream.readInt32(parse);
            for(int i = 0; i < count; i++) {
                // Strings are appended, so reading into a used instance adds to the old entries.
                scope.add(stream.readString(parse));
            }
        }

        @Override
        public void serializeToStream(TlStream stream){
            stream.writeInt32(constructor);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int size = scope.size();
            stream.writeInt32(size);
            for(int i=0;i < size;i++){
                stream.writeString(scope.get(i));
            }

        }



    }

    public static class OAuthToken extends TLObject{
        public static int constructor = -1138697609;

        public String token;
        public String token_type;
        public int expires_in;
        public String scope;
        public boolean nonce;
        public String state;

        /**
         * A foreign id gives null only when exception is false; otherwise it throws.
         */
        public static OAuthToken TLdeserialize(TlStream stream, int magic, boolean exception){
            if(constructor != magic){
                if (!exception) {
                    return null;
                }
                throw new RuntimeException(String.format("can't parse magic %x in PT_oauth2Token", new Object[]{Integer.valueOf(magic)}));
            }
            OAuthToken result = new OAuthToken();
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Field order must match the sender exactly: token, token_type, expires_in, scope, nonce,
         * state.
         */
        @Override
        public void readParams(TlStream stream, boolean parse){
            token = stream.readString(parse);
            token_type = stream.readString(parse);
            expires_in = stream.readInt32(parse);
            scope = stream.readString(parse);
            nonce = stream.readBool(parse);
            state = stream.readString(parse);
        }

        @Override
        public void serializeToStream(TlStream stream)
        {
            stream.writeInt32(constructor);
            stream.writeString(token);
            stream.writeString(token_type);
            stream.writeInt64(expires_in);
            stream.writeString(scope);
            stream.writeBool(nonce);
            stream.writeString(state);


        }

    }

    public static class OAuthRequest extends TLObject{
        public static int constructor = 1583268629;
        public ArrayList<String> scope;
        public String client_id;

        public OAuthRequest() {
            this.scope = new ArrayList<>();
        }

        /**
         * The reply to this request is parsed as OAuthToken.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception){
            return OAuthToken.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream)
        {
            stream.writeInt32(constructor);
            // The scope list goes out as vector header, count and strings, before client_id. scope
            // must not be null; the constructor starts it as an empty list.
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int size = scope.size();
            stream.writeInt32(size);
            for(int i=0;i < size;i++){
               stream.writeString(scope.get(i));
            }
            stream.writeString(client_id);


        }
    }

    public static class PremiumExpire extends TLObject {
        public static final int constructor = -839309459;

        public long expire;

        @Override
        public void readParams(TlStream stream, boolean parse) {
            expire = stream.readInt64(parse);
        }

        @Override
        public void serializeToStream(TlStream stream)
        {
            stream.writeInt32(constructor);
            stream.writeInt64(expire);
        }
    }

    public static class PremiumExpireRequest extends TLObject{
        public static final int constructor = -825726012;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // response stays null for a foreign id, so with exception false the caller gets null
            // instead of an exception.
            PremiumExpire response = null;
            if (magic == PremiumExpire.constructor) {
                response = new PremiumExpire();
                response.readParams(stream, exception);
            } else {
                if (!exception) {
                    return response;
                }
                throw new RuntimeException(String.format("can't parse magic %x in PT_getPremiumExpire", magic));
            }
            return response;
        }

        @Override
        public void serializeToStream(TlStream stream){
            // The request carries no fields; the constructor id is the whole body.
            stream.writeInt32(constructor);
        }

    }

    /**
     * The membership's limits against what the account has (chats archived, friends, groups made
     * and joined; the caption length, upload size and days the cloud keeps files without premium)
     * and the prices: the yearly tier's per month, full, its discount and what is paid, and the
     * monthly tier's. Its own id: the CRC32 of its name.
     */
    public static class PremiumLimits extends TLObject {
        public static final int constructor = 0xd5a9c222;

        public int archive_max;
        public int archive_count;
        public int add_friend_max;
        public int add_friend_count;
        public int group_max;
        public int group_count;
        public int join_max;
        public int join_count;
        public int caption_max;
        public int caption_count;
        public int upload_max;
        public int upload_count;
        public int cloud_save_days;
        public int price_month;
        public int price_full;
        public int price_discount;
        public int price_final;
        public int tier_price;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            archive_max = stream.readInt32(exception);
            archive_count = stream.readInt32(exception);
            add_friend_max = stream.readInt32(exception);
            add_friend_count = stream.readInt32(exception);
            group_max = stream.readInt32(exception);
            group_count = stream.readInt32(exception);
            join_max = stream.readInt32(exception);
            join_count = stream.readInt32(exception);
            caption_max = stream.readInt32(exception);
            caption_count = stream.readInt32(exception);
            upload_max = stream.readInt32(exception);
            upload_count = stream.readInt32(exception);
            cloud_save_days = stream.readInt32(exception);
            price_month = stream.readInt32(exception);
            price_full = stream.readInt32(exception);
            price_discount = stream.readInt32(exception);
            price_final = stream.readInt32(exception);
            tier_price = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(archive_max);
            stream.writeInt32(archive_count);
            stream.writeInt32(add_friend_max);
            stream.writeInt32(add_friend_count);
            stream.writeInt32(group_max);
            stream.writeInt32(group_count);
            stream.writeInt32(join_max);
            stream.writeInt32(join_count);
            stream.writeInt32(caption_max);
            stream.writeInt32(caption_count);
            stream.writeInt32(upload_max);
            stream.writeInt32(upload_count);
            stream.writeInt32(cloud_save_days);
            stream.writeInt32(price_month);
            stream.writeInt32(price_full);
            stream.writeInt32(price_discount);
            stream.writeInt32(price_final);
            stream.writeInt32(tier_price);
        }
    }

    /** Asks the account's membership limits and prices (its own id: the CRC32 of its name). */
    public static class PremiumLimitsRequest extends TLObject {
        public static final int constructor = 0x9c959545;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            PremiumLimits response = null;
            if (magic == PremiumLimits.constructor) {
                response = new PremiumLimits();
                response.readParams(stream, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PremiumLimitsRequest", magic));
            }
            return response;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    
    public static abstract class MessageReplies extends TLObject {
        public int flags;
        public boolean comments;
        public int replies;
        public int replies_pts;
        public ArrayList<TLRPC.Peer> recent_repliers = new ArrayList<TLRPC.Peer>();
        public long  channel_id;
        public int max_id;
        public int read_max_id;
        /**
         * Only MessageRepliesData is recognized. Any other id gives null, or throws when exception
         * is true. readParams runs only for a recognized id.
         */
        public static MessageReplies TLdeserialize(TlStream stream, int magic, boolean exception){
            MessageReplies result = null;
            switch (magic) {
                case MessageRepliesData.constructor:
                    result = new MessageRepliesData();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in MessageReplies", new Object[]{
                        Integer.valueOf(magic)
                }));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }


    public static class MessageRepliesData extends MessageReplies {
        public static final int constructor = 0x83d60fc2;

        @Override
        public void readParams(TlStream stream, boolean parse) {
            int magic;
            TLRPC.Peer object;
            flags = stream.readInt32(parse);
            // comments and channel_id share bit 1, so they arrive together or not at all.
            comments = (flags & 0x00000001) != 0;
            replies = stream.readInt32(parse);
            replies_pts  = stream.readInt32(parse);
            if ((flags & 0x00000002) != 0) {
                magic = stream.readInt32(parse);
                // 0x1cb5c415 is the same value as 481674261, the vector header written elsewhere
                // in this file.
                if (magic != TLRPC.VectorMagic.constructor) {
                    // With parse false a bad header returns quietly. recent_repliers and all later
                    // fields are then left unread.
                    if (!parse) {
                        return;
                    }
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", new Object[]{Integer.valueOf(magic)}));
                }
                int count = stream.readInt32(parse);
                for (int a = 0; a < count; a++) {
                    int cons = stream.readInt32(parse);
                    // Each element carries its own constructor int, read just above and passed to
                    // PeerRef.deserialize. A null element stops reading at once, so channel_id,
                    // max_id and read_max_id keep whatever values they held before.
                    object = TLRPC.Peer.TLdeserialize(stream, cons, parse);
                    if (null != object) {
                        recent_repliers.add(object);
                    } else {
                        return;
                    }
                }
            }
            if ((flags & 0x00000001) != 0) {
                channel_id = stream.readInt64(parse);
            }
            if ((flags & 0x00000004) != 0) {
                max_id = stream.readInt32(parse);
            }
            if ((flags & 0x00000008) != 0) {
                read_max_id = stream.readInt32(parse);
            }



        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(0x83d60fc2);
            flags = comments ?  (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt32(replies);
            stream.writeInt32(replies_pts);

            if ((flags & 0x00000002) != 0) {
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                int count = recent_repliers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    recent_repliers.get(a).serializeToStream(stream);
                }
            }
            // Bit 1 does double duty. It is set from comments, and the same bit decides whether
            // channel_id is written. So comments true always puts channel_id on the wire, and
            // comments false always drops it.
            if ((flags & 0x00000001) != 0) {
                stream.writeInt64(channel_id);
            }
            if ((flags & 0x00000004) != 0) {
                stream.writeInt32(max_id);
            }
            if ((flags & 0x00000008) != 0) {
                stream.writeInt32(read_max_id);
            }


        }
    }

    public static class UrlPhoto extends TLRPC.MediaBase {
        public static int constructor = -402100683;
        public  int flags;
        public  String url;
        public  TLRPC.ChatPhoto photo;

        @Override
        public void readParams(TlStream stream, boolean parse){
            flags = stream.readInt32(parse);
            if((flags & 0x00000001)  != 0) {
                url = stream.readString(parse);
            }
            if((flags & 0x00000002)  != 0) {
                // The reader expects a constructor int ahead of the photo body and reads it here
                // before dispatching.
                photo = TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(parse), parse);
            }
        }

        @Override
        public void serializeToStream(TlStream stream){
            // The url bit is set only for a non-empty url. The photo bit is set whenever photo is
            // non-null.
            if (!TextUtils.isEmpty(url)) {
                flags |= 0x00000001;
            }
            if (null != photo) {
                flags |= 0x00000002;
            }
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if((flags & 0x00000001) !=0 ){
                stream.writeString(url);
            }
            if((flags & 0x00000002) !=0 ){
                photo.serializeToStream(stream);
            }
        }

    }

    /**
     * This has the same wire layout as UrlPhoto under a different id and base class, so a layout
     * change there needs the same change here.
     */
    public static class UrlPhotoAlt extends TLRPC.TLParamsObjectAlt{
        public static int constructor = -1950144698;
        public  int flags;
        public  String url;
        public  TLRPC.ChatPhoto photo;

        @Override
        public void readParams(TlStream stream, boolean parse){
            flags = stream.readInt32(parse);
            if((flags & 0x00000001)  != 0) {
                url = stream.readString(parse);
            }
            if((flags & 0x00000002)  != 0) {
                photo = TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(parse), parse);
            }
        }

        @Override
        public void serializeToStream(TlStream stream){
            if (!TextUtils.isEmpty(url)) {
                flags |= 0x00000001;
            }
            if (null != photo) {
                flags |= 0x00000002;
            }
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if((flags & 0x00000001) !=0 ){
                stream.writeString(url);
            }
            if((flags & 0x00000002) !=0 ){
                photo.serializeToStream(stream);
            }
        }

    }

    /**
     * This request has no body beyond its constructor, and its reply is parsed as a
     * SystemNotification.
     */
    public static class SystemNotificationRequest extends TLObject {
        public static int constructor = 1801510241;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return SystemNotification.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class SystemNotification extends TLObject {
        public static int constructor = 469243418;
        public long interval;

        public static SystemNotification TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SystemNotification response;
            // Only constructorId is accepted. Anything else throws when exception is true and
            // otherwise returns null.
            if (constructor != SystemNotification.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_systemNotification", constructor));
                }
                return null;
            } else {
                response = new SystemNotification();
            }
            response.readParams(stream, exception);
            return response;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            interval = stream.readInt64(exception);
        }
    }

    public static class EmptyRequest extends org.welnovel.tgnet.TLRPC.InputRequestBase {
        public static int constructor = -118097754;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * This is the chat-creation request. serialize derives the flag bits from the booleans and
     * ttl_period, so set those fields rather than the bits.
     */
    public static class ChatCreation extends TLObject {
        public static int constructor = -1481312249;

        public int flags;
        public boolean broadcast, megagroup, check_only;
        public org.welnovel.tgnet.TLRPC.GeoPoint geoPoint;
        public String title;
        public int ttl_period;
        public String about;
        public List<org.welnovel.tgnet.TLRPC.InputUser> users = new ArrayList<>();
        public List<org.welnovel.tgnet.TLRPC.InputChannel> channels = new ArrayList<>();
        public List<Integer> tagCode = new ArrayList<>();

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // flags is rebuilt on every call. Each boolean sets or clears its own bit, so a bit
            // left from an earlier call or set by hand never survives a false field. Other bits
            // already in flags are kept.
            flags = broadcast ? (this.flags | 1) : (this.flags & ~1);
            flags = megagroup ? (this.flags | 2) : (this.flags & ~2);
            // Bits 0x20 and 0x40 are always set here, whatever the fields hold. For example, with
            // broadcast true, the other booleans false, ttl_period 0 and flags starting at 0, the
            // word is 1 | 0x20 | 0x40 = 0x61 (97).
            flags = (check_only ? (this.flags | 0x00000010) : (this.flags & ~0x00000010)) | 0x00000020 | 0x00000040;
            // Bit 0x80 must agree with the ttl_period > 0 test at the end of the body. With
            // ttl_period 86400, the word from the example above becomes 0xE1 (225).
            flags = this.ttl_period > 0 ? (this.flags | 0x00000080) : (this.flags & ~0x00000080);
            stream.writeInt32(flags);

            // A null tagCode is written as an empty vector: the vector header, then a count of 0.
            // The loop below ends only when the index returned by writeIntAndAdvance reaches size.
            int size = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            stream.writeInt32(size);
            // each call writes one tag and returns the next index
            for (int i = 0; i < size; i = VectorWriter.writeElement(this.tagCode.get(i), stream, i, 1)) {
            }

            // A null geoPoint is replaced by an EmptyGeoPoint and stored back in the field, so
            // serializing changes this object. The slot is never left out of the stream.
            if (geoPoint == null) {
                geoPoint = new org.welnovel.tgnet.TLRPC.EmptyGeoPoint();
            }
            geoPoint.serializeToStream(stream);

            stream.writeString(title);
            // A null about goes out as an empty string.
            stream.writeString(this.about != null ? this.about : "");

            // Null users or channels lists are written as empty vectors, the same as tagCode.
            size = users == null ? 0 : users.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            stream.writeInt32(size);
            for (int i = 0; i < size; i++) {
                users.get(i).serializeToStream(stream);
            }
            size = channels == null ? 0 : channels.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            stream.writeInt32(size);
            for (int i = 0; i < size; i++) {
                channels.get(i).serializeToStream(stream);
            }

            // This is written only when the period is positive, matching bit 0x80. A zero or
            // negative period leaves both the bit and the value out.
            if (ttl_period > 0) {
                stream.writeInt32(ttl_period);
            }
        }

        /**
         * The reply is parsed as a ChatSwitch.
         */
        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class Period extends TLObject {
        public static final int constructor = -1632299963;
        public int period;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(period);
        }
    }

    public static class PeerPeriod extends TLObject {
        public static final int constructor = -1207017500;
        public TLRPC.InputPeer peer;

        public int period;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // peer must be set; it is written before period.
            peer.serializeToStream(stream);
            stream.writeInt32(period);
        }
    }

    public static class HistoryTtlChoice extends TLObject {
        public static final int constructor = 1703637384;


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            TLObject result = null;
            // Only HistoryTtlPeriod is recognised. Any other constructor throws when exception is
            // true and otherwise yields null without reading a body.
            switch (constructor) {
                case HistoryTtlPeriod.constructor:
                    result = new HistoryTtlPeriod();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_messages_getDefaultHistoryTTL", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class HistoryTtlPeriod extends TLObject {
        public static final int constructor = 0x43b46b20;

        public int period;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            period = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(period);
        }
    }

    public static class PeerTtlPeriod extends org.welnovel.tgnet.TLRPC.PeerTtlBase {
        public static final int constructor = -1147422299;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            // ttl_period is read only when bit 1 is set; otherwise the field keeps whatever it
            // held.
            if ((flags & 1) != 0) {
                ttl_period = stream.readInt32(exception);
            }
        }
    }

    public static class EmailChange extends TLObject {
        public static int constructor = 1589868799;
        public int flags;
        public boolean forOther;
        public String email;
        public String emailCodeHash;
        public String emailCode;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }
        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only bit 16 (1 << 4) follows forOther; the other bits of flags pass through
            // unchanged. All three strings are always written.
            flags = forOther ? (flags | 1 << 4) : (flags & ~(1 << 4));
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(emailCodeHash);
            stream.writeString(emailCode);
        }
    }

    public static class TipMessage extends TLRPC.Message {
        public static int constructor = 469257491;

        public MessageTipAction tipAction;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            out = (flags & 2) != 0;
            mentioned = (flags & 16) != 0;
            media_unread = (flags & 32) != 0;
            silent = (flags & 8192) != 0;
            post = (flags & 16384) != 0;
            id = stream.readInt32(exception);
            if ((flags & 256) != 0) {
                from_id = stream.readInt32(exception);
            }
            to_id = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 8) != 0) {
                reply_to_msg_id = stream.readInt32(exception);
            }
            date = stream.readInt32(exception);
            tipAction = MessageTipAction.TLdeserialize(stream,stream.readInt32(exception),exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            // flags is written as stored. The out, mentioned, silent and post booleans are not
            // folded back into it, so editing them alone does not change the output.
            stream.writeInt32(flags);

            stream.writeInt32(id);
            // Bit 256 gates from_id and bit 8 gates reply_to_msg_id. These are the same bits
            // readParams tests, which keeps reading and writing aligned.
            if ((flags & 256) != 0) {
                stream.writeInt32(from_id);
            }
            to_id.serializeToStream(stream);
            if ((flags & 8) != 0) {
                stream.writeInt32(reply_to_msg_id);
            }
            stream.writeInt32(date);
            tipAction.serializeToStream(stream);
        }
    }

    public static class TipActionSvg extends MessageTipAction {
        public static int constructor = -1181788976;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The svg comes before the optional end_date, which is present only when bit 1 is set
            // in flags.
            flags = stream.readInt32(exception);
            svg = MediaSvg.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) > 0) {
                end_date = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            svg.serializeToStream(stream);
            if ((flags & 1) > 0) {
                stream.writeInt64(end_date);
            }
        }
    }

    public static class MediaSvg extends TLObject {
        public int flag = 0;
        public int date = 0;
        public String mime_type;
        public int size;
        public int width;
        public int height;
        public byte[] bytes;

        public static MediaSvg TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MediaSvg response = null;
            // Constructors are compared with == rather than a switch, because the constructorId
            // fields are not final. An unknown value throws when exception is true; otherwise
            // parse returns null before any body bytes are read.
            if (constructor == MediaSvgFile.constructor) {
                response = new MediaSvgFile();
            } else if (constructor == EmptyMediaSvg.constructor) {
                response = new EmptyMediaSvg();
            }
            if (response == null) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_MediaSvg", constructor));
                }
                return null;
            }
            response.readParams(stream, exception);
            return response;
        }
    }

    public static class EmptyMediaSvg extends MediaSvg {
        public static int constructor = 424105712;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class MediaSvgFile extends MediaSvg {
        public static int constructor = 227425099;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Fields are read in the same order serialize writes them, so both sides must change
            // together.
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

    public static class MediaSvgCaption extends org.welnovel.tgnet.TLRPC.MediaBase {
        public static int constructor = -1304096268;

        public int flag = 0;
        public MediaSvg svg;
        public String caption;
        public int ttl_second;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bits 1, 2 and 4 of flag gate svg, caption and ttl_second, in that order. A field
            // whose bit is clear keeps its previous value.
            flag = stream.readInt32(exception);
            if ((flag & 1) > 0) {
                svg = MediaSvg.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flag & 2) > 0) {
                caption = stream.readString(exception);
            }
            if ((flag & 4) > 0) {
                ttl_second = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flag);

            // svg is written without a null check, so it must be set whenever bit 1 is.
            if ((flag & 1) > 0) {
                svg.serializeToStream(stream);
            }
            if ((flag & 2) > 0) {
                stream.writeString(caption);
            }
            if ((flag & 4) > 0) {
                stream.writeInt32(ttl_second);
            }
        }
    }

    /**
     * This is the base for tip actions. parse picks the subclass from the constructor, then reads
     * that subclass's body.
     */
    public static class MessageTipAction extends TLObject {

        public int flags = 0;
        public long end_date;
        public MediaSvg svg;
        public ArrayList<TlObjects.MediaSvg> svgs = new ArrayList<>();
        public TLRPC.TL_dataJSON meta;
        public String copywriting;

        public static MessageTipAction TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageTipAction response = null;
            switch (constructor) {
                // The case labels repeat the subclasses' constructorId values as literals, because
                // those fields are not final and so cannot be switch labels. Changing an id means
                // changing it in both places.
                case 1697646720:
                    response = new TipActionMetaSvgs();
                    break;
                case -2126775942:
                    response = new TipActionEmpty();
                    break;
                case -1181788976:
                    response = new TipActionSvg();
                    break;
                case 2013702733:
                    response = new TipActionCopywriting();
                    break;
            }
            if (response == null) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in MessageTipAction", constructor));
                }
                return null;
            }
            response.readParams(stream, exception);
            return response;
        }

    }

    public static class TipActionMetaSvgs extends MessageTipAction {
        public static int constructor = 1697646720;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The wire order is flags, then meta if bit 1 is set, then the svg vector, then
            // end_date if bit 2 is set. serialize writes the same order, so both must change
            // together.
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                meta = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                MediaSvg object = MediaSvg.TLdeserialize(stream, stream.readInt32(exception), exception);
                // An element that fails to parse stops reading. svgs keeps what was read so far,
                // and end_date is not read.
                if (object == null) {
                    return;
                }
                // Elements are appended, so reading into an instance whose svgs already holds
                // items keeps the old ones.
                svgs.add(object);
            }
            if ((flags & 2) != 0) {
                end_date = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                meta.serializeToStream(stream);
            }
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = svgs.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                svgs.get(a).serializeToStream(stream);
            }
            if ((flags & 2) != 0) {
                stream.writeInt64(end_date);
            }
        }
    }

    public static class TipActionEmpty extends MessageTipAction {
        public static int constructor = -2126775942;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TipActionCopywriting extends MessageTipAction {
        public static int constructor = 2013702733;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Unlike the other actions, this one has no flags word; copywriting and end_date are
            // always present.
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

    public static class ChannelToggle extends TLObject {
        public static int constructor = -1683319225;

        public org.welnovel.tgnet.TLRPC.InputChannel channel;
        public int flags;
        public boolean forEveryOne;
        public int maxId;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 1 follows forEveryOne. channel must be set, and it precedes maxId on the wire.
            flags = forEveryOne ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            channel.serializeToStream(stream);
            stream.writeInt32(maxId);
        }
    }

    public static class ResizableRows extends org.welnovel.tgnet.TLRPC.ReplyMarkupBase {
        public static int constructor = 1031483915;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            resize = (flags & 1) != 0;
            single_use = (flags & 2) != 0;
            selective = (flags & 4) != 0;
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                org.welnovel.tgnet.TLRPC.TableRow object = org.welnovel.tgnet.TLRPC.TableRow.TLdeserialize(stream, stream.readInt32(exception), exception);
                // A row that fails to parse stops reading, and rows keeps the rows already added.
                if (object == null) {
                    return;
                }
                rows.add(object);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The three booleans are rebuilt into bits 1, 2 and 4 before writing, mirroring
            // readParams.
            flags = resize ? (flags | 1) : (flags & ~1);
            flags = single_use ? (flags | 2) : (flags & ~2);
            flags = selective ? (flags | 4) : (flags & ~4);

            stream.writeInt32(flags);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = rows.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                rows.get(a).serializeToStream(stream);
            }
        }
    }

    public static class StatusFlag extends TLObject {
        public static int constructor = 305788473;

        public int flag = 0;
        public boolean status;
        public boolean about;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only flag is written. status and about are not mapped into it here, so their bits
            // must already be in flag.
            stream.writeInt32(flag);
        }
    }


    public static class BotCommand extends TLObject {
        public static int constructor = 1285899085;

        public int flags;
        public String cmd;
        public String title;
        public int icon;
        public TLRPC.TL_dataJSON args;
        public String url;
        public org.welnovel.tgnet.TLRPC.EmptyTLObject markdown;
        public org.welnovel.tgnet.TLRPC.ReplyMarkupBase reply_markup;

        public static BotCommand TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BotCommand response;
            if (BotCommand.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_botCommand", constructor));
                }
                return null;
            } else {
                response = new BotCommand();
            }
            response.readParams(stream, exception);
            return response;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bits 1, 2, 4 and 8 gate args, url, markdown and reply_markup. args sits between cmd
            // and title, so its bit test cannot move after title.
            flags = stream.readInt32(exception);
            cmd = stream.readString(exception);
            if ((flags & 1) != 0) {
                args = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            title = stream.readString(exception);
            icon = stream.readInt32(exception);
            if ((flags & 2) != 0) {
                url = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                markdown = org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 8) != 0) {
                reply_markup = org.welnovel.tgnet.TLRPC.ReplyMarkupBase.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            // flags is written as held. Each optional field is serialized without a null check, so
            // it must be set whenever its bit is.
            stream.writeInt32(flags);

            stream.writeString(cmd);
            if ((flags & 1) != 0) {
                args.serializeToStream(stream);
            }
            stream.writeString(title);
            stream.writeInt32(icon);
            if ((flags & 2) != 0) {
                stream.writeString(url);
            }
            if ((flags & 4) != 0) {
                markdown.serializeToStream(stream);
            }
            if ((flags & 8) != 0) {
                reply_markup.serializeToStream(stream);
            }
        }
    }


    public static class Timestamp extends TLObject {
        public static int constructor = -1575586397;

        public long timestamp;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The timestamp goes out as a 64-bit value, and the reply is parsed as BotCommandArgs.
            stream.writeInt64(timestamp);
        }
    }


    public static class FileLocationVector extends TLObject {
        public static int constructor = -828340131;

        public TLRPC.FileLocation fileLocation;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The constructor word was already consumed by the caller and is not checked here; the
            // next int is taken as the element count. An element that fails to parse ends reading,
            // and the partial vector is returned.
            TLRPC.TLVector vector = new TLRPC.TLVector();
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                org.welnovel.tgnet.TLRPC.ObjectRef object = org.welnovel.tgnet.TLRPC.ObjectRef.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (object == null) {
                    return vector;
                }
                vector.objects.add(object);
            }
            return vector;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            fileLocation.serializeToStream(stream);
        }


    }

    public static class EmptyRequestC7 extends TLObject{
        /**
         * This request has no parameters, so only the id is written. Its reply is parsed as
         * PeerNotifySettings.
         */
        public static final int constructor = -122256897;
        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return PeerNotifySettings.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static abstract class ContactRequestBase extends TLObject {

        public TLRPC.InputPeer inputPeer;
        public InputUser inputUser;
        /**
         * These start as empty strings so they are not null unless assigned.
         */
        public String phone = "", username = "", qr = "", link = "";
    }

    public static class StatusRequest extends TLObject{
        public static final int constructor = 408668392;
        public int flags;
        public boolean sync2Moment;
        public UserStatus status;

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 1 marks that a status follows the flags word, and bit 2 carries sync2Moment with
            // no payload. Bits already present in flags stay set.
            flags = status != null ? flags | 1 : flags;
            flags = sync2Moment ? flags | 2 : flags;
            stream.writeInt32(flags);
            // This is written only when bit 1 was set above, so a reader relies on that bit to
            // know whether a status follows.
            if(status != null)
                status.serializeToStream(stream);
        }
    }

    public static class ChatInfo extends TLObject {
        public static int constructor = -1643748720;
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
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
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
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            stream.writeInt32(count);
            // The loop has no body. Each step writes tagCode.get(i) and takes the next index from
            // writeAndStep's return value, so the loop only advances through that return.
            for (int i = 0; i < count; i = VectorWriter.writeElement(tagCode.get(i), stream, i, 1)) {
            }

            // The substitute is stored back into the field, so later calls serialize the same
            // EmptyGeoPoint.
            if(geoPoint == null) {
                geoPoint = new org.welnovel.tgnet.TLRPC.EmptyGeoPoint();
            }
            geoPoint.serializeToStream(stream);
            stream.writeString(title);
            // A null about goes out as an empty string. The title is written as it stands.
            stream.writeString(about == null ? "" : about);

            // users vector
            count = users == null ? 0 : users.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                users.get(i).serializeToStream(stream);
            }
        }

        @Override
        public TLRPC.Updates deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }
    }

    public static class PeerRequest2 extends TLObject {
        public static int constructor = 444813346;
        public TLRPC.InputPeer peer;
        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The peer's own constructor word is read first and then handed to the parser.
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Peer must be set before serializing, because it has no null fallback.
            peer.serializeToStream(stream);
        }
    }

    public static class CountResult extends TLObject {
        public static int constructor = 839591334;
        public int total;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            total = stream.readInt32(exception);
        }

        public static CountResult TLdeserialize(TlStream stream, int magic, boolean exception) {
            // A mismatch returns null whatever the exception flag is, and no further bytes are
            // read.
            if (constructor != magic) {
                return null;
            }
            CountResult result = new CountResult();
            result.readParams(stream, exception);
            return result;
        }
    }

    public static class CountRequest extends TLObject {
        public static int constructor = -1568703835;

        @Override
        public CountResult deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return CountResult.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class UserGuidanceInfo extends TLObject {

        public static int constructor = -112006640;

        public int guidanceType;
        public int guidanceStatus;

        public static UserGuidanceInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if(magic != constructor) {
                if(exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_UserGuidanceInfo", magic));
                } else {
                    return null;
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

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(guidanceType);
            stream.writeInt32(guidanceStatus);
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

        public static final int constructor = -803568575;

        public int type;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
        }

        @Override
        public UserGuidanceInfo deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return UserGuidanceInfo.TLdeserialize(inputStream, magic, exception);
        }
    }

    public static class LangRequest extends TLObject {

        public static final int constructor = 303975115;

        /**
         * The language code is captured once, when the request is constructed. A locale change
         * afterwards does not alter a request that already exists.
         */
        public String lang_code = org.welnovel.messenger.LocaleController.getInstance().getCurrentLocaleInfo().shortName;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(lang_code);
        }

        @Override
        public TlObjects.StatusVector deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return TlObjects.StatusVector.TLdeserialize(inputStream, magic, exception);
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
                org.welnovel.tgnet.TLRPC.UserStatus status = org.welnovel.tgnet.TLRPC.UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
                statuses.add(status);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            // A null statuses list serializes as an empty vector.
            int count = statuses == null ? 0 : statuses.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                statuses.get(i).serializeToStream(stream);
            }
        }

        public static StatusVector TLdeserialize(TlStream stream, int magic, boolean exception) {
            StatusVector result = null;
            // Any other magic yields null. With exception false, nothing more is read from the
            // stream.
            if (org.welnovel.tgnet.TLRPC.TLVector.constructor == magic) {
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

        public static final int constructor = 743322698;

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return TlObjects.StatusVector.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class IdStatusRequest extends TLObject{

        public static final int constructor = -1475751376;

        public int flags;

        public int id;
        public org.welnovel.tgnet.TLRPC.UserStatus status;

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Flags is rebuilt from status on every call, so bit 1 is the only bit that can ever
            // be sent and any earlier value is discarded.
            flags = this.status == null ? 0 : 1;
            stream.writeInt32(flags);
            // The id always sits between the flags word and the optional status.
            stream.writeInt32(id);
            if(status != null) {
                status.serializeToStream(stream);
            }
        }
    }

    public static class EmptyRequestS6 extends TLObject{

        public static final int constructor = 1301638644;

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.UserStatus.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class OrderRequest extends TLObject {
        public static final int constructor = -210659819;

        public ArrayList<Integer> order;
        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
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

    public static class StatusSettings extends TLRPC.Update {
        public static final int constructor = 899270129;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The status is parsed only when bit 1 is set. Otherwise the status field is left as
            // it was.
            if( (flags & 1) != 0) {
                status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }
    }

    /**
     * These InputSwitch variants carry no fields, so only their constructor id is written.
     */
    public static class EmptyRequestB8 extends InputSwitch {
        public static int constructor = -1954620245;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestA8 extends InputSwitch {
        public static int constructor = 876464923;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestC8 extends InputSwitch {
        public static int constructor = -2019387045;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestX7 extends InputSwitch {
        public static int constructor = -1179685629;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class NotifyStatusSettings extends TLRPC.Update {
        public static final int constructor = 1067698007;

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
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
        }
    }

    public static class NotifyStatusSettingsV2 extends org.welnovel.tgnet.TLRPC.PeerNotifySettings {
        public static final int constructor = 284275643;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The same rule applies here: the boolean mirrors bit 1 on read, but only flags is
            // written back.
            notifyWhenPersonlizedStatus = (flags & 1) != 0;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
        }
    }

    public static class OrderVectorRequest extends TLRPC.Update {
        public static final int constructor = -2023725828;
        public ArrayList<Integer> order;
        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            // On a wrong vector word with exception false, the method returns before the count is
            // read, and order keeps its previous value.
            if(magic != TLRPC.VectorMagic.constructor) {
                if(exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            order = new ArrayList<>();
            // There is no loop body. readAndStep appends to order and returns the next index.
            for(int i = 0; i < count; i = IntVectorReader.readNextInt(stream, exception, order, i, 1)) {
            }
        }
    }

    public static class EmptyRequestXb extends TLRPC.Update {
        public static final int constructor = -1290967916;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestT7 extends org.welnovel.tgnet.TLRPC.BaseRequestB {
        public static final int constructor = 1981793855;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestE6 extends TLRPC.Update {
        public static final int constructor = -2102912319;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactLinkInfo extends TLRPC.TL_contact {
        public static final int constructor = 8699630;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The read order (user_id, mutual, phone) must match serialize.
            user_id = stream.readInt32(exception);
            mutual = stream.readBool(exception);
            phone = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeBool(mutual);
            stream.writeString(phone);
        }
    }

    public static class ContactsImport extends TLObject{
        public static final int constructor = 1891733086;
        public int flags;
        public boolean deleteAllRemote, merge;
        public ArrayList<org.welnovel.tgnet.TLRPC.InputContact> contacts = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 1 carries merge and bit 2 carries deleteAllRemote. Bits already set in flags are
            // kept.
            flags = merge ? flags | 1 : flags;
            flags = deleteAllRemote ? flags | 2 : flags;
            stream.writeInt32(flags);
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructor);
            // Contacts starts as an empty list, but if it is replaced with null, serialize fails
            // here.
            stream.writeInt32(contacts.size());
            for(int i = 0; i < contacts.size();i++) {
                contacts.get(i).serializeToStream(stream);
            }
        }

    }

    public static class OffsetRequest extends TLObject {
        public final static int constructor = 1128873745;
        public int hash, offset, limit;

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return ContactsResult.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The wire order is hash, offset, limit, each as a 32-bit int.
            stream.writeInt32(hash);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
        }
    }

    public static class EmptyRequestEa extends org.welnovel.tgnet.TLRPC.BaseRequestA {
        public static final int constructor = -213723041;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class RecommendFriendInfo extends TLObject{

        public static int constructor = -1724369171;
        public long access_hash;
        public int flags, user_id, count, friend_type;
        public String first_name, last_name;
        public org.welnovel.tgnet.TLRPC.UserPhoto photo;
        public String friend_type_name;

        public static RecommendFriendInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if(constructor != magic) {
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
                photo = org.welnovel.tgnet.TLRPC.UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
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
            // Null names are written as empty strings, so a round trip yields "" and not null.
            stream.writeString(first_name == null ? "": first_name);
            stream.writeString(last_name == null ? "": last_name);
            stream.writeInt32(count);
            // This depends on the flag, not on whether photo is null, so photo must be set
            // whenever bit 1 is set.
            if( (flags & 1) != 0) {
                photo.serializeToStream(stream);
            }
            // friend_type and its name follow the optional photo, so a wrong bit 1 shifts every
            // later field.
            stream.writeInt32(friend_type);
            stream.writeString(friend_type_name == null ? "": friend_type_name);
        }


    }

    public static class HashPageRequest extends TLObject {
        public final static int constructor = -1873498384;
        public long hash;
        public int type, page;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // This hash is 64-bit here, while OffsetRequest sends a 32-bit hash.
            stream.writeInt64(hash);
            stream.writeInt32(type);
            stream.writeInt32(page);
        }

        @Override
        public HashPageResult deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return HashPageResult.TLdeserialize(inputStream, magic, exception);
        }
    }

    public static class HashPageResult extends TLObject {
        public static int constructor = 1380669429;
        public long hash;
        public int total;
        public ArrayList<RecommendFriendInfo> infos = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The order is hash, total, then the infos vector.
            hash = stream.readInt64(exception);
            total = stream.readInt32(exception);
            int magic = stream.readInt32(exception);
            if (magic != org.welnovel.tgnet.TLRPC.TLVector.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in infos Vector", constructor));
            }
            int count = stream.readInt32(exception);
            infos = new ArrayList<>();
            for(int i = 0; i < count; i++) {
                // With exception false, a mismatched element makes RecommendFriendInfo.parse
                // return null, and that null is still added, so infos can hold nulls.
                RecommendFriendInfo info = RecommendFriendInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                infos.add(info);
            }
        }

        public static HashPageResult TLdeserialize(TlStream stream, int magic, boolean exception) {
            // A mismatch returns null regardless of the exception flag.
            if (constructor != magic) {
                return null;
            }
            HashPageResult result = new HashPageResult();
            result.readParams(stream, exception);
            return result;
        }
    }

    public static class UserIdRequest extends TLObject{
        public static int constructor = 1093514938;
        public int user_id;
        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class InputUserRequest extends ContactRequestBase{
        public static int constructor = -1699790936;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only inputUser is written, and the other fields of ContactRequestBase are ignored.
            // inputUser must be non-null.
            inputUser.serializeToStream(stream);
        }
    }

    public static class EnableRequest extends TLObject {
        public static final int constructor = -2088670242;
        public EmptyTLObject enable;

        @Override
        public TLObject deserializeResponse(TlStream inputStream, int magic, boolean exception) {
            return EmptyTLObject.TLdeserialize(inputStream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            enable.serializeToStream(stream);
        }
    }

    /**
     * Fields default to empty arrays, so a fresh instance writes three empty byte arrays. The
     * change requests below send such an instance when only a code check is wanted.
     */
    public static class PasswordInputSettings extends TLObject {

        public static final int constructor = 2030470891;

        public byte[] newSalt = new byte[0];
        public byte[] newPasswordHash = new byte[0];
        public byte[] oldPasswordHash = new byte[0];

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeByteArray(newSalt);
            stream.writeByteArray(newPasswordHash);
            stream.writeByteArray(oldPasswordHash);
        }
    }

    /**
     * Holds the fields of every verify variant. parse picks the subclass by magic and lets that
     * subclass read the rest.
     */
    public static abstract class InputVerifyBase extends TLObject {
        public String email;

        public String phone_code_hash;

        public String phone_code;

        public String emailCodeHahs;

        public String emailCode;

        public byte[] password_hash;

        /**
         * An unknown magic throws when exception is true. Otherwise it returns null and reads
         * nothing more from the stream.
         */
        public static InputVerifyBase TLdeserialize(TlStream stream, int magic, boolean exception) {
            InputVerifyBase result = null;
            switch (magic) {
                case 700087277:
                    result = new InputVerifyPassword();
                    break;
                case -30737941:
                    result = new InputVerifyEmail();
                    break;
                case -1897908689:
                    result = new InputVerifyEmail2();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_inputVerify", magic));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static abstract class InputSmsType extends TLObject {

        /**
         * An unknown magic throws when exception is true. Otherwise it returns null without
         * reading further.
         */
        public static InputSmsType TLdeserialize(TlStream stream, int magic, boolean exception) {
            InputSmsType result = null;
            switch (magic) {
                case 1948046307:
                    result = new InputSmsTypeFirst();
                    break;
                case 1923290508:
                    result = new InputSmsTypeSecond();
                    break;
                case 1877228596:
                    result = new InputSmsTypeFirst();
                    break;
                case 146975321:
                    result = new InputSmsTypeSecond();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSmsType", magic));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class InputSmsTypeEmpty extends InputSmsType {
        public static int constructor = 1371936097;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * The wire order is flags, then id, then an optional status.
     */
    public static class TypeWithStatus extends TLRPC.StatusHolder {
        public static final int constructor = -470696419;
        public int id;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            // A status object follows only when bit 0 of flags is set.
            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                status = TLRPC.StatusBase.TLdeserialize(stream, constructor, exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);

            if (status != null) {
                status.serializeToStream(stream);
            }
        }
    }

    public static class EmptyMessage extends TLRPC.StatusBase {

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

    public static class StickerSetInfo extends TLRPC.StatusBase {
        public static final int constructor = 678964782;

        @Override
        public void readParams(TlStream stream, boolean exception) {

            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);

            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                onlineStatus = TLRPC.UserStatus.TLdeserialize(stream, constructor, exception);
            }
            if ((flags & 2) != 0) {
                int constructor = stream.readInt32(exception);
                sticker_doc = TLRPC.StickerDoc.TLdeserialize(stream, constructor, exception);
            }
            if ((flags & 4) != 0) {
                int constructor = stream.readInt32(exception);
                sticker_doc_desc = TLRPC.Document.TLdeserialize(stream, constructor, exception);
            }

        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            // Bits 1, 2 and 4 are set from which optional objects are present. The optional
            // objects must then be written in the same order that deserialize reads them.
            flags |= onlineStatus != null ? 1 : 0;
            flags |= sticker_doc != null ? 2 : 0;
            flags |= sticker_doc_desc != null ? 4 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);

            if (onlineStatus != null) {
                onlineStatus.serializeToStream(stream);
            }
            if (sticker_doc != null) {
                sticker_doc.serializeToStream(stream);
            }
            if (sticker_doc_desc != null) {
                sticker_doc_desc.serializeToStream(stream);
            }
        }

        /**
         * A negative id marks an official status, one the server offers; the user's own have
         * positive ids.
         */
        public boolean isOffical() {
            return id < 0;
        }

    }

    /**
     * This variant has its own constructor id and carries only onlineStatus. Bits 2 and 4 are
     * never read here, so sticker_doc and sticker_doc_desc stay unset.
     */
    public static class StickerSetInfoV2 extends StickerSetInfo {

        public static final int constructorId2 = -1993784003;

        @Override
        public void readParams(TlStream stream, boolean exception) {

            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);

            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                onlineStatus = TLRPC.UserStatus.TLdeserialize(stream, constructor, exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId2);

            flags |= onlineStatus != null ? 1 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);

            if (onlineStatus != null) {
                onlineStatus.serializeToStream(stream);
            }
        }

        /**
         * This uses the same negative-id rule as StickerSetInfo.
         */
        @Override
        public boolean isOffical() {
            return id < 0;
        }

    }

    public static class CaptchaCheckRequest extends TLObject {

        public static int constructor = -1331795715;

        public int check_type;
        public String captcha_token;
        /**
         * captcha_answer is appended only when non-null, and no flag bit records whether it is
         * present.
         */
        public TLRPC.TL_dataJSON captcha_answer;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeInt32(check_type);
            stream.writeString(captcha_token);
            if (captcha_answer != null)
                captcha_answer.serializeToStream(stream);
        }

        /**
         * The reply to this request is read as a CaptchaInfo.
         */
        @Override
        public CaptchaInfo deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class CaptchaInfo extends TLObject {
        public static int constructor = 1803072010;

        public int flags;
        public boolean flood;
        public String captcha_token;
        public TLRPC.TL_dataJSON captcha_para;
        public int captcha_type;

        public static CaptchaInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CaptchaInfo result = null;
            // Only one constructor id is accepted. Any other id throws when exception is true, and
            // otherwise returns null without reading further.
            if (CaptchaInfo.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_auth_captchaInfo", constructor));
                }
                return null;
            } else {
                result = new CaptchaInfo();
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Bit 0 marks flood and also says that a captcha_para object follows the type.
            flood = (flags & 1) != 0;
            captcha_token = stream.readString(exception);
            // captcha_type is read before the optional captcha_para. This order must match the
            // wire layout.
            captcha_type = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                captcha_para = TLRPC.TL_dataJSON.TLdeserialize(stream, constructor, exception);
            }
        }
    }

    public static class CheckTypeRequest extends TLObject {

        public static int constructor = -1645131923;

        public int check_type;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(check_type);
        }

        @Override
        public CaptchaInfo deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class VerifyRequest extends TLObject {
        public static int constructor = 855896757;

        public int flags;
        public InputVerifyBase verify;
        public long hash;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            // verify is written only when the caller has set bit 0 of flags, and it must be
            // non-null then. hash always comes before it.
            if ((flags & 1) != 0) {
                verify.serializeToStream(stream);
            }
        }

    }


    public static class ContactList extends TLObject {

        public static int constructor = -676560048;

        public ArrayList<InputContact> contacts = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ContactParser.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            // vector constructor
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            // The element count is written before the elements. Every entry in contacts must be
            // non-null.
            int count = contacts.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                InputContact surrogate = contacts.get(i);
                surrogate.serializeToStream(stream);
            }
        }
    }

    public static class InputContact extends TLObject {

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
            // Null names are sent as empty strings, so the server always receives both string
            // fields.
            stream.writeString(firstName != null ? firstName : "");
            stream.writeString(lastName != null ? lastName : "");
        }
    }

    public static class EmptyAuthRequest extends TLObject {

        public static final int constructor = -635726696;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }

    }

    public static class TokenRequest extends TLObject {
        public static final int constructor = -396485536;

        public String token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(token);
        }
    }

    public static class PhoneChangeRequest extends TLObject {

        public static final int constructor = 234758204;

        public String code;
        public String codeHash;
        public String phone;
        public PasswordInputSettings newSetting;
        public int flags;
        public boolean code_check_only;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 is set for a check-only request, but it is never cleared when code_check_only
            // is false.
            if (code_check_only)
                flags |= 1;
            stream.writeInt32(flags);
            stream.writeString(phone);
            stream.writeString(code);
            stream.writeString(codeHash);
            // The settings slot is always filled. Without code_check_only, newSetting must be
            // non-null. With it, an empty PasswordInputSettings keeps the field layout fixed.
            if (!code_check_only)
                newSetting.serializeToStream(stream);
            else
                new PasswordInputSettings().serializeToStream(stream);
        }

    }

    public static class EmailChangeRequest extends TLObject {

        public static final int constructor = -1924389223;

        public int flags;
        public String code;
        public String codeHash;
        public String email;
        public PasswordInputSettings newSetting;
        public boolean code_check_only;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 is set for a check-only request, but it is never cleared when code_check_only
            // is false.
            if (code_check_only)
                flags |= 1;
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(code);
            stream.writeString(codeHash);

            // The settings slot is always filled. Without code_check_only, newSetting must be
            // non-null. With it, an empty PasswordInputSettings keeps the layout fixed.
            if (!code_check_only)
                newSetting.serializeToStream(stream);
            else
                new PasswordInputSettings().serializeToStream(stream);
        }

    }

    public static class PhoneCaptchaRequest extends TLObject {

        public static final int constructor = -1514943812;

        public String phoneNumber;
        public int flag;
        public String token;
        public String answer;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            if (!(TextUtils.isEmpty(token) || TextUtils.isEmpty(answer)))
                flag |= 1;
            stream.writeInt32(flag);
            stream.writeString(phoneNumber);

            if (!(TextUtils.isEmpty(token) || TextUtils.isEmpty(answer))) {
                stream.writeString(token);
                // The answer string travels wrapped in a BotCommandArgs object rather than as a
                // plain string.
                TLRPC.TL_dataJSON data = new TLRPC.TL_dataJSON();
                data.data = answer;

                data.serializeToStream(stream);
            }
        }

    }

    public static class PhoneOnlyRequest extends TLObject {
        public static final int constructor = -167437;

        public String phoneNumber;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(phoneNumber);
        }
    }

    public static class EmailOnlyRequest extends TLObject {
        public static final int constructor = 220180633;

        public String email;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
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
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(token);
            stream.writeString(firstName);
            stream.writeString(lastName);
        }

        @Override
        public TLRPC.Authorization deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

    }

    public static class PhoneCaptchaSendRequest extends TLObject {

        public static final int constructor = 125383521;

        public String phoneNumber;
        public int flag;
        public String captcha_token;
        public String captcha_answer;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            // Bit 0 and the extra fields that follow both depend on the same test of
            // captcha_token.
            if (!(TextUtils.isEmpty(captcha_token) || TextUtils.isEmpty(captcha_token)))
                flag |= 1;
            stream.writeInt32(flag);
            stream.writeString(phoneNumber);

            if (!(TextUtils.isEmpty(captcha_token) || TextUtils.isEmpty(captcha_token))) {
                stream.writeString(captcha_token);
                // The answer string is sent wrapped in a BotCommandArgs object.
                TLRPC.TL_dataJSON data = new TLRPC.TL_dataJSON();
                data.data = captcha_answer;

                data.serializeToStream(stream);
            }
        }
    }

    public static class PhoneRequest extends TLObject {
        public static final int constructor = 1166001586;

        public String phoneNumber;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(phoneNumber);
        }

    }

    public static class PhoneCodeCheckRequest extends TLObject {

        public static final int constructor = 1032560812;

        public String phoneNumber;
        public String code;
        public String codeHash;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply to a code check is parsed as a user object.
            return TLRPC.User.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(phoneNumber);
            stream.writeString(code);
            stream.writeString(codeHash);
        }

    }

    public static class EmailRequest extends TLObject {
        public static final int constructor = -457006290;

        public String email;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(email);
        }

    }

    public static class DialogArgs extends TLObject {

        public static final int constructor = 191611503;

        public int flags;
        public String email;
        public String code;
        public String codeHash;
        public PasswordInputSettings newSetting;


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            if (newSetting != null)
                flags |= 1;
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(code);
            stream.writeString(codeHash);

            if (newSetting != null)
                newSetting.serializeToStream(stream);

        }

    }

    public static class TokenOnlyRequest extends TLObject {

        public static final int constructor = -90317575;

        public String token;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeString(token);
        }

        @Override
        public TLRPC.Authorization deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

    }

    public static class LoginRequest extends TLObject {
        public static final int constructor = 1680660682;

        public String account;
        public byte[] passwordHash;
        public int type;
        public int flags;
        public TLRPC.TL_dataJSON captcha_answer;
        public String captcha_token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The login reply is either an Authorization or, for any other constructor, an
            // AuthCodeType such as a code-sending step.
            if (constructor == TLRPC.Authorization.constructor)
                return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
            else
                return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            if (!(TextUtils.isEmpty(captcha_token) || captcha_answer == null))
                flags |= 1;
            stream.writeInt32(flags);

            stream.writeString(account);
            // The password hash is sent as a length-prefixed byte array between the account and
            // the type.
            stream.writeByteArray(passwordHash);
            stream.writeInt32(type);
            if ((flags & 1) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.serializeToStream(stream);
            }
        }

    }

    public static class EmptyLoginRequest extends TLObject {
        public static final int constructor = -1132053247;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AccountStatus.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class AccountStatus extends TLObject {
        public static final int constructor = 1954986006;

        public int flags;
        public boolean bindAppleId;
        public boolean bindGoogleId;
        public boolean hasLoginPassword;
        public String email;

        /**
         * Unlike the other parse methods, an unknown magic always returns null here, even when
         * exception is true.
         */
        public static AccountStatus TLdeserialize(TlStream stream, int magic, boolean exception) {
            AccountStatus result = null;
            switch (magic) {
                case constructor:
                    result = new AccountStatus();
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

            // Bit 0 marks a linked Apple ID, bit 1 a linked Google ID and bit 2 a login password.
            // For example, flags = 5 means Apple ID plus password.
            bindAppleId = (flags & 1) != 0;
            bindGoogleId = (flags & (1 << 1)) != 0;
            hasLoginPassword = (flags & (1 << 2)) != 0;

            // The email string is always present after flags, whatever bits are set.
            email = stream.readString(exception);
        }
    }

    /**
     * 修改密码
     */
    public static class PasswordUpdate extends TLObject {
        public static final int constructor = 449354089;

        public PasswordInputSettings newSetting;


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // newSetting has no default and must be assigned before serialize.
            newSetting.serializeToStream(stream);
        }

    }

    public static class PasswordCheck extends TLObject {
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

        @Override
        public PasswordSalts deserializeResponse(TlStream stream, int constructor, boolean exception) {
            PasswordSalts salts = null;
            // Only a PasswordSalts constructor is recognised. Any other value returns null without
            // throwing, even when exception is true.
            if (constructor == PasswordSalts.constructor) {
                salts = new PasswordSalts();
            }
            if (salts != null) {
                salts.readParams(stream, exception);
            }
            return salts;
        }

    }

    /**
     * 密码盐
     */
    public static class PasswordSalts extends TLObject {
        public static final int constructor = 1466444886;

        public byte[] currentSalt;
        public byte[] newSalt;

        public PasswordSalts() {
            currentSalt = new byte[0];
            newSalt = new byte[0];
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Current salt first, then new salt; this order follows the wire layout.
            currentSalt = stream.readByteArray(exception);
            newSalt = stream.readByteArray(exception);
        }
    }

    /**
     * 诈骗消息提示和预警
     */
    public static class AlertUpdate extends AlertBase {

        public static final int constructor = -1773362749;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The alert is read in boxed form, constructor first and then fields, and
            // FraudAlert.parse picks the subtype. serialize writes this object's id followed by
            // alert.serialize, which writes the alert's own id, so the two directions stay
            // symmetric. The same applies in AlertNotice.
            int magic = stream.readInt32(exception);
            alert = FraudAlert.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            alert.serializeToStream(stream);
        }

    }

    public static class AlertNotice extends AlertBase {
        public static final int constructor = -842269310;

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

    public static class AlertBase extends TLRPC.Update {
        public FraudAlert alert;
    }

    public static class PeerRequest extends TLObject {

        public static final int constructor = -1542444282;
        public TLRPC.InputPeer peer;
        public int id;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            // readFields expects this object's own constructor to have been read already by the
            // caller. It starts at the peer's boxed id, while serialize writes CONSTRUCTOR first.
            int magic = stream.readInt32(exception);
            peer = TLRPC.InputPeer.TLdeserialize(stream, magic, exception);
            id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(id);
        }

        /**
         * Replies to this request are read as a FraudAlert. An unknown constructor yields null
         * when exception is false.
         */
        @Override
        public FraudAlert deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return FraudAlert.TLdeserialize(stream, constructor, exception);
        }
    }

    public static class PeerTypeRequest extends TLObject {

        public static final int constructor = 2921311;

        public TLRPC.InputPeer peer;
        public int type;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            peer = TLRPC.InputPeer.TLdeserialize(stream, magic, exception);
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

    public static class FraudAlertEmpty extends FraudAlert {

        public static final int constructor = 1607789063;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class FraudAlertCheck extends FraudAlert {

        public static final int constructor = -875232855;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            int magic = stream.readInt32(exception);
            peer = TLRPC.Peer.TLdeserialize(stream, magic, exception);
            id = stream.readInt32(exception);
            type = stream.readInt32(exception);
            message = stream.readString(exception);
            // closed is derived from bit 0 of flag after all other fields are read. It is not
            // stored separately on the wire.
            closed = (flag & 1) != 0;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 0 is forced on before writing whatever closed holds, and the change stays in
            // flag afterwards. Anything that reads this output back therefore always gets closed
            // == true, and a later serialize of the same object cannot clear the bit.
            flag |= 1;
            stream.writeInt32(flag);
            peer.serializeToStream(stream);
            stream.writeInt32(id);
            stream.writeInt32(type);
            stream.writeString(message);
        }
    }

    public static class FraudAlert extends TLObject {

        public int flag;
        public TLRPC.Peer peer;
        public int id;
        public int type;
        public String message;
        public boolean closed = false;

        /**
         * The case values are the CONSTRUCTOR ids of FraudAlertCheck and FraudAlertEmpty; if one
         * of them changes, this switch must change with it. An unknown magic throws when exception
         * is true and otherwise returns null, so callers must handle a null alert.
         */
        public static FraudAlert TLdeserialize(TlStream stream, int magic, boolean exception) {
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
                result.readParams(stream, exception);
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

        public static int constructor = -1739511603;
        public int number;

        public static AuthorizationsNum TLdeserialize(TlStream stream, int magic, boolean exception) {
            // CONSTRUCTOR is a mutable static field. Reassigning it changes both the id that
            // serialize writes and the only magic this parser accepts.
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_account_authorizationsNum", magic));
                }
                return null;
            }
            AuthorizationsNum result = new AuthorizationsNum();
            result.readParams(stream, exception);
            return result;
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


    /**
     * 获取登入认证号码
     */
    public static class AuthorizationsNumRequest extends TLObject {

        public static int constructor = 365360673;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthorizationsNum.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ParticipantList extends TLRPC.ChannelParticipants {
        public static final int DESCRIPTOR = -1861264507;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The parent fields come first on the wire, followed by the participant vector;
            // serialize keeps the same order. Participants are appended to the list the object
            // already holds, which is not cleared first.
            super.readParams(stream, exception);

            int constructor = stream.readInt32(exception);
            if (constructor != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", constructor));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                TLRPC.ChannelParticipant object = TLRPC.ChannelParticipant.TLdeserialize(stream, magic, exception);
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
        public void serializeToStream(TlStream stream) {
            super.serializeToStream(stream);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = participants.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                participants.get(i).serializeToStream(stream);
            }
        }
    }

    public static class EmailSignUp extends TLObject {
        public static int constructor = 309120757;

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
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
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

    }

    public static class PhoneSignUp extends TLObject {
        public static int constructor = 453408309;

        public String phone_number;
        public String captcha;
        public String captcha_hash;
        public String first_name;
        public String last_name;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_number);
            stream.writeString(captcha);
            stream.writeString(captcha_hash);
            stream.writeString(first_name);
            stream.writeString(last_name);
        }

    }

    public static class PhoneCaptchaCheck extends TLObject {
        public static int constructor = -1126886014;

        public String phone_number;
        public String captcha;
        public String captcha_hash;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_number);
            stream.writeString(captcha);
            stream.writeString(captcha_hash);
        }

    }

    public static class PeerSettingsUpdate extends TLRPC.Update {
        public static final int constructor = -979683097;

        public boolean just_clear_message;
        public ArrayList<TLRPC.Peer> include_peers = new ArrayList<>();
        public ArrayList<TLRPC.Peer> exclude_peers = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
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
                if (streamConstructor != TLRPC.VectorMagic.constructor) {
                    if (exception) {
                        throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                    }
                    return;
                }
                int size = stream.readInt32(exception);

                for (int i = 0; i < size; i++) {
                    int magic = stream.readInt32(exception);
                    TLRPC.Peer object = TLRPC.Peer.TLdeserialize(stream, magic, exception);
                    if (object == null) {
                        return;
                    }
                    include_peers.add(object);
                }
            }

            if ((flags & 4) != 0) {
                int streamConstructor = stream.readInt32(exception);
                if (streamConstructor != TLRPC.VectorMagic.constructor) {
                    if (exception) {
                        throw new RuntimeException(String.format("wrong Vector magic, got %x", streamConstructor));
                    }
                    return;
                }
                int size = stream.readInt32(exception);

                for (int i = 0; i < size; i++) {
                    int magic = stream.readInt32(exception);
                    TLRPC.Peer object = TLRPC.Peer.TLdeserialize(stream, magic, exception);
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
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                int count = include_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    include_peers.get(a).serializeToStream(stream);
                }
            }


            if ((flags & 4) != 0) {
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                int count = exclude_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    exclude_peers.get(a).serializeToStream(stream);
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

        public static final int constructor = 1730634525;
        public int flags;

        public boolean just_clear_message;
        /**
         * These lists start as null. serialize treats null the same as empty and clears the
         * matching flag bit, so neither vector is touched. max_id is always written last, after
         * both optional vectors.
         */
        public ArrayList<TLRPC.InputPeer> include_peers;
        public ArrayList<TLRPC.InputPeer> exclude_peers;
        public int max_id;


        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.FilterResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            flags = just_clear_message ? flags | 1 : flags &~ 1;
            flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags &~ 2;
            flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4  : flags &~ 4;
            stream.writeInt32(flags);

            if ((flags & 2) != 0) {
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                int count = include_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    include_peers.get(a).serializeToStream(stream);
                }
            }


            if ((flags & 4) != 0) {
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                int count = exclude_peers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    exclude_peers.get(a).serializeToStream(stream);
                }
            }

            stream.writeInt32(max_id);
        }


    }

    public static class PeerList extends TLRPC.Update {
        public static final int constructor = -937030003;

        public ArrayList<TLRPC.Peer> peers = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int streamConstructor = stream.readInt32(exception);
            if (streamConstructor != TLRPC.TLVector.constructor) {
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
                TLRPC.Peer object = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
                peers.add(object);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

            stream.writeInt32(TLRPC.TLVector.constructor);
            int count = peers.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                peers.get(a).serializeToStream(stream);
            }
        }
    }

    public static class ChannelKey extends TLObject {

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

    public static class PeerExtraList extends TLRPC.Update {

        public static final int constructor = 1590303774;
        public ArrayList<PeerExtraInfo> peers = new ArrayList<>();


        @Override
        public void readParams(TlStream stream, boolean exception) {
            int streamConstructor = stream.readInt32(exception);
            if (streamConstructor != TLRPC.TLVector.constructor) {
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
                PeerExtraInfo object = PeerExtraInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                peers.add(object);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(TLRPC.TLVector.constructor);
            int count = peers.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                peers.get(a).serializeToStream(stream);
            }
        }


    }

    public static class PeerExtraInfo extends TLObject {

        public static final int constructor = 178827031;
        public TLRPC.Peer peer;
        public String about;
        public double recommendScore;
        public ArrayList<Integer> tags = new ArrayList<>();

        public static PeerExtraInfo TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerExtraInfo", magic));
                }
                return null;
            }
            PeerExtraInfo result = new PeerExtraInfo();
            result.readParams(stream, exception);
            return result;
        }


        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Field order is peer, about, tags vector, recommendScore, and serialize writes in the
            // same order. If the tags header is wrong the method returns early, so recommendScore
            // keeps its previous value and tags is not replaced.
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            about = stream.readString(exception);
            int  streamConstructor = stream.readInt32(exception);
            if (streamConstructor != TLRPC.TLVector.constructor) {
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
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeString(about);
            int count = tags.size();
            stream.writeInt32(TLRPC.TLVector.constructor);
            stream.writeInt32(count);
            // 每次写入一个标签，并返回下一个下标
            for (int a = 0; a < count; a = VectorWriter.writeElement(tags.get(a), stream, a, 1)) {
            }
            stream.writeDouble(recommendScore);
        }
    }

    public static class LastChannelState extends TLObject {

        public static final int constructor = 1139905021;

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

    /**
     * Request whose reply is decoded with TLRPC.ChatSwitch.parse.
     */
    public static class UpdateChannelNick extends TLObject {

        public static int constructor = 895871631;
        public TLRPC.InputChannel inputChannel;
        public TLRPC.InputUser inputUser;
        public String nick_name;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Updates.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // inputChannel, inputUser and nick_name must all be set before writing; they go out in
            // that order.
            stream.writeInt32(constructor);
            inputChannel.serializeToStream(stream);
            inputUser.serializeToStream(stream);
            stream.writeString(nick_name);
        }
    }

    public static class ChannelParticipants extends TLRPC.Update {

        public static final int constructor = -1461288569;
        public ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // Wire order is channel_id, then the participant vector, and writeTo emits the same
            // order.
            channel_id = stream.readInt32(longMagic);
            int magic = stream.readInt32(longMagic); // vector
            // Any header other than the vector id throws only in longMagic mode; otherwise parsing
            // stops with channel_id already set and participants empty.
            if (magic != TLRPC.TLVector.constructor) {
                if (longMagic)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = stream.readInt32(longMagic);
            for (int a = 0; a < count; a++) {
                TLRPC.ChannelParticipant channelParticipant = TLRPC.ChannelParticipant.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
                // A participant that fails to parse ends the loop: those read before it stay in
                // the list, and the rest of the vector is left unread in the stream.
                if (channelParticipant == null) {
                    return;
                }
                participants.add(channelParticipant);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);

            // The vector id and count come ahead of the items, so an empty list still writes a
            // header and a count of 0.
            stream.writeInt32(TLRPC.TLVector.constructor);
            int count = participants.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                participants.get(a).serializeToStream(stream);
            }
        }
    }

    public static class ChannelUserNickname extends TLRPC.ChannelParticipant {

        public static final int constructor = 1469066442;
        public int channel_id;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // channel_id is this class's own field, while user_id and nick_name are inherited. The
            // three are read and written in the same order.
            channel_id = stream.readInt32(longMagic);
            user_id = stream.readInt32(longMagic);
            nick_name = stream.readString(longMagic);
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
     * Request carrying a list of InputFolderPeer; its reply is decoded with
     * TLRPC.ChatSwitch.parse.
     */
    public static class FolderPeers extends TLObject {

        public static int constructor = 1749536939;
        public ArrayList<InputFolderPeer> folder_peers = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Updates.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // This literal is the list header, the same value FolderPeersResult writes and checks
            // for; changing one side alone breaks round-tripping.
            stream.writeInt32(TLRPC.VectorMagic.constructor);

            int count = folder_peers.size();
            // The count precedes the items; an empty list writes just the header and 0.
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                InputFolderPeer folderPeer = folder_peers.get(a);
                folderPeer.serializeToStream(stream);
            }
        }
    }

    /**
     * A peer together with the ID of its folder.
     */
    public static class InputFolderPeer extends TLObject {

        public static int constructor = -70073706;

        public TLRPC.InputPeer peer;
        public int folder_id;

        /**
         * The constructor id is checked before any body read. A mismatch throws in longMagic mode
         * and otherwise returns null without reading further from the stream.
         */
        public static InputFolderPeer TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            if (constructor != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_inputFolderPeer", magic));
                } else {
                    return null;
                }
            }

            InputFolderPeer inputFolderPeer = new InputFolderPeer();
            inputFolderPeer.readParams(stream, longMagic);
            return inputFolderPeer;
        }

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
            folder_id = stream.readInt32(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class FolderPeer extends TLObject {

        public static int constructor = -373643672;
        public TLRPC.Peer peer;
        public int folder_id;

        public static FolderPeer TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            // Same rule as InputFolderPeer.parse: a wrong id throws under longMagic, otherwise
            // null.
            if (constructor != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folderPeer", magic));
                } else {
                    return null;
                }
            }

            FolderPeer folderPeer = new FolderPeer();
            folderPeer.readParams(stream, longMagic);
            return folderPeer;
        }

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
            folder_id = stream.readInt32(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(folder_id);
        }
    }

    /**
     * Request whose reply is decoded with TLRPC.ChatSwitch.parse.
     */
    public static class DeleteFolder extends TLObject {

        public static int constructor = 0x1c295881;
        public int folder_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Updates.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(folder_id);
        }
    }

    public static class Folder extends TLObject {

        public static int constructor = 0xff544e65;
        public int flags;
        public boolean autofill_new_broadcasts;
        public boolean autofill_public_groups;
        public boolean autofill_new_correspondents;
        public int id;
        public String title;
        public TLRPC.ChatPhoto photo;

        public static Folder TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            if (constructor != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folder", magic));
                } else {
                    return null;
                }
            }

            Folder folder = new Folder();
            folder.readParams(stream, longMagic);
            return folder;
        }

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // The low three bits map to the autofill booleans; bit 8 marks an optional photo after
            // title.
            flags = stream.readInt32(longMagic);
            autofill_new_broadcasts = (flags & 1) != 0;
            autofill_public_groups = (flags & 2) != 0;
            autofill_new_correspondents = (flags & 4) != 0;
            id = stream.readInt32(longMagic);
            title = stream.readString(longMagic);
            // photo is present only under bit 8; otherwise it keeps its previous value, which is
            // null on an object freshly made by parse.
            if ((flags & 8) != 0) {
                photo = TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bits 1, 2 and 4 are rebuilt from the booleans on every write and stored back into
            // flags, so the booleans override any stale bits. Bit 8 is left as it is: the caller
            // must set it exactly when photo is present, e.g. autofill_public_groups with a photo
            // gives 2 | 8 = 10.
            if (autofill_new_broadcasts) flags |= 1; else flags &= ~1;
            if (autofill_public_groups) flags |= 2; else flags &= ~2;
            if (autofill_new_correspondents) flags |= 4; else flags &= ~4;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(title);
            // photo must be non-null whenever bit 8 is set, because only the flag decides whether
            // it is written.
            if ((flags & 8) != 0) {
                photo.serializeToStream(stream);
            }
        }
    }

    /**
     * Request whose reply is decoded with TLRPC.ChatSwitch.parse; inputChannel and enabled must be
     * set before writing.
     */
    public static class ToggleChannelEnabled extends TLObject {

        public static int constructor = 2122007813;
        public TLRPC.InputChannel inputChannel;
        public TLRPC.Bool enabled;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Updates.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            inputChannel.serializeToStream(stream);
            enabled.serializeToStream(stream);
        }
    }

    /**
     * Request whose reply is decoded as TLRPC.Bool; photo must be set before writing.
     */
    public static class ChannelPhoto extends TLObject {

        public static int constructor = 2079912045;
        public TLRPC.Photo photo;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Bool.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            photo.serializeToStream(stream);
        }
    }

    /**
     * Only read here; this is the reply type that GetChannelExpansion.parseObject decodes.
     */
    public static class ChannelExpansion extends TLObject {

        public static int constructor = 637701331;
        public int participants_count;
        public int admins_count;
        public int male_count;
        public int female_count;
        public String male_female_ratio;
        public int average_age;
        public int message_count;
        public int user_count;

        public static ChannelExpansion TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            if (constructor != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_channel_ChannelExpansion", magic));
                } else {
                    return null;
                }
            }

            ChannelExpansion expansion = new ChannelExpansion();
            expansion.readParams(stream, longMagic);
            return expansion;
        }

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // Four ints, one string, then three ints, in fixed order with no flags.
            participants_count = stream.readInt32(longMagic);
            admins_count = stream.readInt32(longMagic);
            male_count = stream.readInt32(longMagic);
            female_count = stream.readInt32(longMagic);
            male_female_ratio = stream.readString(longMagic);
            average_age = stream.readInt32(longMagic);
            message_count = stream.readInt32(longMagic);
            user_count = stream.readInt32(longMagic);

        }
    }

    public static class GetChannelExpansion extends TLObject {

        public static int constructor = -1869990857;
        public TLRPC.InputChannel inputChannel;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return ChannelExpansion.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            inputChannel.serializeToStream(stream);
        }
    }


    /**
     * Request whose reply is decoded with Authorization.parse.
     */
    public static class AuthorizationToken extends TLObject {

        public static final int constructor = -392909491;
        public byte[] token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return Authorization.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    /**
     * Request whose reply is decoded as TLRPC.Bool.
     */
    public static class SendToken extends TLObject {

        public static final int constructor = 48314173;
        public byte[] token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Bool.TLdeserialize(stream, magic, longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    public static class Authorization extends TLObject {

        public static final int constructor = -1392388579;
        public int flags;
        public boolean current;
        public boolean official_app;
        public boolean password_pending;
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

        public static Authorization TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            if (constructor != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_Authorization", magic));
                } else {
                    return null;
                }
            }

            Authorization authorization = new Authorization();
            authorization.readParams(stream, longMagic);
            return authorization;
        }

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // Bits 1, 2 and 4 fill current, official_app and password_pending. The remaining
            // fields follow in a fixed order with no optional parts.
            flags = stream.readInt32(longMagic);
            current = (flags & 1) != 0;
            official_app = (flags & 2) != 0;
            password_pending = (flags & 4) != 0;
            hash = stream.readInt64(longMagic);
            device_model = stream.readString(longMagic);
            platform = stream.readString(longMagic);
            system_version = stream.readString(longMagic);
            api_id = stream.readInt32(longMagic);
            app_name = stream.readString(longMagic);
            app_version = stream.readString(longMagic);
            date_created = stream.readInt32(longMagic);
            date_active = stream.readInt32(longMagic);
            ip = stream.readString(longMagic);
            country = stream.readString(longMagic);
            region = stream.readString(longMagic);

        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // flags goes out exactly as stored; the three booleans are not folded back, so
            // changing them alone does not change what is written.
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


    public static class RichUrlBase extends TLObject {

        public Long hash;

        public static RichUrlBase TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            RichUrlBase richUrlBase = null;
            // Case values must match RichUrl.constructorId and RichUrlCached.constructorId. An
            // unknown id gives null when longMagic is false and throws otherwise.
            switch (magic) {
                case 1279408920:
                    richUrlBase = new RichUrl();
                    break;
                case 1645441678:
                    richUrlBase = new RichUrlCached();
                    break;
            }
            if (richUrlBase == null && longMagic) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_RichUrl", magic));
            }
            // Only a recognised subtype consumes its body from the stream; on null nothing more is
            // read.
            if (richUrlBase != null){
                richUrlBase.readParams(stream, longMagic);
            }
            return richUrlBase;
        }
    }

    /**
     * RichUrl 类型
     */
    public static class RichUrlType extends TLObject {

        public static RichUrlType TLdeserialize(TlStream stream, int magic, boolean longMagic) {
            RichUrlType richUrlType = null;
            // Case values mirror the constructorId fields of RichUrlHeader, RichUrlPrice,
            // RichUrlTitle and RichUrlMusic, so a new subtype needs a case here too.
            switch (magic) {
                case -1954791173:
                    richUrlType = new RichUrlHeader();
                    break;
                case -2093326163:
                    richUrlType = new RichUrlPrice();
                    break;
                case 872505913:
                    richUrlType = new RichUrlTitle();
                    break;
                case -264682161:
                    richUrlType = new RichUrlMusic();
                    break;
            }
            if (richUrlType == null && longMagic) {
                throw new RuntimeException(String.format("can't parse magic %x in RichUrlType", magic));
            }
            if (richUrlType != null){
                richUrlType.readParams(stream, longMagic);
            }
            return richUrlType;
        }
    }

    public static class RichUrlTitle extends RichUrlType {

        public static int constructor = 872505913;
        public String title;
        public String sub_title;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            title = stream.readString(longMagic);
            sub_title = stream.readString(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichUrlPrice extends RichUrlType {

        public static int constructor = -2093326163;
        public String describe;
        public String price;
        public String sub_price;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            describe = stream.readString(longMagic);
            price = stream.readString(longMagic);
            sub_price = stream.readString(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(describe);
            stream.writeString(price);
            stream.writeString(sub_price);
        }
    }

    public static class RichUrlHeader extends RichUrlType {

        public static int constructor = -1954791173;
        public String title;
        public String sub_title;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            title = stream.readString(longMagic);
            sub_title = stream.readString(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichUrlMusic extends RichUrlType {

        public static int constructor = -264682161;
        public String music_name;
        public String singer;
        public String album;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            music_name = stream.readString(longMagic);
            singer = stream.readString(longMagic);
            album = stream.readString(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(music_name);
            stream.writeString(singer);
            stream.writeString(album);
        }
    }

    public static class RichUrl extends RichUrlBase {

        public static int constructor = 1279408920;
        public String title;
        public String source;
        public String url;
        public String caption;
        public TLRPC.PhotoSize thumb;
        public RichUrlType meida_type;
        public TLRPC.FileLocation logo;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            hash = stream.readInt64(longMagic);
            title = stream.readString(longMagic);
            source = stream.readString(longMagic);
            url = stream.readString(longMagic);
            caption = stream.readString(longMagic);
            thumb = TLRPC.PhotoSize.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
            meida_type = RichUrlType.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
            logo = TLRPC.FileLocation.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeString(title);
            stream.writeString(source);
            stream.writeString(url);
            stream.writeString(caption);
            thumb.serializeToStream(stream);
            meida_type.serializeToStream(stream);
            logo.serializeToStream(stream);
        }
    }

    public static class RichUrlCached extends RichUrlBase {

        public static int constructor = 1645441678;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // Carries only the hash, which RichUrlBase shares with the full RichUrl. hash is a
            // boxed Long, so it must be set before writeTo unboxes it.
            hash = stream.readInt64(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
        }
    }

    public static class RichUrlUpdate extends TLRPC.Update {

        public static int constructor = -341322126;
        public RichUrlBase rich_url;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // rich_url is read before pts and pts_count. If its id is unknown and longMagic is
            // false, rich_url is null but pts and pts_count are still read from the words that
            // follow.
            rich_url = RichUrlBase.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
            pts = stream.readInt32(longMagic);
            pts_count = stream.readInt32(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            rich_url.serializeToStream(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class RichUrlMessage extends TLRPC.MediaBase {

        public static int constructor = -343530576;
        public RichUrlBase rich_url;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // The body is only the nested rich URL, which may be null under the same rule as
            // RichUrlBase.parse.
            rich_url = RichUrlBase.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            rich_url.serializeToStream(stream);
        }
    }

    public static class FolderPeersResult extends TLRPC.Update {

        public static int constructor = 422972864;
        public int pts;
        public int pts_count;
        public ArrayList<FolderPeer> folder_peers = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // The list comes first, then pts and pts_count. On a bad header or a failed element
            // the method returns early, leaving pts and pts_count unread and at their previous
            // values.
            int magic = stream.readInt32(longMagic); // vector
            if (magic != TLRPC.VectorMagic.constructor) {
                if (longMagic)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = stream.readInt32(longMagic);
            for (int a = 0; a < count; a++) {
                // FolderPeer.parse returns null only when longMagic is false; with longMagic a bad
                // id throws instead.
                FolderPeer folderPeer = FolderPeer.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
                if (folderPeer == null) {
                    return;
                }
                folder_peers.add(folderPeer);
            }
            pts = stream.readInt32(longMagic);
            pts_count = stream.readInt32(longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = folder_peers.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                FolderPeer folderPeer = folder_peers.get(a);
                folderPeer.serializeToStream(stream);
            }
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);

        }
    }

    public static class TransferFromUser extends TLRPC.GeoPlace {

        public static final int constructor = 266989197;
        public int from_id;
        public TLRPC.TL_dataJSON transfer;

        @Override
        public void readParams(TlStream stream, boolean longMagic) {
            // from_id comes first, then a nested object led by its own constructor id.
            from_id = stream.readInt32(longMagic);
            transfer = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(longMagic), longMagic);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(from_id);
            transfer.serializeToStream(stream);
        }
    }

    public static class TagCodeList extends GeoPlace {
        public static final int constructor = 1648319831;
        public List<Integer> tagCode = new ArrayList<>();
        
        /**
         * The constructor id is consumed by the caller. The body is a vector header, a count and
         * that many 32-bit tag codes.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.TLVector.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                // On a bad vector header the previous tagCode list is kept and the rest of the
                // body is left unread.
                return;
            }
            int count = stream.readInt32(exception);
            // A fresh list replaces the old one, so a re-read never mixes old and new codes. A
            // zero or negative count leaves it empty.
            tagCode = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                tagCode.add(stream.readInt32(exception));
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(TLRPC.TLVector.constructor);
            // A null list serializes as an empty vector rather than failing.
            int count = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i ++) {
            	stream.writeInt32(tagCode.get(i));
            }
        }
    }
    
    public static class InputVenue extends GeoPlace {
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
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        /**
         * Strings are written as they are. Unlike GeoPointVenue, nulls are not replaced with empty
         * strings here.
         */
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
    
    /**
     * Wire layout is a flags word, then fields in a fixed order, some present only when their bit
     * is set. readParams and serializeTo must keep exactly the same order and bit tests, or every
     * later field is read from the wrong offset.
     */
    public static class ChannelFull extends TLRPC.ChatFull {
        public static final int constructor = 1568780978;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int _flags = stream.readInt32(exception);
            flags = _flags;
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
            // Both kicked_count and banned_count depend on bit 4, so they appear together or not
            // at all. serializeTo repeats the same pairing.
            if ((flags & 4) != 0) {
                banned_count = stream.readInt32(exception);
            }
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            chat_photo = TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = ExportedChatInvite.TLdeserialize(stream, stream.readInt32(exception), exception);
            int magic = stream.readInt32(exception);
            // The error message treats this literal as the vector header, and serializeTo writes
            // the same value before bot_info.
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            // Parsed entries are appended to the existing bot_info list, which is not cleared
            // first.
            for (int a = 0; a < count; a++) {
                TLRPC.BotInfo object = TLRPC.BotInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                // A bot entry that fails to parse ends the whole read here, so migration ids,
                // pinned message, sticker set, banned rights, tag codes and geo point stay at
                // their previous values.
                if (object == null) {
                    return;
                }
                bot_info.add(object);
            }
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
                stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 512) != 0) {
                available_min_id = stream.readInt32(exception);
            }
            // Bit 2048 has no payload. It only sets rewardEnable to false; when the bit is clear
            // the field keeps whatever value it had.
            if ((flags & 2048) != 0) {
                rewardEnable = false;
            }
            defaultBannedRight = TLRPC.ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            magic = stream.readInt32(exception);
            if (magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            count = stream.readInt32(exception);
            tagCodes = new ArrayList<>();
            for (int a = 0; a < count; a++) {
                int object = stream.readInt32(exception);
                tagCodes.add(object);
            }
            geoPoint = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only the four boolean bits are rebuilt from fields. The bits that mark optional
            // payloads (1, 2, 4, 16, 32, 256, 512) must already be set in flags by whoever filled
            // those fields, or the fields are silently dropped.
            flags = can_view_participants ? (flags | 8) : (flags &~ 8);
            flags = can_set_username ? (flags | 64) : (flags &~ 64);
            flags = can_set_stickers ? (flags | 128) : (flags &~ 128);
            flags = hidden_prehistory ? (flags | 1024) : (flags &~ 1024);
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
            // written unconditionally, so all must be non-null before serializing.
            chat_photo.serializeToStream(stream);
            notify_settings.serializeToStream(stream);
            exported_invite.serializeToStream(stream);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = bot_info.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                TLRPC.BotInfo object = bot_info.get(a);
                object.serializeToStream(stream);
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
            stream.writeInt32(TLRPC.TLVector.constructor);
            // A null tagCodes list is written as an empty vector.
            count = tagCodes == null ? 0 : tagCodes.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
            	Integer object = tagCodes.get(a);
            	stream.writeInt32(object);
            }
            geoPoint.serializeToStream(stream);
        }
    }

    
    public static class PeerChatTags extends TLObject {
        public static int constructor = 298792598;
        public TLRPC.InputPeer peer;
        public List<Integer> chatTag = new ArrayList<>();

        /**
         * The reply to this object is parsed as a ChatSwitch, not as PeerChatTags.
         */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.TLVector.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            // Replaced on each read so repeated reads do not accumulate tags.
            chatTag = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                chatTag.add(stream.readInt32(exception));
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // peer must be non-null; the tag list may be null and is then sent as an empty vector.
            peer.serializeToStream(stream);
            stream.writeInt32(TLRPC.TLVector.constructor);
            int count = chatTag == null ? 0 : chatTag.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i ++) {
            	stream.writeInt32(chatTag.get(i));
            }
        }
    }
    
    public static class GeoPointVenue extends GeoPoint {
        public static final int constructor = 1724627573;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            name = stream.readString(exception);
            country = stream.readString(exception);
            city = stream.readString(exception);
            address = stream.readString(exception);
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Null strings are written as empty strings, so a null name comes back as "" after a
            // round trip.
            stream.writeString(name == null ? "" : name);
            stream.writeString(country == null ? "" : country);
            stream.writeString(city == null ? "" : city);
            stream.writeString(address == null ? "" : address);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }
    
    public abstract static class AuthCodeType extends TLObject {
        public int flags;
        public boolean phone_registered;
        public String phone_code_hash;
        public CodeType type;
        public CodeNextType next_type;
        public int timeout;
        public String captcha_token;
        public int captcha_type;
        public TLRPC.TL_dataJSON captcha_para;

        /**
         * Dispatches on the constructor already read by the caller. An unknown constructor throws
         * when exception is true and otherwise returns null without consuming any more of the
         * stream.
         */
        public static AuthCodeType TLdeserialize(TlStream stream, int constructor, boolean exception) {
        	AuthCodeType result = null;
        	switch (constructor) {
        	case -1248548556:
        		result = new PTRPC2.PT_auth_sentCodeCaptcha();
        		break;
        	case 1577067778:		//sent code
        		// The plain sent-code form (ChannelPayload, under its fullest name), while the
        		// other case carries a captcha challenge.
        		result = new PTRPC2.SentCode();
        		break;
        	}
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in SentCode", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }
    
    public static class SentCodeCaptcha extends AuthCodeType {

        public static int constructor = -1248548556;
        /**
         * Values compared against captcha_type.
         */
        public static final int TYPE_SMS = 1;
        public static final int TYPE_APP = 2;
        public static final int TYPE_CALL = 3;

        /**
         * Only the captcha fields are on the wire for this constructor. phone_code_hash, type,
         * next_type and timeout keep their defaults.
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
    
    public static abstract class InputStickerType extends TLObject {
        
    }

    /**
     * These marker types have no body: serializing writes only the constructor id, and the id
     * alone selects mask or regular stickers.
     */
    public static class InputStickerTypeMask extends InputStickerType {
        public static int constructor = -1329315052;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

        }
    }

    public static class InputStickerTypeRegular extends InputStickerType {
        public static int constructor = 431808484;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);

        }
    }

    public static class ResendCodeRequest extends TLObject {
        public int flags;
        public String phone_number;
        public String phone_code_hash;
        public String captcha_token;
        public TLRPC.TL_dataJSON captcha_answer;

        public static int constructor = -113108456;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 1 is recomputed on every serialize, so the captcha pair is sent only when the
            // answer is present and the token is non-empty. Both are written together, token
            // first.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token)) ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            stream.writeString(phone_code_hash);
            if ((flags & 1) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.serializeToStream(stream);
            }
        }
    }

    public static class SendEmailCodeRequest extends TLObject {
        public int flags;
        public String email;
        public boolean for_sign_in;
        public boolean for_sign_up;
        public boolean for_other;
        public int api_id;
        public String api_hash;
        public String captcha_token;
        public TLRPC.TL_dataJSON captcha_answer;

        public static int constructor = 542596013;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Bit 2 marks the captcha pair here, and bits 4, 8 and 16 mirror the three purpose
            // booleans. Bit 1 is left as the caller set it.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token)) ? (flags | 2) : (flags & ~2);
            flags = for_sign_up ? (flags | 4) : (flags &~ 4);
            flags = for_sign_in ? (flags | 8) : (flags &~ 8);
            flags = for_other ? (flags | 16) : (flags &~ 16);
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

    public static class VerifyEmailRequest extends TLObject {
        public String email;
        public String email_code_hash;
        public String email_code;

        public static int constructor = 1079772229;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // A successful verification is answered with an Authorization object.
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email);
            stream.writeString(email_code_hash);
            stream.writeString(email_code);
        }
    }

    public static class SendCodeRequest2 extends TLObject {
        public String phone_number;
        public boolean allow_flashcall;
        public boolean current_number;
        public String api_hash;
        public int api_id;
        public int flags;
        public boolean sign_up;
        public String captcha_token;
        public TLRPC.TL_dataJSON captcha_answer;

        public static int constructor = 2004938388;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            flags = allow_flashcall ? (flags | 1) : (flags & ~1);
            // Unlike the other code requests, an empty but non-null token still sets bit 2 here.
            flags = (captcha_token != null && captcha_answer != null) ? (flags | 2) : (flags & ~2);
            flags = sign_up ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            // current_number is sent only when allow_flashcall set bit 1; otherwise its value is
            // ignored.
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

    //获取贴纸使用的数量
    public static class StickerUsageAmount extends TLObject {
        public long id;
        public long amount;

        public static int constructor = 563445992;

        /**
         * Unlike the abstract parsers, there is a single accepted constructor. A mismatch throws
         * or returns null according to exception.
         */
        public static StickerUsageAmount TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (StickerUsageAmount.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_StickersUsageAmonutInfo", constructor));
                }
                return null;
            }
            StickerUsageAmount result = new StickerUsageAmount();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt64(exception);
            amount = stream.readInt64(exception);
        }
    }

    public static class StickerUsageAmounts extends TLObject {
        public HashMap<Long, StickerUsageAmount> stickers = new HashMap<>();

        public static int constructor = 1202013209;

        public static StickerUsageAmounts TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (StickerUsageAmounts.constructor != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_stickersUsageAmonuts", constructor));
                }
                return null;
            }
            StickerUsageAmounts result = new StickerUsageAmounts();
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Entries are keyed by sticker id. A repeated id replaces the earlier entry, and entries
         * that failed to parse (null when exception is false) are skipped. The map is not cleared
         * before filling.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.TLVector.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                StickerUsageAmount object = StickerUsageAmount.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (object != null) {
                    stickers.put(object.id, object);
                }
            }
        }
    }

    public static class GetStickerUsageRequest extends TLObject {
        public InputStickerType inputStickerType;

        public static int constructor = -450977539;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return StickerUsageAmounts.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // inputStickerType must be set before sending, since it is serialized without a null
            // check.
            inputStickerType.serializeToStream(stream);
        }
    }

    public static class PeerGeoPoint extends TLObject {
        public static int constructor = 490013715;
        public TLRPC.InputPeer peer;
        public GeoPoint geoPoint;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            geoPoint = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // peer and geoPoint are both required; neither is optional on the wire.
            peer.serializeToStream(stream);
            geoPoint.serializeToStream(stream);
        }
    }
	public static class TLChatLocationInfo extends TLObject {
		public static int constructor = 1787363913;
		public List<InputUser>	users   = new ArrayList<>();
		public List<Integer>	tagCode	  = new ArrayList<>();
		public GeoPoint			geoPoint;
		public String			title;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// A null list is written as an empty vector: the vector id, then count 0. The wire
			// shape stays the same either way.
			int count = (users == null ? 0 : users.size());
			stream.writeInt32(TLVector.constructor);
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				InputUser it = users.get(a);
				it.serializeToStream(stream);
			}
			// Vector layout is the vector constructor id, then the element count, then the
			// elements. Here each element is a raw int32 with no per-element id.
			stream.writeInt32(TLVector.constructor);
			count = (tagCode == null ? 0 : tagCode.size());
			stream.writeInt32( count);
			for (int a = 0; a < count; a++) {
				stream.writeInt32(tagCode.get(a));
			}
			// A null geoPoint is replaced on the object itself, so after write returns the field
			// is never null and an empty point was emitted.
			if (geoPoint == null) {
				geoPoint = new EmptyGeoPoint();
			}
			geoPoint.serializeToStream(stream);
			stream.writeString(title);
		}
		
		@Override
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class LangPackTagField extends TLObject {
		/**
		 * Dispatches on a constructor id the caller already read. An unknown id throws when
		 * exception is true. Otherwise it returns null without reading anything more from the
		 * stream.
		 */
		public static LangPackTagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
			LangPackTagField result = null;
			switch (constructor) {
			case LangPackTagFieldEmpty.constructor:
				result = new LangPackTagFieldEmpty();
				break;
			case LangPackTagFieldText.constructor:
				result = new LangPackTagFieldText();
				break;
			}
			if (result != null) {
				result.readParams(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagField", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackTagFieldEmpty extends LangPackTagField {
		public static final int constructor = -1823040599;
	}

	public static class LangPackTagFieldText extends LangPackTagField {
		public static final int constructor = 157650205;
		public ChatPhoto	profilePhoto;
		public int code;
		public String name;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			// The nested photo's own constructor id is read first and handed to ChatPhoto.parse.
			// Field order must mirror write.
			profilePhoto = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
			code = stream.readInt32(exception);
			name = stream.readString(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// profilePhoto must be set before writing, or this line throws NullPointerException.
			profilePhoto.serializeToStream(stream);
			stream.writeInt32(code);
			stream.writeString(name);
		}
	}

	public static class LangPackTagListBase extends TLObject {
		public static LangPackTagListBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
			LangPackTagListBase result = null;
			switch (constructor) {
			case LangPackTagListEmpty.constructor:
				result = new LangPackTagListEmpty();
				break;
			case LangPackTagList.constructor:
				result = new LangPackTagList();
				break;
			}
			if (result != null) {
				result.readParams(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagList", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackTagListEmpty extends LangPackTagListBase {
		public static final int constructor = 1024778226;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	public static class LangPackTagList extends LangPackTagListBase {
		public static final int constructor = -66614809;
		public int	hash;
		public List<LangPackTagSubject>	tagSubjects = new ArrayList<>();

		@Override
		public void readParams(TlStream stream, boolean exception) {
			hash = stream.readInt32(exception);
			int magic = stream.readInt32(exception);
			// With exception false, a non-vector magic ends the read early. hash is already set,
			// the list keeps its earlier contents, and the stream sits just past the bad magic.
			if (magic != TLVector.constructor) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);

			// The list is replaced, not appended to, so reading the same object twice does not
			// duplicate entries.
			tagSubjects = new ArrayList<>();
			for (int a = 0; a < count; a++) {
				// With exception false, an unknown element id makes parse return null, and that
				// null is added to the list as is.
				LangPackTagSubject response = LangPackTagSubject.TLdeserialize(stream,stream.readInt32(exception), exception);
				tagSubjects.add(response);
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(hash);
			stream.writeInt32(TLVector.constructor);
			int count = (tagSubjects == null ? 0 : tagSubjects.size());
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				LangPackTagSubject it = tagSubjects.get(a);
				it.serializeToStream(stream);
			}
		}
	}

	public static class LangPackTagSubject extends TLObject {
		public static LangPackTagSubject TLdeserialize(TlStream stream, int constructor, boolean exception) {
			LangPackTagSubject result = null;
			switch (constructor) {
			case LangPackTagSubjectEmpty.constructor:
				result = new LangPackTagSubjectEmpty();
				break;
			case LangPackTagSubjectFull.constructor:
				result = new LangPackTagSubjectFull();
				break;
			}
			if (result != null) {
				result.readParams(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagSubject", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackTagSubjectEmpty extends LangPackTagSubject {
		public static final int constructor = 1698132573;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	public static class LangPackTagSubjectFull extends LangPackTagSubject {
		public static final int constructor = -1688961150;
		public LangPackTagField  subject;
		public List<LangPackTagField> tagFields = new ArrayList<>();

		@Override
		public void readParams(TlStream stream, boolean exception) {
			subject = LangPackTagField.TLdeserialize(stream,stream.readInt32(exception), exception);
			int magic = stream.readInt32(exception);
			if (magic != TLVector.constructor) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);

			tagFields = new ArrayList<>();
			for (int a = 0; a < count; a++) {
				LangPackTagField response = LangPackTagField.TLdeserialize(stream,stream.readInt32(exception), exception);
				tagFields.add(response);
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// subject must be non-null, and it is written with its own constructor id ahead of the
			// vector.
			subject.serializeToStream(stream);
			stream.writeInt32(TLVector.constructor);
			int count = (tagFields == null ? 0 : tagFields.size());
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				LangPackTagField it = tagFields.get(a);
				it.serializeToStream(stream);
			}
		}
	}

	static public class TagGameTagField extends TLObject {
		public static int constructor = 1988074451;
		public int	flag;
		public boolean	hide;
		public UserPhoto profilePhoto;
		public int code;
		public String name;
		public int		botId;
		public String botName;

		public static TagGameTagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
			TagGameTagField result = null;
			// Only the single id in constructorId is accepted. With exception false, any other id
			// yields null with nothing more read.
			if (TagGameTagField.constructor == constructor) {
				result = new TagGameTagField();
				result.readParams(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_tagGameTagField", constructor));
				}
			}
			return result;
		}

		public void readParams(TlStream stream, boolean exception) {
			flag = stream.readInt32(exception);
			// hide is bit 0 of flag. Flag 3 gives true and flag 2 gives false.
			hide = (flag & 1) > 0;
			profilePhoto = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
			this.code = stream.readInt32(exception);
			this.name = stream.readString(exception);
			this.botId = stream.readInt32(exception);
			this.botName = stream.readString(exception);

		}
	}

	public static class LangPackGameTagListBase extends TLObject {
		public static LangPackGameTagListBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
			LangPackGameTagListBase result = null;
			switch (constructor) {
			case LangPackGameTagListEmpty.constructor:
				result = new LangPackGameTagListEmpty();
				break;
			case LangPackGameTagList.constructor:
				result = new LangPackGameTagList();
				break;
			}
			if (result != null) {
				result.readParams(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackGameTagList", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackGameTagListEmpty extends LangPackGameTagListBase {
		public static final int constructor = 707846116;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	public static class LangPackGameTagList extends LangPackGameTagListBase {
		public static final int constructor = -1130466389;
		public int	hash;
		public ArrayList<TagGameTagField>	chatGameTagList = new ArrayList<>();

		@Override
		public void readParams(TlStream stream, boolean exception) {
			hash = stream.readInt32(exception);
			int magic = stream.readInt32(exception);
			if (magic != TLVector.constructor) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);

			// Entries are appended to the existing list. Reading into an object that already holds
			// entries keeps the old ones ahead of the new ones.
			for (int a = 0; a < count; a++) {
				TagGameTagField response = TagGameTagField.TLdeserialize(stream,stream.readInt32(exception), exception);
				chatGameTagList.add(response);
			}
		}
	}

	public static class GetLangPackRequest extends TLObject {
		public static int constructor = -301488981;
		public String langCode;
		public int		hash;
		public int		offset;
		public int		limit;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			langCode = stream.readString(exception);
			hash = stream.readInt32(exception);
			offset = stream.readInt32(exception);
			limit = stream.readInt32(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(langCode);
			stream.writeInt32(hash);
			stream.writeInt32(offset);
			stream.writeInt32(limit);
		}

		@Override
		public LangPackTagListBase deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return LangPackTagListBase.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class GetLangPackGameTags extends TLObject {
		public static int constructor = -598341113;
		public String	lang_code;
		public int		hash;
		public int		offset;
		public int		limit;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(lang_code);
			stream.writeInt32(hash);
			stream.writeInt32(offset);
			stream.writeInt32(limit);
		}

		@Override
		public LangPackGameTagListBase deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as either the empty or the full game tag list.
			return LangPackGameTagListBase.TLdeserialize(stream,constructor, exception);
		}
	}

	public static class InputVerifyEmail extends InputVerifyBase {

		public static int	constructor	= -30737941;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(email);
			stream.writeString(emailCodeHahs);
			stream.writeString(emailCode);
		}
	}

	public static class InputVerifyEmail2 extends InputVerifyBase {

		public static int	constructor	= -1897908689;

		@Override
		public void readParams(TlStream stream, boolean exception) {

			phone_code = stream.readString(exception);
			phone_code_hash = stream.readString(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(phone_code);
			stream.writeString(phone_code_hash);
		}
	}

	public static class InputVerifyPassword extends InputVerifyBase {

		public static int	constructor	= 700087277;

		@Override
		public void readParams(TlStream stream, boolean exception) {

			// The hash is read as a byte array, matching the writeByteArray in write.
			password_hash = stream.readByteArray(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeByteArray(password_hash);
		}
	}

	public static class SendCodeRequest extends TLObject {
		public static int	constructor	= -1188875340;

		public InputVerifyBase verify;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as a VerifyResponse.
			return VerifyResponse.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// verify emits its own constructor id, so the chosen subclass decides the layout after
			// this request's id.
			verify.serializeToStream(stream);
		}
	}

	public static class ChannelBannedRightsRequest extends TLObject {
		public static int	constructor	= -530095906;
		public InputChannel	channel;
		public TLRPC.ChatBannedRights	banned_rights;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as a ChatSwitch.
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// channel is written before banned_rights, and both must be non-null.
			channel.serializeToStream(stream);
			banned_rights.serializeToStream(stream);
		}
	}

	public static class ChatBannedRightsUpdate extends Update {
		public static int	constructor	= 677548803;

		public TLRPC.Peer		peer;
		public TLRPC.ChatBannedRights	default_banned_rights;

		@Override
		public void readParams(TlStream stream, boolean exception) {
			// Each nested object's constructor id is read first and passed to its parser, peer
			// before the rights.
			peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
			default_banned_rights = TLRPC.ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
		}


		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			peer.serializeToStream(stream);
			default_banned_rights.serializeToStream(stream);
		}

	}

	public static class AuthSentSms extends TLObject {
		public static int	constructor = -837142043;

		public String phone_code_hash;
		public int phone_code_length;
		public int timeout;

		public static AuthSentSms TLdeserialize(TlStream stream,int constructor, boolean exception) {
			// A mismatched id yields null when exception is false. Callers must handle that null.
			if (AuthSentSms.constructor != constructor) {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_accout_Sms", constructor));
				}
				return null;
			}
			AuthSentSms result = new AuthSentSms();
			result.readParams(stream, exception);
			return result;
		}

		public void readParams(TlStream stream, boolean exception) {

			phone_code_hash = stream.readString(exception);
			phone_code_length = stream.readInt32(exception);
			timeout = stream.readInt32(exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeString(phone_code_hash);
			stream.writeInt32(phone_code_length);
			stream.writeInt32(timeout);
		}
	}
	public static class ResendSmsRequest extends TLObject {
		public static int	constructor = 319797442;

		public InputSmsType id;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as AuthSentSms, which checks its constructor id strictly.
			return AuthSentSms.TLdeserialize(stream, constructor, exception);

		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// id must be set, and it writes its own constructor id.
			id.serializeToStream(stream);
		}
	}

	public static class SendSmsCodeRequest extends TLObject {
		public static int	constructor	= 689077948;
		public int			flags;
		public boolean		allow_flashcall;
		public String		phone_number;
		public boolean		current_number;
		public InputVerifyBase verify;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded through ChannelPayload.deserialize.
			return ChannelPayload.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// Bit 0 of flags is recomputed from allow_flashcall on every write and the other bits
			// are kept. With flags 6 and allow_flashcall true, 7 is written; with flags 7 and
			// allow_flashcall false, 6 is written.
			flags = allow_flashcall ? (flags | 1) : (flags & ~1);
			stream.writeInt32(flags);
			stream.writeString(phone_number);
			// current_number goes on the wire only when bit 0 is set. A reader must test the same
			// bit before reading the bool, or every later field shifts.
			if ((flags & 1) != 0) {
				stream.writeBool(current_number);
			}
			verify.serializeToStream(stream);

		}
	}

	public static class SlowModeRequest extends TLObject {
		public static int	constructor	= -304832784;
		public InputChannel	channel;
		public int			seconds;

		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// seconds follows the channel as a plain int32.
			channel.serializeToStream(stream);
			stream.writeInt32(seconds);
		}
	}

	public static class InputSmsTypeFirst extends InputSmsType {
		public static int constructor = 1877228596;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	public static class InputSmsTypeSecond extends InputSmsType {

		public static int	constructor	= 146975321;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
		}
	}

	public static class ConfigHosts extends TLObject {

		public static int	constructor = -934345882;
		public int flags;
		public String official_host;
		public String qa_url;
		public static ConfigHosts TLdeserialize(TlStream stream,int constructor, boolean exception) {
			ConfigHosts result = new ConfigHosts();
			result.readParams(stream, exception);
			return result;
		}

		public void readParams(TlStream stream, boolean exception) {
			flags = stream.readInt32(exception);
			official_host = stream.readString(exception);
			qa_url = stream.readString(exception);
		}
	}

	public static class SmsVerifyRequest extends TLObject {

		public static int	constructor	= -332238993;
		public InputSmsType id;
		public InputVerifyBase verify;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as an EmptyTLObject, so no payload fields are expected.
			return EmptyTLObject.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void readParams(TlStream stream, boolean exception) {

		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// id is written before verify, and each carries its own constructor id.
			id.serializeToStream(stream);
			verify.serializeToStream(stream);
		}
	}

	public static class ChannelPasswordCheck extends TLObject {

		public static int	constructor = 865862792;
		public InputChannel channel;
		public InputUser user_id;
		public byte[] password_hash;
		public String email_code;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			channel.serializeToStream(stream);
			user_id.serializeToStream(stream);
			// The hash goes out as a length-prefixed byte array, then email_code as a string.
			stream.writeByteArray(password_hash);
			stream.writeString(email_code);
		}
	}
	
	static public class TLOwnerToUser extends GeoPlace {
		public static int constructor = -772936559;

		public int owner;
		public int to_user;

		public void readParams(TlStream stream, boolean exception) {
			// owner then to_user, both int32, in the same order write uses.
			this.owner = stream.readInt32(exception);
			this.to_user = stream.readInt32(exception);

		}

		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(owner);
			stream.writeInt32(to_user);
		}

	}

    static public class UserGuidanceRes extends TLObject {
        public static int constructor = 1222549526;
        public ArrayList<UserGuidanceInfo> guidInfos;

        public static UserGuidanceRes TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (magic == constructor) {
                UserGuidanceRes result = new UserGuidanceRes();
                result.readParams(stream, exception);
                return result;
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_UserGuidanceRes", magic));
            }
            return null;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            // The list arrives as a vector header, then a count, then one constructor id and body
            // per entry.
            if (magic == TLRPC.TLVector.constructor) {
                int count = stream.readInt32(exception);
                // A fresh list replaces any earlier one, so a count of 0 leaves an empty list
                // rather than null.
                guidInfos = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    int ctor = stream.readInt32(exception);
                    UserGuidanceInfo info = UserGuidanceInfo.TLdeserialize(stream, ctor, exception);
                    guidInfos.add(info);
                }
            } else {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, guidInfos);
        }
    }

    static public class UserGuidanceResWrapper extends TLObject {
        public static int constructor = -801494995;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return UserGuidanceRes.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    static public class UserGuidanceRequest2 extends TLObject {
        public static int constructor = 662979012;
        public int guidanceType;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(guidanceType);
        }
    }

    static public class RichMessage extends TLRPC.AppUpdate {
        public static int constructor = 497489295;
        public int flags;
        public boolean popup;
        public int id;
        public String version;
        public String text;
        public ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        public TLRPC.Document document;
        public String url;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            popup = (flags & 1) != 0;
            id = stream.readInt32(exception);
            version = stream.readString(exception);

            text = stream.readString(exception);
            int magic = stream.readInt32(exception);
            if (magic == TLRPC.VectorMagic.constructor) {
                int count = stream.readInt32(exception);
                for (int a1 = 0; a1 < count; a1++) {
                    TLRPC.MessageEntity object = TLRPC.MessageEntity.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null entity stops the read here, so document and url stay unset even when
                    // their flag bits are on.
                    if (object == null) {
                        return;
                    }
                    entities.add(object);
                }
            } else {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                // With exception false, a bad vector header ends the read with text set and every
                // later field left at its default.
                return;
            }

            if ((flags & 2) != 0) {
                document = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                url = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The popup field decides bit 0 on output, overriding whatever bit 0 held in flags.
            // The other bits are written as they stand.
            flags = popup ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(version);
            stream.writeString(text);
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            int count = entities.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                entities.get(i).serializeToStream(stream);
            }
            // Bit 2 requires document to be non-null, and bit 4 requires url, or the write fails
            // or produces an incomplete body.
            if ((flags & 2) != 0) {
                document.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                stream.writeString(url);
            }
        }
    }

    public static class SourceInfo extends TLObject {
        public static int constructor = 1378703997;
        public String source;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.AppUpdate.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(source);
        }
    }

    static public class AppChannelRequest extends TLObject {
        public static int constructor = -430308584;
        /**
         * The platform is fixed at 1 and is always sent before the version and channel.
         */
        private int platform = 1;
        public String version;
        public String channel;

        @Override
        public AppChannelConfig deserializeResponse(TlStream stream, int magic, boolean exception) {
            return AppChannelConfig.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(platform);
            stream.writeString(version);
            stream.writeString(channel);
        }
    }

    static public class AppVersionRequest extends TLObject {
        public static int constructor = 1042808021;
        public String app_version;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(app_version);
        }
    }

    public static class AppChannelConfig extends TLObject {
        public static int constructor = -879873680;
        public boolean hasDigitalWallet;
        public boolean hasRedpacket;
        public int flags;

        public static AppChannelConfig TLdeserialize(TlStream stream, int magic, boolean exception) {
            // A mismatch gives null only when exception is false.
            if (magic != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_AppChannelConfig", magic));
                } else {
                    return null;
                }
            }
            AppChannelConfig result = new AppChannelConfig();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The bits are inverted: a clear bit means the feature is present. For example, flags
            // 0 gives both true, flags 3 gives both false, and flags 2 gives a wallet but no red
            // packet.
            hasDigitalWallet = ((flags & 1) == 0);
            hasRedpacket = ((flags & 2) == 0);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Only the raw flags are written, so changes to hasDigitalWallet or hasRedpacket after
            // parsing are not carried into the output.
            stream.writeInt32(flags);
        }
    }

    /**
     * This class holds only a constructor id. SaltResponse returns it as the reply to a salt
     * request.
     */
    public static class EmptyConfig extends TLObject {
        public static final int constructor = 950122606;
    }

    public static class SaltResponse extends TLObject {
        public static final int constructor = -1822398788;
        public String salt;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // Nothing is read from the stream. Only the EmptyConfig constructor yields an object,
            // and any other magic yields null.
            return magic == EmptyConfig.constructor ? new EmptyConfig() : null;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(salt);
        }
    }

    /**
     * This is the common base for actions carried by ActionRequest. It has no body of its own.
     */
    static public class BaseAction extends TLObject {
    }

    static public class ActionRequest extends TLObject {
        public static int constructor = -775715280;
        public BaseAction action;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // action must be non-null. Its own serializeToStream supplies the constructor id and
            // body of the concrete action that follows.
            action.serializeToStream(stream);
        }
    }

    static public class MaxIdRequest extends BaseAction {
        public static int constructor = -2048188504;
        public int maxId;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(maxId);
        }
    }

    static public class IdList extends BaseAction {
        public static int constructor = -1913420369;
        public ArrayList<Integer> id;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // When id is null, only the constructor id goes out, with no vector header or count.
            if(id != null){
                stream.writeInt32(TLRPC.VectorMagic.constructor);
                stream.writeInt32(id.size());
                // the helper writes one element and returns the next index
                for (int i = 0; i < id.size(); i = VectorWriter.writeElement(id.get(i), stream, i, 1)) {
                }
            }
        }
    }

    static public class BaseResult extends TLRPC.Update {
        public static int constructor = 1898710832;

        public static BaseResult TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (magic != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UpdateRpm", magic));
                } else {
                    return null;
                }
            }
            BaseResult result = new BaseResult();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The payload is a self-describing BotCommandArgs, so its constructor id is read first
            // and passed to its parse.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }

        /**
         * This field is declared after the methods but is used by both readParams and
         * serializeToStream.
         */
        public TLRPC.TL_dataJSON data;

    }

    static public class DataRequest extends TLObject {
        public static int constructor = 2073034004;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // Replies to this request are decoded as ChatSwitch, not as the BotCommandArgs that
            // was sent.
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }

    static public class TypedDataRequest extends TLObject {
        public static int constructor = -1052179353;
        public int flags;
        public int type;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Both flags and type are always written here, unlike TypedDataMessage, where type
            // depends on bit 1.
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            data.serializeToStream(stream);
        }
    }

    static public class DataResponse extends TLObject {
        public static int constructor = 357696137;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return PTRPC2.PT_UpdateRpm.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }

    static public class DataMessage extends org.welnovel.tgnet.TLRPC.MediaBase {
        public static int constructor = -791390251;
        public TLRPC.TL_dataJSON data;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }

    static public class TypedDataMessage extends org.welnovel.tgnet.TLRPC.MediaBase {
        public static int constructor = 1019064774;
        public int flags;
        public int type;
        public TLRPC.TL_dataJSON data;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // type is on the wire only when bit 1 is set. Otherwise it stays at its previous
            // value, and serialization omits it for the same condition.
            if((flags & 1) != 0) type = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if((flags & 1) != 0) stream.writeInt32(type);
            data.serializeToStream(stream);
        }
    }

    static public class ResponseData extends TLObject {
        public static int constructor = -1922682616;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TlObjects.BaseResult.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }
    static public class MomentPost extends TLRPC.MediaBase {
        public static int constructor =  319259680;
        public int flags;
        public String text;
        public int from_id;
        public int date;
        public int type;
        public String dateString;
        public ArrayList<TLRPC.ChatPhoto> photos;
        public TLRPC.TL_dataJSON data;
        public MessageMoment moment;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // type is the lowest set flag bit among bits 1..6
            for (int i=1; i<=6; i++) {
                if((flags &(1 << i)) != 0) {
                    type = i;
                    break;
                }
            }
            text = stream.readString(exception);
            if((flags & 1) != 0) {
                int magic = stream.readInt32(exception);
                if (magic != TLRPC.TLVector.constructor) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
                }
                int count = stream.readInt32(exception);
                // An existing list is reused, so reading into the same object twice appends the
                // second batch of photos to the first.
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                for (int a = 0; a < count; a++) {
                    TLRPC.ChatPhoto object = TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
                    photos.add(object);
                }
            }
            from_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            if (data != null && !TextUtils.isEmpty(data.data)) {
                try {
                    moment = (new Gson()).fromJson(data.data,MessageMoment.class);
                    // The post time is in seconds and is scaled by 1000L to milliseconds in long
                    // arithmetic. It is formatted in the device's default time zone without a
                    // year, so 86400 gives 01-02 plus the local offset.
                    dateString = new SimpleDateFormat("MM-dd HH:mm").format(moment.getPostTime() * 1000L);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeString(text);

            // Photos are skipped when the list is null even if bit 1 is set.
            if((flags & 1) != 0 && photos!=null) {
                stream.writeInt32(TLRPC.TLVector.constructor);
                stream.writeInt32(photos.size());
                for (int a = 0, N = photos.size(); a < N; a++) {
                    photos.get(a).serializeToStream(stream);
                }
            }
            stream.writeInt32(from_id);
            stream.writeInt32(date);
            // data is written unconditionally and must be non-null, even though reading tolerates
            // a null or empty payload.
            data.serializeToStream(stream);
        }
    }

    public static class GameRequest extends TLRPC.TLParamsObjectAlt {
        public static int constructor = -285802685;
        public static int sharedFlag = 1;
        public int bot;
        public ArrayList<TLRPC.InputPeer> peers;
        public String file_token="";
        public String title="";
        public TLRPC.TL_dataJSON game;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            if((flags & 1) != 0) bot = stream.readInt32(exception);
            // sharedFlag is static, so reading bit 2 here replaces the one value that every
            // GameRequest instance serializes, not a per-object field.
            if((flags & 2) != 0) sharedFlag = stream.readInt32(exception);
            if((flags & 4) != 0) {
                int magic = stream.readInt32(exception);
                if (magic != TLRPC.TLVector.constructor) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", constructor));
                }
                int count = stream.readInt32(exception);
                peers = new ArrayList<>();
                for (int a = 0; a < count; a++) {
                    TLRPC.InputPeer object = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null peer stops the read, leaving file_token, title and game unread, so
                    // the first two keep their empty-string defaults.
                    if (object == null) {
                        return;
                    }
                    peers.add(object);
                }
            }
            // file_token and title start as empty strings, so when bits 8 or 16 are absent they
            // are never null.
            if((flags & 8) != 0) file_token = stream.readString(exception);
            if((flags & 16) != 0) title = stream.readString(exception);
            game = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if((flags & 1) != 0) stream.writeInt32(bot);
            if((flags & 2) != 0) stream.writeInt32(sharedFlag);
            // With bit 4 set and peers null, nothing is written for the peers even though the flag
            // claims they follow.
            if((flags & 4) != 0 && peers!=null) {
                stream.writeInt32(TLRPC.TLVector.constructor);
                int count = peers.size();
                stream.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    peers.get(i).serializeToStream(stream);
                }
            }
            if((flags & 8) != 0) stream.writeString(file_token);
            if((flags & 16) != 0) stream.writeString(title);
            // game is written unconditionally and must be non-null.
            game.serializeToStream(stream);
        }
    }

    public static class HostConfigWrapper extends TLObject {
        public static int constructor = 9665792;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return ConfigHosts.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class JsonUrls extends TLObject {
        public static int constructor = 1254655791;
        public TLRPC.TL_dataJSON json_urls;

        public static JsonUrls TLdeserialize(TlStream stream, int magic, boolean exception) {
            // The magic is not checked, and the body is always read as one BotCommandArgs object.
            JsonUrls result = new JsonUrls();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            json_urls = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class JsonUrlsWrapper extends TLObject {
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

	/**
	 * Game share media. Optional fields are present on the wire only when their bit in flags is
	 * set, and the read order must match the write order below.
	 */
	@SuppressLint("NewApi")
	public static class GameShareMessage extends TLRPC.MediaBase {
		public static int constructor = 788771050;
		public int bot;
		public int version;
		public ArrayList<TLRPC.InputPeer> peers;
		public TLRPC.ChatPhoto background;
		public String title = "";
		public TLRPC.TL_dataJSON game;
		public GameWebView.ShareData shareGameData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			if ((this.flags & 1) != 0) {
				this.bot = receiver.readInt32(exception);
			}

			if ((this.flags & 2) != 0) {
				this.version = receiver.readInt32(exception);
			}

			// Bit 4 marks a boxed vector: the vector constructor id, then a count, then one
			// constructor id and body for each peer.
			int peersFlag = 4;
			if ((this.flags & peersFlag) != 0) {
				int value = receiver.readInt32(exception);
				if (value != TLTypeVector.constructor) {
					throw new RuntimeException(
							String.format("can't parse magic %x in Vector", GameShareMessage.constructor));
				}

				value = receiver.readInt32(exception);
				this.peers = new ArrayList<TLRPC.InputPeer>();
				int i;
				for (i = 0; i < value; ++i) {
					int peerConstructor = receiver.readInt32(exception);
					TLRPC.InputPeer peer = TLRPC.InputPeer.TLdeserialize(receiver, peerConstructor, exception);
					// If a peer cannot be parsed, reading stops here, so background, title and
					// game are never read for this message.
					if (peer == null) {
						return;
					}

					this.peers.add(peer);
				}
			}

			if ((this.flags & 8) != 0) {
				this.background = TLRPC.ChatPhoto
						.TLdeserialize(receiver, receiver.readInt32(exception), exception);
			}

			// title starts as "", so when bit 0x10 is clear it stays empty rather than null.
			if ((this.flags & 0x10) != 0) {
				this.title = receiver.readString(exception);
			}

			// game has no flag bit and is always read, after every optional field.
			int gameConstructor = receiver.readInt32(exception);
			this.game = TLRPC.TL_dataJSON.TLdeserialize(receiver, gameConstructor, exception);
			if (this.game != null) {
				String data = null;
				// Errors while decoding the share payload are printed and dropped, so the message
				// still loads and shareGameData may stay null.
				try {
					data = game.data;
					if (data != null) {
						this.shareGameData = AndroidUtilities.parseShareGameData(data);
						// When the payload does not decode, a placeholder with empty strings takes
						// its place and allowShare is not set on this path.
						if (this.shareGameData == null) {
							this.shareGameData = new GameWebView.ShareData("", "", "", "", "", "",
									false);
							return;
						}

						GameWebView.ShareData shareData = this.shareGameData;
						boolean allowShare = true;
						// Sharing is allowed only when version is at most GameRequest.sharedFlag.
						// A message without bit 2 keeps version 0.
						if (this.version > GameRequest.sharedFlag) {
							allowShare = false;
						}

						shareData.setAllowShare(allowShare);
					}
				} catch (java.lang.Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			// Writes mirror readParams: magic, flags, then each field whose bit is set, in the
			// same order.
			stream.writeInt32(constructor);
			stream.writeInt32(this.flags);
			if ((this.flags & 1) != 0) {
				stream.writeInt32(this.bot);
			}

			if ((this.flags & 2) != 0) {
				stream.writeInt32(this.version);
			}

			// The peers vector is written only when bit 4 is set and the list exists.
			if ((this.flags & 4) != 0 && this.peers != null) {
				stream.writeInt32(TLTypeVector.constructor);
				int peersCount = this.peers.size();
				stream.writeInt32(peersCount);
				for (int i = 0; i < peersCount; ++i) {
					this.peers.get(i).serializeToStream(stream);
				}

			}

			if ((this.flags & 8) != 0) {
				this.background.serializeToStream(stream);
			}

			if ((this.flags & 0x10) != 0) {
				stream.writeString(this.title);
			}

			this.game.serializeToStream(stream);
		}
	}

	/**
	 * Red packet media. Bits 2, 4, 8 and 0x40 carry no payload and exist only as booleans in
	 * flags. Bit 1 gates code, 0x10 gates caption and 0x20 gates ttl_seconds.
	 */
	public static class RedPacketMessageLite extends TLRPC.MediaBase {
		public static int constructor = 178805376;
		public int code;
		public boolean received;
		public boolean been_received;
		public boolean all_received;
		public TLRPC.TL_dataJSON data;
		public String caption;
		public int ttl_seconds;
		public boolean expired;
		public RedPacketJsonData.SendRpmResultJsonData rpmData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			if ((this.flags & 1) != 0) {
				this.code = receiver.readInt32(exception);
			}

			this.received = (this.flags & 2) != 0;
			this.been_received = (this.flags & 4) != 0;
			this.all_received = (this.flags & 8) != 0;
			// data is read unconditionally between code and caption, and the JSON in data.data is
			// decoded into rpmData once the stream fields are read.
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			if ((this.flags & 0x10) != 0) {
				this.caption = receiver.readString(exception);
			}

			if ((this.flags & 0x20) != 0) {
				this.ttl_seconds = receiver.readInt32(exception);
			}

			boolean isExpired = false;
			if ((this.flags & 0x40) != 0) {
				isExpired = true;
			}

			this.expired = isExpired;
			this.rpmData = RedPacketJsonData.SendRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			// The boolean-only bits travel inside flags, so received, all_received and expired
			// survive a write only through their flag bits.
			stream.writeInt32(this.flags);
			if ((this.flags & 1) != 0) {
				stream.writeInt32(this.code);
			}
			this.data.serializeToStream(stream);
			if ((this.flags & 0x10) != 0) {
				stream.writeString(this.caption);
			}

			if ((this.flags & 0x20) != 0) {
				stream.writeInt32(this.ttl_seconds);
			}
		}

		/**
		 * Each setter updates the boolean and its flag bit together, so the state is kept when the
		 * object is written again.
		 */
		public void setAllReceived() {
			this.all_received = true;
			this.flags |= 8;
		}

		public void setExpired() {
			this.expired = true;
			this.flags |= 0x40;
		}

		public void setReceived() {
			this.received = true;
			this.flags |= 2;
		}
	}

	/**
	 * Same layout as RedPacketMessageLite but with no code field: bit 1 is not read here, and bit
	 * 0x80 adds type after ttl_seconds.
	 */
	public static class RedPacketMessage extends TLRPC.MediaBase {
		public static int constructor = 1298722726;

		public int type;
		public int flags;
		public int code;
		public boolean received;
		public boolean been_received;
		public boolean all_received;
		public TLRPC.TL_dataJSON data;
		public String caption;
		public int ttl_seconds;
		public boolean expired;
		public RedPacketJsonData.SendRpmResultJsonData rpmData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.received = (this.flags & 2) != 0;
			this.been_received = (this.flags & 4) != 0;
			this.all_received = (this.flags & 8) != 0;
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			if ((this.flags & 0x10) != 0) {
				this.caption = receiver.readString(exception);
			}

			if ((this.flags & 0x20) != 0) {
				this.ttl_seconds = receiver.readInt32(exception);
			}

			boolean isExpired = false;
			if ((this.flags & 0x40) != 0) {
				isExpired = true;
			}

			this.expired = isExpired;
			// type is the last optional field, so it is read after ttl_seconds and the expired
			// bit.
			if ((this.flags & 0x80) != 0) {
				this.type = receiver.readInt32(exception);
			}

			// Only data is decoded, into the send-result JSON type.
			this.rpmData = RedPacketJsonData.SendRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(this.flags);
			this.data.serializeToStream(stream);
			if ((this.flags & 0x10) != 0) {
				stream.writeString(this.caption);
			}

			if ((this.flags & 0x20) != 0) {
				stream.writeInt32(this.ttl_seconds);
			}

			if ((this.flags & 0x80) != 0) {
				stream.writeInt32(this.type);
			}
		}

		public void setAllReceived() {
			this.all_received = true;
			this.flags |= 8;
		}

		public void setExpired() {
			this.expired = true;
			this.flags |= 0x40;
		}

		public void setReceived() {
			this.received = true;
			this.flags |= 2;
		}
	}

	/**
	 * Request sent with a peer, message id and payload. Its reply is parsed as ChatSwitch.
	 */
	public static class RedPacketMessageRequest extends TLObject {
		public static int constructor = 862653744;
		public TLRPC.InputPeer peer;
		public int msgId;
		public TLRPC.TL_dataJSON data;

		/**
		 * Field order: peer (with its own constructor id), msgId, then data (with its own
		 * constructor id).
		 */
		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.peer = TLRPC.InputPeer.TLdeserialize(receiver, constructor, exception);
			this.msgId = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.msgId);
			this.data.serializeToStream(stream);
		}

		@Override
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	/**
	 * Same wire layout and reply type as RedPacketMessageRequest, under its own magic.
	 */
	public static class RedPacketPeerBase extends TLObject {
		public static int constructor = 1691579544;
		public TLRPC.InputPeer peer;
		public int id;
		public TLRPC.TL_dataJSON data;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.peer = TLRPC.InputPeer.TLdeserialize(receiver, constructor, exception);
			this.id = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.id);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Like RedPacketPeerBase, but with flags and type written ahead of the peer. Both are plain
	 * ints and are always present.
	 */
	public static class RedPacketPeerMessage extends TLObject {
		public static int constructor = 1067526397;
		public int flags;
		public int type;
		public TLRPC.InputPeer peer;
		public int id;
		public TLRPC.TL_dataJSON data;

		@Override
		public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.peer = TLRPC.InputPeer.TLdeserialize(receiver, constructor, exception);
			this.id = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.id);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Same field order as RedPacketPeerMessage: flags, type, peer, msgId, data. The flags value
	 * does not gate any field here.
	 */
	public static class RedPacketMessageUpdate extends TLObject {
		public static int constructor = -916192068;
		public int flags;
		public int type;
		public TLRPC.InputPeer peer;
		public int msgId;
		public TLRPC.TL_dataJSON data;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.peer = TLRPC.InputPeer.TLdeserialize(receiver, constructor, exception);
			this.msgId = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.msgId);
			this.data.serializeToStream(stream);
		}

		@Override
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	/**
	 * Wrapper update holding only a payload. 1898710832 is also the magic of RedPacketSendResult
	 * and RedPacketGetUpdateV2, so which class is built depends on which parse method the caller
	 * uses.
	 */
	public static class RedPacketUpdate2 extends TLRPC.Update {
		public static int constructor = 1898710832;

		public TLRPC.TL_dataJSON data;

		/**
		 * On a matching id, the object is built and filled from the stream. Otherwise, it throws
		 * when exception is true and returns null when it is false.
		 */
		public static RedPacketUpdate2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
			if (constructor == RedPacketUpdate2.constructor) {
				RedPacketUpdate2 result = new RedPacketUpdate2();
				result.readParams(stream, exception);
				return result;
			}

			if (exception) {
				throw new java.lang.RuntimeException(
						String.format("can\'t parse magic %x in PT_UpdateRpm",
								Integer.valueOf(constructor)));
			}

			return null;
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(RedPacketUpdate2.constructor);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Acknowledgement of a send. data.data is decoded into sendResult as soon as it is read.
	 */
	public static class RedPacketSendAck extends TLRPC.Update {
		public static int constructor = -1845748043;
		public TLRPC.TL_dataJSON data;
		public RedPacketJsonData.SendRpmResultJsonData sendResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			this.sendResult = RedPacketJsonData.SendRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Outbound only: no readParams, so an instance is built by the caller and written with flags,
	 * type, peer, data, then a 64-bit random_id.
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
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.peer.serializeToStream(stream);
			this.data.serializeToStream(stream);
			stream.writeInt64(this.random_id);
		}

		@Override
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	/**
	 * Variant of RedPacketSendRequest without flags and type; random_id is still the last field.
	 */
	public static class RedPacketSendRequestLite extends TLObject {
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
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	public static class RedPacketSendResult extends TLRPC.Update {
		public static int constructor = 1898710832;
		public TLRPC.TL_dataJSON data;
		public RedPacketJsonData.SendRpmResultJsonData sendResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			this.sendResult = RedPacketJsonData.SendRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.data.serializeToStream(stream);
		}
	}

	public static class RedPacketGetUpdate extends TLRPC.Update {
		public static int constructor = -1077193131;
		public TLRPC.TL_dataJSON data;

		public GetRpmResultJsonData getResult;

		/**
		 * Same pattern as RedPacketUpdate2.parse: build and fill on a match, otherwise throw or
		 * return null depending on exception.
		 */
		public static RedPacketGetUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
			if (constructor == RedPacketGetUpdate.constructor) {
				RedPacketGetUpdate result = new RedPacketGetUpdate();
				result.readParams(stream, exception);
				return result;
			}

			if (exception) {
				throw new java.lang.RuntimeException(
						String.format("can\'t parse magic %x in PT_updateGetRpm",
								Integer.valueOf(constructor)));
			}

			return null;
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			// The payload JSON is decoded with the top-level GetRpmResultJsonData.
			// RedPacketGetUpdateV2 uses the nested RedPacketJsonData type instead.
			this.getResult = GetRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.data.serializeToStream(stream);
		}
	}

	public static class RedPacketGetUpdateV2 extends TLRPC.Update {
		public static int constructor = 1898710832;

		public TLRPC.TL_dataJSON data;
		public RedPacketJsonData.GetRpmResultJsonData getResult;

		public static RedPacketGetUpdateV2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
			if (constructor == RedPacketGetUpdateV2.constructor) {
				RedPacketGetUpdateV2 result = new RedPacketGetUpdateV2();
				result.readParams(stream, exception);
				return result;
			}

			if (exception) {
				throw new java.lang.RuntimeException(
						String.format("can\'t parse magic %x in PT_updateGetRpm_v2",
								Integer.valueOf(constructor)));
			}

			return null;
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			this.getResult = RedPacketJsonData.GetRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Creation request whose reply is parsed as RedPacketGetUpdateV2 rather than ChatSwitch.
	 */
	public static class RedPacketCreated extends TLObject {
		public static int constructor = 1502263312;

		public int flag;
		public int type;
		public TLRPC.TL_dataJSON redpackt;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flag = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.redpackt = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(this.flag);
			stream.writeInt32(this.type);
			this.redpackt.serializeToStream(stream);
		}

		@Override
		public RedPacketGetUpdateV2 deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return RedPacketGetUpdateV2.TLdeserialize(stream, constructor, exception);
		}
	}

	/**
	 * Query reply: flags and type are always present, and the payload is decoded into the v2 query
	 * JSON type.
	 */
	public static class RedPacketQueryResponse extends TLObject {
		public static int constructor = -555698076;
		public int flags;
		public int type;
		public TLRPC.TL_dataJSON data;
		public RpmInfoJsonData2 queryResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			this.queryResult = RpmInfoJsonData2.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.data.serializeToStream(stream);
		}

		@Override
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	/**
	 * Query reply with no flags or type. The payload is decoded into the detail JSON type.
	 */
	public static class RedPacketQueryV1Response extends TLObject {
		public static int constructor = -1230670990;
		public TLRPC.TL_dataJSON data;
		public RpmDetailJsonData queryResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			this.queryResult = RpmDetailJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.data.serializeToStream(stream);
		}

		@Override
		public TLRPC.Updates deserializeResponse(TlStream stream, int constructor, boolean exception) {
			return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
		}
	}

	/**
	 * Receive update. Bit 1 both gates the type field and selects which JSON decoder reads the
	 * payload.
	 */
	public static class RedPacketReceiveUpdate extends TLRPC.GeoPlace {
		public static int constructor = 219540203;
		public int flags;
		public int type;
		public TLRPC.Peer receiver;
		public TLRPC.Peer sender;
		public TLRPC.TL_dataJSON data;
		public RpmInfoJsonData2 receiveData_v2;
		public RpmDetailJsonData receiveData;

		/**
		 * Inside this method, the parameter receiver is the stream, and this.receiver is the peer
		 * field it shadows.
		 */
		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			if ((this.flags & 1) != 0) {
				this.type = receiver.readInt32(exception);
			}

			// The two peers come in a fixed order, receiver and then sender, each preceded by its
			// own constructor id.
			int constructor = receiver.readInt32(exception);
			this.receiver = TLRPC.Peer.TLdeserialize(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.sender = TLRPC.Peer.TLdeserialize(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			// Exactly one of receiveData_v2 and receiveData is filled, depending on bit 1. If data
			// fails to parse, both stay null.
			if (this.data != null) {
				if ((this.flags & 1) != 0) {
					this.receiveData_v2 = RpmInfoJsonData2.parse(this.data.data);
				} else {
					this.receiveData = RpmDetailJsonData.parse(this.data.data);
				}
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			stream.writeInt32(this.flags);
			// type is written only under bit 1, keeping the layout readParams expects.
			if ((this.flags & 1) != 0) {
				stream.writeInt32(this.type);
			}

			this.receiver.serializeToStream(stream);
			this.sender.serializeToStream(stream);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Receive update without flags or type. The payload is always decoded into the detail JSON
	 * type.
	 */
	public static class RedPacketReceiveV1Update extends TLRPC.GeoPlace {
		public static int constructor = -1875546834;
		public TLRPC.Peer receiver;
		public TLRPC.Peer sender;
		public TLRPC.TL_dataJSON data;
		public RpmDetailJsonData receiveData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.receiver = TLRPC.Peer.TLdeserialize(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.sender = TLRPC.Peer.TLdeserialize(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.TL_dataJSON.TLdeserialize(receiver, constructor, exception);
			this.receiveData = RpmDetailJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(constructor);
			this.receiver.serializeToStream(stream);
			this.sender.serializeToStream(stream);
			this.data.serializeToStream(stream);
		}
	}

    public static class RedPacketUpdate extends TLObject {
        public static int constructor = -2065068786;
        public TLRPC.TL_dataJSON redpacket;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The nested object is read with its own constructor id; serialize writes it back the
            // same way after this class's id.
            redpacket = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            redpacket.serializeToStream(stream);
        }


        @Override
        public RedPacketGetUpdate deserializeResponse(TlStream stream, int magic, boolean exception) {
            return RedPacketGetUpdate.TLdeserialize(stream, magic, exception);
        }
    }
    public static class UserFull extends PTRPC2.TL_userFullPt implements Serializable {

        public static int constructor = -1253402933;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            readFields(stream, exception, false);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, user_full);
            TLRPC.writeObject(stream, data);
        }

        /**
         * This throws on a mismatched id when exception is true, otherwise it returns null.
         */
        public static UserFull TLdeserialize(TlStream stream, int magic, boolean exception, boolean ignoreUserPhoto) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_userFull", magic));
                }
                return null;
            }
            UserFull result = new UserFull();
            result.readFields(stream, exception, ignoreUserPhoto);
            return result;
        }

        public void readFields(TlStream stream, boolean exception, boolean ignoreUserPhoto) {
            // The nested UserFull comes first on the wire, then the BotCommandArgs carrying the
            // JSON text; each starts with its own constructor id.
            user_full = TLRPC.UserFull.TLdeserialize(stream, stream.readInt32(exception), exception, ignoreUserPhoto);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
            // The JSON payload is parsed only when data was read, its text is non-empty and
            // user_full parsed. Otherwise both info objects keep their field defaults.
            if ((data != null)&& !TextUtils.isEmpty(data.data)&&user_full!=null) {
                try {

                    userDetailInfo = new Gson().fromJson(data.data, UserDetailInfo.class);
                    // The check runs on the raw JSON text, so "gender" appearing anywhere, even
                    // inside a value, keeps what Gson read. When it is absent, gender gets 2, the
                    // same value the field's default instance carries.
                    if (!data.data.contains("gender")){
                        userDetailInfo.setGender(2);
                    }

                    userNameInfo = new Gson().fromJson(data.data, UserNameInfo.class);
                    // A name missing from the JSON can come back null, so it is replaced with ""
                    // to keep both names non-null for callers.
                    if (userNameInfo.getFirst_name() == null) {
                        userNameInfo.setFirst_name("");
                    }
                    if (userNameInfo.getLast_name() == null) {
                        userNameInfo.setLast_name("");
                    }
                } catch (Exception e) {
                    // Failures are only logged. If the second fromJson throws, userDetailInfo has
                    // already been replaced while userNameInfo keeps its default.
                    e.printStackTrace();
                }
            }
        }

    }

    public static class UpdateProfileRequest extends TLObject {

        public static int constructor = -714068099;
        public String about;
        public TLRPC.TL_dataJSON data;
        public String first_name;
        public int flags;
        public String last_name;
        public boolean syncAbout2Moment;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.User.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Flag bits only accumulate: 1 first_name, 2 last_name, 4 about, 8 syncAbout2Moment.
            // None is cleared, so a bit set by an earlier serialize stays set. Example: first_name
            // and about set with sync on gives 1|4|8 = 13.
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
            flags |= syncAbout2Moment ? 8 : 0;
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
            // data is always written. When it is unset, an empty BotCommandArgs is created and
            // kept in the field for later calls.
            if (data == null) {
                data = new TLRPC.TL_dataJSON();
            }
            data.serializeToStream(stream);
        }
    }

    public static class GetFullUser extends TLObject {

        public static int constructor = -1433029121;
        public TLRPC.InputUser id;
        public boolean updateUserPhoto;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // The flag is inverted here: updateUserPhoto true means the photo is read, so
            // ignoreUserPhoto is false.
            return UserFull.TLdeserialize(stream, magic, exception, !updateUserPhoto);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            id.serializeToStream(stream);
        }
    }

    /**
     * These are requests with no parameters; only the constructor id goes on the wire.
     */
    public static class EmptyRequestA extends TLRPC.BaseRequestA {

        public static int constructor = 304153467;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestC extends TLRPC.BaseRequestA {

        public static int constructor = -2104959054;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyRequestD extends TLRPC.BaseRequestB {

        public static int constructor = -1231625620;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactApplyFull extends ContactApply {

        public static int constructor = -49379126;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // These are the same first three ints as ContactApplyShort, followed by source and
            // source_name. The short form leaves those two at their defaults.
            apply_id = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            source = stream.readInt32(exception);
            source_name = stream.readString(exception);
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

    public static class ContactApplyShort extends ContactApply {

        public static int constructor = 865810855;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            apply_id = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(apply_id);
            stream.writeInt32(from_id);
            stream.writeInt32(date);
        }
    }

    public static class ContactApplyEmpty extends ContactApply {

        public static int constructor = -2109192076;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactApply extends TLObject {

        public int apply_id;
        public int date;
        public int from_id;
        public int source;
        public String source_name;

        /**
         * An unknown magic yields null without reading anything, even when exception is true.
         */
        public static ContactApply TLdeserialize(TlStream stream, int magic, boolean exception) {
            ContactApply a = null;
            if (ContactApplyEmpty.constructor == magic) {
                // ContactApplyEmpty defines no readParams of its own and carries no fields after
                // its id.
                a = new ContactApplyEmpty();
            } else if (ContactApplyShort.constructor == magic) {
                a = new ContactApplyShort();
            } else if (ContactApplyFull.constructor == magic) {
                a = new ContactApplyFull();
            }
            if (a != null) {
                a.readParams(stream, exception);
            }
            return a;
        }
    }

    public static class ContactApplyUpdate extends TLRPC.Update {

        public static int constructor = -1178522968;
        public ContactApply contactApply;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // contactApply is null when its id is not one ContactApply.parse knows.
            contactApply = ContactApply.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            contactApply.serializeToStream(stream);
        }
    }
    public static class ContactApplyState extends TLRPC.Update {

        public static int constructor = 260367195;
        public int max_apply_id;
        public int unread_count;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Update.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            max_apply_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(max_apply_id);
            stream.writeInt32(unread_count);
        }
    }

    public static class UpdatesStateContactsApply extends TLRPC.ChatFull {
        public static int constructor = 393631888;

        public int apply_id;

        /**
         * This throws on a mismatched id when exception is true, otherwise it returns null.
         */
        public static UpdatesStateContactsApply TLdeserialize(TlStream stream, int magic, boolean exception) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
                }
                return null;
            }
            UpdatesStateContactsApply result = new UpdatesStateContactsApply();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            if (constructor != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
                }
                return null;
            }
            UpdatesStateContactsApply result = new UpdatesStateContactsApply();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // apply_id precedes the inherited date and unread_count; serialize writes them in the
            // same order.
            apply_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(apply_id);
            stream.writeInt32(date);
            stream.writeInt32(unread_count);
        }
    }

    public static class ContactInputPeer extends TLObject {
        public static int constructor = 1013812892;
        public TLRPC.InputUser id;
        public int flags;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // flags is written as the caller set it; nothing here derives it from id.
            stream.writeInt32(flags);
            id.serializeToStream(stream);
        }
    }


    /*联系人 contactId*/
    public static class ContactIdRef extends TLRPC.GeoPlace {
        public static int constructor = -983973192;
        public int contact_id;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            contact_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(contact_id);
        }
    }
    public static class ContactApplyFromPeer700BF0F4 extends ContactRequestBase {
        public static int constructor = 1879830772;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            // The peer variants write inputPeer then inputUser, so both must be set before
            // serializing.
            inputPeer.serializeToStream(cr);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromPeer65B687EF extends ContactRequestBase {
        public static int constructor = 1706461167;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputPeer.serializeToStream(cr);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromUser270E816C extends ContactRequestBase {
        public static int constructor = 655262060;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromUser5CA52BDC extends ContactRequestBase {
        public static int constructor = 1554328540;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromUser6E10379B extends ContactRequestBase {
        public static int constructor = 1846556571;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromUser0B467426 extends ContactRequestBase {
        public static int constructor = 189166630;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromEmptyA398DBD7 extends ContactRequestBase {
        public static int constructor = -1550263337;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
        }
    }

    public static class ContactApplyFromUser106F9280 extends ContactRequestBase {
        public static int constructor = 275747456;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputUser.serializeToStream(cr);
        }
    }

    public static class ContactApplyFromUserA064B8E4 extends ContactRequestBase {
        public static int constructor = -1604011804;

        @Override
        public void serializeToStream(TlStream cr) {
            cr.writeInt32(constructor);
            inputUser.serializeToStream(cr);
        }
    }

    /*请求联系人*/
    public static class ContactApplyRequest extends TLObject {
        public static int constructor = -184945792;
        public String source = "";
        public ContactRequestBase contactApplyFrom;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // source defaults to "", so a string is always written before the contactApplyFrom
            // body, which must be set.
            stream.writeString(source);
            contactApplyFrom.serializeToStream(stream);
        }
    }

    public static class ContactApplyIdRequest extends TLObject {
        public static int constructor = 272752414;
        public int apply_id;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.User.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(apply_id);
        }
    }

    public static class ContactPhoneList extends TLObject {
        public static int constructor = -498524754;
        public String phone;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            TLRPC.TLVector vector = null;
            // Any id other than a vector gives null, whatever exception says. Elements for which
            // TLUser.parse returns null are still added.
            if (TLRPC.TLVector.constructor == magic) {
                vector = new TLRPC.TLVector();
                int count = stream.readInt32(exception);
                for (int a = 0; a < count; a++) {
                    TLRPC.User object = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    vector.objects.add(object);
                }
            }
            return vector;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone);
        }
    }

    /*设置最大花的apply_id*/
    public static class ContactMaxApplyIdRequest extends TLObject {
        public static int constructor = -1319473854;
        public int max_apply_id;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(max_apply_id);
        }
    }

    /*Contact UserUpdate Date*/
    public static class ContactUpdateDate extends ContactUpdatesBase {
        public static int constructor = 1272038938;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
        }
    }

    public static class ContactUpdatesFull extends ContactUpdatesBase {
        public static int constructor = 975517135;
        public TLRPC.TLVector users;
        public TLRPC.TLVector other_updates;
        public UpdatesStateContactsApply state;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // When the vector id does not match, users stays null and no count is consumed. The
            // next int is then read as the other_updates id.
            int magic = stream.readInt32(exception);
            if (TLRPC.TLVector.constructor == magic) {
                users = new TLRPC.TLVector();
                int count = stream.readInt32(exception);
                for (int a = 0; a < count; a++) {
                    TLRPC.User object = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    users.objects.add(object);
                }
            }
            magic = stream.readInt32(exception);
            if (TLRPC.TLVector.constructor == magic) {
                other_updates = new TLRPC.TLVector();
                int count = stream.readInt32(exception);
                for (int a = 0; a < count; a++) {
                    TLRPC.Update object = TLRPC.Update.TLdeserialize(stream, stream.readInt32(exception), exception);
                    other_updates.objects.add(object);
                }
            }
            // State comes last; with exception false a mismatched id leaves state null.
            state = UpdatesStateContactsApply.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class ContactUpdatesBase extends TLRPC.UpdatesDifference {

        /**
         * This returns null for an unknown id; only the two ids below are accepted.
         */
        public static ContactUpdatesBase TLdeserialize(TlStream stream, int magic, boolean exception) {
            ContactUpdatesBase a = null;
            if (ContactUpdatesFull.constructor == magic) {
                a = new ContactUpdatesFull();
            } else if (ContactUpdateDate.constructor == magic) {
                a = new ContactUpdateDate();
            }
            if (a != null) {
                a.readParams(stream, exception);
            }
            return a;

        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            TLObject a = null;
            if (ContactUpdatesFull.constructor == magic) {
                a = new ContactUpdatesFull();
            } else if (ContactUpdateDate.constructor == magic) {
                a = new ContactUpdateDate();
            }
            if (a != null) {
                a.readParams(stream, exception);
            }
            return a;
        }
    }

    public static class ContactApplyLimit extends TLObject {
        public static int constructor = -1406184044;
        public int apply_id;
        public int total_limit;
        public int date;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            // The reply is read as one of the ContactUpdatesBase variants.
            return ContactUpdatesBase.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(apply_id);
            stream.writeInt32(total_limit);
            stream.writeInt32(date);
        }
    }

    public static class ContactPeerUpdate extends TLRPC.Update {

        public static int constructor = 104679483;
        public TLRPC.Peer peer;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // flags precedes the peer on the wire.
            flags = stream.readInt32(exception);
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
        }
    }

    public static class ContactPeerRequest extends TLObject {
        public static int constructor = 186902711;
        public TLRPC.InputPeer peer;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
        }
    }

    public static class ContactFlagsRequest extends TLObject {
        public static int constructor = 2029057289;
        public int flags;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
        }
    }

    public static class ContactCollectionRequest extends TLObject {
        public static int constructor = -455488398;
        public TLRPC.InputPeer peer;
        public TLRPC.EmptyTLObject collection;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The peer goes before the collection; both must be set before sending.
            peer.serializeToStream(stream);
            collection.serializeToStream(stream);
        }
    }
    public static class EmptyRequestE extends TLObject {
        public static int constructor = 435185926;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChannelPayload.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PhoneCodeCheckRequest2 extends TLObject {

        public static int constructor = -573974885;
        public String phone_code;
        public String phone_code_hash;
        public boolean code_check_only = true;
        public String user_id;
        public byte[] current_password_hash = new byte[0];
        public TLRPC.PasswordInputSettings new_settings = new TLRPC.PasswordInputSettings();
        public boolean forEmail;
        public int flags;


        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean exception) {

            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {

        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Only bit 4 is recomputed from forEmail on each call; any other bits the caller set
            // pass through unchanged.
            stream.writeInt32(constructor);
            // bit 4 is set only for codes sent by e-mail
            flags = forEmail ? (flags | 4) : (flags & ~4);
            stream.writeInt32(flags);
            // The hash goes before the code; user_id and code_check_only are never written.
            stream.writeString(phone_code_hash);
            stream.writeString(phone_code);
            // These default to an empty array and a fresh settings object, so both are written
            // even when the caller sets neither.
            stream.writeByteArray(current_password_hash);
            new_settings.serializeToStream(stream);

        }
    }

    /** PhoneCodeCheckRequest2 under the name the two-step password screen uses. */
    public static class TL_auth_checkPhoneCode extends PhoneCodeCheckRequest2 {
        public static int constructor = -573974885;
    }

    /** Sends a code to the account's phone before its two-step password is changed. */
    public static class TL_auth_sendCode extends TLObject {
        public static int constructor = 328234501;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** Sends a code to the account's recovery email before its two-step password is changed. */
    public static class TL_account_sendPasswordEmail extends TLObject {
        public static int constructor = -1470179392;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Asks for the hashes of a CDN file's parts. The reply is a vector of TL_cdnFileHash whose
     * vector constructor the caller has already read.
     */
    public static class TL_getCdnFileHashes extends TLObject {
        public static int constructor = -828340131;
        public TLRPC.InputFileLocation fileLocation;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            TLRPC.Vector vector = new TLRPC.Vector();
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                TLRPC.TL_cdnFileHash object = TLRPC.TL_cdnFileHash.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (object == null) {
                    return vector;
                }
                vector.objects.add(object);
            }
            return vector;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            fileLocation.serializeToStream(stream);
        }
    }

    public static class PeerLocated extends TLObject {

        public static int constructor = -901375139;

        public TLRPC.Peer peer;
        public int expires;
        public int distance;

        /**
         * The caller has already read the constructor id from the stream and passes it in. On a
         * mismatch this throws when exception is true, or returns null when it is false; in both
         * cases nothing more is read. The same pattern repeats in every deserialize below.
         */
        public static PeerLocated TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (PeerLocated.constructor != constructor) {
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
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            expires = stream.readInt32(exception);
            distance = stream.readInt32(exception);
        }
    }

    public static class PeerLocatedList extends TLRPC.Update {

        public static int constructor = -1263546448;

        public ArrayList<PeerLocated> peers = new ArrayList<>();

        public static PeerLocatedList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (PeerLocated.constructor != constructor) {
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
            if (TLRPC.TLVector.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    PeerLocated object = PeerLocated.TLdeserialize(stream, stream.readInt32(exception), exception);
                    peers.add(object);
                }
            }
        }
    }

    /**
     * Has no fields. Nothing follows its constructor id.
     */
    public static class EmptyPeerSet extends TLRPC.Update {

        public static int constructor = 1374196342;

    }

    public static class NearExpansion extends TLObject {

        public static int constructor = -402175265;

        public double distance;
        public boolean mom_visible;

        public static NearExpansion TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (NearExpansion.constructor != constructor) {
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

        public static int constructor = -570645327;

        public TLRPC.GeoPoint inputGeoPoint;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The constructor id is written first, then the geo point. inputGeoPoint must be
            // non-null when this is called.
            stream.writeInt32(constructor);
            inputGeoPoint.serializeToStream(stream);
        }
    }

    public static class NearResponse extends TLObject {

        public static int constructor = -773556556;

        /**
         * A flag int followed by an error string. Several requests below share this as their
         * reply.
         */
        public int flag;
        public String err;

        public static NearResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (NearResponse.constructor != constructor) {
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
        public static int constructor = 1111724583;

        public boolean out;
        public long access_hash;
        public boolean sended;
        public boolean received;
        public boolean refunded;
        public boolean secured;

        public TLRPC.PaymentForm payment;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.MediaBase.TLdeserialize(stream, constructor, exception);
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
            payment = TLRPC.PaymentForm.TLdeserialize(stream, stream.readInt32(exception), exception);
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

    /**
     * Writes only its constructor id. The inherited string and peer fields are never sent.
     */
    public static class InputPeerSelf extends ContactRequestBase {

        public static int constructor = -2384765;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactApply2 extends TLObject {

        public static int constructor = -1784043241;

        public TLRPC.InputUserRef inputUser;
        public InputPeerSelf contactApplyFrom;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.User.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The sender reference goes before the target user. Both must be non-null, and
            // swapping them changes the wire layout.
            stream.writeInt32(constructor);
            contactApplyFrom.serializeToStream(stream);
            inputUser.serializeToStream(stream);
        }
    }

    public static class DataPayment extends TLRPC.PaymentForm {
        public static int constructor = -1711556594;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The body is a single BotCommandArgs with its own constructor id. The data field is
            // inherited from PaymentForm.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }

        @Override
        public TLRPC.PaymentForm deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.PaymentForm.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * The same single-BotCommandArgs body as DataPayment, but typed as MediaBase.
     */
    public static class DataWrapper extends TLRPC.MediaBase {
        public static int constructor = -347853536;

        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.MediaBase.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            data.serializeToStream(stream);
        }
    }

    public static class ChannelMute extends TLObject {

        public static int constructor = 1787860329;

        public TLRPC.InputChannel channel;
        public boolean quiet;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The channel is written before the quiet flag, which goes out as a bool.
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            stream.writeBool(quiet);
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

        public static NearMsgInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (NearMsgInfo.constructor != constructor) {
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
        public static int constructor = 1204549407;

        public TLRPC.UserFull userFull;
        public NearMsgInfo msg_info;
        public TLRPC.TL_dataJSON data;

        public static NearMsgUserInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (NearMsgUserInfo.constructor != constructor) {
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
            userFull = TLRPC.UserFull.TLdeserialize(stream, stream.readInt32(exception), exception);
            msg_info = NearMsgInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }
    }

    public static class NearMsgUserInfos extends TLObject {
        public static final int constructor = -513494119;

        public int offest;
        public ArrayList<NearMsgUserInfo> nearMsgUserInfos = new ArrayList<>();

        /**
         * This picks the subclass from the constructor id. The case literals equal
         * NearMsgUserInfos.constructorId and NearMsgUserInfosAlt.altConstructorId and must change
         * with them. An unknown id throws when exception is true, otherwise it returns null
         * without reading further.
         */
        public static NearMsgUserInfos TLdeserialize(TlStream stream, int constructor, boolean exception) {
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
            if (TLRPC.TLVector.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    NearMsgUserInfo object = NearMsgUserInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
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
            if (TLRPC.TLVector.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    NearMsgUserInfo object = NearMsgUserInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    nearMsgUserInfos.add(object);
                }
            }
        }
    }

    public static class UserAccess extends TLObject {
        public static int constructor = -978298939;

        public long access_hash;
        public int uid;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return UnreadCount.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(uid);
        }
    }

    public static class UnreadCount extends TLObject {

        public static int constructor = 237695634;

        public String first_name;
        public String last_name;
        public TLRPC.UserPhoto photo;
        public int uid;
        public int count;

        public static UnreadCount TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (UnreadCount.constructor != constructor) {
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
            photo = TLRPC.UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            uid = stream.readInt32(exception);
            count = stream.readInt32(exception);
        }
    }

    public static class DialogAccess extends TLObject {

        public static int constructor = -760022785;

        public long access_hash;
        public int uid;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return DialogList.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The write order is the 64-bit hash, uid, from_id, then the dialog_id string.
            // dialog_id must be non-null.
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

        public static DialogList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (DialogList.constructor != constructor) {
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
            if (TLRPC.TLVector.constructor == stream.readInt32(exception)) {
                int count = stream.readInt32(exception);
                for (int counter = 0; counter < count; counter++) {
                    DialogInfo object = DialogInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    dialog_list.add(object);
                }
            }
        }
    }

    public static class DialogInfo extends TLObject {

        public static int constructor = -1579854990;

        public String dialog_id;
        public String content;
        public String target_name;
        public String caller_name;
        public int to_uid;
        public int typ;
        public int uid;

        public static DialogInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            if (DialogInfo.constructor != constructor) {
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

        public static int constructor = 1674520540;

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
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The write order is fixed: the hash and ids, the two names, typ and sex, the
            // distance, then dialog_id and content.
            stream.writeInt32(constructor);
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

        public static int constructor = 1285769508;

        public int uid;

        public String dialog_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply is a NearResponse, as for the other small user and dialog requests here.
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(uid);
            stream.writeString(dialog_id);
        }
    }

    public static class UserIdRef extends TLObject {

        public static int constructor = -1545977146;

        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class UserIdRequest2 extends TLObject {

        public static int constructor = -873934384;

        public int user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class NearMsgUserInfosRequest extends TLObject {

        public static int constructor = -253371211;

        public long access_hash;
        public int user_id;
        public int offest;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply may come in either NearMsgUserInfos form, chosen by its constructor id.
            // offest is written after the hash and user_id.
            return NearMsgUserInfos.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
            stream.writeInt32(offest);
        }
    }

    public static class MessageRef extends TLObject {

        public static int constructor = 1743194899;

        public String dialog_id;

        public int uid;

        public int from_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            // The reply is a single NearMsgInfo rather than a NearResponse.
            return NearMsgInfo.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // The string dialog_id is written before the two ints.
            stream.writeString(dialog_id);
            stream.writeInt32(uid);
            stream.writeInt32(from_id);
        }
    }

    public static class UserSex extends TLObject {

        public static int constructor = -1853358404;

        public int user_id;
        public int sex;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // user_id is written before sex. Both are plain 4-byte ints.
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
        }
    }

    public static class UserDialogRef extends TLObject {

        public static int constructor = -108689554;

        public int user_id;
        public int from_id;
        public String dialog_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // The two ints go first, then dialog_id.
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt32(from_id);
            stream.writeString(dialog_id);
        }
    }

    public static class NearUserLocation extends TLObject {
        public static int constructor = -757639540;

        public long access_hash;
        public int user_id;
        public String phone;
        public int sex;
        public long date;
        public double longitude;
        public double latitude;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return NearResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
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

    public static class NearFullUserInfo extends TLObject {
        public static int constructor = -1862234467;
        public NearExpansion near_expansion;
        public TLRPC.UserFull userFull;
        public TLRPC.TL_dataJSON data;
        public ArrayList<AdDetailInfo> adDetailInfoList;

        public static NearFullUserInfo TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearFullUserInfo", magic));
                }
                return null;
            }
            NearFullUserInfo near_info = new NearFullUserInfo();
            near_info.readParams(stream, full);
            return near_info;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Field order on the wire is userFull, near_expansion, data, each preceded by its own
            // constructor word. Reordering these reads misaligns every later field.
            userFull = TLRPC.UserFull.TLdeserialize(stream, stream.readInt32(full), full);
            near_expansion = NearExpansion.TLdeserialize(stream, stream.readInt32(full), full);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(full), full);
        }
    }

    public static class NearFullUserInfoList extends TLObject {
        public static int constructor = -1639304318;
        public ArrayList<NearFullUserInfo> user_near_info = new ArrayList<>();

        public static NearFullUserInfoList TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_nearfulluserinfos", magic));
                }
                return null;
            }
            NearFullUserInfoList list = new NearFullUserInfoList();
            list.readParams(stream, full);
            return list;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Only a vector header leads to reading elements. Any other word leaves the list empty
            // and nothing more is consumed, whether or not full is set.
            int magic = stream.readInt32(full);
            if (TLRPC.TLVector.constructor == magic) {
                int count = stream.readInt32(full);
                for (int i = 0; i < count; i++) {
                    // Every element carries its own constructor word ahead of its body.
                    int magic_data = stream.readInt32(full);
                    NearFullUserInfo data = NearFullUserInfo.TLdeserialize(stream, magic_data, full);
                    // No null check here, so a lenient parse of a mismatched element adds a null
                    // entry to the list.
                    user_near_info.add(data);
                }
            }
        }
    }

    public static class GetNearbyPeople extends TLObject {
        public static int constructor = -265034610;
        public long access_hash;
        public double longitude;
        public double latitude;
        public int user_id;
        public int sex;
        public int dis;
        public int limit;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return NearFullUserInfoList.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Field order after the constructor is fixed: access_hash, longitude, latitude,
            // user_id, sex, dis, limit. Longitude precedes latitude.
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
            stream.writeInt32(dis);
            stream.writeInt32(limit);
        }
    }

    public static class GetNearbyCleanup extends TLObject {
        public static int constructor = 1505225873;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class NearbyUsers extends TLObject {
        public static int constructor = 1517896012;
        public double longitude;
        public double latitude;
        public int sex;
        public int dis;
        public int limit;
        public ArrayList<NeighborUser> users = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            // The incoming magic is not checked. The next word is read as the element count, and
            // each element must start with NeighborUser's constructor.
            TLRPC.TLVector vector = new TLRPC.TLVector();
            int count = stream.readInt32(full);
            for (int i = 0; i < count; i++) {
                magic = stream.readInt32(full);
                NeighborUser neighbor = NeighborUser.TLdeserialize(stream, magic, full);
                // Stops at the first element that does not parse. The stream position past an
                // unrecognised element is unknown, so the rest cannot be read.
                if (neighbor == null) {
                    break;
                }
                vector.objects.add(neighbor);
            }
            return vector;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Same layout as GetNearbyPeople, but without access_hash and user_id.
            stream.writeInt32(constructor);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
            stream.writeInt32(sex);
            stream.writeInt32(dis);
            stream.writeInt32(limit);
        }
    }

    public static class NeighborUser extends TLObject {
        public static int constructor = 247263673;
        public int distance;
        public TLRPC.UserFull userFull;

        /**
         * Checks the magic only when full is set. With full unset the body is read whatever the
         * constructor was.
         */
        public static NeighborUser TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_neighborUser", magic));
                }
            }
            NeighborUser user = new NeighborUser();
            user.readParams(stream, full);
            return user;
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            NeighborUser user = new NeighborUser();
            user.readParams(stream, full);
            return user;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Distance comes before the user's constructor word and body. The user is parsed with
            // the caller's full flag.
            distance = stream.readInt32(full);
            int userFull_magic = stream.readInt32(full);
            userFull = TLRPC.UserFull.TLdeserialize(stream, userFull_magic, full);
        }
    }

    public static class SetNearbyLocation extends TLObject {
        public static int constructor = -1605502152;
        public double longitude;
        public double latitude;
        public int sex;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
            stream.writeInt32(sex);
        }
    }

    public static class SetChannelQuiet extends TLObject {
        public static int constructor = 955338457;
        public TLRPC.InputChannel inputChannel;
        public boolean quiet;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.Updates.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // inputChannel must be set before serializing. It writes its own constructor ahead of
            // quiet.
            inputChannel.serializeToStream(stream);
            stream.writeBool(quiet);
        }
    }

    public static class InputSwitchFive extends InputSwitch {
        public static int constructor = -1390485855;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Receipt body as read by parseReceipt: an int64 header followed by a BotCommandArgs that
     * carries its own constructor word.
     */
    public static class PaymentReceiptInfo extends TLRPC.Updates {
        public static int constructor = -863575946;
        public long header;
        public TLRPC.TL_dataJSON data;

        public static PaymentReceiptInfo TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            PaymentReceiptInfo recordAnswer = new PaymentReceiptInfo();
            recordAnswer.readParams(stream, full);
            return recordAnswer;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            header = stream.readInt64(full);
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(full), full);
        }
    }

    public static class GetPaymentReceipt extends TLObject {
        public static int constructor = 1998911427;
        public long header;
        public TLRPC.TL_dataJSON data;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return PaymentReceiptInfo.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(header);
            // data must be non-null; it writes its own constructor and body after the int64
            // header.
            data.serializeToStream(stream);
        }
    }

    public static class BotRecordsRequest extends TLObject {
        public static int constructor = 2001282819;
        public String hash;
        public int offset_id;
        public int limit;

        public BotRecordsRequest(String hash, int offset_id, int limit) {
            this.hash = hash;
            this.offset_id = offset_id;
            this.limit = limit;
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return BotRecordList.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Hash is written as a TL string ahead of the paging values offset_id and limit.
            stream.writeString(hash);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }

    public static class BotInstallRequest extends TLObject {
        public static int constructor = -1208500615;
        public int bot_id;
        public boolean installed;

        public BotInstallRequest(int bot_id, boolean installed) {
            this.bot_id = bot_id;
            this.installed = installed;
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bot_id);
            stream.writeBool(installed);
        }
    }

    public static class CollectedBot extends TLObject {
        public static int constructor = -1514225091;
        public int bot_id;
        public int type;
        public String description;
        public TLRPC.User user;

        public static CollectedBot TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            CollectedBot record = new CollectedBot();
            record.readParams(stream, full);
            return record;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            bot_id = stream.readInt32(full);
            type = stream.readInt32(full);
            description = stream.readString(full);
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(full), full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bot_id);
            stream.writeInt32(type);
            stream.writeString(description);
            // user must be non-null before serializing. Its constructor and body close the record,
            // which matches the read side.
            user.serializeToStream(stream);
        }
    }

    public static class CollectedBotsEmpty extends TLObject {
        public static int constructor = -1008300601;

        /**
         * Has no body: after the constructor check nothing more is read from the stream.
         */
        public static CollectedBotsEmpty TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            return new CollectedBotsEmpty();
        }

    }

    public static class CollectedBotsList extends TLObject {
        public static int constructor = 147442965;
        public String hash;
        public ArrayList<CollectedBot> collectedBots = new ArrayList<>();
        public int count;

        public static CollectedBotsList TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            CollectedBotsList list = new CollectedBotsList();
            list.readParams(stream, full);
            return list;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            hash = stream.readString(full);
            int magic = stream.readInt32(full);
            // 481674261 is the vector header that BotList also checks for. Count is kept on the
            // object and is the declared count, which can exceed collectedBots.size() when the
            // loop breaks early.
            if (magic == TLRPC.VectorMagic.constructor) {
                count = stream.readInt32(full);
                for (int i = 0; i < count; i++) {
                    int invite_magic = stream.readInt32(full);
                    CollectedBot invite = CollectedBot.TLdeserialize(stream, invite_magic, full);
                    if (invite == null) {
                        break;
                    }
                    collectedBots.add(invite);
                }
            } else if (full) {
                // With full unset, a missing vector header leaves collectedBots empty and count at
                // zero.
                throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructor));
            }
        }
    }

    public static class GetCollectedBots extends TLObject {
        public static int constructor = -1811134031;
        public String hash;

        public GetCollectedBots(String hash) {
            this.hash = hash;
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            if (magic == CollectedBotsEmpty.constructor) {
                return CollectedBotsEmpty.TLdeserialize(stream, magic, full);
            }
            return CollectedBotsList.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(hash);
        }
    }

    public static class BotRecord extends TLObject {
        public static int constructor = -1655827894;
        public int id;
        public int bot_id;
        public int type;
        public String description;
        public int count;
        public TLRPC.User user;

        public static BotRecord TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            BotRecord record = new BotRecord();
            record.readParams(stream, full);
            return record;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // The wire order is bot_id before id, the reverse of the field declarations. serialize
            // writes the same order, and the two must stay matched.
            bot_id = stream.readInt32(full);
            id = stream.readInt32(full);
            type = stream.readInt32(full);
            description = stream.readString(full);
            count = stream.readInt32(full);
            user = TLRPC.User.TLdeserialize(stream, stream.readInt32(full), full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bot_id);
            stream.writeInt32(id);
            stream.writeInt32(type);
            stream.writeString(description);
            stream.writeInt32(count);
            user.serializeToStream(stream);
        }
    }

    public static class BotRecordList extends TLObject {
        public static int constructor = 889820961;
        public String hash;
        public ArrayList<BotRecord> bots = new ArrayList<>();
        public int count;

        public static BotRecordList TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", magic));
                }
                return null;
            }
            BotRecordList list = new BotRecordList();
            list.readParams(stream, full);
            return list;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            hash = stream.readString(full);
            int magic = stream.readInt32(full);
            // Same layout as CollectedBotsList: hash, vector header, count, then elements, each
            // with its own constructor.
            if (magic == TLRPC.VectorMagic.constructor) {
                count = stream.readInt32(full);
                for (int i = 0; i < count; i++) {
                    int invite_magic = stream.readInt32(full);
                    BotRecord invite = BotRecord.TLdeserialize(stream, invite_magic, full);
                    if (invite == null) {
                        break;
                    }
                    bots.add(invite);
                }
            } else if (full) {
                throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructor));
            }
        }
    }

    public static class BotRecordsEmpty extends TLObject {
        public static int constructor = 875712463;

        public static BotRecordsEmpty TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            return new BotRecordsEmpty();
        }

    }

    public static class GetBotRecords extends TLObject {
        public static int constructor = -549300174;
        public String hash;
        public boolean offcial;
        public int offset_id;
        public int limit;

        public GetBotRecords(String hash, boolean offcial, int offset_id, int limit) {
            this.hash = hash;
            this.offcial = offcial;
            this.offset_id = offset_id;
            this.limit = limit;
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            if (magic == BotRecordsEmpty.constructor) {
                return BotRecordsEmpty.TLdeserialize(stream, magic, full);
            }
            return BotRecordList.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(hash);
            // The flag sits between hash and the paging values; the server reads the fields in
            // exactly this order.
            stream.writeBool(offcial);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }


    public static class BotList extends TLObject {
        public static int constructor = 660374231;
        public ArrayList<TLRPC.User> bots = new ArrayList<>();

        public static BotList TLdeserialize(TlStream stream, int magic, boolean full) {
            if (constructor != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_botList", magic));
                }
                return null;
            }
            BotList pt_pts = new BotList();
            pt_pts.readParams(stream, full);
            return pt_pts;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // The list body must open with the vector header. With full unset, a wrong header
            // returns an empty list instead of throwing.
            int magic = stream.readInt32(full);
            if (magic != TLRPC.VectorMagic.constructor) {
                if (full) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(full);
            for (int i = 0; i < count; i++) {
                magic = stream.readInt32(full);
                // Users are always parsed with full set to true, whatever flag the caller passed.
                TLRPC.User msg = TLRPC.User.TLdeserialize(stream, magic, true);
                if (msg == null) {
                    // A null user is skipped and the loop goes on, unlike the record lists, which
                    // stop at the first null.
                    continue;
                }
                bots.add(msg);
            }
        }
    }

    public static class InputContactRequest extends TLObject {
        public static int constructor = 238337473;
        public TLRPC.InputContact inputContact;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.ContactParser.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            inputContact.serializeToStream(stream);
        }
    }

    public static class ImportContacts extends TLObject {
        public static int constructor = -106717483;
        public ArrayList<TLRPC.InputContact> contacts = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(this.constructor);
            // Vector header, then the size, then each contact body. For example, three contacts
            // give the constructor, the header, 3, then three contact bodies. An empty list still
            // writes the header and 0.
            stream.writeInt32(TLRPC.VectorMagic.constructor);
            // Size is taken once, so the list must not change while serializing.
            int count = contacts.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                this.contacts.get(i).serializeToStream(stream);
            }
        }
    }

    public static class SetInputSwitch extends TLObject {
        public static int constructor = 1693039149;
        public InputSwitch inputSwitch;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // inputSwitch must be set. Its subclasses write only their constructor word, so the
            // switch is identified by constructor alone.
            inputSwitch.serializeToStream(stream);
        }
    }

    public static class SetInputSwitchState extends TLObject {
        public static int constructor = 347836657;
        public InputSwitch inputSwitch;
        public boolean onoff;

        @Override
        public TLObject deserializeResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.TLdeserialize(stream, magic, full);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            // Switch constructor first, then the on/off flag, which matches the order
            // InputSwitchState reads.
            inputSwitch.serializeToStream(stream);
            stream.writeBool(onoff);
        }
    }

    public static class InputSwitchState extends TLRPC.Update {
        public static int constructor = 1330507028;
        public InputSwitch inputSwitch;
        public boolean onoff;

        @Override
        public void readParams(TlStream stream, boolean full) {
            // The switch's constructor word is read here and passed on, then the flag follows.
            inputSwitch = InputSwitch.TLdeserialize(stream, stream.readInt32(full), full);
            onoff = stream.readBool(full);
        }
    }

    public static class InputSwitchDefault extends InputSwitch {
        public static int constructor = -1349389806;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchAuto extends InputSwitch {
        public static int constructor = 263112805;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchGeneral extends InputSwitch {
        public static int constructor = -996439196;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchPhoneSearch extends InputSwitch {
        public static int constructor = 1903417213;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchChatInvite extends InputSwitch {
        public static int constructor = 232553811;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchGroupInvite extends InputSwitch {
        public static int constructor = -1592311184;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchAddByContact extends InputSwitch {
        public static int constructor = 3654542;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputSwitchEight extends InputSwitch {
        public static int constructor = 306364487;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }
	public static class AllBotsRequest extends TLObject
	{
		public static int constructor = 1555973694;
		public int hash;
		public String lang;
		
		@Override
		public TLObject deserializeResponse(TlStream st,int id,boolean exception)
		{
			if(BotsNotModified.constructor == id)
			{
				return new BotsNotModified();
			}
			else if (BotsModified.constructor == id)
			{
				BotsModified bm=BotsModified.TLdeserialize(st, id, exception);
				return bm;
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in AllBotsReq's response", id));
				}
				return null;
			}
		}
		
		/**
		 * Wire order is id, hash, lang; the response parser expects the reply to this exact
		 * layout.
		 */
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeInt32(hash);
			st.writeString(lang);
		}
		
		public void readParams(TlStream st, boolean exception)
		{
			// Reads and discards one int32.
			st.readInt32(exception);
		}
	}
	
	public static class BotsNotModified extends TLObject
	{
		public static int constructor=1467555409;
	}
	
	public static class BotsModified extends TLObject
	{
		public static int constructor=-985251339;
		public int hash;
		public ArrayList<BotCategory> categories;
		public static BotsModified TLdeserialize(TlStream stream, int id, boolean exception)
		{
			BotsModified result = null;
			if (id == BotsModified.constructor)
			{
				result = new BotsModified();
				result.readParams(stream, exception);
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotsModified", id));
				}
			}
			return result;
		}
		
		public void readParams(TlStream st, boolean exception)
		{
			hash = st.readInt32(exception);
			categories = new ArrayList<>();
            int magic = st.readInt32(exception);
            // A wrong vector magic throws here whatever the exception flag says; only the reads
            // through the stream honour the flag.
            if (magic != TLRPC.TLVector.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", magic));
            }
            int count = st.readInt32(exception);
            // A negative or zero count adds nothing and leaves categories empty.
            for (int a = 0; a < count; a++) {
            	// Each element carries its own constructor id, read just before parse. With
            	// exception false, an unknown id adds a null entry, so categories can hold nulls.
            	BotCategory tmp = BotCategory.TLdeserialize(st, st.readInt32(exception), exception);
                categories.add(tmp);
            }
		}
	}
	
	public static class BotCategory extends TLObject
	{
		public static int constructor=-1235220731;
		public String name;
		public String lang;
		public ArrayList<BotInfo> bots;
		
		public static BotCategory TLdeserialize(TlStream st,int id,boolean exception)
		{
			BotCategory result = null;
			if (id == constructor)
			{
				result = new BotCategory();
				result.readParams(st, exception);
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotCategory", id));
				}
			}
			return result;
		}
		
		public void readParams(TlStream st, boolean exception)
		{
			name = st.readString(exception);
			lang = st.readString(exception);
			 int magic = st.readInt32(exception);
			 // As in BotsModified, a wrong vector magic throws even when exception is false.
			 if (magic != TLRPC.TLVector.constructor) {
	                throw new RuntimeException(String.format("can't parse magic %x in Vector", magic));
	            }
	            int count = st.readInt32(exception);
	            bots = new ArrayList<>();
	            for (int a = 0; a < count; a++) {
	            	// With exception false, an unknown id adds a null entry to bots.
	            	BotInfo tmp = BotInfo.TLdeserialize(st, st.readInt32(exception), exception);
	                bots.add(tmp);
	            }
		}
		
		
	}
		
	public static class BotInfo extends TLObject
	{
		public static int constructor=689688693;
		public String slogan;
		public String about;
		public String description;
		public String lang;
		public TLRPC.User user;
		
		public static BotInfo TLdeserialize(TlStream st,int id,boolean exception)
		{
			BotInfo result = null;
			if (id == constructor)
			{
				result = new BotInfo();
				result.readParams(st, exception);
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotInfo", id));
				}
			}
			return result;
		}

		/**
		 * Field order must match the wire layout: four strings, then the user object.
		 */
		public void readParams(TlStream st, boolean exception)
		{
			slogan = st.readString(exception);
			about = st.readString(exception);
			description = st.readString(exception);
			lang = st.readString(exception);
			// The user is prefixed by its own constructor id, which TLUser.parse uses to pick the
			// concrete type.
			int magic=st.readInt32(exception);
			user=TLRPC.User.TLdeserialize(st, magic, exception);
		}
		
	}

    public static class BotInfoRequest extends TLObject
	{
		public static int constructor=-688557434;
		public int botId;
		public String lang;
		
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			// Only a BotInfo reply is accepted; any other id returns null, or throws when
			// exception is true.
			if (id != BotInfo.constructor)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotInfoReq's response", id));
				}
				return null;
			}
			else
			{
				BotInfo info=new BotInfo();
				info.readParams(st, exception);
				return info;
			}
			}
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeInt32(botId);
			st.writeString(lang);
		}
	}
    
    public static class LangCodeRequest extends TLObject
	{
		public static int constructor=-711058040;
		public String langCode;
		
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.EmptyTLObject.TLdeserialize(st, id, exception);
		}
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeString(langCode);
		}
	}
     
 	public static class RgbColor extends TLObject
	{
		public static int constructor = 1188052668;
		public int r;
		public int g;
		public int b;
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.EmptyTLObject.TLdeserialize(st, id, exception);
		}
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeInt32(r);
			st.writeInt32(g);
			st.writeInt32(b);
		}
	}
 	
 	/**
 	 * The four PeerConfig types share one layout: id, peer, int id, config. They differ in
 	 * constructor id, and A alone parses its reply as a ChatSwitch.
 	 */
 	public static class PeerConfigA extends TLObject
 	{
 		public static int constructor = -2090051507;
 		public TLRPC.InputPeer peer;
 		/**
 		 * This field shadows nothing in parseResponse; there the parameter id is the reply's
 		 * constructor id.
 		 */
 		public int id;
 		public TLRPC.TL_dataJSON config;
 		
 		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.Updates.TLdeserialize(st, id, exception);
		}
 		
 		public void serializeToStream(TlStream st)
 		{
 			st.writeInt32(constructor);
 			// peer and config must be set before serializing; they are written inline after the
 			// id.
 			peer.serializeToStream(st);
 			st.writeInt32(id);
 			config.serializeToStream(st);
 		}
 	}
 	
 	public static class PeerConfigB extends TLObject
 	{
 		public static int constructor = 520105367;
 		public TLRPC.InputPeer peer;
 		public int id;
 		public TLRPC.TL_dataJSON config;
 		
 		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.TL_dataJSON.TLdeserialize(st, id, exception);
		}
 		
 		public void serializeToStream(TlStream st)
 		{
 			st.writeInt32(constructor);
 			peer.serializeToStream(st);
 			st.writeInt32(id);
 			config.serializeToStream(st);
 		}
 	}
 	
 	public static class PeerConfigC extends TLObject
 	{
 		public static int constructor = -1309787426;
 		public TLRPC.InputPeer peer;
 		public int id;
 		public TLRPC.TL_dataJSON config;
 		
 		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.TL_dataJSON.TLdeserialize(st, id, exception);
		}
 		
 		public void serializeToStream(TlStream st)
 		{
 			st.writeInt32(constructor);
 			peer.serializeToStream(st);
 			st.writeInt32(id);
 			config.serializeToStream(st);
 		}
 	}
 	
 	public static class PeerConfigD extends TLObject
 	{
 		public static int constructor = -1567982489;
 		public TLRPC.InputPeer peer;
 		public int id;
 		public TLRPC.TL_dataJSON config;
 		
 		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.TL_dataJSON.TLdeserialize(st, id, exception);
		}
 		
 		public void serializeToStream(TlStream st)
 		{
 			st.writeInt32(constructor);
 			peer.serializeToStream(st);
 			st.writeInt32(id);
 			config.serializeToStream(st);
 		}
 	}
 	
 	public abstract static class InputSwitch extends TLObject
 	{
 		public static InputSwitch TLdeserialize(TlStream st, int id, boolean exception)
 		{
 			InputSwitch result = null;
 			// constructor ids of the subclasses below
 			switch(id)
 			{
 			case -2019387045:
 				result = new InputSwitchAlpha();
 				break;
 			case -1954620245:
 				result = new InputSwitchBeta();
 				break;
			case -1390485855:
				result = new InputSwitchFive();
 				break;
 			case -1179685629:
 				result = new InputSwitchGamma();
 				break;
			case 263112805:
				result = new InputSwitchAuto();
 				break;
			case 306364487:
				result = new InputSwitchEight();
 				break;
			case -1349389806:
				result = new InputSwitchDefault();
 				break;
			case -996439196:
				result = new InputSwitchGeneral();
 				break;
			case 1903417213:
				result = new InputSwitchPhoneSearch();
 				break;
			case 232553811:
				result = new InputSwitchChatInvite();
 				break;
			case -1592311184:
				result = new InputSwitchGroupInvite();
 				break;
			case 3654542:
				result = new InputSwitchAddByContact();
 				break;
 			case 876464923:
 				result = new InputSwitchDelta();
 				break;
 			}
 			// An unknown id returns null when exception is false.
 			if (result == null && exception)
            {
                throw new RuntimeException(String.format("can't parse magic %x in InputSwitch",id));
            }
 			// deserialize runs only on a matched subclass.
 			if (result != null)
            {
                result.readParams(st, exception);
            }
 			return result;
 		}
 		
 	}
 	
	public static class InputSwitchDelta extends InputSwitch
	{
		public static int constructor = 876464923;
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
		
	}
	
	public static class InputSwitchBeta extends InputSwitch
	{
		public static int constructor = -1954620245;
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
		
	}
	
	public static class InputSwitchAlpha extends InputSwitch
	{
		public static int constructor = -2019387045;
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
		
	}
	
	public static class InputSwitchGamma extends InputSwitch
	{
		public static int constructor = -1179685629;
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
		
	}
	
	public static class ChatFull extends TLObject
	{
		public static int constructor=656673126;
		
		public static int value1;
		public static int value2;
		public static int value3;
		
		public static ChatFull TLdeserialize(TlStream st,int id,boolean exception)
		{
			 ChatFull result = null;
	            if (id == ChatFull.constructor)
	            {
	                result = new ChatFull();
	                result.readParams(st, exception);
	            }
	            else
	            {
	                if (exception)
	                {
	                    throw new RuntimeException(String.format("can't parse magic %x in TL_messages_chatFull", id));
	                }
	            }
	            return result;
		}

		public void readParams(TlStream st, boolean exception)
		{
			value1 = st.readInt32(exception);
			value2 = st.readInt32(exception);
			value3 = st.readInt32(exception);
		}
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(ChatFull.constructor);
			st.writeInt32(value1);
			st.writeInt32(value2);
			st.writeInt32(value3);
		}
	}
	
	
	public static class ChatFullWrapper extends TLObject
	{
		public static int constructor = 242836954;
		
		@Override
		public TLObject deserializeResponse(TlStream st,int id, boolean exception)
		{
			return ChatFull.TLdeserialize(st, id, exception);
		}
		
		@Override
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
	}
	
	public static class MomentToken extends TLObject
	{
		public static int constructor = 398066603;
		public byte[] token;
		
		
		
		@Override
		public void readParams(TlStream st, boolean exception)
		{
			// The token is read as a length-prefixed byte array.
			token = st.readByteArray(exception);
		}
		
		
		
	}
	
	public static class MomentTokenRequest extends TLObject
	{
		public static int constructor = 538679059;
		public int randomInt;
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			// Only a MomentToken reply is accepted; other ids give null, or throw when exception
			// is true.
			if (MomentToken.constructor!=id)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in MomentTokenReq", 
							id));
				}
				return null;
			}
			MomentToken response = new MomentToken();
			response.readParams(st, exception);
			return response;
		}
		
		@Override
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeInt32(randomInt);
		}
		
		@Override
		public void readParams(TlStream st, boolean exception)
		{
			// Reads and discards one int32.
			st.readInt32(exception);
		}
		
		
		
	}
	
	public static class SearchFilterRequest extends TLObject
	{
		public static int constructor = 1672509525;
		public int type;
		/**
		 * Defaults to an empty string so serialize has a value to write when no filter is set.
		 */
		public String filterStr="";
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.PeerSwitch.TLdeserialize(st, id, exception);
		}
		
		@Override
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeInt32(type);
			st.writeString(filterStr);
		}
		
	}
	
	public static class GroupQrCodeRequest extends TLObject
	{
		public static int constructor = 1517192697;
		public TLRPC.InputPeer peer;
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			if (GroupQrCode.constructor!=id)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", 
							id));
				}
				return null;
			}
			GroupQrCode response = new GroupQrCode();
			response.readParams(st, exception);
			return response;
		}
		
		@Override
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			peer.serializeToStream(st);
		}
		
		@Override
		public void readParams(TlStream st, boolean exception)
		{
			// Reads and discards one int32.
			st.readInt32(exception);
		}
	}

	public static class GroupQrCode extends TLObject
	{
		public static int constructor = -1490513562;
		public String link;
		public long date;
		public int styleId;
		public boolean isUserName;
		
		@Override
		public void readParams(TlStream st, boolean exception)
		{
			//这里进行读操作 用来更新服务器响应字段
			this.link=st.readString(exception);
			this.date=st.readInt64(exception);
			this.styleId=st.readInt32(exception);
			this.isUserName=st.readBool(exception);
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
	
	/**
	 * IpPort has no constructor id of its own; it is only read and written inside DcOptions'
	 * vector.
	 */
	public static class IpPort extends TLObject {
		public int  ipv4;
		public int port;
		 
		public void serializeToStream(TlStream st)
        {
        	st.writeInt32(ipv4);
        	st.writeInt32(port);
        }
         
        /**
         * Always returns a new object, filled from the next two int32 values.
         */
        public static IpPort readFrom(TlStream st,boolean exception)
        {
        	IpPort ipport =new IpPort();
        	ipport.readParams(st, exception);
            return ipport;
        }
         
        @Override
        public void readParams(TlStream st, boolean exception)
        {
        	this.ipv4=st.readInt32(exception);
        	this.port=st.readInt32(exception);
        }
	}
	
	public static class DcOptions extends TLObject
	{
		public static transient int constructor = -644365371;
		public int date;
		public int expires;
		public int dc_id;
		public ArrayList<IpPort> ip_port_list = new ArrayList<>();
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			// This type is never built from a response here; callers always get null.
			return null;
		}
		
		/**
		 * Layout: id, date, expires, dc_id, vector magic, count, then count ip/port pairs.
		 */
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(DcOptions.constructor);
			st.writeInt32(date);
			st.writeInt32(expires);
			st.writeInt32(dc_id);
			// Fixed vector magic; deserialize compares against this same literal, so the two must
			// stay equal for a round trip.
			st.writeInt32(TLRPC.VectorMagic.constructor);
			int count=ip_port_list.size();
			// The element count goes before the elements; IpPort writes no constructor id, so each
			// element is only two int32 values.
			st.writeInt32(count); 
			for(int a=0; a<count; a++) {
                IpPort ip_port = ip_port_list.get(a);
                ip_port.serializeToStream(st);
            }
			
		}

		@Override
		public void readParams(TlStream st, boolean exception) {
			// The leading constructor id is read and discarded; it is not checked against
			// constructorId.
			st.readInt32(exception);
			this.date=st.readInt32(exception);
			this.expires=st.readInt32(exception);
			this.dc_id=st.readInt32(exception);
			// With exception false, a wrong magic returns early: date, expires and dc_id are
			// already set and the list is left unchanged.
			int vector=  st.readInt32(exception);
			if(vector != TLRPC.VectorMagic.constructor) {
				if(exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", vector));
				}
				return;
			}
			int count=st.readInt32(exception);
			for(int i=0;i<count;i++) {
				IpPort ipPort=  IpPort.readFrom(st, exception);
				// Entries are appended to the existing list, so deserializing the same object
				// twice doubles its contents.
				this.ip_port_list.add(ipPort);
			}
		}
		
	}
	
	public static class ResetGroupQrCodeRequest extends TLObject
	{
		public static int constructor = 1664419316;
		public TLRPC.InputPeer peer;
		public int style_id;
		public boolean isReset;
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			// The reset call returns the same GroupQrCode shape as GroupQrCodeRequest.
			if (GroupQrCode.constructor!=id)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", 
							id));
				}
				return null;
			}
			GroupQrCode response = new GroupQrCode();
			response.readParams(st, exception);
			return response;
		}
		
		@Override
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			peer.serializeToStream(st);
			st.writeInt32(style_id);
			// The flag goes last, after peer and style_id.
			st.writeBool(isReset);
		}
		
	}
	
	public static class BaseTypeARequest extends TLRPC.Update
	{
		public static int constructor = -293351925;
		
	}
	
	public static class UniqueNumberRequest extends TLObject
	{
		public static int constructor = 57706984;
		public String unique_number;
		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.EmptyTLObject.TLdeserialize(st, id, exception);
		}
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			st.writeString(unique_number);
		}
	}
	
	public static class SimpleRequestA extends TLRPC.BaseRequestA
	{
		public static int constructor = 384540415;
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
	}
	
	public static class SimpleRequestB extends TLRPC.BaseRequestB
	{
		public static int constructor = -320533066;
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
		}
	}
	
	public static class HeaderData extends TLObject
	{
		public static int constructor = -1167415544;
		public long header;
		public TLRPC.TL_dataJSON data;

		
		@Override
		public TLObject deserializeResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.TL_dataJSON.TLdeserialize(st, id, exception);
		}
		
		public void serializeToStream(TlStream st)
		{
			st.writeInt32(constructor);
			// header is written as a full int64 before the nested data object.
			st.writeInt64(header);
			data.serializeToStream(st);
		}
		
		@Override
		@androidx.annotation.NonNull
		public String toString()
		{
			// The data line is omitted when data is null; header is printed in decimal.
			return "\nheader:" + header + "\n" + (data != null ? "data:" + data.data : "");
		}
	}
}
