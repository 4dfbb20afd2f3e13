package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;

public class TlObjects {

    /**
     * Fields default to empty arrays, so a fresh instance writes three empty byte arrays. The
     * change requests below send such an instance when only a code check is wanted.
     */
    public static class PasswordInputSettings extends TLObject {

        public static final int CONSTRUCTOR = 2030470891;

        public byte[] newSalt = new byte[0];
        public byte[] newPasswordHash = new byte[0];
        public byte[] oldPasswordHash = new byte[0];

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);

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
        public static InputVerifyBase parse(TlStream stream, int magic, boolean exception) {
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
                result.deserialize(stream, exception);
            }
            return result;
        }
    }

    public static abstract class InputSmsType extends TLObject {

        /**
         * An unknown magic throws when exception is true. Otherwise it returns null without
         * reading further.
         */
        public static InputSmsType parse(TlStream stream, int magic, boolean exception) {
            InputSmsType result = null;
            switch (magic) {
                case 1948046307:
                    result = new InputSmsTypeFirst();
                    break;
                case 1923290508:
                    result = new InputSmsTypeSecond();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSmsType", magic));
            }
            if (result != null) {
                result.deserialize(stream, exception);
            }
            return result;
        }
    }

    public static class InputSmsTypeEmpty extends InputSmsType {
        public static int constructorId = 1371936097;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }


    public static class EmptyRequest extends TLRPC.RequestBase {
        public static int constructorId = -118097754;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    /**
     * The wire order is flags, then id, then an optional status.
     */
    public static class TypeWithStatus extends TLRPC.StatusHolder {
        public static final int constructorId = -470696419;
        public int id;

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            // A status object follows only when bit 0 of flags is set.
            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                status = TLRPC.StatusBase.parse(stream, constructor, exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(id);

            if (status != null) {
                status.serialize(stream);
            }
        }
    }

    public static class EmptyMessage extends TLRPC.StatusBase {

        public static final int constructorId = -2114007494;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class StickerSetInfo extends TLRPC.StatusBase {
        public static final int constructorId = 678964782;

        @Override
        public void deserialize(TlStream stream, boolean exception) {

            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);

            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                onlineStatus = TLRPC.StatusBase.parse(stream, constructor, exception);
            }
            if ((flags & 2) != 0) {
                int constructor = stream.readInt32(exception);
                sticker_doc = TLRPC.DocumentBase.parse(stream, constructor, exception);
            }
            if ((flags & 4) != 0) {
                int constructor = stream.readInt32(exception);
                sticker_doc_desc = TLRPC.MediaObject.parse(stream, constructor, exception);
            }

        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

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
                onlineStatus.serialize(stream);
            }
            if (sticker_doc != null) {
                sticker_doc.serialize(stream);
            }
            if (sticker_doc_desc != null) {
                sticker_doc_desc.serialize(stream);
            }
        }

        /**
         * A negative id marks a channel id.
         */
        public boolean isChannelId() {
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
        public void deserialize(TlStream stream, boolean exception) {

            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);

            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                onlineStatus = TLRPC.StatusBase.parse(stream, constructor, exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId2);

            flags |= onlineStatus != null ? 1 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);

            if (onlineStatus != null) {
                onlineStatus.serialize(stream);
            }
        }

        /**
         * This uses the same negative-id rule as StickerSetInfo.
         */
        @Override
        public boolean isChannelId() {
            return id < 0;
        }

    }

    public static class CaptchaCheckRequest extends TLObject {

        public static int constructorId = -1331795715;

        public int check_type;
        public String captcha_token;
        /**
         * captcha_answer is appended only when non-null, and no flag bit records whether it is
         * present.
         */
        public TLRPC.BotCommandArgs captcha_answer;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeInt32(check_type);
            stream.writeString(captcha_token);
            if (captcha_answer != null)
                captcha_answer.serialize(stream);
        }

        /**
         * The reply to this request is read as a CaptchaInfo.
         */
        @Override
        public CaptchaInfo parseSubtype(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.parse(stream, constructor, exception);
        }
    }

    public static class CaptchaInfo extends TLObject {
        public static int constructorId = 1803072010;

        public int flags;
        public boolean flood;
        public String captcha_token;
        public TLRPC.BotCommandArgs captcha_para;
        public int captcha_type;

        public static CaptchaInfo parse(TlStream stream, int constructor, boolean exception) {
            CaptchaInfo result = null;
            // Only one constructor id is accepted. Any other id throws when exception is true, and
            // otherwise returns null without reading further.
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_auth_captchaInfo", constructor));
                }
                return null;
            } else {
                result = new CaptchaInfo();
            }
            if (result != null) {
                result.deserialize(stream, exception);
            }
            return result;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Bit 0 marks flood and also says that a captcha_para object follows the type.
            flood = (flags & 1) != 0;
            captcha_token = stream.readString(exception);
            // captcha_type is read before the optional captcha_para. This order must match the
            // wire layout.
            captcha_type = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                int constructor = stream.readInt32(exception);
                captcha_para = TLRPC.BotCommandArgs.parse(stream, constructor, exception);
            }
        }
    }

    public static class CheckTypeRequest extends TLObject {

        public static int constructorId = -1645131923;

        public int check_type;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(check_type);
        }

        @Override
        public CaptchaInfo parseSubtype(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.parse(stream, constructor, exception);
        }
    }

    public static class VerifyRequest extends TLObject {
        public static int constructorId = 855896757;

        public int flags;
        public InputVerifyBase verify;
        public long hash;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            // verify is written only when the caller has set bit 0 of flags, and it must be
            // non-null then. hash always comes before it.
            if ((flags & 1) != 0) {
                verify.serialize(stream);
            }
        }

    }


    public static class ContactList extends TLObject {

        public static int constructorId = -676560048;

        public ArrayList<InputContact> contacts = new ArrayList<>();

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ContactParser.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            // vector constructor
            stream.writeInt32(0x1cb5c415);
            // The element count is written before the elements. Every entry in contacts must be
            // non-null.
            int count = contacts.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                InputContact surrogate = contacts.get(i);
                surrogate.serialize(stream);
            }
        }
    }

    public static class InputContact extends TLObject {

        public static int constructorId = -1959686205;

        public long clientId;
        public int userId;
        public String firstName;
        public String lastName;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeInt64(clientId);
            stream.writeInt32(userId);
            // Null names are sent as empty strings, so the server always receives both string
            // fields.
            stream.writeString(firstName != null ? firstName : "");
            stream.writeString(lastName != null ? lastName : "");
        }
    }

    public static class EmptyAuthRequest extends TLObject {

        public static final int constructorId = -635726696;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }

    }

    public static class TokenRequest extends TLObject {
        public static final int constructorId = -396485536;

        public String token;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(token);
        }
    }

    public static class PhoneChangeRequest extends TLObject {

        public static final int constructorId = 234758204;

        public String code;
        public String codeHash;
        public String phone;
        public PasswordInputSettings newSetting;
        public int flags;
        public boolean code_check_only;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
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
                newSetting.serialize(stream);
            else
                new PasswordInputSettings().serialize(stream);
        }

    }

    public static class EmailChangeRequest extends TLObject {

        public static final int constructorId = -1924389223;

        public int flags;
        public String code;
        public String codeHash;
        public String email;
        public PasswordInputSettings newSetting;
        public boolean code_check_only;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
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
                newSetting.serialize(stream);
            else
                new PasswordInputSettings().serialize(stream);
        }

    }

    public static class PhoneCaptchaRequest extends TLObject {

        public static final int constructorId = -1514943812;

        public String phoneNumber;
        public int flag;
        public String token;
        public String answer;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            if (!(TextUtils.isEmpty(token) || TextUtils.isEmpty(answer)))
                flag |= 1;
            stream.writeInt32(flag);
            stream.writeString(phoneNumber);

            if (!(TextUtils.isEmpty(token) || TextUtils.isEmpty(answer))) {
                stream.writeString(token);
                // The answer string travels wrapped in a BotCommandArgs object rather than as a
                // plain string.
                TLRPC.BotCommandArgs data = new TLRPC.BotCommandArgs();
                data.data = answer;

                data.serialize(stream);
            }
        }

    }

    public static class PhoneOnlyRequest extends TLObject {
        public static final int constructorId = -167437;

        public String phoneNumber;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(phoneNumber);
        }
    }

    public static class EmailOnlyRequest extends TLObject {
        public static final int constructorId = 220180633;

        public String email;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(email);
        }
    }

    public static class SignUpRequest extends TLObject {
        public static final int constructorId = -499197132;

        public String token;
        public String firstName;
        public String lastName;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(token);
            stream.writeString(firstName);
            stream.writeString(lastName);
        }

        @Override
        public TLRPC.Authorization parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.parse(stream, constructor, exception);
        }

    }

    public static class PhoneCaptchaSendRequest extends TLObject {

        public static final int constructorId = 125383521;

        public String phoneNumber;
        public int flag;
        public String captcha_token;
        public String captcha_answer;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            // Bit 0 and the extra fields that follow both depend on the same test of
            // captcha_token.
            if (!(TextUtils.isEmpty(captcha_token) || TextUtils.isEmpty(captcha_token)))
                flag |= 1;
            stream.writeInt32(flag);
            stream.writeString(phoneNumber);

            if (!(TextUtils.isEmpty(captcha_token) || TextUtils.isEmpty(captcha_token))) {
                stream.writeString(captcha_token);
                // The answer string is sent wrapped in a BotCommandArgs object.
                TLRPC.BotCommandArgs data = new TLRPC.BotCommandArgs();
                data.data = captcha_answer;

                data.serialize(stream);
            }
        }
    }

    public static class PhoneRequest extends TLObject {
        public static final int constructorId = 1166001586;

        public String phoneNumber;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(phoneNumber);
        }

    }

    public static class PhoneCodeCheckRequest extends TLObject {

        public static final int constructorId = 1032560812;

        public String phoneNumber;
        public String code;
        public String codeHash;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            // The reply to a code check is parsed as a user object.
            return TLRPC.TLUser.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(phoneNumber);
            stream.writeString(code);
            stream.writeString(codeHash);
        }

    }

    public static class EmailRequest extends TLObject {
        public static final int constructorId = -457006290;

        public String email;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(email);
        }

    }

    public static class DialogArgs extends TLObject {

        public static final int constructorId = 191611503;

        public int flags;
        public String email;
        public String code;
        public String codeHash;
        public PasswordInputSettings newSetting;


        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            if (newSetting != null)
                flags |= 1;
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(code);
            stream.writeString(codeHash);

            if (newSetting != null)
                newSetting.serialize(stream);

        }

    }

    public static class TokenOnlyRequest extends TLObject {

        public static final int constructorId = -90317575;

        public String token;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeString(token);
        }

        @Override
        public TLRPC.Authorization parseSubtype(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Authorization.parse(stream, constructor, exception);
        }

    }

    public static class LoginRequest extends TLObject {
        public static final int constructorId = 1680660682;

        public String account;
        public byte[] passwordHash;
        public int type;
        public int flags;
        public TLRPC.BotCommandArgs captcha_answer;
        public String captcha_token;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            // The login reply is either an Authorization or, for any other constructor, an
            // AuthCodeType such as a code-sending step.
            if (constructor == TLRPC.Authorization.constructorId)
                return TLRPC.Authorization.parse(stream, constructor, exception);
            else
                return AuthCodeType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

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
                captcha_answer.serialize(stream);
            }
        }

    }

    public static class EmptyLoginRequest extends TLObject {
        public static final int constructorId = -1132053247;

        @Override
        public TLObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return AccountStatus.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class AccountStatus extends TLObject {
        public static final int constructorId = 1954986006;

        public int flags;
        public boolean bindAppleId;
        public boolean bindGoogleId;
        public boolean hasLoginPassword;
        public String email;

        /**
         * Unlike the other parse methods, an unknown magic always returns null here, even when
         * exception is true.
         */
        public static AccountStatus parse(TlStream stream, int magic, boolean exception) {
            AccountStatus result = null;
            switch (magic) {
                case constructorId:
                    result = new AccountStatus();
                    break;

            }
            if (result != null) {
                result.deserialize(stream, exception);
            }
            return result;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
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
}
