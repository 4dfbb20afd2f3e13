package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;
import org.welnovel.messenger.LocaleController;

public class TlTypes {

    /**
     * Password change block. Each array starts empty, so an unset field is still written as a
     * valid empty byte array. The wire order is newSalt, newPasswordHash, then oldPasswordHash.
     */
    public static class PasswordInputSettings extends TlObject {
        public static final int constructorId = 2030470891;

        public byte[] newSalt = new byte[0];
        public byte[] newPasswordHash = new byte[0];
        public byte[] oldPasswordHash = new byte[0];

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeByteArray(newSalt);
            stream.writeByteArray(newPasswordHash);
            stream.writeByteArray(oldPasswordHash);
        }
    }

    public static abstract class InputVerify extends TlObject {
        public String phone_code;
        public String phone_code_hash;
        public byte[] password_hash;

        /**
         * Picks the subclass for a constructor. An unknown constructor throws when exception is
         * true. Otherwise it returns null and reads nothing more from the stream. A known
         * constructor has its subclass read its own fields.
         */
        public static InputVerify parse(TlStream stream, int constructor, boolean exception) {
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
                    result.readFrom(stream, exception);
                }

                return result;
            }
        }
    }

    public static abstract class InputSmsType extends TlObject {


        /**
         * Same contract as InputVerify.parse: unknown constructors throw or yield null, depending
         * on exception, and nothing further is consumed.
         */
        public static InputSmsType parse(TlStream stream, int constructor, boolean exception) {
            InputSmsType result = null;
            switch (constructor) {
                case 1923290508:
                    result = new InputSmsTypeCode();
                    break;
                case 1948046307:
                    result = new InputSmsTypeCode2();
                    break;
            }

            if (null == result && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSmsType", constructor));
            } else {
                if (null != result) {
                    result.readFrom(stream, exception);
                }

                return result;
            }
        }
    }

    public static class PasswordSettingsStub extends TlObject {
        public static final int constructorId = -122256897;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.StatusNotifySettings.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }


    public static class PasswordSettingsFlagged extends TLRPC.StatusNotifySettings {
        public static final int constructorId = 284275643;

        @Override
        public void readFrom(TlStream stream, boolean exception) {
            // Bit 0 is the only flag decoded. writeTo sends flags as stored, so
            // notifyWhenPersonlizedStatus is derived on read only.
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = (flags & 1) != 0;
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
        }
    }

    public static class OptionalStatus extends TlObject {
        public static final int constructorId = 408668392;

        public int flags;
        public TLRPC.StatusInfo status;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 0 tells the reader that a status follows the flags word.
            if (null != status) {
                flags |= 1;
            }
            stream.writeInt32(flags);
            if (null != status) {
                status.writeTo(stream);
            }
        }
    }

    public static class StatusRequest extends TlObject {
        public static final int constructorId = 1301638644;


        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.StatusInfo.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class OrderedIdList extends TlObject {
        public static final int constructorId = -210659819;

        public ArrayList<Integer> order;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // The list goes out as a vector: the StaticMagic constructor, a count, then bare int32
            // values with no per-item constructor. A null list becomes count 0, and a null entry
            // is written as 0.
            stream.writeInt32(TLRPC.StaticMagic.constructorId);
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

    public static class IdWithStatus extends TlObject {
        public static final int constructorId = -1475751376;

        public int flags;
        public int id;
        public TLRPC.StatusInfo status;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // flags is recomputed on every write, so only bit 0 can be set. With no status the
            // body is constructor, 0, id.
            flags = null != status ? 1 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            if (null != status) {
                status.writeTo(stream);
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
        public void readFrom(TlStream stream, boolean exception) {

            statuses = new ArrayList<TLRPC.StatusInfo>();

            int count = stream.readInt32(exception);
            for (int i = 0; i < count; ++i) {
                statuses.add(TLRPC.StatusInfo.parse(stream, stream.readInt32(exception), exception));
            }
        }

        public ArrayList<TLRPC.StatusInfo> statuses;

        public static StatusVector parse(TlStream stream, int constructor, boolean exception) {
            StatusVector result = null;
            // Only the vector magic is accepted; anything else throws or yields null, depending on
            // exception.
            if (TLRPC.StaticMagic.constructorId == constructor) {
                result = new StatusVector();
            }

            if (null == result && exception) {
                throw new RuntimeException(String.format("wrong Vector constructor, got %x", constructor));
            } else {
                if (null != result) {
                    result.readFrom(stream, exception);
                }

                return result;
            }
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(TLRPC.StaticMagic.constructorId);
            // A null list is written as an empty vector, count 0.
            int count = null == statuses ? 0 : statuses.size();
            stream.writeInt32(count);

            for (int i = 0; i < count; ++i) {
                statuses.get(i).writeTo(stream);
            }
        }
    }

    public static class LangCodeRequest extends TlObject {
        public static final int constructorId = 303975115;

        /**
         * The locale is read when the object is constructed, so lang_code reflects the locale at
         * creation time, not at send time.
         */
        public String lang_code = LocaleController.getInstance().getCurrentLocale().shortName;

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(lang_code);
        }

        @Override
        public StatusVector parseNested(TlStream stream, int constructor, boolean exception) {
            return StatusVector.parse(stream, constructor, exception);
        }
    }

    public static class EmptyVectorRequest extends TlObject {
        public static final int constructorId = 743322698;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return StatusVector.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class OrderedIdListResult extends TLRPC.StatusResult {

        public static final int constructorId = -2023725828;

        public ArrayList<Integer> order;

        @Override
        public void readFrom(TlStream stream, boolean exception) {
            // The order list arrives as a bare vector. The magic is checked first; it is the same
            // value ContactsList writes before its count. On a mismatch with exception false, this
            // returns early and leaves order null.
            int magic = stream.readInt32(exception);
            if (magic != 481674261) {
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
        public static final int constructorId = 899270129;

        @Override
        public void readFrom(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);

            // A status follows only when bit 0 is set; otherwise status keeps its prior value.
            if ((flags & 1) != 0) {
                status = TLRPC.StatusInfo.parse(stream, stream.readInt32(exception), exception);
            }
        }
    }

    public static class EmptyResult extends TLRPC.StatusResult {
        public static final int constructorId = -1290967916;

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class IdStatusResult extends TLRPC.StatusResult {
        public static final int constructorId = -470696419;

        public int id;

        @Override
        public void readFrom(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // id sits between flags and the optional status, matching the order used in writeTo.
            id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                status = TLRPC.StatusInfo.parse(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            if (null != status) {
                status.writeTo(stream);
            }
        }
    }


    public static class StatusEmptyItem extends TLRPC.StatusInfo {
        public static final int constructorId = -2114007494;

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class StickerSetInfo extends TLRPC.StatusInfo {
        public static final int constructorId = 678964782;

        @Override
        public void readFrom(TlStream stream, boolean exception) {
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
                onlineStatus = TLRPC.StatusInfo.parse(stream, stream.readInt32(exception), exception);
            }

            if ((flags & 2) != 0) {
                sticker_doc = TLRPC.StickerDoc.parse(stream, stream.readInt32(exception), exception);
            }

            if ((flags & 4) != 0) {
                sticker_doc_desc = TLRPC.Document.parse(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
                onlineStatus.writeTo(stream);
            }

            if (null != sticker_doc) {
                sticker_doc.writeTo(stream);
            }

            if (null != sticker_doc_desc) {
                sticker_doc_desc.writeTo(stream);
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
        public void readFrom(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                onlineStatus = TLRPC.StatusInfo.parse(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(shortConstructorId);
            flags |= null != onlineStatus ? 1 : 0;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);
            if (null != onlineStatus) {
                onlineStatus.writeTo(stream);
            }
        }

        @Override
        public boolean isTemporaryId(){
            return id < 0;
        };
    }

    public static class CaptchaCheckRequest extends TlObject {
        public static int constructorId = -1331795715;

        public int check_type;
        public String captcha_token;
        public TLRPC.CaptchaAnswer captcha_answer;

        @Override
        public void writeTo(TlStream stream) {
            // captcha_answer is appended only when non-null, and no flag in the body marks whether
            // it is present.
            stream.writeInt32(constructorId);
            stream.writeInt32(check_type);
            stream.writeString(captcha_token);
            if(null != captcha_answer){
                captcha_answer.writeTo(stream);
            }
        }

        @Override
        public CaptchaInfo parseNested(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.parse(stream,constructor,exception);
        }
    }


    public static class CaptchaInfo extends TlObject{
        public static int constructorId = 1803072010;

        public int flags;
        public boolean flood;
        public String captcha_token;
        public int captcha_type;
        public TLRPC.CaptchaAnswer captcha_para;

        /**
         * Accepts only CaptchaInfo's own constructor; anything else throws or yields null,
         * depending on exception.
         */
        public static CaptchaInfo parse(TlStream stream, int constructor, boolean exception) {
            CaptchaInfo result = null;
            if (constructorId == constructor) {
                result = new CaptchaInfo();
            }

            if (null == result && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_auth_captchaInfo", constructor));
            } else {
                if (null != result) {
                    result.readFrom(stream, exception);
                }

                return result;
            }
        }

        @Override
        public void readFrom(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Bit 0 drives both flood and the presence of captcha_para. That answer follows the
            // token and type.
            flood = (flags & 1) != 0;
            captcha_token = stream.readString(exception);
            captcha_type = stream.readInt32(exception);
            if((flags & 1) != 0){
                captcha_para = TLRPC.CaptchaAnswer.parse(stream,stream.readInt32(exception),exception);
            }
        }
    }

    public static class CaptchaRequest extends TlObject {
        public static int constructorId = -1645131923;

        public int check_type;

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(check_type);
        }

        @Override
        public CaptchaInfo parseNested(TlStream stream, int constructor, boolean exception) {
            return CaptchaInfo.parse(stream,constructor,exception);
        }
    }


    public static class InputSmsTypeSimple extends InputSmsType{
		public static int constructorId = 1371936097;

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class InputVerifyHashRequest extends TlObject{
        public static int constructorId = 855896757;

        public int flags;
        public InputVerify verify;
        public long hash;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // flags is not derived from verify. When the caller sets bit 0, verify must be
            // non-null; hash is written before it either way.
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            if( (flags&1)!=0 ){
                verify.writeTo(stream);
            }
        }
    }

    public static class ContactsList extends TlObject{
        public static int constructorId = -676560048;

        public ArrayList<ContactEntry> contacts;

        public ContactsList(){
            // The list starts empty, so writeTo never sees a null list.
            contacts = new ArrayList<>();
        }

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.ContactsImportResult.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // Written as a vector: the vector magic, the count, then each entry with its own
            // constructor.
            stream.writeInt32(481674261);
            int cnt = contacts.size();
            stream.writeInt32(cnt);
            for(int i=0;i<cnt;i++){
                contacts.get(i).writeTo(stream);
            }
        }
    }

    public static class ContactEntry extends TlObject{
        public static int constructorId = -1959686205;

        public long clientId;
        public int userId;
        public String firstName;
        public String lastName;

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt64(clientId);
            stream.writeInt32(userId);
            // Null names are written as empty strings.
            stream.writeString(firstName==null?"":firstName);
            stream.writeString(lastName==null?"":lastName);
        }
    }

    public static class EmptyTokenRequest extends TlObject {
        public static final int constructorId = -635726696;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class TokenRequest2 extends TlObject {
        public static final int constructorId = -396485536;

        public String token;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(token);
        }
    }

    public static class ChangePhoneRequest extends TlObject {
        public static final int constructorId = 234758204;

        public int flags;
        public boolean code_check_only;
        public String phone;
        public String code;
        public String codeHash;
        public PasswordInputSettings newSetting;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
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
                newSetting.writeTo(stream);
            }else{
                new PasswordInputSettings().writeTo(stream);
            }
        }
    }

    public static class ChangeEmailRequest extends TlObject {
        /**
         * code_check_only decides whether newSetting or empty settings are written.
         */
        public static final int constructorId = -1924389223;

        public int flags;
        public boolean code_check_only;
        public String email;
        public String code;
        public String codeHash;
        public PasswordInputSettings newSetting;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.Bool.parse(stream, constructor, exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 0 mirrors code_check_only.
            flags |= code_check_only ? 1 :0;
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(code);
            stream.writeString(codeHash);
            // The same rule as the phone change applies: empty settings when only checking the
            // code, otherwise newSetting is required.
            if(!code_check_only) {
                newSetting.writeTo(stream);
            }else{
                new PasswordInputSettings().writeTo(stream);
            }
        }
    }

    public static class PhoneCaptchaRequest extends TlObject {
        public static final int constructorId = -1514943812;

        public int flag;
        public String phoneNumber;
        public String answer;
        public String token;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Reply objects are resolved through AuthObjectFactory.
            return AuthObjectFactory.parse(stream,constructor,exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            flag |= (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(answer)) ? (1) : 0; //如果验证码信息不存在的话，不穿这个
            stream.writeInt32(flag);
            stream.writeString(phoneNumber);
            // token and answer are sent only when both are non-empty. answer is wrapped in a
            // CaptchaAnswer as its data and written after the token.
            if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(answer)){
                stream.writeString(token);
                TLRPC.CaptchaAnswer captchaAnswer = new TLRPC.CaptchaAnswer();
                captchaAnswer.data = answer;
                captchaAnswer.writeTo(stream);
            }
        }
    }

    public static class PhoneRequest extends TlObject {
        public static final int constructorId = -167437;

        public String phoneNumber;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Reply objects are resolved through AuthObjectFactory.
            return AuthObjectFactory.parse(stream,constructor,exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(phoneNumber);
        }
    }

    public static class EmailRequest2 extends TlObject {
        public static final int constructorId = 220180633;

        public String email;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Reply objects are resolved through AuthObjectFactory.
            return AuthObjectFactory.parse(stream,constructor,exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(email);
        }
    }

    public static class SignUpRequest extends TlObject {
        public static final int constructorId = -499197132;

        public String token;
        public String firstName;
        public String lastName;

        @Override
        public TLRPC.AuthResult parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.AuthResult.parse(stream,constructor,exception);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(token);
            stream.writeString(firstName);
            stream.writeString(lastName);
        }
    }
}
