package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.welnovel.tgnet.TLRPC.Authorization;
import org.welnovel.tgnet.TLRPC.BannedRights;
import org.welnovel.tgnet.TLRPC.BaseRequestB;
import org.welnovel.tgnet.TLRPC.BotCommandArgs;
import org.welnovel.tgnet.TLRPC.BotInfo;
import org.welnovel.tgnet.TLRPC.ChannelFullBase;
import org.welnovel.tgnet.TLRPC.ChannelPayload;
import org.welnovel.tgnet.TLRPC.ChatSwitch;
import org.welnovel.tgnet.TLRPC.CodeNextType;
import org.welnovel.tgnet.TLRPC.CodeType;
import org.welnovel.tgnet.TLRPC.ExportedChatInvite;
import org.welnovel.tgnet.TLRPC.GeoPlace;
import org.welnovel.tgnet.TLRPC.GeoPoint;
import org.welnovel.tgnet.TLRPC.InputPeer2;
import org.welnovel.tgnet.TLRPC.InputStickerSet;
import org.welnovel.tgnet.TLRPC.PeerNotifySettings;

public class TlObjects {

    public static class TagCodeList extends GeoPlace {
        public static final int constructorId = 1648319831;
        public List<Integer> tagCode = new ArrayList<>();
        
        /**
         * The constructor id is consumed by the caller. The body is a vector header, a count and
         * that many 32-bit tag codes.
         */
        @Override
        public void readParams(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.TLVector.constructorId) {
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
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(TLRPC.TLVector.constructorId);
            // A null list serializes as an empty vector rather than failing.
            int count = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i ++) {
            	stream.writeInt32(tagCode.get(i));
            }
        }
    }
    
    public static class InputVenue extends GeoPlace {
        public static final int constructorId = -175676803;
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
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
    public static class ChannelFull extends ChannelFullBase {
        public static final int constructorId = 1568780978;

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
            chat_photo = TLRPC.ChatPhoto.parse(stream, stream.readInt32(exception), exception);
            notify_settings = PeerNotifySettings.parse(stream, stream.readInt32(exception), exception);
            exported_invite = ExportedChatInvite.parse(stream, stream.readInt32(exception), exception);
            int magic = stream.readInt32(exception);
            // The error message treats this literal as the vector header, and serializeTo writes
            // the same value before bot_info.
            if (magic != 481674261) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            // Parsed entries are appended to the existing bot_info list, which is not cleared
            // first.
            for (int a = 0; a < count; a++) {
                BotInfo object = BotInfo.parse(stream, stream.readInt32(exception), exception);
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
                stickerset = InputStickerSet.parse(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 512) != 0) {
                available_min_id = stream.readInt32(exception);
            }
            // Bit 2048 has no payload. It only sets rewardEnable to false; when the bit is clear
            // the field keeps whatever value it had.
            if ((flags & 2048) != 0) {
                rewardEnable = false;
            }
            defaultBannedRight = BannedRights.parse(stream, stream.readInt32(exception), exception);
            magic = stream.readInt32(exception);
            if (magic != 481674261) {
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
            geoPoint = GeoPoint.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
            chat_photo.serializeTo(stream);
            notify_settings.serializeTo(stream);
            exported_invite.serializeTo(stream);
            stream.writeInt32(481674261);
            int count = bot_info.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                BotInfo object = bot_info.get(a);
                object.serializeTo(stream);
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
                stickerset.serializeTo(stream);
            }
            if ((flags & 512) != 0) {
                stream.writeInt32(available_min_id);
            }
            defaultBannedRight.serializeTo(stream);
            stream.writeInt32(TLRPC.TLVector.constructorId);
            // A null tagCodes list is written as an empty vector.
            count = tagCodes == null ? 0 : tagCodes.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
            	Integer object = tagCodes.get(a);
            	stream.writeInt32(object);
            }
            geoPoint.serializeTo(stream);
        }
    }

    
    public static class PeerChatTags extends TLObject {
        public static int constructorId = 298792598;
        public InputPeer2 peer;
        public List<Integer> chatTag = new ArrayList<>();

        /**
         * The reply to this object is parsed as a ChatSwitch, not as PeerChatTags.
         */
        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return ChatSwitch.parse(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer2.parse(stream, stream.readInt32(exception), exception);
            int magic = stream.readInt32(exception);
            if (magic != TLRPC.TLVector.constructorId) {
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
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // peer must be non-null; the tag list may be null and is then sent as an empty vector.
            peer.serializeTo(stream);
            stream.writeInt32(TLRPC.TLVector.constructorId);
            int count = chatTag == null ? 0 : chatTag.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i ++) {
            	stream.writeInt32(chatTag.get(i));
            }
        }
    }
    
    public static class GeoPointVenue extends GeoPoint {
        public static final int constructorId = 1724627573;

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
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
        public BotCommandArgs captcha_para;

        /**
         * Dispatches on the constructor already read by the caller. An unknown constructor throws
         * when exception is true and otherwise returns null without consuming any more of the
         * stream.
         */
        public static AuthCodeType parse(TlStream stream, int constructor, boolean exception) {
        	AuthCodeType result = null;
        	switch (constructor) {
        	case -1248548556:
        		result = new SentCodeCaptcha();
        		break;
        	case 1577067778:		//sent code
        		// ChannelPayload is the plain sent-code form, while the other case carries a
        		// captcha challenge.
        		result = new ChannelPayload();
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

        public static int constructorId = -1248548556;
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
            captcha_para = BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }
    }
    
    public static abstract class InputStickerType extends TLObject {
        
    }

    /**
     * These marker types have no body: serializing writes only the constructor id, and the id
     * alone selects mask or regular stickers.
     */
    public static class InputStickerTypeMask extends InputStickerType {
        public static int constructorId = -1329315052;

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);

        }
    }

    public static class InputStickerTypeRegular extends InputStickerType {
        public static int constructorId = 431808484;

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);

        }
    }

    public static class ResendCodeRequest extends TLObject {
        public int flags;
        public String phone_number;
        public String phone_code_hash;
        public String captcha_token;
        public BotCommandArgs captcha_answer;

        public static int constructorId = -113108456;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 1 is recomputed on every serialize, so the captcha pair is sent only when the
            // answer is present and the token is non-empty. Both are written together, token
            // first.
            flags = (captcha_answer != null && !TextUtils.isEmpty(captcha_token)) ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            stream.writeString(phone_code_hash);
            if ((flags & 1) != 0) {
                stream.writeString(captcha_token);
                captcha_answer.serializeTo(stream);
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
        public BotCommandArgs captcha_answer;

        public static int constructorId = 542596013;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
                captcha_answer.serializeTo(stream);
            }
        }
    }

    public static class VerifyEmailRequest extends TLObject {
        public String email;
        public String email_code_hash;
        public String email_code;

        public static int constructorId = 1079772229;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            // A successful verification is answered with an Authorization object.
            return Authorization.parse(stream, constructor, exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
        public BotCommandArgs captcha_answer;

        public static int constructorId = 2004938388;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
                captcha_answer.serializeTo(stream);
            }
        }
    }
    
    /**
     * The request body is just the constructor id, with no parameters.
     */
    public static class EmptyRequest extends BaseRequestB {
        public static int constructorId = -118097754;

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    //获取贴纸使用的数量
    public static class StickerUsageAmount extends TLObject {
        public long id;
        public long amount;

        public static int constructorId = 563445992;

        /**
         * Unlike the abstract parsers, there is a single accepted constructor. A mismatch throws
         * or returns null according to exception.
         */
        public static StickerUsageAmount parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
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

        public static int constructorId = 1202013209;

        public static StickerUsageAmounts parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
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
            if (magic != TLRPC.TLVector.constructorId) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                StickerUsageAmount object = StickerUsageAmount.parse(stream, stream.readInt32(exception), exception);
                if (object != null) {
                    stickers.put(object.id, object);
                }
            }
        }
    }

    public static class GetStickerUsageRequest extends TLObject {
        public InputStickerType inputStickerType;

        public static int constructorId = -450977539;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return StickerUsageAmounts.parse(stream, constructor, exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // inputStickerType must be set before sending, since it is serialized without a null
            // check.
            inputStickerType.serializeTo(stream);
        }
    }

    public static class PeerGeoPoint extends TLObject {
        public static int constructorId = 490013715;
        public InputPeer2 peer;
        public GeoPoint geoPoint;

        @Override
        public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
            return ChatSwitch.parse(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer2.parse(stream, stream.readInt32(exception), exception);
            geoPoint = GeoPoint.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // peer and geoPoint are both required; neither is optional on the wire.
            peer.serializeTo(stream);
            geoPoint.serializeTo(stream);
        }
    }

}
