package org.welnovel.tgnet;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import org.welnovel.messenger.UserDetailInfo;
import org.welnovel.messenger.UserNameInfo;

public class TlObjects {

    public static class RedPacketUpdate extends TLObject {
        public static int constructorId = -2065068786;
        public TLRPC.BotCommandArgs redpacket;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The nested object is read with its own constructor id; serialize writes it back the
            // same way after this class's id.
            redpacket = TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            redpacket.serialize(stream);
        }


        @Override
        public RedPacketGetUpdate deserialize(TlStream stream, int magic, boolean exception) {
            return RedPacketGetUpdate.parse(stream, magic, exception);
        }
    }
    public static class UserFull extends TLObject implements Serializable {

        public static int constructorId = -1253402933;
        public TLRPC.UserFull user_full;
        public TLRPC.BotCommandArgs data;
        public UserDetailInfo userDetailInfo = new UserDetailInfo(0L, 0, 2, "");
        public UserNameInfo userNameInfo = new UserNameInfo("", "", "", "", "");

        /**
         * This throws on a mismatched id when exception is true, otherwise it returns null.
         */
        public static UserFull parse(TlStream stream, int magic, boolean exception, boolean ignoreUserPhoto) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_userFull", magic));
                }
                return null;
            }
            UserFull result = new UserFull();
            result.readFields(stream, exception, ignoreUserPhoto);
            return result;
        }

        public void readFields(TlStream stream, boolean exception, boolean ignoreUserPhoto) {
            // The nested UserFull comes first on the wire, then the BotCommandArgs carrying the
            // JSON text; each starts with its own constructor id.
            user_full = TLRPC.UserFull.parse(stream, stream.readInt32(exception), exception, ignoreUserPhoto);
            data = TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
            // The JSON payload is parsed only when data was read, its text is non-empty and
            // user_full parsed. Otherwise both info objects keep their field defaults.
            if ((data != null)&& !TextUtils.isEmpty(data.data)&&user_full!=null) {
                try {

                    userDetailInfo = new Gson().fromJson(data.data, UserDetailInfo.class);
                    // The check runs on the raw JSON text, so "gender" appearing anywhere, even
                    // inside a value, keeps what Gson read. When it is absent, gender gets 2, the
                    // same value the field's default instance carries.
                    if (!data.data.contains("gender")){
                        userDetailInfo.setGender(2);
                    }

                    userNameInfo = new Gson().fromJson(data.data, UserNameInfo.class);
                    // A name missing from the JSON can come back null, so it is replaced with ""
                    // to keep both names non-null for callers.
                    if (userNameInfo.getFirstNameValue() == null) {
                        userNameInfo.setFirstName("");
                    }
                    if (userNameInfo.getLastNameValue() == null) {
                        userNameInfo.setLastName("");
                    }
                } catch (Exception e) {
                    // Failures are only logged. If the second fromJson throws, userDetailInfo has
                    // already been replaced while userNameInfo keeps its default.
                    e.printStackTrace();
                }
            }
        }

    }

    public static class UpdateProfileRequest extends TLObject {

        public static int constructorId = -714068099;
        public String about;
        public TLRPC.BotCommandArgs data;
        public String first_name;
        public int flags;
        public String last_name;
        public boolean syncAbout2Moment;

        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.TLUser.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            // Flag bits only accumulate: 1 first_name, 2 last_name, 4 about, 8 syncAbout2Moment.
            // None is cleared, so a bit set by an earlier serialize stays set. Example: first_name
            // and about set with sync on gives 1|4|8 = 13.
            stream.writeInt32(constructorId);
            if (first_name != null) {
                flags |= 1;
            }
            if (last_name != null) {
                flags |= 2;
            }
            if (about != null) {
                flags |= 4;
            }
            flags |= syncAbout2Moment ? 8 : 0;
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
            // data is always written. When it is unset, an empty BotCommandArgs is created and
            // kept in the field for later calls.
            if (data == null) {
                data = new TLRPC.BotCommandArgs();
            }
            data.serialize(stream);
        }
    }

    public static class GetFullUser extends TLObject {

        public static int constructorId = -1433029121;
        public TLRPC.InputUser id;
        public boolean updateUserPhoto;

        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            // The flag is inverted here: updateUserPhoto true means the photo is read, so
            // ignoreUserPhoto is false.
            return UserFull.parse(stream, magic, exception, !updateUserPhoto);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            id.serialize(stream);
        }
    }

    /**
     * These are requests with no parameters; only the constructor id goes on the wire.
     */
    public static class EmptyRequestA extends TLRPC.BaseRequestA {

        public static int constructorId = 304153467;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequest extends TLRPC.BaseRequestB {

        public static int constructorId = -118097754;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestC extends TLRPC.BaseRequestA {

        public static int constructorId = -2104959054;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class EmptyRequestD extends TLRPC.BaseRequestB {

        public static int constructorId = -1231625620;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class ContactApplyFull extends ContactApply {

        public static int constructorId = -49379126;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // These are the same first three ints as ContactApplyShort, followed by source and
            // source_name. The short form leaves those two at their defaults.
            apply_id = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            source = stream.readInt32(exception);
            source_name = stream.readString(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(apply_id);
            stream.writeInt32(from_id);
            stream.writeInt32(date);
            stream.writeInt32(source);
            stream.writeString(source_name);
        }
    }

    public static class ContactApplyShort extends ContactApply {

        public static int constructorId = 865810855;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            apply_id = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(apply_id);
            stream.writeInt32(from_id);
            stream.writeInt32(date);
        }
    }

    public static class ContactApplyEmpty extends ContactApply {

        public static int constructorId = -2109192076;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class ContactApply extends TLObject {

        public int apply_id;
        public int date;
        public int from_id;
        public int source;
        public String source_name;

        /**
         * An unknown magic yields null without reading anything, even when exception is true.
         */
        public static ContactApply parse(TlStream stream, int magic, boolean exception) {
            ContactApply a = null;
            if (ContactApplyEmpty.constructorId == magic) {
                // ContactApplyEmpty defines no readParams of its own and carries no fields after
                // its id.
                a = new ContactApplyEmpty();
            } else if (ContactApplyShort.constructorId == magic) {
                a = new ContactApplyShort();
            } else if (ContactApplyFull.constructorId == magic) {
                a = new ContactApplyFull();
            }
            if (a != null) {
                a.readParams(stream, exception);
            }
            return a;
        }
    }

    public static class ContactApplyUpdate extends TLRPC.BaseTypeA {

        public static int constructorId = -1178522968;
        public ContactApply contactApply;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // contactApply is null when its id is not one ContactApply.parse knows.
            contactApply = ContactApply.parse(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            contactApply.serialize(stream);
        }
    }
    public static class ContactApplyState extends TLRPC.BaseTypeA {

        public static int constructorId = 260367195;
        public int max_apply_id;
        public int unread_count;

        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.BaseTypeA.parse(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            max_apply_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(max_apply_id);
            stream.writeInt32(unread_count);
        }
    }

    public static class UpdatesStateContactsApply extends TLRPC.ChannelFullBase {
        public static int constructorId = 393631888;

        public int apply_id;

        /**
         * This throws on a mismatched id when exception is true, otherwise it returns null.
         */
        public static UpdatesStateContactsApply parse(TlStream stream, int magic, boolean exception) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
                }
                return null;
            }
            UpdatesStateContactsApply result = new UpdatesStateContactsApply();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updates_stateContactsApply", magic));
                }
                return null;
            }
            TLRPC.ChannelFullBase result = new TLRPC.ChannelFullBase();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // apply_id precedes the inherited date and unread_count; serialize writes them in the
            // same order.
            apply_id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(apply_id);
            stream.writeInt32(date);
            stream.writeInt32(unread_count);
        }
    }

    public static class ContactInputPeer extends TLObject {
        public static int constructorId = 1013812892;
        public TLRPC.InputUser id;
        public int flags;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // flags is written as the caller set it; nothing here derives it from id.
            stream.writeInt32(flags);
            id.serialize(stream);
        }
    }


    /*联系人 contactId*/
    public static class ContactIdRef extends TLRPC.GeoPlace {
        public static int constructorId = -983973192;
        public int contact_id;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            contact_id = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(contact_id);
        }
    }
    public static class ContactApplyFromPeer700BF0F4 extends ContactRequestBase {
        public static int constructorId = 1879830772;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            // The peer variants write inputPeer then inputUser, so both must be set before
            // serializing.
            inputPeer.serialize(cr);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromPeer65B687EF extends ContactRequestBase {
        public static int constructorId = 1706461167;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputPeer.serialize(cr);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromUser270E816C extends ContactRequestBase {
        public static int constructorId = 655262060;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromUser5CA52BDC extends ContactRequestBase {
        public static int constructorId = 1554328540;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromUser6E10379B extends ContactRequestBase {
        public static int constructorId = 1846556571;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromUser0B467426 extends ContactRequestBase {
        public static int constructorId = 189166630;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromEmptyA398DBD7 extends ContactRequestBase {
        public static int constructorId = -1550263337;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
        }
    }

    public static class ContactApplyFromUser106F9280 extends ContactRequestBase {
        public static int constructorId = 275747456;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputUser.serialize(cr);
        }
    }

    public static class ContactApplyFromUserA064B8E4 extends ContactRequestBase {
        public static int constructorId = -1604011804;

        @Override
        public void serialize(TlStream cr) {
            cr.writeInt32(constructorId);
            inputUser.serialize(cr);
        }
    }


    /**
     * phone, username, qr and link default to "" and no subclass here writes them. Each subclass
     * writes only its constructor id plus inputPeer and/or inputUser.
     */
    public abstract static class ContactRequestBase extends TLObject {

        public TLRPC.InputPeer2 inputPeer;
        public TLRPC.InputUser inputUser;
        public String phone = "";
        public String username = "";
        public String qr = "";
        public String link = "";
    }

    /*请求联系人*/
    public static class ContactApplyRequest extends TLObject {
        public static int constructorId = -184945792;
        public String source = "";
        public ContactRequestBase contactApplyFrom;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // source defaults to "", so a string is always written before the contactApplyFrom
            // body, which must be set.
            stream.writeString(source);
            contactApplyFrom.serialize(stream);
        }
    }

    public static class ContactApplyIdRequest extends TLObject {
        public static int constructorId = 272752414;
        public int apply_id;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.TLUser.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(apply_id);
        }
    }

    public static class ContactPhoneList extends TLObject {
        public static int constructorId = -498524754;
        public String phone;

        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            TLRPC.TLVector vector = null;
            // Any id other than a vector gives null, whatever exception says. Elements for which
            // TLUser.parse returns null are still added.
            if (TLRPC.TLVector.constructorId == magic) {
                vector = new TLRPC.TLVector();
                int count = stream.readInt32(exception);
                for (int a = 0; a < count; a++) {
                    TLRPC.TLUser object = TLRPC.TLUser.parse(stream, stream.readInt32(exception), exception);
                    vector.objects.add(object);
                }
            }
            return vector;
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(phone);
        }
    }

    /*设置最大花的apply_id*/
    public static class ContactMaxApplyIdRequest extends TLObject {
        public static int constructorId = -1319473854;
        public int max_apply_id;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(max_apply_id);
        }
    }

    /*Contact UserUpdate Date*/
    public static class ContactUpdateDate extends ContactUpdatesBase {
        public static int constructorId = 1272038938;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
        }
    }

    public static class ContactUpdatesFull extends ContactUpdatesBase {
        public static int constructorId = 975517135;
        public TLRPC.TLVector users;
        public TLRPC.TLVector other_updates;
        public UpdatesStateContactsApply state;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // When the vector id does not match, users stays null and no count is consumed. The
            // next int is then read as the other_updates id.
            int magic = stream.readInt32(exception);
            if (TLRPC.TLVector.constructorId == magic) {
                users = new TLRPC.TLVector();
                int count = stream.readInt32(exception);
                for (int a = 0; a < count; a++) {
                    TLRPC.TLUser object = TLRPC.TLUser.parse(stream, stream.readInt32(exception), exception);
                    users.objects.add(object);
                }
            }
            magic = stream.readInt32(exception);
            if (TLRPC.TLVector.constructorId == magic) {
                other_updates = new TLRPC.TLVector();
                int count = stream.readInt32(exception);
                for (int a = 0; a < count; a++) {
                    TLRPC.BaseTypeA object = TLRPC.BaseTypeA.parse(stream, stream.readInt32(exception), exception);
                    other_updates.objects.add(object);
                }
            }
            // State comes last; with exception false a mismatched id leaves state null.
            state = UpdatesStateContactsApply.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class ContactUpdatesBase extends TLRPC.UpdatesDifference {

        /**
         * This returns null for an unknown id; only the two ids below are accepted.
         */
        public static ContactUpdatesBase parse(TlStream stream, int magic, boolean exception) {
            ContactUpdatesBase a = null;
            if (ContactUpdatesFull.constructorId == magic) {
                a = new ContactUpdatesFull();
            } else if (ContactUpdateDate.constructorId == magic) {
                a = new ContactUpdateDate();
            }
            if (a != null) {
                a.readParams(stream, exception);
            }
            return a;

        }

        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            TLObject a = null;
            if (ContactUpdatesFull.constructorId == magic) {
                a = new ContactUpdatesFull();
            } else if (ContactUpdateDate.constructorId == magic) {
                a = new ContactUpdateDate();
            }
            if (a != null) {
                a.readParams(stream, exception);
            }
            return null;
        }
    }

    public static class ContactApplyLimit extends TLObject {
        public static int constructorId = -1406184044;
        public int apply_id;
        public int total_limit;
        public int date;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            // The reply is read as one of the ContactUpdatesBase variants.
            return ContactUpdatesBase.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(apply_id);
            stream.writeInt32(total_limit);
            stream.writeInt32(date);
        }
    }

    public static class ContactPeerUpdate extends TLRPC.BaseTypeA {

        public static int constructorId = 104679483;
        public TLRPC.PeerRef peer;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // flags precedes the peer on the wire.
            flags = stream.readInt32(exception);
            peer = TLRPC.PeerRef.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class ContactPeerRequest extends TLObject {
        public static int constructorId = 186902711;
        public TLRPC.InputPeer2 peer;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            peer.serialize(stream);
        }
    }

    public static class ContactFlagsRequest extends TLObject {
        public static int constructorId = 2029057289;
        public int flags;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatSwitch.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
        }
    }

    public static class ContactCollectionRequest extends TLObject {
        public static int constructorId = -455488398;
        public TLRPC.InputPeer2 peer;
        public TLRPC.EmptyTLObject collection;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The peer goes before the collection; both must be set before sending.
            peer.serialize(stream);
            collection.serialize(stream);
        }
    }
    public static class EmptyRequestE extends TLObject {
        public static int constructorId = 435185926;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChannelPayload.parse(stream, magic, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class PhoneCodeCheckRequest2 extends TLObject {

        public static int constructorId = -573974885;
        public String phone_code;
        public String phone_code_hash;
        public boolean code_check_only = true;
        public String user_id;
        public byte[] current_password_hash = new byte[0];
        public TLRPC.PasswordInputSettings new_settings = new TLRPC.PasswordInputSettings();
        public boolean forEmail;
        public int flags;


        @Override
        public TLObject deserialize(TlStream stream, int magic, boolean exception) {

            return TLRPC.EmptyTLObject.parse(stream, magic, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {

        }

        @Override
        public void serialize(TlStream stream) {
            // Only bit 4 is recomputed from forEmail on each call; any other bits the caller set
            // pass through unchanged.
            stream.writeInt32(constructorId);
            // bit 4 is set only for codes sent by e-mail
            flags = forEmail ? (flags | 4) : (flags & ~4);
            stream.writeInt32(flags);
            // The hash goes before the code; user_id and code_check_only are never written.
            stream.writeString(phone_code_hash);
            stream.writeString(phone_code);
            // These default to an empty array and a fresh settings object, so both are written
            // even when the caller sets neither.
            stream.writeByteArray(current_password_hash);
            new_settings.serialize(stream);

        }
    }
}
