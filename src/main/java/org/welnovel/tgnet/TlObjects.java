package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;

public class TlObjects {



    public static class HashNickname  extends TLObject {
        public static int CONSTRUCTOR_ID = -356674125;

        public String hash;
        public String nickName;

        @Override
        public TLObject parseObject(TlStream reader,int  constructor, boolean parse){
            // The reply is dispatched through EmptyTLObject.deserialize using the magic read from
            // the stream.
            return TLRPC.EmptyTLObject.deserialize(reader, constructor, parse);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeString(hash);
            stream.writeString(nickName);

        }
    }


    public static class ChannelNickname  extends TLObject {
        public static int CONSTRUCTOR_ID = 1939902520;

        public TLRPC.InputChannel channel;
        public String nickName;

        @Override
        public TLObject parseObject(TlStream reader,int  constructor, boolean parse){
            return TLRPC.EmptyTLObject.deserialize(reader, constructor, parse);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            // The channel body follows the constructor directly, and nickName always comes after
            // it.
            channel.writeParams(stream);
            stream.writeString(nickName);

        }
    }





    public static class ChannelRealName extends TLObject {
        public static int CONSTRUCTOR_ID = -1095164746;

        public int flags;
        public boolean realName;
        public TLRPC.InputChannel channel;

        @Override
        public TLObject parseObject(TlStream reader,int  constructor, boolean parse){
            // Replies to this request and the next two are dispatched through
            // ChatSwitch.deserialize with the magic read from the stream.
            return TLRPC.ChatSwitch.deserialize(reader, constructor, parse);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            // Only bit 1 is rewritten from realName; other bits in flags go out as the caller set
            // them.
            flags = realName  ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            channel.writeParams(stream);

        }
    }


    public static class ChannelNicknameFlagged  extends TLObject {
        public static int CONSTRUCTOR_ID = -127852956;

        public static int sharedFlags;
        public TLRPC.InputChannel channel;
        public String nickName;

        @Override
        public TLObject parseObject(TlStream reader,int  constructor, boolean parse){
            return TLRPC.ChatSwitch.deserialize(reader, constructor, parse);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            // Bit 2 is set only when nickName is non-empty; null and "" both clear it, and the
            // string is then left out. sharedFlags is static, so every instance reads and updates
            // one value.
            sharedFlags = TextUtils.isEmpty(nickName) ? (sharedFlags & ~2) : (sharedFlags | 2);
            stream.writeInt32(sharedFlags);
            channel.writeParams(stream);
            if((sharedFlags & 2) !=0 ) {
                stream.writeString(nickName);
            }

        }
    }


    public static class TitledTtlTags extends TLObject {
        public static int CONSTRUCTOR_ID = -636732464;
        public int flags;
        public boolean realName;
        public ArrayList<Integer> tagCode = new ArrayList<>();
        public String title;
        public int ttlPeriod ;

        @Override
        public TLObject parseObject(TlStream reader,int  constructor, boolean parse){
            return TLRPC.ChatSwitch.deserialize(reader, constructor, parse);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            flags = realName  ? (flags | 1) : (flags & ~1);
            // Bit 1 follows realName and bit 2 follows ttlPeriod. For example, realName true and
            // ttlPeriod 30 give flags 3, while realName true and ttlPeriod 0 give flags 1 and no
            // ttl field.
            flags = ttlPeriod > 0 ? (flags | 2) : (flags & ~2);
            stream.writeInt32(flags);
            // Tags go out as a boxed vector: the header id, then the count, then the elements.
            stream.writeInt32(TLRPC.TLVector.CONSTRUCTOR_ID);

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
        public static int CONSTRUCTOR_ID = 1515113612;
        public String hash;

        @Override
        public void writeParams(TlStream stream){
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeString(hash);

        }

        @Override
        public RandomNickname parseObject(TlStream stream, int magic, boolean exception){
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
        public static int CONSTRUCTOR_ID = 495575356;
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
        public static int CONSTRUCTOR_ID = -2099527556;
        public int flags;
        public boolean agree;
        public String client_id;
        public String session_id;
        public String status;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean exception){
            return TLRPC.EmptyTLObject.deserialize(stream, magic, exception);
        }

        @Override
        public void writeParams(TlStream stream){
            stream.writeInt32(CONSTRUCTOR_ID);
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
        public static int CONSTRUCTOR_ID = -175767449;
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
        public void writeParams(TlStream stream){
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
            stream.writeInt32(CONSTRUCTOR_ID);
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
        public static int CONSTRUCTOR_ID = 364736014;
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
        public void writeParams(TlStream stream){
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
            stream.writeInt32(CONSTRUCTOR_ID);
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
    public static class FanProfileAlt extends TLRPC.TlParamsObjectAlt {
        public static int CONSTRUCTOR_ID = -1545950680;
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
        public void writeParams(TlStream stream){
            if (!TextUtils.isEmpty(first_name)) {
                flags |= 0x00000002;
            }
            if (!TextUtils.isEmpty(last_name)) {
                flags |= 0x00000004;
            }
            if (!TextUtils.isEmpty(username)) {
                flags |= 0x00000008;
            }
            stream.writeInt32(CONSTRUCTOR_ID);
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
    public static class FanPostAlt extends TLRPC.TlParamsObjectAlt {
        public static int CONSTRUCTOR_ID = -681021170;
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
        public void writeParams(TlStream stream){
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
            stream.writeInt32(CONSTRUCTOR_ID);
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
        public static int CONSTRUCTOR_ID = -641909150;
        public ArrayList<String> scope = new ArrayList<String>();

        @Override
        public void readParams(TlStream stream,boolean parse){
            int magic = stream.readInt32(parse);
            // When parse is false, a wrong header returns and leaves scope as it was.
            if(magic != 481674261){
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
        public void writeParams(TlStream stream){
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeInt32(481674261);
            int size = scope.size();
            stream.writeInt32(size);
            for(int i=0;i < size;i++){
                stream.writeString(scope.get(i));
            }

        }



    }

    public static class OAuthToken extends TLObject{
        public static int CONSTRUCTOR_ID = -1138697609;

        public String token;
        public String token_type;
        public int expires_in;
        public String scope;
        public boolean nonce;
        public String state;

        /**
         * A foreign id gives null only when exception is false; otherwise it throws.
         */
        public static OAuthToken parseToken(TlStream stream, int magic, boolean exception){
            if(CONSTRUCTOR_ID != magic){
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
        public void writeParams(TlStream stream)
        {
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeString(token);
            stream.writeString(token_type);
            stream.writeInt64(expires_in);
            stream.writeString(scope);
            stream.writeBool(nonce);
            stream.writeString(state);


        }

    }

    public static class OAuthRequest extends TLObject{
        public static int CONSTRUCTOR_ID = 1583268629;
        public ArrayList<String> scope;
        public String client_id;

        public OAuthRequest() {
            this.scope = new ArrayList<>();
        }

        /**
         * The reply to this request is parsed as OAuthToken.
         */
        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean exception){
            return OAuthToken.parseToken(stream, magic, exception);
        }

        @Override
        public void writeParams(TlStream stream)
        {
            stream.writeInt32(CONSTRUCTOR_ID);
            // The scope list goes out as vector header, count and strings, before client_id. scope
            // must not be null; the constructor starts it as an empty list.
            stream.writeInt32(481674261);
            int size = scope.size();
            stream.writeInt32(size);
            for(int i=0;i < size;i++){
               stream.writeString(scope.get(i));
            }
            stream.writeString(client_id);


        }
    }

    public static class PremiumExpire extends TLObject {
        public static final int CONSTRUCTOR_ID = -839309459;

        public long expire;

        @Override
        public void readParams(TlStream stream, boolean parse) {
            expire = stream.readInt64(parse);
        }

        @Override
        public void writeParams(TlStream stream)
        {
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeInt64(expire);
        }
    }

    public static class PremiumExpireRequest extends TLObject{
        public static final int CONSTRUCTOR_ID = -825726012;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean exception) {
            // response stays null for a foreign id, so with exception false the caller gets null
            // instead of an exception.
            PremiumExpire response = null;
            if (magic == PremiumExpire.CONSTRUCTOR_ID) {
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
        public void writeParams(TlStream stream){
            // The request carries no fields; the constructor id is the whole body.
            stream.writeInt32(CONSTRUCTOR_ID);
        }

    }

    
    public static abstract class MessageReplies extends TLObject {
        public int flags;
        public boolean comments;
        public int replies;
        public int replies_pts;
        public ArrayList<TLRPC.PeerRef> recent_repliers = new ArrayList<TLRPC.PeerRef>();
        public long  channel_id;
        public int max_id;
        public int read_max_id;
        /**
         * Only MessageRepliesData is recognized. Any other id gives null, or throws when exception
         * is true. readParams runs only for a recognized id.
         */
        public static MessageReplies parseReplies(TlStream stream, int magic, boolean exception){
            MessageReplies result = null;
            switch (magic) {
                case MessageRepliesData.CONSTRUCTOR_ID:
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
        public static final int CONSTRUCTOR_ID = 0x83d60fc2;

        @Override
        public void readParams(TlStream stream, boolean parse) {
            int magic;
            TLRPC.PeerRef object;
            flags = stream.readInt32(parse);
            // comments and channel_id share bit 1, so they arrive together or not at all.
            comments = (flags & 0x00000001) != 0;
            replies = stream.readInt32(parse);
            replies_pts  = stream.readInt32(parse);
            if ((flags & 0x00000002) != 0) {
                magic = stream.readInt32(parse);
                // 0x1cb5c415 is the same value as 481674261, the vector header written elsewhere
                // in this file.
                if (magic != 0x1cb5c415) {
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
                    object = TLRPC.PeerRef.deserialize(stream, cons, parse);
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
        public void writeParams(TlStream stream) {
            stream.writeInt32(0x83d60fc2);
            flags = comments ?  (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt32(replies);
            stream.writeInt32(replies_pts);

            if ((flags & 0x00000002) != 0) {
                stream.writeInt32(0x1cb5c415);
                int count = recent_repliers.size();
                stream.writeInt32(count);
                for (int a = 0; a < count; a++) {
                    recent_repliers.get(a).writeParams(stream);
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
        public static int CONSTRUCTOR_ID = -402100683;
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
                photo = TLRPC.ChatPhoto.deserialize(stream, stream.readInt32(parse), parse);
            }
        }

        @Override
        public void writeParams(TlStream stream){
            // The url bit is set only for a non-empty url. The photo bit is set whenever photo is
            // non-null.
            if (!TextUtils.isEmpty(url)) {
                flags |= 0x00000001;
            }
            if (null != photo) {
                flags |= 0x00000002;
            }
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeInt32(flags);
            if((flags & 0x00000001) !=0 ){
                stream.writeString(url);
            }
            if((flags & 0x00000002) !=0 ){
                photo.writeParams(stream);
            }
        }

    }

    /**
     * This has the same wire layout as UrlPhoto under a different id and base class, so a layout
     * change there needs the same change here.
     */
    public static class UrlPhotoAlt extends TLRPC.TlParamsObjectAlt{
        public static int CONSTRUCTOR_ID = -1950144698;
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
                photo = TLRPC.ChatPhoto.deserialize(stream, stream.readInt32(parse), parse);
            }
        }

        @Override
        public void writeParams(TlStream stream){
            if (!TextUtils.isEmpty(url)) {
                flags |= 0x00000001;
            }
            if (null != photo) {
                flags |= 0x00000002;
            }
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeInt32(flags);
            if((flags & 0x00000001) !=0 ){
                stream.writeString(url);
            }
            if((flags & 0x00000002) !=0 ){
                photo.writeParams(stream);
            }
        }

    }
}
