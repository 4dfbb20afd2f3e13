package org.welnovel.tgnet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import org.welnovel.messenger.MessageMoment;

// Nested TL object classes for host config, JSON URLs, user guidance, app channel settings,
// typed data, moments and game requests.
public class TlObjects {

    static public class UserGuidanceRes extends TLObject {
        public static int constructorId = 1222549526;
        public ArrayList<UserGuidanceInfo> guidInfos;

        public static UserGuidanceRes parse(TlStream stream, int magic, boolean exception) {
            if (magic == constructorId) {
                UserGuidanceRes result = new UserGuidanceRes();
                result.readParams(stream, exception);
                return result;
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_UserGuidanceRes", magic));
            }
            // With exception false, a mismatched magic still ends here, and throw null raises a
            // NullPointerException, so this parse never returns null.
            throw null;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int i = stream.readInt32(exception);
            // The list arrives as a vector header, then a count, then one constructor id and body
            // per entry.
            if (i == TLRPC.TLVector.constructorId) {
                int size = stream.readInt32(exception);
                // A fresh list replaces any earlier one, so a count of 0 leaves an empty list
                // rather than null.
                guidInfos = new ArrayList<>();
                for (int i1 = 0; i1 < size; i1++) {
                    int ctor = stream.readInt32(exception);
                    UserGuidanceInfo info = UserGuidanceInfo.parse(stream, ctor, exception);
                    guidInfos.add(info);
                }
            } else {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
            }
        }
    }

    static public class UserGuidanceResWrapper extends TLObject {
        public static int constructorId = -801494995;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return UserGuidanceRes.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    static public class UserGuidanceRequest2 extends TLObject {
        public static int constructorId = 662979012;
        public int guidanceType;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(guidanceType);
        }
    }

    public static class UserGuidanceInfo extends TLObject {
        public static int CONSTRUCTOR_ID = -112006640;

        public int guidanceType;
        public int guidanceStatus;

        public static UserGuidanceInfo parse(TlStream stream, int i, boolean exception) {
            if (i == CONSTRUCTOR_ID) {
                UserGuidanceInfo info = new UserGuidanceInfo();
                info.readParams(stream, exception);
                return info;
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in TL_UserGuidanceInfo", i));
            }
            // As in UserGuidanceRes.parse, throw null raises a NullPointerException rather than
            // returning null when exception is false.
            throw null;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            guidanceType = stream.readInt32(exception);
            guidanceStatus = stream.readInt32(exception);
        }

        /**
         * A zero type with a zero status marks an entry that carries no guidance.
         */
        public boolean isEmpty(){
            return guidanceType == 0 && guidanceStatus == 0;
        }

        public boolean isActive(){
            // Status 1 is the only value treated as active.
            return guidanceStatus == 1;
        }
    }

    static public class RichMessage extends TLRPC.AppUpdate {
        public static int constructorId = 497489295;
        public int flags;
        public boolean popup;
        public int id;
        public String version;
        public String text;
        public ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        public TLRPC.MediaObject document;
        public String url;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            popup = (flags & 1) != 0;
            id = stream.readInt32(exception);
            version = stream.readString(exception);

            text = stream.readString(exception);
            int magic = stream.readInt32(exception);
            if (magic == 0x1cb5c415) {
                int count = stream.readInt32(exception);
                for (int a1 = 0; a1 < count; a1++) {
                    TLRPC.MessageEntity object = TLRPC.MessageEntity.parse(stream, stream.readInt32(exception), exception);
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
                document = TLRPC.MediaObject.parse(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                url = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            // The popup field decides bit 0 on output, overriding whatever bit 0 held in flags.
            // The other bits are written as they stand.
            flags = popup ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(version);
            stream.writeString(text);
            stream.writeInt32(0x1cb5c415);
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
        public static int constructorId = 1378703997;
        public String source;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.AppUpdate.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(source);
        }
    }

    static public class AppChannelRequest extends TLObject {
        public static int constructorId = -430308584;
        /**
         * The platform is fixed at 1 and is always sent before the version and channel.
         */
        private int platform = 1;
        public String version;
        public String channel;

        @Override
        public AppChannelConfig readObject(TlStream stream, int magic, boolean exception) {
            return AppChannelConfig.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(platform);
            stream.writeString(version);
            stream.writeString(channel);
        }
    }

    static public class AppVersionRequest extends TLObject {
        public static int constructorId = 1042808021;
        public String app_version;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(app_version);
        }
    }

    public static class AppChannelConfig extends TLObject {
        public static int constructorId = -879873680;
        public boolean hasDigitalWallet;
        public boolean hasRedpacket;
        public int flags;

        public static AppChannelConfig parse(TlStream stream, int magic, boolean exception) {
            // A mismatch gives null only when exception is false.
            if (magic != constructorId) {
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
            stream.writeInt32(constructorId);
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
        public static final int constructorId = 950122606;
    }

    public static class SaltResponse extends TLObject {
        public static final int constructorId = -1822398788;
        public String salt;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            // Nothing is read from the stream. Only the EmptyConfig constructor yields an object,
            // and any other magic yields null.
            return magic == EmptyConfig.constructorId ? new EmptyConfig() : null;
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(salt);
        }
    }

    /**
     * This is the common base for actions carried by ActionRequest. It has no body of its own.
     */
    static public class BaseAction extends TLObject {
    }

    static public class ActionRequest extends TLObject {
        public static int constructorId = -775715280;
        public BaseAction action;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            // action must be non-null. Its own serializeToStream supplies the constructor id and
            // body of the concrete action that follows.
            action.serializeToStream(stream);
        }
    }

    static public class MaxIdRequest extends BaseAction {
        public static int constructorId = -2048188504;
        public int maxId;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(maxId);
        }
    }

    static public class IdList extends BaseAction {
        public static int constructorId = -1913420369;
        public ArrayList<Integer> id;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            // When id is null, only the constructor id goes out, with no vector header or count.
            if(id != null){
                stream.writeInt32(0x1cb5c415);
                stream.writeInt32(id.size());
                // the helper writes one element and returns the next index
                for (int i = 0; i < id.size(); i = VectorWriter.writeIntAndAdvance(id.get(i), stream, i, 1)) {
                }
            }
        }
    }

    static public class BaseResult extends TLRPC.BaseTypeA {
        public static int constructorId = 1898710832;

        public static BaseResult parse(TlStream stream, int magic, boolean exception) {
            if (magic != constructorId) {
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
            data = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }

        /**
         * This field is declared after the methods but is used by both readParams and
         * serializeToStream.
         */
        public TLRPC.BotCommandArgs data;

    }

    static public class DataRequest extends TLObject {
        public static int constructorId = 2073034004;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs data;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            // Replies to this request are decoded as ChatSwitch, not as the BotCommandArgs that
            // was sent.
            return org.welnovel.tgnet.TLRPC.ChatSwitch.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }
    }

    static public class TypedDataRequest extends TLObject {
        public static int constructorId = -1052179353;
        public int flags;
        public int type;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs data;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatSwitch.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            // Both flags and type are always written here, unlike TypedDataMessage, where type
            // depends on bit 1.
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            data.serializeToStream(stream);
        }
    }

    static public class DataResponse extends TLObject {
        public static int constructorId = 357696137;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs data;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TlObjects.BaseResult.parse(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }
    }

    static public class DataMessage extends org.welnovel.tgnet.TLRPC.MediaBase {
        public static int constructorId = -791390251;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs data;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }
    }

    static public class TypedDataMessage extends org.welnovel.tgnet.TLRPC.MediaBase {
        public static int constructorId = 1019064774;
        public int flags;
        public int type;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs data;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // type is on the wire only when bit 1 is set. Otherwise it stays at its previous
            // value, and serialization omits it for the same condition.
            if((flags & 1) != 0) type = stream.readInt32(exception);
            data = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            if((flags & 1) != 0) stream.writeInt32(type);
            data.serializeToStream(stream);
        }
    }

    static public class ResponseData extends TLObject {
        public static int constructorId = -1922682616;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs data;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return TlObjects.BaseResult.parse(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            data.serializeToStream(stream);
        }
    }
    static public class MomentPost extends TLRPC.MediaBase {
        public static int constructorId =  319259680;
        public int flags;
        public String text;
        public int from_id;
        public int date;
        public int type;
        public String dateString;
        public ArrayList<TLRPC.ChatPhoto> photos;
        public TLRPC.BotCommandArgs data;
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
                if (magic != TLRPC.TLVector.constructorId) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
                }
                int count = stream.readInt32(exception);
                // An existing list is reused, so reading into the same object twice appends the
                // second batch of photos to the first.
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                for (int a = 0; a < count; a++) {
                    TLRPC.ChatPhoto object = TLRPC.ChatPhoto.parse(stream, stream.readInt32(exception), exception);
                    photos.add(object);
                }
            }
            from_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            data = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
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
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeString(text);

            // Photos are skipped when the list is null even if bit 1 is set.
            if((flags & 1) != 0 && photos!=null) {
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

    public static class GameRequest extends TLRPC.TlParamsObjectAlt {
        public static int constructorId = -285802685;
        public static int sharedFlag = 1;
        public int bot;
        public ArrayList<TLRPC.InputPeer2> peers;
        public String file_token="";
        public String title="";
        public org.welnovel.tgnet.TLRPC.BotCommandArgs game;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            if((flags & 1) != 0) bot = stream.readInt32(exception);
            // sharedFlag is static, so reading bit 2 here replaces the one value that every
            // GameRequest instance serializes, not a per-object field.
            if((flags & 2) != 0) sharedFlag = stream.readInt32(exception);
            if((flags & 4) != 0) {
                int magic = stream.readInt32(exception);
                if (magic != TLRPC.TLVector.constructorId) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
                }
                int count = stream.readInt32(exception);
                peers = new ArrayList<>();
                for (int a = 0; a < count; a++) {
                    TLRPC.InputPeer2 object = TLRPC.InputPeer2.parse(stream, stream.readInt32(exception), exception);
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
            game = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            if((flags & 1) != 0) stream.writeInt32(bot);
            if((flags & 2) != 0) stream.writeInt32(sharedFlag);
            // With bit 4 set and peers null, nothing is written for the peers even though the flag
            // claims they follow.
            if((flags & 4) != 0 && peers!=null) {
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

    public static class ConfigHosts extends TLObject {
        public static int constructorId = -934345882;
        public int flags;
        public String official_host;
        public String qa_url;

        public static ConfigHosts parse(TlStream stream, int magic, boolean exception) {
            // The magic is not checked. Any constructor is accepted, and the body is read as flags
            // plus two strings.
            ConfigHosts result = new ConfigHosts();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            official_host = stream.readString(exception);
            qa_url = stream.readString(exception);
        }
    }

    public static class HostConfigWrapper extends TLObject {
        public static int constructorId = 9665792;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return ConfigHosts.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequest extends TLRPC.BaseRequestB {
        public static int constructorId = -118097754;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class JsonUrls extends TLObject {
        public static int constructorId = 1254655791;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs json_urls;

        public static JsonUrls parse(TlStream stream, int magic, boolean exception) {
            // The magic is not checked, and the body is always read as one BotCommandArgs object.
            JsonUrls result = new JsonUrls();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            json_urls = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class JsonUrlsWrapper extends TLObject {
        public static int constructorId = 219915799;

        @Override
        public TLObject readObject(TlStream stream, int magic, boolean exception) {
            return JsonUrls.parse(stream, magic, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }
}
