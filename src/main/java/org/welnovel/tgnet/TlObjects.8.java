package org.welnovel.tgnet;
import java.util.ArrayList;
import java.util.List;

import org.welnovel.tgnet.TlRpc.BannedRights;
import org.welnovel.tgnet.TlRpc.ChannelPayload;
import org.welnovel.tgnet.TlRpc.ChatPhoto;
import org.welnovel.tgnet.TlRpc.ChatSwitch;
import org.welnovel.tgnet.TlRpc.EmptyGeoPoint;
import org.welnovel.tgnet.TlRpc.EmptyTLObject;
import org.welnovel.tgnet.TlRpc.GeoPlace;
import org.welnovel.tgnet.TlRpc.GeoPoint;
import org.welnovel.tgnet.TlRpc.InputChannel;
import org.welnovel.tgnet.TlRpc.InputUser;
import org.welnovel.tgnet.TlRpc.PeerRef;
import org.welnovel.tgnet.TlRpc.TLVector;
import org.welnovel.tgnet.TlRpc.Update;
import org.welnovel.tgnet.TlRpc.UserPhoto;
import org.welnovel.tgnet.TlRpc.VerifyResponse;

/**
 * Each class writes its constructor id as the leading int32 and then its fields in a fixed order.
 * Each read expects the caller to have consumed that id already and reads the fields in the same
 * order.
 */
public class TlObjects {
	public static class TLChatLocationInfo extends TLObject {
		public static int constructorId = 1787363913;
		public List<InputUser>	users   = new ArrayList<>();
		public List<Integer>	tagCode	  = new ArrayList<>();
		public GeoPoint			geoPoint;
		public String			title;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// A null list is written as an empty vector: the vector id, then count 0. The wire
			// shape stays the same either way.
			int count = (users == null ? 0 : users.size());
			stream.writeInt32(TLVector.constructorId);
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				InputUser it = users.get(a);
				it.write(stream);
			}
			// Vector layout is the vector constructor id, then the element count, then the
			// elements. Here each element is a raw int32 with no per-element id.
			stream.writeInt32(TLVector.constructorId);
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
			geoPoint.write(stream);
			stream.writeString(title);
		}
		
		@Override
		public ChatSwitch readObject(TlStream stream, int constructor, boolean exception) {
			ChatSwitch response = ChatSwitch.parse(stream, constructor, exception);
			return response;
		}
	}

	public static class LangPackTagField extends TLObject {
		/**
		 * Dispatches on a constructor id the caller already read. An unknown id throws when
		 * exception is true. Otherwise it returns null without reading anything more from the
		 * stream.
		 */
		public static LangPackTagField parse(TlStream stream, int constructor, boolean exception) {
			LangPackTagField result = null;
			switch (constructor) {
			case LangPackTagFieldEmpty.constructorId:
				result = new LangPackTagFieldEmpty();
				break;
			case LangPackTagFieldText.constructorId:
				result = new LangPackTagFieldText();
				break;
			}
			if (result != null) {
				result.read(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagField", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackTagFieldEmpty extends LangPackTagField {
		public static final int constructorId = -1823040599;
	}

	public static class LangPackTagFieldText extends LangPackTagField {
		public static final int constructorId = 157650205;
		public ChatPhoto	profilePhoto;
		public int code;
		public String name;

		@Override
		public void read(TlStream stream, boolean exception) {
			// The nested photo's own constructor id is read first and handed to ChatPhoto.parse.
			// Field order must mirror write.
			profilePhoto = ChatPhoto.parse(stream, stream.readInt32(exception), exception);
			code = stream.readInt32(exception);
			name = stream.readString(exception);
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// profilePhoto must be set before writing, or this line throws NullPointerException.
			profilePhoto.write(stream);
			stream.writeInt32(code);
			stream.writeString(name);
		}
	}

	public static class LangPackTagListBase extends TLObject {
		public static LangPackTagListBase parse(TlStream stream, int constructor, boolean exception) {
			LangPackTagListBase result = null;
			switch (constructor) {
			case LangPackTagListEmpty.constructorId:
				result = new LangPackTagListEmpty();
				break;
			case LangPackTagList.constructorId:
				result = new LangPackTagList();
				break;
			}
			if (result != null) {
				result.read(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagList", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackTagListEmpty extends LangPackTagListBase {
		public static final int constructorId = 1024778226;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
		}
	}

	public static class LangPackTagList extends LangPackTagListBase {
		public static final int constructorId = -66614809;
		public int	hash;
		public List<LangPackTagSubject>	tagSubjects = new ArrayList<>();

		@Override
		public void read(TlStream stream, boolean exception) {
			hash = stream.readInt32(exception);
			int magic = stream.readInt32(exception);
			// With exception false, a non-vector magic ends the read early. hash is already set,
			// the list keeps its earlier contents, and the stream sits just past the bad magic.
			if (magic != TLVector.constructorId) {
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
				LangPackTagSubject response = LangPackTagSubject.parse(stream,stream.readInt32(exception), exception);
				tagSubjects.add(response);
			}
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeInt32(hash);
			stream.writeInt32(TLVector.constructorId);
			int count = (tagSubjects == null ? 0 : tagSubjects.size());
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				LangPackTagSubject it = tagSubjects.get(a);
				it.write(stream);
			}
		}
	}

	public static class LangPackTagSubject extends TLObject {
		public static LangPackTagSubject parse(TlStream stream, int constructor, boolean exception) {
			LangPackTagSubject result = null;
			switch (constructor) {
			case LangPackTagSubjectEmpty.constructorId:
				result = new LangPackTagSubjectEmpty();
				break;
			case LangPackTagSubjectFull.constructorId:
				result = new LangPackTagSubjectFull();
				break;
			}
			if (result != null) {
				result.read(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackTagSubject", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackTagSubjectEmpty extends LangPackTagSubject {
		public static final int constructorId = 1698132573;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
		}
	}

	public static class LangPackTagSubjectFull extends LangPackTagSubject {
		public static final int constructorId = -1688961150;
		public LangPackTagField  subject;
		public List<LangPackTagField> tagFields = new ArrayList<>();

		@Override
		public void read(TlStream stream, boolean exception) {
			subject = LangPackTagField.parse(stream,stream.readInt32(exception), exception);
			int magic = stream.readInt32(exception);
			if (magic != TLVector.constructorId) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);

			tagFields = new ArrayList<>();
			for (int a = 0; a < count; a++) {
				LangPackTagField response = LangPackTagField.parse(stream,stream.readInt32(exception), exception);
				tagFields.add(response);
			}
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// subject must be non-null, and it is written with its own constructor id ahead of the
			// vector.
			subject.write(stream);
			stream.writeInt32(TLVector.constructorId);
			int count = (tagFields == null ? 0 : tagFields.size());
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				LangPackTagField it = tagFields.get(a);
				it.write(stream);
			}
		}
	}

	static public class TagGameTagField extends TLObject {
		public static int constructorId = 1988074451;
		public int	flag;
		public boolean	hide;
		public UserPhoto profilePhoto;
		public int code;
		public String name;
		public int		botId;
		public String botName;

		public static TagGameTagField parse(TlStream stream, int constructor, boolean exception) {
			TagGameTagField result = null;
			// Only the single id in constructorId is accepted. With exception false, any other id
			// yields null with nothing more read.
			if (constructorId == constructor) {
				result = new TagGameTagField();
				result.read(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_tagGameTagField", constructor));
				}
			}
			return result;
		}

		public void read(TlStream stream, boolean exception) {
			flag = stream.readInt32(exception);
			// hide is bit 0 of flag. Flag 3 gives true and flag 2 gives false.
			hide = (flag & 1) > 0;
			profilePhoto = UserPhoto.parse(stream, stream.readInt32(exception), exception);
			this.code = stream.readInt32(exception);
			this.name = stream.readString(exception);
			this.botId = stream.readInt32(exception);
			this.botName = stream.readString(exception);

		}
	}

	public static class LangPackGameTagListBase extends TLObject {
		public static LangPackGameTagListBase parse(TlStream stream, int constructor, boolean exception) {
			LangPackGameTagListBase result = null;
			switch (constructor) {
			case LangPackGameTagListEmpty.constructorId:
				result = new LangPackGameTagListEmpty();
				break;
			case LangPackGameTagList.constructorId:
				result = new LangPackGameTagList();
				break;
			}
			if (result != null) {
				result.read(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_LangPackGameTagList", constructor));
				}
			}
			return result;
		}
	}

	public static class LangPackGameTagListEmpty extends LangPackGameTagListBase {
		public static final int constructorId = 707846116;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
		}
	}

	public static class LangPackGameTagList extends LangPackGameTagListBase {
		public static final int constructorId = -1130466389;
		public int	hash;
		public ArrayList<TagGameTagField>	chatGameTagList = new ArrayList<>();

		@Override
		public void read(TlStream stream, boolean exception) {
			hash = stream.readInt32(exception);
			int magic = stream.readInt32(exception);
			if (magic != TLVector.constructorId) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);

			// Entries are appended to the existing list. Reading into an object that already holds
			// entries keeps the old ones ahead of the new ones.
			for (int a = 0; a < count; a++) {
				TagGameTagField response = TagGameTagField.parse(stream,stream.readInt32(exception), exception);
				chatGameTagList.add(response);
			}
		}
	}

	public static class GetLangPackRequest extends TLObject {
		public static int constructorId = -301488981;
		public String langCode;
		public int		hash;
		public int		offset;
		public int		limit;

		@Override
		public void read(TlStream stream, boolean exception) {
			langCode = stream.readString(exception);
			hash = stream.readInt32(exception);
			offset = stream.readInt32(exception);
			limit = stream.readInt32(exception);
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(langCode);
			stream.writeInt32(hash);
			stream.writeInt32(offset);
			stream.writeInt32(limit);
		}

		@Override
		public LangPackTagListBase readObject(TlStream stream, int constructor, boolean exception) {
			LangPackTagListBase response = LangPackTagListBase.parse(stream, constructor, exception);
			return response;
		}
	}

	public static class GetLangPackGameTags extends TLObject {
		public static int constructorId = -598341113;
		public String	lang_code;
		public int		hash;
		public int		offset;
		public int		limit;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(lang_code);
			stream.writeInt32(hash);
			stream.writeInt32(offset);
			stream.writeInt32(limit);
		}

		@Override
		public LangPackGameTagListBase readObject(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as either the empty or the full game tag list.
			LangPackGameTagListBase response = LangPackGameTagListBase.parse(stream,constructor, exception);
			return response;
		}
	}

	abstract public static class InputVerifyBase extends TLObject {

		public String							email;
		public byte[]							password_hash;
		public String							emailCodeHahs;
		public String							emailCode;
		public String							phone_code;
		public String							phone_code_hash;

		/**
		 * The case literals must stay equal to each subclass's constructorId, or parse and write
		 * disagree on the id.
		 */
		public static InputVerifyBase parse(TlStream stream, int constructor, boolean exception) {
			InputVerifyBase result = null;
			switch (constructor) {
			case -30737941:
				result = new InputVerifyEmail();
				break;
			case -1897908689:
				result = new InputVerifyEmail2();
				break;
			case 700087277:
				result = new InputVerifyPassword();
				break;
			}
			// An unknown id is rejected before any field is read. With exception false the result
			// is null and the stream is left untouched.
			if (result == null && exception) {
				throw new RuntimeException(String.format("can't parse magic %x in PT_inputVerify", constructor));
			}
			if (result != null) {
				result.read(stream, exception);
			}
			return result;
		}
	}

	public static class InputVerifyEmail extends InputVerifyBase {

		public static int	constructorId	= -30737941;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(email);
			stream.writeString(emailCodeHahs);
			stream.writeString(emailCode);
		}
	}

	public static class InputVerifyEmail2 extends InputVerifyBase {

		public static int	constructorId	= -1897908689;

		@Override
		public void read(TlStream stream, boolean exception) {

			phone_code = stream.readString(exception);
			phone_code_hash = stream.readString(exception);
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(phone_code);
			stream.writeString(phone_code_hash);
		}
	}

	public static class InputVerifyPassword extends InputVerifyBase {

		public static int	constructorId	= 700087277;

		@Override
		public void read(TlStream stream, boolean exception) {

			// The hash is read as a byte array, matching the writeByteArray in write.
			password_hash = stream.readByteArray(exception);
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeByteArray(password_hash);
		}
	}

	public static class SendCodeRequest extends TLObject {
		public static int	constructorId	= -1188875340;

		public InputVerifyBase verify;

		@Override
		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as a VerifyResponse.
			TLObject response = VerifyResponse.parse(stream, constructor, exception);
			return response;
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// verify emits its own constructor id, so the chosen subclass decides the layout after
			// this request's id.
			verify.write(stream);
		}
	}

	public static class ChannelBannedRightsRequest extends TLObject {
		public static int	constructorId	= -530095906;
		public InputChannel	channel;
		public BannedRights	banned_rights;

		@Override
		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as a ChatSwitch.
			TLObject response = ChatSwitch.parse(stream, constructor, exception);
			return response;
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// channel is written before banned_rights, and both must be non-null.
			channel.write(stream);
			banned_rights.write(stream);
		}
	}

	public static class ChatBannedRightsUpdate extends Update {
		public static int	constructorId	= 677548803;

		public PeerRef		peer;
		public BannedRights	default_banned_rights;

		@Override
		public void read(TlStream stream, boolean exception) {
			// Each nested object's constructor id is read first and passed to its parser, peer
			// before the rights.
			peer = PeerRef.parse(stream, stream.readInt32(exception), exception);
			default_banned_rights = BannedRights.parse(stream, stream.readInt32(exception), exception);
		}


		@Override
		public void write(TlStream stream) {
			peer.write(stream);
			default_banned_rights.write(stream);
		}

	}

	public static class AuthSentSms extends TLObject {
		public static int	constructorId = -837142043;

		public String phone_code_hash;
		public int phone_code_length;
		public int timeout;

		public static AuthSentSms parse(TlStream stream,int constructor, boolean exception) {
			// A mismatched id yields null when exception is false. Callers must handle that null.
			if (constructorId != constructor) {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_accout_Sms", constructor));
				}
				return null;
			}
			AuthSentSms result = new AuthSentSms();
			result.read(stream, exception);
			return result;
		}

		public void read(TlStream stream, boolean exception) {

			phone_code_hash = stream.readString(exception);
			phone_code_length = stream.readInt32(exception);
			timeout = stream.readInt32(exception);
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(phone_code_hash);
			stream.writeInt32(phone_code_length);
			stream.writeInt32(timeout);
		}
	}
	public static class ResendSmsRequest extends TLObject {
		public static int	constructorId = 319797442;

		public InputSmsType id;

		@Override
		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as AuthSentSms, which checks its constructor id strictly.
			TLObject response = AuthSentSms.parse(stream, constructor, exception);
			return response;

		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// id must be set, and it writes its own constructor id.
			id.write(stream);
		}
	}

	public static class SendSmsCodeRequest extends TLObject {
		public static int	constructorId	= 689077948;
		public int			flags;
		public boolean		allow_flashcall;
		public String		phone_number;
		public boolean		current_number;
		public InputVerifyBase verify;

		@Override
		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded through ChannelPayload.deserialize.
			TLObject result = ChannelPayload.deserialize(stream, constructor, exception);
			return result;
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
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
			verify.write(stream);

		}
	}

	public static class SlowModeRequest extends TLObject {
		public static int	constructorId	= -304832784;
		public InputChannel	channel;
		public int			seconds;

		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			TLObject response = ChatSwitch.parse(stream, constructor, exception);
			return response;
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// seconds follows the channel as a plain int32.
			channel.write(stream);
			stream.writeInt32(seconds);
		}
	}

	abstract public static class InputSmsType extends TLObject {
		public static InputSmsType parse(TlStream stream, int constructor, boolean exception) {
			InputSmsType result = null;
			switch (constructor) {
			case 1948046307:
				result = new InputSmsTypeFirst();
				break;
			case 1923290508:
				result = new InputSmsTypeSecond();
				break;
			}
			if (result == null && exception) {
				throw new RuntimeException(String.format("can't parse magic %x in InputSmsType", constructor));
			}
			if (result != null) {
				result.read(stream, exception);
			}
			return result;
		}
	}

	public static class InputSmsTypeFirst extends InputSmsType {
		public static int constructorId = 1877228596;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
		}
	}

	public static class InputSmsTypeSecond extends InputSmsType {

		public static int	constructorId	= 146975321;

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
		}
	}

	public static class ConfigHosts extends TLObject {

		public static int	constructorId = -934345882;
		public int flags;
		public String official_host;
		public String qa_url;
		public static ConfigHosts parse(TlStream stream,int constructor, boolean exception) {
			ConfigHosts result = new ConfigHosts();
			result.read(stream, exception);
			return result;
		}

		public void read(TlStream stream, boolean exception) {
			flags = stream.readInt32(exception);
			official_host = stream.readString(exception);
			qa_url = stream.readString(exception);
		}
	}

	public static class SmsVerifyRequest extends TLObject {

		public static int	constructorId	= -332238993;
		public InputSmsType id;
		public InputVerifyBase verify;

		@Override
		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			// The reply is decoded as an EmptyTLObject, so no payload fields are expected.
			TLObject response = EmptyTLObject.parse(stream, constructor, exception);
			return response;
		}

		@Override
		public void read(TlStream stream, boolean exception) {

		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			// id is written before verify, and each carries its own constructor id.
			id.write(stream);
			verify.write(stream);
		}
	}

	public static class ChannelPasswordCheck extends TLObject {

		public static int	constructorId = 865862792;
		public InputChannel channel;
		public InputUser user_id;
		public byte[] password_hash;
		public String email_code;

		@Override
		public TLObject readObject(TlStream stream, int constructor, boolean exception) {
			TLObject response = ChatSwitch.parse(stream, constructor, exception);
			return response;
		}

		@Override
		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			channel.write(stream);
			user_id.write(stream);
			// The hash goes out as a length-prefixed byte array, then email_code as a string.
			stream.writeByteArray(password_hash);
			stream.writeString(email_code);
		}
	}
	
	static public class TLOwnerToUser extends GeoPlace {
		public static int constructorId = -772936559;

		public int owner;
		public int to_user;

		public void read(TlStream stream, boolean exception) {
			// owner then to_user, both int32, in the same order write uses.
			this.owner = stream.readInt32(exception);
			this.to_user = stream.readInt32(exception);

		}

		public void write(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeInt32(owner);
			stream.writeInt32(to_user);
		}

	}

}
