package org.welnovel.tgnet;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import org.welnovel.messenger.UserDetailInfo;
import org.welnovel.messenger.UserNameInfo;

// TL type and constructor classes for red packets, user full info, profiles, contact apply requests
// and the updates difference, with their read and write code.
public class TlTypes {
	public static class PhoneIdRequest extends TlObject {
		public static int CONSTRUCTOR_ID = -1851231247;
		
		public int flags;
		public String phone;
		public org.welnovel.tgnet.TLRPC.InputUser id;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			// flags go before the optional phone. phone is written only when bit 1 is set, so the
			// flag and field must be set together. id is always written.
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(flags);
			if ((flags & 1) != 0) {
				stream.writeString(phone);
			}
			id.writeBody(stream);
		}
	}

	public static class ApplyIdRequest extends TlObject {
		public static int CONSTRUCTOR_ID = 272752414;
		
		public int apply_id;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.User.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(apply_id);
		}
	}
	
	public static class PhoneRequest2 extends TlObject {
		public static int CONSTRUCTOR_ID = -21195135;
		
		public String phone;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeString(phone);
		}
	}
	
	/**
	 * These classes carry no fields, and the constructor id alone forms the whole serialized
	 * object.
	 */
	public static class EmptyConstructorA extends org.welnovel.tgnet.TLRPC.EmptyBaseA {
		public static int CONSTRUCTOR_ID = 304153467;
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
		}
	}
	
	public static class EmptyConstructorB extends org.welnovel.tgnet.TLRPC.EmptyBaseB {
		public static int CONSTRUCTOR_ID = -118097754;
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
		}
	}
	
	public static class EmptyConstructorC extends org.welnovel.tgnet.TLRPC.EmptyBaseA {
		public static int CONSTRUCTOR_ID = -2104959054;
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
		}
	}
	
	public static class EmptyConstructorD extends org.welnovel.tgnet.TLRPC.EmptyBaseB {
		public static int CONSTRUCTOR_ID = -1231625620;
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
		}
	}

	
	public static class PeerRequest extends TlObject {
		public static int CONSTRUCTOR_ID = 186902711;
		
		public org.welnovel.tgnet.TLRPC.InputPeer peer;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			peer.writeBody(stream);
		}
	}
	
	public static class FlagsRequest extends TlObject {
		public static int CONSTRUCTOR_ID = 2029057289;
		
		public int flags;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.FlagsBase.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(flags);
		}
	}
	
	public static class ContactIdRef extends org.welnovel.tgnet.TLRPC.ContactIdBase {
		public static int CONSTRUCTOR_ID = -983973192;
		
		public int contact_id;
		
		/**
		 * readBody does not read the constructor id, because the caller has already read it to
		 * pick the class. writeBody writes it first so the two stay symmetric.
		 */
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			contact_id = stream.readInt32(utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(contact_id);
		}
	}
	
	public static class MaxApplyIdRequest extends TlObject {
		public static int CONSTRUCTOR_ID = -1319473854;
		
		public int max_apply_id;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(max_apply_id);
		}
	}
	
	public static class PeerUpdate extends org.welnovel.tgnet.TLRPC.AbstractUpdate {
		public static int CONSTRUCTOR_ID = 104679483;
		
		public org.welnovel.tgnet.TLRPC.Peer peer;
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			// flags come first, then the peer's constructor id, then the peer body.
			flags = stream.readInt32(utfException);
			
			int magic = stream.readInt32(utfException);
			peer = org.welnovel.tgnet.TLRPC.Peer.parse(stream, magic, utfException);
		}
	}
	
	public static class ContactApplyLimit extends TlObject {
		public static int CONSTRUCTOR_ID = -1406184044;
		
		public int apply_id;
		public int total_limit;
		public int date;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			// The reply is decoded as an UpdatesDifference, so an unrecognised constructor id
			// yields null.
			return UpdatesDifference.deserialize(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(apply_id);
			stream.writeInt32(total_limit);
			stream.writeInt32(date);
		}
	}
	
	public static class UpdatesDifference extends org.welnovel.tgnet.TLRPC.ChatType {
		
		/**
		 * An unknown magic gives null with nothing read from the stream, whatever utfException is.
		 * The caller must handle null.
		 */
		public static UpdatesDifference deserialize(TlStream stream, int magic, boolean utfException) {
			UpdatesDifference stateBase = null;
			if(UpdatesDifferenceFull.CONSTRUCTOR_ID == magic) {
				stateBase = new UpdatesDifferenceFull();
			} else if(UpdatesDifferenceShort.CONSTRUCTOR_ID == magic) {
				stateBase = new UpdatesDifferenceShort();
			}
			if(stateBase != null) {
				stateBase.readBody(stream, utfException);
			}
			return stateBase;
		}
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			TlObject object = null;
			if(UpdatesDifferenceFull.CONSTRUCTOR_ID == magic) {
				object = new UpdatesDifferenceFull();
			} else if(UpdatesDifferenceShort.CONSTRUCTOR_ID == magic) {
				object = new UpdatesDifferenceShort();
			}
			if(object != null) {
				object.readBody(stream, utfException);
			}
			return super.readObject(stream, magic, utfException);
		}
	}
	
	public static class UpdatesDifferenceShort extends UpdatesDifference {
		public static int CONSTRUCTOR_ID = 1272038938;
		
		public int date;
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			date = stream.readInt32(utfException);
		}
	}
	
	public static class UpdatesDifferenceFull extends UpdatesDifference {
		public static int CONSTRUCTOR_ID = 975517135;
		
		public org.welnovel.tgnet.TLRPC.VectorMagic users;
		public org.welnovel.tgnet.TLRPC.VectorMagic other_updates;
		public TlTypes.ContactsApplyState state;
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			// The body is a vector of users, then a vector of updates, then the state. The order
			// must match the server. When a vector's constructor id does not match, its field
			// stays null and reading goes on with the next int.
			int magic = stream.readInt32(utfException);
			if (org.welnovel.tgnet.TLRPC.VectorMagic.CONSTRUCTOR_ID == magic) {
				users = new org.welnovel.tgnet.TLRPC.VectorMagic();
				// magic is reused to hold the element count. Each element carries its own
				// constructor id, read just before the element is parsed.
				magic = stream.readInt32(utfException);
				for (int i = 0; i < magic; i++) {
					org.welnovel.tgnet.TLRPC.User user = org.welnovel.tgnet.TLRPC.User.parse(stream, stream.readInt32(utfException), utfException);
					users.objects.add(user);
				}
			}
			
			magic = stream.readInt32(utfException);
			if (org.welnovel.tgnet.TLRPC.VectorMagic.CONSTRUCTOR_ID == magic) {
				other_updates = new org.welnovel.tgnet.TLRPC.VectorMagic();
				magic = stream.readInt32(utfException);
				for (int i = 0; i < magic; i++) {
					org.welnovel.tgnet.TLRPC.AbstractUpdate update = org.welnovel.tgnet.TLRPC.AbstractUpdate.parse(stream, stream.readInt32(utfException), utfException);
					other_updates.objects.add(update);
				}
			}
			
			// Unlike the vectors, the state is parsed with its own magic check. An unknown id
			// throws when utfException is set and leaves state null otherwise.
			state = ContactsApplyState.deserialize(stream, stream.readInt32(utfException), utfException);
		}
	}
	
	public static class ContactsApplyState extends org.welnovel.tgnet.TLRPC.UpdatesStateBase {
		public static int STATE_CONSTRUCTOR_ID = 393631888;
		
		public int apply_id;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			if (STATE_CONSTRUCTOR_ID != magic) {
				if (utfException) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
				} else {
					return null;
				}
			}

            TlObject object = new org.welnovel.tgnet.TLRPC.UpdatesStateBase();
            object.readBody(stream, utfException);
			return object;
		}
		
		/**
		 * This returns null for an unknown id when utfException is false and throws when it is
		 * true. It only reads the body after the id matches.
		 */
		public static ContactsApplyState deserialize(TlStream stream, int magic, boolean utfException) {
			if (STATE_CONSTRUCTOR_ID != magic) {
				if (utfException) {
					throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
				} else {
					return null;
				}
			}

            ContactsApplyState contactsApplyState = new ContactsApplyState();
            contactsApplyState.readBody(stream, utfException);
			return contactsApplyState;
		}
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			apply_id = stream.readInt32(utfException);
			date = stream.readInt32(utfException);
			unread_count = stream.readInt32(utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(STATE_CONSTRUCTOR_ID);
			stream.writeInt32(apply_id);
			stream.writeInt32(date);
			stream.writeInt32(unread_count);
		}
	}
	
	public static class ContactApplyState extends org.welnovel.tgnet.TLRPC.AbstractUpdate {
		public static int CONSTRUCTOR_ID = 260367195;
		
		public int max_apply_id;
		public int unread_count;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			// Replies are dispatched through the generic update parser by their constructor id.
			return org.welnovel.tgnet.TLRPC.AbstractUpdate.parse(stream, magic, utfException);
		}
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			max_apply_id = stream.readInt32(utfException);
			unread_count = stream.readInt32(utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(max_apply_id);
			stream.writeInt32(unread_count);
		}
	}
	
	public static class ContactApplyUpdate extends org.welnovel.tgnet.TLRPC.AbstractUpdate {
		public static int CONSTRUCTOR_ID = -1178522968;
		
		public ContactApply contactApply;
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			contactApply = ContactApply.parse(stream, stream.readInt32(utfException), utfException);
		}
		
		/**
		 * The nested ContactApply writes its own constructor id, so both ids appear back to back.
		 */
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			contactApply.writeBody(stream);
		}
	}
	
	/**
	 * The wire order is apply_id, from_id, date, source, then source_name. Reads and writes must
	 * stay in step.
	 */
	public static class ContactApplyWithSource extends ContactApply {
		public static int CONSTRUCTOR_ID = -49379126;
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			apply_id = stream.readInt32(utfException);
			from_id = stream.readInt32(utfException);
			date = stream.readInt32(utfException);
			source = stream.readInt32(utfException);
			source_name = stream.readString(utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(apply_id);
			stream.writeInt32(from_id);
			stream.writeInt32(date);
			stream.writeInt32(source);
			stream.writeString(source_name);
		}
	}
	/**
	 * Only apply_id, from_id and date travel in this form, so source and source_name keep their
	 * Java defaults, 0 and null.
	 */
	public static class ContactApplyNoSource extends ContactApply {
		public static int CONSTRUCTOR_ID = 865810855;
		
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			apply_id = stream.readInt32(utfException);
			from_id = stream.readInt32(utfException);
			date = stream.readInt32(utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(apply_id);
			stream.writeInt32(from_id);
			stream.writeInt32(date);
		}
	}
	/**
	 * This has no body: only the constructor id is written, and readBody reads nothing.
	 */
	public static class ContactApplyEmpty extends ContactApply {
		public static int CONSTRUCTOR_ID = -2109192076;
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
		}
	}
	
	public static class ContactApply extends TlObject {
		public int apply_id;
		public int from_id;
		public int date;
		public int source;
		public String source_name;
		
		
		/**
		 * An unrecognised constructor id returns null without reading the body or throwing, even
		 * when utfException is set.
		 */
		public static ContactApply parse(TlStream stream, int magic, boolean utfException) {
			ContactApply contactApply = null;
			if (ContactApplyEmpty.CONSTRUCTOR_ID == magic) {
				contactApply = new ContactApplyEmpty();
			} else if (ContactApplyNoSource.CONSTRUCTOR_ID == magic) {
				contactApply = new ContactApplyNoSource();
			} else if (ContactApplyWithSource.CONSTRUCTOR_ID == magic) {
				contactApply = new ContactApplyWithSource();
			}
			
			if (contactApply != null) {
				contactApply.readBody(stream, utfException);
			}
			return contactApply;
		}
	}
	
	public static class ContactApplyFromWrapper extends TlObject {
		public static int CONSTRUCTOR_ID = 971645296;
		
		public ContactInputRef contactApplyFrom;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			contactApplyFrom.writeBody(stream);
		}
	}
	
	public static class ContactEmptyRequest extends ContactInputRef {
		public static int CONSTRUCTOR_ID = -1550263337;
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
		}
	}
	
	public static class ContactUserRequestE extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 189166630;

		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputUser.writeBody(stream);
		}
	}
	public static class ContactUserRequestD extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 275747456;

		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputUser.writeBody(stream);
		}
	}
	public static class ContactUserRequestC extends ContactInputRef {
		public static int CONSTRUCTOR_ID = -1604011804;

		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputUser.writeBody(stream);
		}
	}
	public static class ContactUserRequestB extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 655262060;

		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputUser.writeBody(stream);
		}
	}
	public static class ContactUserRequestA extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 1554328540;

		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputUser.writeBody(stream);
		}
	}
	
	public static class ContactPeerUserRequest extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 1706461167;

		/**
		 * The peer is written before the user. The receiving side expects this order.
		 */
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputPeer.writeBody(stream);
			inputUser.writeBody(stream);
		}
	}
	
	public static class ContactInvitePeerUser extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 1879830772;

		/**
		 * Same layout as ContactPeerUserRequest, peer then user, under a different constructor id.
		 */
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputPeer.writeBody(stream);
			inputUser.writeBody(stream);
		}
	}
	
	public static class ContactInviteUser extends ContactInputRef {
		public static int CONSTRUCTOR_ID = 1846556571;

		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			inputUser.writeBody(stream);
		}
	}
	
	/**
	 * The subclasses write either inputUser alone or inputPeer followed by inputUser. The fields a
	 * subclass writes must be set before writeBody runs.
	 */
	public static abstract class ContactInputRef extends TlObject {
		public org.welnovel.tgnet.TLRPC.InputPeer inputPeer;
		public org.welnovel.tgnet.TLRPC.InputUser inputUser;
	}
	
	
	public static class PeerCollectionPhone extends TlObject {
		public static int CONSTRUCTOR_ID = -498524754;
		
		public String phone;
		
		// Reads a vector of users.
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			// Any magic other than the vector id gives null, whatever utfException is. Inside the
			// vector, magic is reused as the element count.
			if (org.welnovel.tgnet.TLRPC.VectorMagic.CONSTRUCTOR_ID == magic) {
				org.welnovel.tgnet.TLRPC.VectorMagic vectorMagic = new org.welnovel.tgnet.TLRPC.VectorMagic();
				magic = stream.readInt32(utfException);
				for (int i = 0; i < magic; i++) {
					org.welnovel.tgnet.TLRPC.User user = org.welnovel.tgnet.TLRPC.User.parse(stream, stream.readInt32(utfException), utfException);
					vectorMagic.objects.add(user);
				}
				return vectorMagic;
			}
			
			return null;
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeString(phone);
		}
	}
	
	public static class PeerCollectionRequest extends TlObject {
		public static int CONSTRUCTOR_ID = -455488398;
		
		public org.welnovel.tgnet.TLRPC.InputPeer peer;
		public org.welnovel.tgnet.TLRPC.EmptyResult collection;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			// peer is written before collection. Both must be non-null.
			stream.writeInt32(CONSTRUCTOR_ID);
			peer.writeBody(stream);
			collection.writeBody(stream);
		}
	}
	
	public static class UserFullInfo extends TlObject implements Serializable {
		public static int CONSTRUCTOR_ID = -1253402933;
		
		public org.welnovel.tgnet.TLRPC.UserFull user_full;
		public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;
		/**
		 * These defaults stand whenever readBody skips or fails JSON parsing. Gender 2 matches the
		 * value forced when the JSON has no gender.
		 */
		public UserDetailInfo userDetailInfo = new UserDetailInfo(0L, 0, 2, "");
		public UserNameInfo userNameInfo = new UserNameInfo("", "", "", "", "");
		
		// Reads the user full object and fills the detail and name info from the JSON data.
		@Override
		public void readBody(TlStream stream, boolean utfException) {
			user_full = org.welnovel.tgnet.TLRPC.UserFull.parse(stream, stream.readInt32(utfException), utfException);
			data = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(utfException), utfException);
            // The JSON is parsed only when a data object was read, its text is non-empty and
            // user_full parsed. Otherwise the defaults from the field initializers are kept.
            if(data!=null&&!TextUtils.isEmpty(data.data)&&user_full!=null) {
                try {
                    userDetailInfo = new Gson().fromJson(data.data,UserDetailInfo.class);
                    // This checks the raw JSON text for the word, not the parsed object, so any
                    // occurrence of "gender" counts. When it is absent, gender is forced to 2, the
                    // same value the default UserDetailInfo starts with.
                    if(!data.data.contains("gender")){
                        userDetailInfo.setGender(2);
                    }
                    userNameInfo = new Gson().fromJson(data.data,UserNameInfo.class);
                    // Gson leaves a missing name key as null, so both names are reset to "" to
                    // keep them non-null for callers.
                    if (userNameInfo.getFirstName() == null) {
                        userNameInfo.setFirstName("");
                    }
                    if (userNameInfo.getLastName() == null) {
                        userNameInfo.setLastName("");
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
		}
		
		/**
		 * A wrong magic throws when utfException is true and returns null otherwise. The body is
		 * read only after the id matches.
		 */
		public static UserFullInfo parse(TlStream stream, int magic, boolean utfException) {
			if (CONSTRUCTOR_ID != magic) {
				if (utfException) {
					throw new RuntimeException(String.format("can't parse magic %x in TL_userFull", magic));
				} else {
					return null;
				}
			}
			UserFullInfo result = new UserFullInfo();
			result.readBody(stream, utfException);
			return result;
		}
	}
	
	public static class GetUserFull extends TlObject {
		public static int CONSTRUCTOR_ID = -1433029121;
		
		public org.welnovel.tgnet.TLRPC.InputUser id;
		
		/**
		 * The reply must carry the UserFullInfo constructor id. Otherwise parse throws or returns
		 * null, following utfException.
		 */
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
            return UserFullInfo.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			id.writeBody(stream);
		}
	}
	
	public static class InputUserRequest extends TlObject {
		public static int CONSTRUCTOR_ID = 1013812892;
		
		public int flags;
		public org.welnovel.tgnet.TLRPC.InputUser id;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.EmptyResult.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			stream.writeInt32(CONSTRUCTOR_ID);
			stream.writeInt32(flags);
			id.writeBody(stream);
		}
	}
	
	public static class ProfileUpdate extends TlObject {
		public static int CONSTRUCTOR_ID = -714068099;
		
		public int flags;
		public String first_name;
		public String last_name;
		public String about;
		public org.welnovel.tgnet.TLRPC.CaptchaAnswer data;
		
		@Override
		public TlObject readObject(TlStream stream, int magic, boolean utfException) {
			return org.welnovel.tgnet.TLRPC.User.parse(stream, magic, utfException);
		}
		
		@Override
		public void writeBody(TlStream stream) {
			// Bits 1, 2 and 4 mark first_name, last_name and about. Each non-null field sets its
			// bit before flags are written, so the reader knows which strings follow. Example:
			// first_name and about set gives flags 5, and last_name is skipped. Bits are only
			// OR-ed in and never cleared, so a bit from an earlier write stays set.
			stream.writeInt32(CONSTRUCTOR_ID);
			if (first_name != null) {
				flags |= 1;
			}
			if (last_name != null) {
				flags |= 2;
			}
			if (about != null) {
				flags |= 4;
			}
			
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
			// The trailing data object is always written. When none was given, an empty
			// CaptchaAnswer is stored in the field and sent.
			if (data == null) {
				data = new org.welnovel.tgnet.TLRPC.CaptchaAnswer();
			}
			data.writeBody(stream);
		}
	}

    public static class RedPacketHolder extends TlObject {
        public static int CONSTRUCTOR_ID = -2065068786;

        public org.welnovel.tgnet.TLRPC.CaptchaAnswer redpacket;

        /**
         * The covariant return type narrows the result to RedPacketUpdates. deserialize decides
         * what a non-matching magic yields.
         */
        @Override
        public RedPacketUpdates readObject(TlStream stream, int magic, boolean exception) {
            return RedPacketUpdates.deserialize(stream, magic, exception);
        }

        @Override
        public void readBody(TlStream stream, boolean exception) {
            // The red packet is prefixed by its own constructor id, read here and passed to parse.
            redpacket = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeBody(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            redpacket.writeBody(stream);
        }
    }

    public static class RedPacketMessage2 extends TlObject {
        public static int CONSTRUCTOR_ID = 1502263312;

        public int flag;
        public org.welnovel.tgnet.TLRPC.CaptchaAnswer redpackt;
        public int type;

        @Override
        public RedPacketResult readObject(TlStream stream, int magic, boolean exception) {
            return RedPacketResult.deserialize(stream, magic, exception);
        }

        /**
         * The wire order is flag, type, then the red packet object, which differs from the field
         * declaration order. writeBody must keep the same sequence.
         */
        @Override
        public void readBody(TlStream stream, boolean exception) {
            flag = stream.readInt32(exception);
            type = stream.readInt32(exception);
            redpackt = org.welnovel.tgnet.TLRPC.CaptchaAnswer.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeBody(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR_ID);
            stream.writeInt32(flag);
            stream.writeInt32(type);
            redpackt.writeBody(stream);
        }
    }

}
