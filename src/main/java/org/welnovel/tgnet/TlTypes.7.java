package org.welnovel.tgnet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TlTypes {
 
    public static class UpdateRedPacket extends org.welnovel.tgnet.TLRPC.AbstractUpdate {
        public static int constructorId = 1898710832;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;

        /**
         * A magic other than constructorId either throws or returns null, depending on exception.
         * The stream is not advanced in either case.
         */
        public static UpdateRedPacket parse(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            UpdateRedPacket result;
            if (magic != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UpdateRpm", magic));
                }
                return null;
            }
            result = new UpdateRedPacket();
            result.deserialize(stream, exception);
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            // The payload has its own constructor, which is read first and passed on to
            // CaptchaAnswer.parse.
            data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            data.serialize(stream);
        }
    }

    public static class UserRelation extends org.welnovel.tgnet.TLRPC.ContactIdBase {
        public static int constructorId = -772936559;
        public int owner;
        public int to_user;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            // The wire order is owner, then to_user. serialize writes them in the same order.
            owner = stream.readInt32(exception);
            to_user = stream.readInt32(exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(owner);
            stream.writeInt32(to_user);
        }
    }

    public static class EmailCodeRequest extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 865862792;
        public org.welnovel.tgnet.TLRPC.InputChannel channel;
        public String email_code;
        public byte[] password_hash;
        public org.welnovel.tgnet.TLRPC.InputUser user_id;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatType.parse(stream, magic, exception);
        }

        /**
         * The wire order is channel, user_id, password_hash, then email_code. This differs from
         * the field order above. channel and user_id must be non-null.
         */
        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            this.channel.serialize(stream);
            this.user_id.serialize(stream);
            stream.writeByteArray(this.password_hash);
            stream.writeString(this.email_code);
        }
    }

    public static class OfficialHostConfig extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -934345882;
        public int flags;
        public String official_host;
        public String qa_url;

        /**
         * The constructor argument is not checked; any magic is read as this type.
         */
        public static OfficialHostConfig read(org.welnovel.tgnet.TlStream stream, int constructor, boolean exception) {
            OfficialHostConfig result = new OfficialHostConfig();
            result.deserialize(stream, exception);
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            // All three values are always present. flags does not gate official_host or qa_url.
            flags = stream.readInt32(exception);
            official_host = stream.readString(exception);
            qa_url = stream.readString(exception);
        }

    }

    public static class GetOfficialHost extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 9665792;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return OfficialHostConfig.read(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class JsonUrls extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 1254655791;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer json_urls;

        /**
         * As with OfficialHostConfig.read, the constructor argument is not checked.
         */
        public static JsonUrls read(org.welnovel.tgnet.TlStream stream, int constructor, boolean exception) {
            JsonUrls result = new JsonUrls();
            result.deserialize(stream, exception);
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            json_urls = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class GetJsonUrls extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 219915799;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return JsonUrls.read(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class UserGuidanceList extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 1222549526;
        public ArrayList<UserGuidanceInfo> guidInfos;

        public static UserGuidanceList read(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            if (magic != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UserGuidanceRes", magic));
                }
                throw null;
            }
            UserGuidanceList result = new UserGuidanceList();
            result.deserialize(stream, exception);
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            int count;
            int magic = stream.readInt32(exception);
            // A count of 0 still gives an empty list, not null.
            if (magic == org.welnovel.tgnet.TLRPC.VectorMagic.constructorId) {
                int count2 = stream.readInt32(exception);
                this.guidInfos = new ArrayList<>();
                count = 0;
                while (count < count2) {
                    this.guidInfos.add(UserGuidanceInfo.parse(stream, stream.readInt32(exception), exception));
                    count++;
                }
                return;
            }
            // A wrong vector header throws even when exception is false.
            throw new RuntimeException(String.format("can't parse magic %x in Vector", new Object[]{Integer.valueOf(constructorId)}));
        }
    }

    public static class GetUserGuidance extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -801494995;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return UserGuidanceList.read(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class UserGuidanceRequest extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 662979012;
        public int guidanceType;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.guidanceType);
        }
    }

    public static class UserGuidanceInfo extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -112006640;
        public int guidanceStatus;
        public int guidanceType;

        public static UserGuidanceInfo parse(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            if (magic != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_UserGuidanceInfo", magic));
                }
                throw null;
            }
            UserGuidanceInfo result = new UserGuidanceInfo();
            result.deserialize(stream, exception);
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            // The wire order is type, then status. This is the reverse of the field declarations.
            guidanceType = stream.readInt32(exception);
            guidanceStatus = stream.readInt32(exception);
        }

        /**
         * This is true only when both values are 0, as they are on a fresh object.
         */
        public boolean isNone() {
            return this.guidanceType == 0 && this.guidanceStatus == 0;
        }

        /**
         * Only the status counts here; the type is ignored.
         */
        public boolean isDone() {
            return this.guidanceStatus == 1;
        }
    }

    public static class PopupNotice extends org.welnovel.tgnet.TLRPC.HeadedTLObject {
        public static int constructorId = 497489295;
        public org.welnovel.tgnet.TLRPC.Document document;
        public ArrayList<org.welnovel.tgnet.TLRPC.MessageEntity> entities = new ArrayList<org.welnovel.tgnet.TLRPC.MessageEntity>();
        public int flags;
        public int id;
        public boolean popup;
        public String text;
        public String url;
        public String version;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            int i = 0;
            this.flags = stream.readInt32(exception);
            boolean z = true;
            if ((this.flags & 1) == 0) {
                z = false;
            }
            this.popup = z;
            this.id = stream.readInt32(exception);
            this.version = stream.readString(exception);
            this.text = stream.readString(exception);
            int magic = stream.readInt32(exception);
            if (magic == 481674261) {
                int count = stream.readInt32(exception);
                // A null entity ends deserialization at once. Later entities, document and url are
                // then left unread and unset.
                while (i < count) {
                    org.welnovel.tgnet.TLRPC.MessageEntity object = org.welnovel.tgnet.TLRPC.MessageEntity.parse(stream, stream.readInt32(exception), exception);
                    if (object != null) {
                        this.entities.add(object);
                        i++;
                    } else {
                        return;
                    }
                }
                if ((this.flags & 2) != 0) {
                    this.document = org.welnovel.tgnet.TLRPC.Document.parse(stream, stream.readInt32(exception), exception);
                }
                if ((this.flags & 4) != 0) {
                    this.url = stream.readString(exception);
                }
            } else if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", new Object[]{Integer.valueOf(magic)}));
            }
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            int i = 0;
            stream.writeInt32(constructorId);
            int i2 = 1;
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
            stream.writeInt32(481674261);
            int count2 = this.entities.size();
            stream.writeInt32(count2);
            while (i < count2) {
                this.entities.get(i).serialize(stream);
                i++;
            }
            // Bits 2 and 4 must agree with document and url. A set bit with a null document fails
            // here.
            if ((this.flags & 2) != 0) {
                this.document.serialize(stream);
            }
            if ((this.flags & 4) == 0) {
                i2 = 0;
            }
            if (i2 != 0) {
                stream.writeString(url);
            }
        }
    }

    public static class SourceInfo extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 1378703997;
        public String source;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.HeadedTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(source);
        }
    }

    public static class AppVersionRequest extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 1042808021;
        public String app_version;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(app_version);
        }
    }

    public static class AppChannelConfig extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -879873680;
        public int flags;
        public boolean hasDigitalWallet;
        public boolean hasRedpacket;

        public static AppChannelConfig read(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            if (magic != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_AppChannelConfig", magic));
                }
                return null;
            }
            AppChannelConfig result = new AppChannelConfig();
            result.deserialize(stream, exception);
            return result;
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            boolean z = true;
            this.flags = stream.readInt32(exception);
            // Both booleans are true when their bit is clear. flags 0 gives hasDigitalWallet and
            // hasRedpacket both true, flags 3 gives both false, and flags 2 gives only
            // hasDigitalWallet true.
            this.hasDigitalWallet = (this.flags & 1) == 0;
            if ((this.flags & 2) != 0) {
                z = false;
            }
            this.hasRedpacket = z;
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.flags);
        }
    }

    public static class EmptyMarker extends org.welnovel.tgnet.TlObject {

        public static final int constructorId = 950122606;
    }

    public static class GetAppChannelConfig extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -430308584;
        /**
         * The platform is fixed at 1 and cannot be set from outside. It is written ahead of
         * version and channel.
         */
        private int platform = 1;
        public String channel;
        public String version;


        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.platform);
            stream.writeString(version);
            stream.writeString(channel);
        }

        /**
         * The narrower return type lets callers get an AppChannelConfig without a cast.
         */
        @Override
        public AppChannelConfig parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return AppChannelConfig.read(stream, magic, exception);
        }

    }

    public static class SaltedResult extends org.welnovel.tgnet.TlObject {

        public static final int constructorId = -1822398788;
        public String salt;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            // Only the EmptyMarker magic is recognised, and it carries no body, so nothing more is
            // read from the stream. Any other magic yields null.
            if (magic == EmptyMarker.constructorId) {
                return new EmptyMarker();
            }
            return null;
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(salt);
        }
    }

    public static class InputAction extends org.welnovel.tgnet.TlObject {}

    public static class IdListRequest extends InputAction {
        public static int constructorId = -1913420369;
        public ArrayList<Integer> id;

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            // When id is null, no vector is written, not even an empty one. Only the constructor
            // goes out.
            if (this.id != null) {
                // This is the same vector header that PopupNotice reads and writes for its
                // entities.
                stream.writeInt32(481674261);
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
        public static int constructorId = -2048188504;
        public int maxId;

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.maxId);
        }
    }

    public static class SendActionRequest extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -775715280;
        public InputAction action;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            this.action.serialize(stream);
        }
    }

    public static class TypedData extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -1052179353;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;
        public int flags;
        public int type;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatType.parse(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.flags);
            // Unlike TypedDataResult, type is always written here, whatever flags holds.
            stream.writeInt32(this.type);
            this.data.serialize(stream);
        }
    }

    public static class DataResult extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 2073034004;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;

        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatType.parse(stream, magic, exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            this.data.serialize(stream);
        }
    }

    public static class TypedDataResult extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructorId = 1019064774;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;
        public int flags;
        public int type;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);
            // type is on the wire only when bit 0 is set. Otherwise it keeps its previous value,
            // which is 0 on a fresh object.
            if ((this.flags & 1) != 0) {
                this.type = stream.readInt32(exception);
            }
            this.data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.flags);
            // This mirrors deserialize. type is written only under bit 0, so a round trip keeps
            // the same byte layout.
            if ((this.flags & 1) != 0) {
                stream.writeInt32(this.type);
            }
            this.data.serialize(stream);
        }
    }

    public static class DataWrapper extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructorId = -791390251;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            this.data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            this.data.serialize(stream);
        }
    }

    public static class UpdateRpmResult extends org.welnovel.tgnet.TlObject {
        public static int constructorId = 357696137;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;

        /**
         * The reply is parsed as UpdateRedPacket, not as this class. A mismatched magic returns
         * null unless exception is set.
         */
        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return UpdateRedPacket.parse(stream, magic, exception);
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            this.data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            this.data.serialize(stream);
        }
    }

    public static class UpdateRpmAck extends org.welnovel.tgnet.TlObject {
        public static int constructorId = -1922682616;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;

        /**
         * Replies are parsed as UpdateRedPacket, the same way UpdateRpmResult does it.
         */
        @Override
        public TlObject parseNext(org.welnovel.tgnet.TlStream stream, int magic, boolean exception) {
            return UpdateRedPacket.parse(stream, magic, exception);
        }

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
            this.data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            this.data.serialize(stream);
        }
    }

    public static class MomentPost extends org.welnovel.tgnet.TLRPC.MessageMedia {
        public static int constructorId = 319259680;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;
        public int date;
        public String dateString;
        public int flags;
        public int from_id;
        public org.welnovel.messenger.MessageMoment moment;
        public ArrayList<org.welnovel.tgnet.TLRPC.Photo2> photos;
        public String text;
        public int type;

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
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
                int a1;
                int magic = stream.readInt32(exception);
                // A wrong vector header throws whatever the exception flag is.
                if (magic != org.welnovel.tgnet.TLRPC.VectorMagic.constructorId) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", new Object[]{Integer.valueOf(constructorId)}));
                }
                int count = stream.readInt32(exception);
                this.photos = new ArrayList<>();
                a1 = 0;
                while (a1 < count) {
                    org.welnovel.tgnet.TLRPC.Photo2 object = org.welnovel.tgnet.TLRPC.Photo2.parse(stream, stream.readInt32(exception), exception);
                    this.photos.add(object);
                    a1++;
                }

            }
            this.from_id = stream.readInt32(exception);
            this.date = stream.readInt32(exception);
            this.data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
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
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(this.flags);
            stream.writeString(this.text);
            // Photos are written only when bit 0 is set and the list exists.
            if ((this.flags & 1) != 0 && this.photos != null) {
                int a = 0;
                while (true) {
                    int a1 = a;
                    if (a1 < this.photos.size()) {
                        ((org.welnovel.tgnet.TLRPC.Photo2) this.photos.get(a1)).serialize(stream);
                        a = a1 + 1;
                    } else {
                        break;
                    }
                }

            }
            stream.writeInt32(this.from_id);
            stream.writeInt32(this.date);
            this.data.serialize(stream);
        }
    }

    public static class GameShareInfo2 extends org.welnovel.tgnet.TLRPC.TagField {
        public static int constructorId = -285802685;
        public static int defaultFlags = 1;
        public int bot;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer game;
        public ArrayList<org.welnovel.tgnet.TLRPC.InputPeer> peers;
        /**
         * These start as empty strings, so serializing with bits 8 or 16 set still writes a value
         * when nothing was read.
         */
        public String file_token = "";
        public String title = "";

        @Override
        public void deserialize(org.welnovel.tgnet.TlStream stream, boolean exception) {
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
                if (magic == org.welnovel.tgnet.TLRPC.VectorMagic.constructorId) {
                    count = stream.readInt32(exception);
                    this.peers = new ArrayList<>();
                    a = 0;
                    while (a < count) {
                        org.welnovel.tgnet.TLRPC.InputPeer object = org.welnovel.tgnet.TLRPC.InputPeer.parse(stream, stream.readInt32(exception), exception);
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
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", new Object[]{Integer.valueOf(constructorId)}));
                }
            }
            if ((this.flags & 8) != 0) {
                this.file_token = stream.readString(exception);
            }
            if ((this.flags & 16) != 0) {
                this.title = stream.readString(exception);
            }
            this.game = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(org.welnovel.tgnet.TlStream stream) {
            int a;
            stream.writeInt32(constructorId);
            stream.writeInt32(this.flags);
            if ((this.flags & 1) != 0) {
                stream.writeInt32(this.bot);
            }
            if ((this.flags & 2) != 0) {
                stream.writeInt32(defaultFlags);
            }
            // With bit 4 set but peers null, nothing is written for this field.
            if ((this.flags & 4) != 0 && this.peers != null) {
                int count = this.peers.size();
                stream.writeInt32(count);
                for (a = 0; a < count; a++) {
                    ((org.welnovel.tgnet.TLRPC.InputPeer) this.peers.get(a)).serialize(stream);
                }
            }
            if ((this.flags & 8) != 0) {
                stream.writeString(this.file_token);
            }
            if ((this.flags & 16) != 0) {
                stream.writeString(this.title);
            }
            this.game.serialize(stream);
        }
    }

}
