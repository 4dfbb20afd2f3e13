package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TlTypes {

    public static class RichTypeCaption extends RichType {
        public static int CONSTRUCTOR = 872505913;
        public String title;
        public String sub_title;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            title = stream.readString(exception);
            sub_title = stream.readString(exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichTypePrice extends RichType {
        public static int CONSTRUCTOR = -2093326163;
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
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(describe);
            stream.writeString(price);
            stream.writeString(sub_price);
        }
    }

    /**
     * Same layout as RichTypeCaption; only the constructor id tells the two apart on the wire.
     */
    public static class RichTypeTitle extends RichType {
        public static int CONSTRUCTOR = -1954791173;
        public String title;
        public String sub_title;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            title = stream.readString(exception);
            sub_title = stream.readString(exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichTypeMusic extends RichType {
        public static int CONSTRUCTOR = -264682161;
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
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(music_name);
            stream.writeString(singer);
            stream.writeString(album);
        }
    }

    public static class RichType extends TlObject {
        /**
         * The caller has already read the constructor id; readParams consumes only the body. An
         * unknown id yields null when exception is false, and nothing more is read.
         */
        public static RichType parse(TlStream stream,int constructor, boolean exception){
            RichType type = null;
            switch (constructor){
                // These literals must match the subclasses' CONSTRUCTOR fields. Those fields are
                // not final and are not consulted here, so changing one without the other breaks
                // round-tripping.
                case 872505913:
                    type = new RichTypeCaption();break;
                case -2093326163:
                    type = new RichTypePrice();break;
                case -1954791173:
                    type = new RichTypeTitle();break;
                case -264682161:
                    type = new RichTypeMusic();break;
            }
			if (type == null && exception) {
				throw new RuntimeException(String.format("can't parse magic %x in RichUrlType", constructor));
			}
            if(type != null){
                type.readParams(stream,exception);
            }
            return type;
        }
    }

    public static class RichUrl extends TlObject {
		/**
		 * Boxed Long: writeInt64 unboxes it, so writing with hash still null throws
		 * NullPointerException.
		 */
		public Long hash;
        public static RichUrl parse(TlStream stream, int constructor, boolean exception) {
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
        public static int CONSTRUCTOR = 1645441678;
        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt64(exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt64(hash);
        }
    }

    public static class RichUrlPage extends RichUrl {
        public static int CONSTRUCTOR = 1279408920;
        public String title;
        public String url;
        public String caption;
        public String source;
        public TLRPC.TLPhotoSize thumb;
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
            thumb = TLRPC.TLPhotoSize.parse(stream, stream.readInt32(exception), exception);
            meida_type = RichType.parse(stream, stream.readInt32(exception), exception);
            logo = TLRPC.FileLocation.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt64(hash);
            stream.writeString(title);
            stream.writeString(source);
            stream.writeString(url);
            stream.writeString(caption);
            // thumb, meida_type and logo must be non-null to write. An object whose parse returned
            // null for an unknown id cannot be written back.
            thumb.writeParams(stream);
            meida_type.writeParams(stream);
            logo.writeParams(stream);
        }
    }

    /**
     * A message media whose whole body is one RichUrl, led by its own constructor id.
     */
    public static class UpdateRichUrl extends TLRPC.MessageMedia {
        public static int CONSTRUCTOR = -343530576;
        public RichUrl rich_url;
        @Override
        public void readParams(TlStream stream, boolean exception) {
            rich_url = RichUrl.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            rich_url.writeParams(stream);
        }
    }

    public static class UpdateRichUrlPts extends TLRPC.AbstractUpdate {
        public static int CONSTRUCTOR = -341322126;
        public RichUrl rich_url;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            rich_url = RichUrl.parse(stream, stream.readInt32(exception), exception);
            // pts and pts_count follow the RichUrl body, so that body must be fully consumed
            // before they are read.
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            rich_url.writeParams(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class AuthResendCodeRequest extends TlObject {
        public static int CONSTRUCTOR = -113108456;

        public String phone_number;
        public String phone_code_hash;
        public int flags;
        public TLRPC.CaptchaAnswer captcha_answer;
        public String captcha_token;

        /**
         * The reply is either AuthSentCodeApp or TLAuthSentCode; any other id gives null or
         * throws, depending on exception.
         */
        @Override
        public TlObject readSubObject(TlStream stream, int constructor, boolean exception) {
            return AuthObjectFactory.parse(stream, constructor, exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            // Bit 1 is always rebuilt from the captcha fields, overriding what the caller set;
            // other bits pass through. The captcha is sent only when there is both an answer and a
            // non-empty token, token first.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token) ? (flags | 1) : (flags & ~1));
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            stream.writeString(phone_code_hash);
            if ((flags & 1) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.writeParams(stream);
            }
        }
    }

    /**
     * Base for the sent-code replies. parse picks the subclass by constructor id, and both
     * subclasses share this field set.
     */
    public static abstract class AuthObjectFactory extends TlObject {
        public TLRPC.SentCodeType type;
        public String phone_code_hash;
        public boolean phone_registered;
        public TLRPC.CodeType next_type;
        public int timeout;
        public int captcha_type;
        public String captcha_token;
        public TLRPC.CaptchaAnswer captcha_para;
        public int flags;
        public static AuthObjectFactory parse(TlStream stream, int constructor, boolean exception) {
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
        public static int CONSTRUCTOR = -1248548556;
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
            captcha_para = TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class AuthSendEmailCodeRequest extends TlObject {
        public static int CONSTRUCTOR = 542596013;
        public int flags;
        public String email;
        public int api_id;
        public String api_hash;
        public TLRPC.CaptchaAnswer captcha_answer;
        public String captcha_token;

        @Override
        public TlObject readSubObject(TlStream stream, int constructor, boolean exception) {
            return AuthObjectFactory.parse(stream, constructor, exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            // Same scheme as the resend request, but on bit 2.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token) ? (flags | 2) : (flags & ~2));
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeInt32(api_id);
            stream.writeString(api_hash);
            if ((flags & 2) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.writeParams(stream);
            }
        }
    }

    public static class AuthSendCodeRequest extends TlObject {
        public static int CONSTRUCTOR = 2004938388;
        public int flags;
        public String api_hash;
        public String phone_number;
        public boolean allow_flashcall;
        public boolean current_number;
        public boolean sign_up;
        public int api_id;
        public TLRPC.CaptchaAnswer captcha_answer;
        public String captcha_token;

        @Override
        public TlObject readSubObject(TlStream stream, int constructor, boolean exception) {
            return AuthObjectFactory.parse(stream, constructor, exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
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
                captcha_answer.writeParams(stream);
            }
        }
    }

    public static class StickerUsageAmount extends TlObject {
        public static int CONSTRUCTOR = 563445992;
        public long id;
        public long amount;

        public static StickerUsageAmount parse(TlStream stream, int constructor, boolean exception) {
            // With exception false, a mismatched id returns null without consuming any more of the
            // stream.
            if (CONSTRUCTOR != constructor) {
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

    public static class StickerUsageAmountList extends TlObject {
        public static int CONSTRUCTOR = 1202013209;
        public HashMap<Long, StickerUsageAmount> stickers = new HashMap<Long, StickerUsageAmount>();

        public static StickerUsageAmountList parse(TlStream stream, int constructor, boolean exception) {
            if (CONSTRUCTOR != constructor) {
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
            if (stream.readInt32(exception) != TLRPC.Vector.CONSTRUCTOR) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", CONSTRUCTOR));
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                // Entries are keyed by id, so a repeated id keeps only the last entry. With
                // exception false, an entry with the wrong id yields null and is skipped. A count
                // of zero or less reads nothing.
                StickerUsageAmount stickerUsageAmount = StickerUsageAmount.parse(stream, stream.readInt32(exception), exception);
                if (stickerUsageAmount != null) {
                    stickers.put(stickerUsageAmount.id, stickerUsageAmount);
                }
            }
        }
    }

    public static class GetStickersUsageRequest extends TlObject {
        public static int CONSTRUCTOR = -450977539;
        public InputStickerType inputStickerType;

        @Override
        public TlObject readSubObject(TlStream stream, int constructor, boolean exception) {
            return StickerUsageAmountList.parse(stream, constructor, exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            // inputStickerType must be set; it writes only its constructor id.
            inputStickerType.writeParams(stream);
        }
    }

    public static abstract class InputStickerType extends TlObject {

    }

    /**
     * No body: the constructor id alone selects sticker or emoji.
     */
    public static class InputStickerTypeSticker extends InputStickerType {
        public static int CONSTRUCTOR = -1329315052;

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
        }
    }

    public static class InputStickerTypeEmoji extends InputStickerType {
        public static int CONSTRUCTOR = 431808484;

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
        }
    }

    /**
     * Represents a venue
     **/
    public static class GeoVenue extends TLRPC.ContactIdBase {

        public static final int CONSTRUCTOR = -175676803;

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
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(name);
            stream.writeString(country);
            stream.writeString(city);
            stream.writeString(address);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }

    public static class MessageTags extends TLRPC.ContactIdBase {
        public static final int CONSTRUCTOR = 1648319831;

        public List<Integer> tagCode = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            int size = stream.readInt32(exception);

            // With exception false, a wrong magic returns early and tagCode keeps its previous
            // list, which is empty for a new object.
            if (size != TLRPC.Vector.CONSTRUCTOR) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", size));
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
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeInt32(TLRPC.Vector.CONSTRUCTOR);
            // A null tagCode is written as an empty vector, so the reader always finds the magic
            // and a count.
            int count = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a = TlUtils.writeAndAdvance(tagCode.get(a), stream, a, 1)) {
            }
        }
    }

    public static class ChatFull2 extends TLRPC.ChatFull {
        public static final int CONSTRUCTOR = 1568780978;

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
            chat_photo = TLRPC.Photo2.parse(stream, stream.readInt32(exception), exception);
            notify_settings = TLRPC.PeerNotifySettings.parse(stream, stream.readInt32(exception), exception);
            exported_invite = TLRPC.ExportedChatInvite.parse(stream, stream.readInt32(exception), exception);

            int size = stream.readInt32(exception);
            // The bot list is framed as a vector: this magic, then a count, then that many BotInfo
            // objects, each led by its own constructor id. With exception false a wrong magic
            // returns here, so every later field keeps whatever value it held before the read.
            if (size != 0x1cb5c415) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", size));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                TLRPC.BotInfo object = TLRPC.BotInfo.parse(stream, stream.readInt32(exception), exception);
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
                stickerset = TLRPC.StickerSetInfo.parse(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 512) != 0) {
                available_min_id = stream.readInt32(exception);
            }
            // Bit 2048 carries no payload. When set it forces rewardEnable to false; when clear,
            // rewardEnable is left untouched.
            if ((flags & 2048) != 0) {
                rewardEnable = false;
            }
            defaultBannedRight = TLRPC.ChatBannedRights.parse(stream, stream.readInt32(exception), exception);
            int constructor = stream.readInt32(exception);
            if (constructor != 0x1cb5c415) {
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
            geoPoint = TLRPC.GeoPoint.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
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
            chat_photo.writeParams(stream);
            notify_settings.writeParams(stream);
            exported_invite.writeParams(stream);
            stream.writeInt32(0x1cb5c415);
            int count = bot_info.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                bot_info.get(a).writeParams(stream);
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
                stickerset.writeParams(stream);
            }
            if ((flags & 512) != 0) {
                stream.writeInt32(available_min_id);
            }
            defaultBannedRight.writeParams(stream);

            stream.writeInt32(TLRPC.Vector.CONSTRUCTOR);
            int tagSize = tagCodes == null ? 0 : tagCodes.size();
            stream.writeInt32(tagSize);
            // The loop body is empty; it advances only through the index writeAndAdvance returns,
            // so a return value not above a would never end it.
            for (int a = 0; a < tagSize; a = TlUtils.writeAndAdvance(tagCodes.get(a), stream, a, 1)) {
            }
            geoPoint.writeParams(stream);
        }
    }

    public static class PeerLocation extends TlObject {
        public static int CONSTRUCTOR = 490013715;
        public TLRPC.GeoPoint geoPoint;
        public TLRPC.InputPeer peer;

        @Override
        public TlObject readSubObject(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // peer comes before geoPoint on the wire. writeParams keeps the same order and needs
            // both to be non-null.
            peer = TLRPC.InputPeer.parse(stream, stream.readInt32(exception), exception);
            geoPoint = TLRPC.GeoPoint.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeParams(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            peer.writeParams(stream);
            geoPoint.writeParams(stream);
        }
    }

}
