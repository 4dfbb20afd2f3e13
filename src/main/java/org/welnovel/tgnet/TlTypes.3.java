package org.welnovel.tgnet;

import android.text.TextUtils;
import java.util.ArrayList;

public class TlTypes {

	public static class ReadHistoryRequest extends TlObject {
		public static final int constructorId = 1730634525;
		public ArrayList<TLRPC.InputPeer> include_peers;
		public ArrayList<TLRPC.InputPeer> exclude_peers;
		public boolean just_clear_message;
		public int flags;
		public int max_id;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			// Bits 1, 2 and 4 are recomputed from the fields on every write, so caller-set values
			// of those bits are overwritten and other bits are kept. An empty or null list clears
			// its bit, and the vector is then left out entirely rather than written with a count
			// of 0.
			flags = just_clear_message ? flags | 1 : flags & ~1;
			flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags & ~2;
			flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4 : flags & ~4;
			stream.writeInt32(flags);
			// Each list is sent as the vector tag 481674261, then the count, then the peers. It
			// appears only when its bit is set, and the order must match the flags the receiver
			// reads.
			if ((flags & 2) != 0) {
				stream.writeInt32(481674261);
				final int count = include_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.InputPeer inputPeer = include_peers.get(a);
					inputPeer.writeTo(stream);
				}
			}
			if ((flags & 4) != 0) {
				stream.writeInt32(481674261);
				final int count = exclude_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.InputPeer inputPeer = exclude_peers.get(a);
					inputPeer.writeTo(stream);
				}
			}
			// max_id goes after both optional vectors; moving it would shift every later field the
			// server parses.
			stream.writeInt32(max_id);
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ReadHistoryResult.parse(stream, constructor, exception);
		}
	}

	public static class ClearHistoryUpdate extends TLRPC.AbstractUpdate {
		public static final int constructorId = -979683097;

		public ArrayList<TLRPC.Peer> include_peers = new ArrayList<>();
		public ArrayList<TLRPC.Peer> exclude_peers = new ArrayList<>();
		public boolean just_clear_message;

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			// Wire order is flags, available_min_id, the optional include and exclude vectors,
			// then pts and pts_count. writeTo mirrors this exactly and does not emit a constructor
			// id.
			flags = stream.readInt32(exception);
			just_clear_message = (flags & 1) != 0;
			available_min_id = stream.readInt32(exception);

			// Parsed peers are appended to the existing lists, so reading twice into the same
			// instance accumulates entries.
			if ((flags & 2) != 0) {
				final int magic = stream.readInt32(exception);
				// With exception false, a bad tag returns at once, leaving the rest of the vectors
				// and pts/pts_count unread at their previous values.
				if (magic != 481674261) {
					if (exception) {
						throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
					}
					return;
				}
				int count = stream.readInt32(exception);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer object = TLRPC.Peer.parse(stream, stream.readInt32(exception), exception);
					// A peer that fails to parse stops reading here: earlier peers stay in the
					// list and pts/pts_count are not read.
					if (object == null) {
						return;
					}
					include_peers.add(object);
				}
			}
			if ((flags & 4) != 0) {
				final int magic = stream.readInt32(exception);
				if (magic != 481674261) {
					if (exception) {
						throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
					}
					return;
				}
				int count = stream.readInt32(exception);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer object = TLRPC.Peer.parse(stream, stream.readInt32(exception), exception);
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
		public void writeTo(TlStream stream) {
			// Same flag rule as the request: bits 1, 2 and 4 follow the fields, and empty lists
			// are not written.
			flags = just_clear_message ? flags | 1 : flags & ~1;
			flags = include_peers != null && !include_peers.isEmpty() ? flags | 2 : flags & ~2;
			flags = exclude_peers != null && !exclude_peers.isEmpty() ? flags | 4 : flags & ~4;
			stream.writeInt32(flags);
			stream.writeInt32(available_min_id);
			if ((flags & 2) != 0) {
				stream.writeInt32(481674261);
				final int count = include_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer inputPeer = include_peers.get(a);
					inputPeer.writeTo(stream);
				}
			}
			if ((flags & 4) != 0) {
				stream.writeInt32(481674261);
				final int count = exclude_peers.size();
				stream.writeInt32(count);
				for (int a = 0; a < count; a++) {
					TLRPC.Peer inputPeer = exclude_peers.get(a);
					inputPeer.writeTo(stream);
				}
			}
			stream.writeInt32(pts);
			stream.writeInt32(pts_count);
		}
	}

	public static class ResendCodeRequest extends TlObject {

		public static int constructorId = -1126886014;

		public String phone_number;

		public String captcha;

		public String captcha_hash;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);

			stream.writeString(phone_number);

			stream.writeString(captcha);

			stream.writeString(captcha_hash);
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.parse(stream, constructor, exception);
		}

	}

	public static class SignUpRequest2 extends TlObject {

		public static int constructorId = 453408309;

		public String phone_number;

		public String captcha;

		public String captcha_hash;

		public String first_name;

		public String last_name;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);

			stream.writeString(phone_number);

			stream.writeString(captcha);

			stream.writeString(captcha_hash);

			stream.writeString(first_name);

			stream.writeString(last_name);

		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.parse(stream, constructor, exception);
		}
	}

	public static class VerifyEmailRequest extends TlObject {

		public static int constructorId = 309120757;

		public String email;

		public String email_code_hash;

		public String email_code;

		public String first_name;

		public String last_name;

		public TLRPC.PasswordSettings new_settings;

		/**
		 * new_settings is created eagerly because writeTo serialises it unconditionally.
		 */
		public VerifyEmailRequest() {
			new_settings = new TLRPC.PasswordSettings();
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);

			stream.writeString(email);

			stream.writeString(email_code_hash);

			stream.writeString(email_code);

			stream.writeString(first_name);

			stream.writeString(last_name);

			new_settings.writeTo(stream);

		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.parse(stream, constructor, exception);
		}
	}

	public static class GetAuthorizationsNumberRequest extends TlObject {

		public static int constructorId = 365360673;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);

		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return AuthorizationsNumber.parse(stream, constructor, exception);
		}
	}

	public static class AuthorizationsNumber extends TlObject {

		public static int constructorId = -1739511603;
		public int number;

		/**
		 * Returns null on a constructor mismatch when exception is false; callers must handle
		 * that.
		 */
		public static AuthorizationsNumber parse(TlStream stream, int constructor, boolean exception) {
			AuthorizationsNumber response = null;
			if (constructorId == constructor) {
				response = new AuthorizationsNumber();
				response.readFrom(stream, exception);
			} else {
				if (exception) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_account_authorizationsNum", constructor));
				}
			}
			return response;
		}

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			number = stream.readInt32(exception);
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeInt32(number);
		}
	}

	public static class ChatParticipants extends TLRPC.ChatParticipantsBase {
		public static final int constructorId = -1861264507;

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			// Base fields come first, then the participants vector; writeTo keeps the same order.
			super.readFrom(stream, exception);
			int magic = stream.readInt32(exception);
			if (magic != 481674261) {
				if (exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
				}
				return;
			}
			int count = stream.readInt32(exception);
			for (int a = 0; a < count; a++) {
				TLRPC.ChannelParticipant object = TLRPC.ChannelParticipant.parse(stream, stream.readInt32(exception), exception);
				// A null participant ends the read, keeping only the participants parsed so far.
				if (object == null) {
					return;
				}
				participants.add(object);
			}
		}

		@Override
		public void writeTo(TlStream stream) {
			super.writeTo(stream);
			stream.writeInt32(481674261);
			int count = participants.size();
			stream.writeInt32(count);
			for (int a = 0; a < count; a++) {
				participants.get(a).writeTo(stream);
			}
		}
	}

	public static class TokenRequest extends TlObject {
		public static final int constructorId = -90317575;
		public String token;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(token);
		}

		/**
		 * The narrower return type lets callers get an AuthResult without casting.
		 */
		@Override
		public TLRPC.AuthResult parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.AuthResult.parse(stream, constructor, exception);
		}
	}

	public static class AlertUpdateBase extends TLRPC.AbstractUpdate {
		public FraudAlert alert;
	}

	public static class FraudAlert extends TlObject {
		public int flag;
		public TLRPC.Peer peer;
		public int id;
		public int type;
		public String message;
		public boolean closed = false;

		/**
		 * Dispatches on the constructor already read from the stream. An unknown value throws only
		 * when exception is true and otherwise yields null without consuming anything further.
		 */
		public static FraudAlert parse(TlStream stream, int type, boolean exception) {
			FraudAlert response = null;
			switch (type) {
			case -875232855:
				response = new FraudAlertData();
				break;
			case 1607789063:
				response = new FraudAlertEmpty();
				break;
			}
			if (response == null && exception) {
				throw new RuntimeException(String.format("can't parse magic %x in FraudAlert", type));
			}
			if (response != null) {
				response.readFrom(stream, exception);
			}
			return response;
		}

		@Override
		public String toString() {
			return "FraudAlert{" + "flag=" + flag + ", peer=" + peer + ", id=" + id + ", type=" + type + ", message='" + message + '\''
					+ ", closed=" + closed + '}';
		}
	}

	public static class FraudAlertEmpty extends FraudAlert {

		public static final int constructorId = 1607789063;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
		}
	}

	public static class FraudAlertData extends FraudAlert {
		public static final int constructorId = -875232855;

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			flag = stream.readInt32(exception);
			peer = TLRPC.Peer.parse(stream, stream.readInt32(exception), exception);
			id = stream.readInt32(exception);
			type = stream.readInt32(exception);
			message = stream.readString(exception);
			// closed mirrors bit 1 of flag, so it is only as current as the last read.
			closed = (flag & 1) != 0;
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			flag |= 1;
			stream.writeInt32(flag);
			peer.writeTo(stream);
			stream.writeInt32(id);
			stream.writeInt32(type);
			stream.writeString(message);
		}
	}

	public static class PeerIdUpdate extends TlObject {
		public static final int constructorId = -1542444282;
		public TLRPC.InputPeer peer;
		public int id;

		/**
		 * The constructor id is not read here; the caller has already consumed it before choosing
		 * this type.
		 */
		@Override
		public void readFrom(TlStream stream, boolean exception) {
			peer = TLRPC.InputPeer.parse(stream, stream.readInt32(exception), exception);
			id = stream.readInt32(exception);
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			peer.writeTo(stream);
			stream.writeInt32(id);
		}

		/**
		 * Replies to this request are decoded as a FraudAlert variant, so they may be null for an
		 * unknown constructor.
		 */
		@Override
		public FraudAlert parseResult(TlStream stream, int constructor, boolean exception) {
			return FraudAlert.parse(stream, constructor, exception);
		}
	}

	public static class PeerTypeUpdate extends TlObject {
		public static final int constructorId = 2921311;
		public TLRPC.InputPeer peer;
		public int type;

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			peer = TLRPC.InputPeer.parse(stream, stream.readInt32(exception), exception);
			type = stream.readInt32(exception);
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			peer.writeTo(stream);
			stream.writeInt32(type);
		}

		@Override
		public FraudAlert parseResult(TlStream stream, int constructor, boolean exception) {
			return FraudAlert.parse(stream, constructor, exception);
		}
	}

	public static class SecureAlertNotice extends AlertUpdateBase {
		public static final int constructorId = -842269310;

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			// The alert carries its own constructor tag, which must be read before dispatching.
			// alert may end up null when the tag is unknown and exception is false.
			int magic = stream.readInt32(exception);
			alert = FraudAlert.parse(stream, magic, exception);
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			alert.writeTo(stream);
		}
	}
	public static class SecureAlertUpdate extends AlertUpdateBase {
		public static final int constructorId = -1773362749;

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			int magic = stream.readInt32(exception);
			alert = FraudAlert.parse(stream, magic, exception);
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			alert.writeTo(stream);
		}
	}

	public static class PasswordSalt extends TlObject {

		public static final int constructorId = 1466444886;

		public byte[] currentSalt;
		public byte[] newSalt;

		/**
		 * Empty arrays keep both salts non-null if the object is used without a successful read.
		 */
		public PasswordSalt() {
			currentSalt = new byte[0];
			newSalt = new byte[0];
		}

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			currentSalt = stream.readByteArray(exception);
			newSalt = stream.readByteArray(exception);
		}
		
	}

	public static class PasswordInputSettings extends TlObject {
		public static final int constructorId = 2030470891;
		public byte[] newSalt;
		public byte[] newPasswordHash;
		public byte[] oldPasswordHash;

		/**
		 * Defaults to empty arrays so writeTo never passes a null array, even for fields the
		 * caller leaves unset.
		 */
		public PasswordInputSettings() {
			newSalt = new byte[0];
			newPasswordHash = new byte[0];
			oldPasswordHash = new byte[0];
		}

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeByteArray(newSalt);
			stream.writeByteArray(newPasswordHash);
			stream.writeByteArray(oldPasswordHash);
		}
	}

	public static class UpdatePasswordSettingsRequest extends TlObject {
		public static final int constructorId = 449354089;

		public PasswordInputSettings newSetting;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			newSetting.writeTo(stream);
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.EmptyResult.parse(stream, constructor, exception);
		}
	}

	public static class AccountPasswordInfo extends TlObject {

		public static final int constructorId = 1954986006;

		public int flags;
		public boolean bindAppleId;
		public boolean bindGoogleId;
		public boolean hasLoginPassword;
		public String email;

		/**
		 * Only the exact constructor is accepted. Anything else returns null, and the exception
		 * flag never causes a throw here.
		 */
		public static AccountPasswordInfo parse(TlStream stream, int constructor, boolean exception) {
			AccountPasswordInfo result = null;
			switch (constructor) {
			case constructorId:
				result = new AccountPasswordInfo();
				break;
			}
			if (result != null) {
				result.readFrom(stream, exception);
			}
			return result;
		}

		@Override
		public void readFrom(TlStream stream, boolean exception) {
			flags = stream.readInt32(exception);
			// Bits: 1 marks bindAppleId, 2 marks bindGoogleId, 4 marks hasLoginPassword. email is
			// read regardless of the flags.
			bindAppleId = (flags & 1) != 0;
			bindGoogleId = (flags & 2) != 0;
			hasLoginPassword = (flags & 4) != 0;
			email = stream.readString(exception);
		}
	}

	public static class GetPasswordRequest extends TlObject {
		public static final int constructorId = -1132053247;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);

		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return AccountPasswordInfo.parse(stream, constructor, exception);
		}
	}

	public static class GetPasswordSaltRequest extends TlObject {
		public static final int constructorId = 1039749615;

		public int flags;
		public String account;
		public int type;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeInt32(flags);
			stream.writeString(account);
			stream.writeInt32(type);
		}

		/**
		 * An unknown constructor yields null without throwing, whatever the exception flag says.
		 */
		@Override
		public PasswordSalt parseResult(TlStream stream, int constructor, boolean exception) {
			PasswordSalt result = null;
			switch (constructor) {
			case PasswordSalt.constructorId:
				result = new PasswordSalt();
				break;
			}
			if (result != null) {
				result.readFrom(stream, exception);
			}
			return result;
		}
	}

	public static class CheckPasswordRequest2 extends TlObject {
		public static final int constructorId = 1680660682;
		public int type;
	public String account;
	public byte[] passwordHash;
		public String captcha_token;
		public TLRPC.CaptchaAnswer captcha_answer;
		public int flags;
		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			// Bit 1 is added only when the token is non-empty and an answer object exists. It is
			// never cleared here, so a flags value set beforehand is kept.
			if (!TextUtils.isEmpty(captcha_token) && captcha_answer != null) {
				flags |= 0x00000001;
			}
			stream.writeInt32(flags);
			stream.writeString(account);
			stream.writeByteArray(passwordHash);
			stream.writeInt32(type);
			// The captcha token and answer follow the fixed fields only when bit 1 is set. This
			// relies on captcha_answer being non-null whenever that bit is on.
			if((flags & 1) != 0){
				stream.writeString(captcha_token);
				captcha_answer.writeTo(stream);
			}
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			// A plain AuthResult reply is parsed directly; every other constructor goes through
			// AuthObjectFactory.
			if (constructor == TLRPC.AuthResult.constructorId) {
				return TLRPC.AuthResult.parse(stream, constructor, exception);
			} else {
				return AuthObjectFactory.parse(stream, constructor, exception);
			}
		}
	}

	public static class EmailRequest extends TlObject {
		public static final int constructorId = -457006290;
		public String email;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(email);
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return AuthObjectFactory.parse(stream, constructor, exception);
		}
	}

	public static class VerifyEmailWithSettings extends TlObject {
		public static final int constructorId = 191611503;
		public int flags;
		public String email;
		public String code;
		public String codeHash;
		public PasswordInputSettings newSetting;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			// Bit 1 signals the trailing settings object, so the flag and the write below must
			// both depend on newSetting.
			if (newSetting != null) {
				flags |= 0x00000001;
			}
			stream.writeInt32(flags);
			stream.writeString(email);
			stream.writeString(code);
			stream.writeString(codeHash);
			if(newSetting != null){
				newSetting.writeTo(stream);
			}
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.EmptyResult.parse(stream, constructor, exception);
		}
	}

	public static class SignInRequest extends TlObject {
		public static final int constructorId = 1032560812;
		public String phoneNumber;
		public String code;
		public String codeHash;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(phoneNumber);
			stream.writeString(code);
			stream.writeString(codeHash);
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return TLRPC.User.parse(stream, constructor, exception);
		}
	}

	public static class SendCodeRequest extends TlObject {
		public static final int constructorId = 1166001586;
		public String phoneNumber;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			stream.writeString(phoneNumber);

		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return AuthObjectFactory.parse(stream, constructor, exception);
		}
	}

	public static class SendCodeWithCaptcha extends TlObject {
		public static final int constructorId = 125383521;
		public int flag;
		public String phoneNumber;
		public String captcha_token;
		public String captcha_answer;

		@Override
		public void writeTo(TlStream stream) {
			stream.writeInt32(constructorId);
			// TextUtils.isEmpty treats null and "" alike. Either leaves bit 1 clear and sends only
			// the phone number.
			if (!TextUtils.isEmpty(captcha_token)) {
				flag |= 0x00000001;
			}
			stream.writeInt32(flag);
			stream.writeString(phoneNumber);
			if (!TextUtils.isEmpty(captcha_token)) {
				stream.writeString(captcha_token);
				// The plain string answer is wrapped in a CaptchaAnswer so the wire format matches
				// CheckPasswordRequest2's captcha field.
				TLRPC.CaptchaAnswer captchaAnswer = new TLRPC.CaptchaAnswer();
				captchaAnswer.data = captcha_answer;
				captchaAnswer.writeTo(stream);
			}
		}

		@Override
		public TlObject parseResult(TlStream stream, int constructor, boolean exception) {
			return AuthObjectFactory.parse(stream, constructor, exception);
		}
	}
}
