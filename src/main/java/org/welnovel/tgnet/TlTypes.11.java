package org.welnovel.tgnet;
import java.util.ArrayList;

import org.welnovel.tgnet.TlRpc.AbstractUpdate;
import org.welnovel.tgnet.TlRpc.CaptchaAnswer;
import org.welnovel.tgnet.TlRpc.ChatType;
import org.welnovel.tgnet.TlRpc.Contact;
import org.welnovel.tgnet.TlRpc.ContactResult;
import org.welnovel.tgnet.TlRpc.EmptyResult;
import org.welnovel.tgnet.TlRpc.InputChannel;
import org.welnovel.tgnet.TlRpc.User;
import org.welnovel.tgnet.TlRpc.UserFull;
import org.welnovel.tgnet.TlRpc.VectorMagic;

public class TlTypes {
	
    public static class InputSwitchDelta extends InputSwitch {
        public static int constructorId = -1390485855;

        @Override
        public void writeFields(TlStream os){
            // This subtype carries no fields; only its constructor id goes on the wire.
            os.writeInt32(constructorId);
        }
    }

    
    public abstract static class InputSwitch extends TlObject {
        /**
         * Maps a constructor id to its InputSwitch subtype and reads its fields. An unknown id
         * throws when force is set and otherwise returns null without consuming anything more from
         * the stream.
         */
        public static InputSwitch parse(TlStream stream, int id, boolean force) {
            InputSwitch object = null;
            switch (id){
                case -2019387045:
                    object = new InputSwitchAlpha();
                    break;
                case -1954620245:
                	object = new InputSwitchBeta();
                    break;
                case -1390485855:
                	object = new InputSwitchDelta();
                    break;
                case -1349389806:
                	object = new InputSwitchDelta2();
                    break;
                case 263112805:
                	object = new InputSwitchEpsilon();
                    break;
                case 306364487:
                	object = new InputSwitchEta();
                    break;
                case 876464923:
                	object = new InputSwitchGamma();
                    break;
            }
            // When force is false, an unknown id is not an error. The caller receives null.
            if (object == null && force) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSwitch", id));
            }
            // Only a recognised subtype reads fields, so a null result never touches the stream.
            if (object != null) {
                object.readFields(stream, force);
            }
            return object;
        }
    }
    
    public static class NearExpansion extends TlObject {
        public static int constructorId = -402175265;
        public double distance;
        public boolean mom_visible;
        
        public static NearExpansion parse(TlStream stream, int id, boolean force) {
            // A wrong id throws only under force. Otherwise it returns null before reading any
            // field.
            if (constructorId != id) {
                if (force) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearExpansion", id));
                }
                return null;
            }
            NearExpansion near_Expansion = new NearExpansion();
            near_Expansion.readFields(stream, force);
            return near_Expansion;
        }
		@Override
		public void readFields(TlStream stream, boolean force) {
			// The double comes before the bool. The order must match the sender's layout.
			this.distance = stream.readDouble(force);
			this.mom_visible = stream.readBool(force);
			
		}
		
    }
    
    public static class NearFullUserInfo extends TlObject {
        public static int constructorId = -1862234467;
        public UserFull userFull;
        public NearExpansion near_expansion;
        public CaptchaAnswer data;
        
        public org.welnovel.messenger.ad.AdDetailInfo adDetailInfo;
        public ArrayList<org.welnovel.messenger.ad.AdDetailInfo> adDetailInfoList ;
        public static NearFullUserInfo parse(TlStream stream, int id, boolean force) {
            // A wrong id throws only under force. Otherwise it returns null before reading any
            // field.
            if (constructorId != id) {
                if (force) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearFullUserInfo", id));
                }
                return null;
            }
            NearFullUserInfo nearFullUserInfo = new NearFullUserInfo();
            nearFullUserInfo.readFields(stream, force);
            return nearFullUserInfo;
        }
		@Override
		public void readFields(TlStream stream, boolean force) {
			// Wire order is fixed: full user, then expansion, then captcha answer, each prefixed
			// by its own constructor id. Reordering these reads shifts every later field.
			this.userFull = UserFull.parse(stream, stream.readInt32(force), force);
			this.near_expansion = NearExpansion.parse(stream, stream.readInt32(force),force);
			this.data = CaptchaAnswer.parse(stream, stream.readInt32(force), force);
		}
    }
    
    public static class NearFullUserInfos extends TlObject {
        public static int magic = -1639304318;
        public ArrayList<NearFullUserInfo> user_near_info;
        
        /**
         * The list is created up front, so readFields can append to it and a failed header leaves
         * it empty rather than null.
         */
        public NearFullUserInfos() {
            user_near_info = new ArrayList<NearFullUserInfo>();
        }
        
        public static NearFullUserInfos parse(TlStream stream, int id, boolean force) {
            // A wrong id throws only under force. Otherwise it returns null before reading any
            // field.
            if (magic != id) {
                if (force) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_nearfulluserinfos", id));
                }
                return null;
            }
            NearFullUserInfos nearfulluserinfos = new NearFullUserInfos();
            nearfulluserinfos.readFields(stream, force);
            return nearfulluserinfos;
        }

        @Override
        public void readFields(TlStream stream, boolean force) {
            // The list is read as a vector header, a count, then that many entries. If the header
            // does not match, the list stays empty and nothing is thrown, even when force is set.
            int magic = stream.readInt32(force);
            if (VectorMagic.constructorId == magic) {
                int count = stream.readInt32(force);
                for (int i = 0; i < count; i++) {
                    // Each entry carries its own constructor id. When force is false, an entry
                    // with an unknown id is added to the list as null.
                    NearFullUserInfo object = NearFullUserInfo.parse(stream, stream.readInt32(force), force);
                    this.user_near_info.add(object);
                }
            }
        }
    }
    
    public static class GetCollectedBots extends TlObject {
        public static int constructorId = 2001282819;
        public String hash;
        public int offset_id;
        public int limit;

        public GetCollectedBots(String hash, int offset_id, int limit) {
        	this.hash = hash;
        	this.offset_id = offset_id;
        	this.limit = limit;
        }
        
        @Override
        public void writeFields(TlStream os){
            os.writeInt32(constructorId);
            os.writeString(hash);
            os.writeInt32(offset_id);
            os.writeInt32(limit);
        }
        
        @Override
        public TlObject parseNext(TlStream is, int uid, boolean exception) {
            // The reply to this request is parsed as a BotCollectedList.
            return BotCollectedList.parse(is, uid, exception);
        }
    }
    
    public static class BotInstalled extends TlObject {
        public static int constructorId = -1208500615;
        public int bot_id;
        public boolean installed;
        
        public BotInstalled(int bot_id, boolean installed) {
        	this.bot_id = bot_id;
        	this.installed = installed;
        }
        
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeInt32(bot_id);
            os.writeBool(installed);
        }
        
        @Override
        public TlObject parseNext(TlStream is, int uid, boolean exception) {
            // The server answers with an empty result.
            return EmptyResult.parse(is, uid, exception);
        }
    }
    
    public static class CollectedBot extends TlObject {
        public static int constructorId = -1514225091;
        public int bot_id;
        public int type;
        public String description;
        public User user;
        
        public static CollectedBot parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            CollectedBot payments_paymentReceipt = new CollectedBot();
            payments_paymentReceipt.readFields(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readFields(TlStream is, boolean exception) {
        	// The read order (bot_id, type, description, user) mirrors writeFields. Both must
        	// change together.
        	this.bot_id = is.readInt32(exception);
        	this.type = is.readInt32(exception);
        	this.description = is.readString(exception);
        	this.user = User.parse(is, is.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream os){
            os.writeInt32(constructorId);
            os.writeInt32(bot_id);
            os.writeInt32(type);
            os.writeString(description);
            // The nested user is written through its own writeFields, after the scalar fields.
            user.writeFields(os);
        }
    }
    
    public static class CollectedBotsEmpty extends TlObject {
        public static int constructorId = -1008300601;
        public static CollectedBotsEmpty parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            CollectedBotsEmpty payments_paymentReceipt = new CollectedBotsEmpty();
            // This variant has no fields, so nothing is read after the id.
            return payments_paymentReceipt;
        }

    }
    
    public static class CollectedBots extends TlObject {
        public static int constructorId = 147442965;
        public String hash;
        public int count;
        public ArrayList<CollectedBot> collectedBots;
        
        /**
         * Created here so a parse that stops early still leaves an empty, non-null list.
         */
        public CollectedBots(){
        	collectedBots = new ArrayList<CollectedBot>();
        }
        
        public static CollectedBots parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            CollectedBots collectedbots = new CollectedBots();
            collectedbots.readFields(is, exception);
            return collectedbots;
        }

        @Override
        public void readFields(TlStream is, boolean exception) {
        	this.hash = is.readString(exception);
            int magic = is.readInt32(exception);
            // The hash comes before the vector. 481674261 is the same vector header that
            // ContactsRequest writes before its count. On a mismatch, count and the list stay at
            // their defaults.
            if (magic != 481674261) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructorId));
                }
                return;
            }
            // count keeps the declared length even if reading stops early, so it can exceed
            // collectedBots.size().
            count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
                CollectedBot object = CollectedBot.parse(is, is.readInt32(exception), exception);
                // An entry with an unknown id stops the loop, and the entries already read are
                // kept.
                if (object == null) {
                    return ;
                }
                collectedBots.add(object);
            }
        }
    }
    
    public static class GetBotsRequest extends TlObject {
        public static int constructorId = -1811134031;
        public String hash;
        
        public GetBotsRequest(String hash) {
        	this.hash = hash;
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeString(hash);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
        	
        	// The reply is either the empty marker or a full list. Any other id falls through to
        	// CollectedBots.parse, which throws or returns null depending on exception.
        	if(constructor == CollectedBotsEmpty.constructorId){
        		return CollectedBotsEmpty.parse(is, constructor, exception);
        	}else {
				return CollectedBots.parse(is, constructor, exception);
			}
        }
    }
    
    public static class BotCollectedInfo extends TlObject {
        public static int constructorId = -1655827894;
        public int id;
        public int bot_id;
        public int type;
        public String description;
        public int count;
        public User user;
        
        public static BotCollectedInfo parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            BotCollectedInfo payments_paymentReceipt = new BotCollectedInfo();
            payments_paymentReceipt.readFields(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readFields(TlStream is, boolean exception) {
        	// bot_id is read before id. writeFields uses the same order, so the two must stay in
        	// step.
        	this.bot_id = is.readInt32(exception);
        	this.id = is.readInt32(exception);
        	this.type = is.readInt32(exception);
        	this.description = is.readString(exception);
        	this.count = is.readInt32(exception);
        	this.user = User.parse(is, is.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream os){
            os.writeInt32(constructorId);
            os.writeInt32(bot_id);
            os.writeInt32(id);
            os.writeInt32(type);
            os.writeString(description);
            os.writeInt32(count);
            user.writeFields(os);
        }
    }
    
    public static class BotCollectedList extends TlObject {
        public static int constructorId = 889820961;
        public String hash;
        public int count;
        public ArrayList<BotCollectedInfo> bots;
        
        /**
         * Created here so a parse that stops early still leaves an empty, non-null list.
         */
        public BotCollectedList(){
        	bots = new ArrayList<BotCollectedInfo>();
        }
        
        public static BotCollectedList parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", uid));
                }
                return null;
            }
            BotCollectedList messages_messages = new BotCollectedList();
            messages_messages.readFields(is, exception);
            return messages_messages;
        }

        @Override
        public void readFields(TlStream is, boolean exception) {
        	hash = is.readString(exception);
            int magic = is.readInt32(exception);
            // Same layout as CollectedBots: the hash, then the vector header, the count and the
            // entries. On a mismatch the list stays empty.
            if (magic != 481674261) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructorId));
                }
                return;
            }
            // count is the declared length and can exceed bots.size() when the loop stops at an
            // unparsable entry.
            count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
                BotCollectedInfo object = BotCollectedInfo.parse(is, is.readInt32(exception), exception);
                if (object == null) {
                    return ;
                }
                bots.add(object);
            }
        }
    }
    
    public static class NoBotsResult extends TlObject {
        public static int constructorId = 875712463;

        public static NoBotsResult parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            NoBotsResult payments_paymentReceipt = new NoBotsResult();
            // This variant has no fields, so nothing is read after the id.
            return payments_paymentReceipt;
        }
    }
    
    public static class BotsPage extends TlObject {
        public static int constructorId = -549300174;
        public String hash;
        public boolean offcial;
        public int offset_id;
        public int limit;
        
        public BotsPage(String hash, boolean offcial, int offset_id, int limit) {
        	this.hash = hash;
        	this.offcial = offcial;
        	this.offset_id = offset_id;
        	this.limit = limit;
        }

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            os.writeString(hash);
            os.writeBool(offcial);
            os.writeInt32(offset_id);
            os.writeInt32(limit);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
        	// NoBotsResult has no fields. Any other id is handed to BotCollectedList.parse, which
        	// rejects anything but its own constructor.
        	if(constructor == NoBotsResult.constructorId){
        		return NoBotsResult.parse(is, constructor, exception);
        	}else {
				return BotCollectedList.parse(is, constructor, exception);
			}
        }
    }
    
    public static class BotList extends TlObject {
        public static int constructorId = 660374231;
        public ArrayList<User> bots;
        
        public BotList(){
        	bots = new ArrayList<User>();
        }
        
        public static BotList parse(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_botList", uid));
                }
                return null;
            }
            BotList payments_paymentReceipt = new BotList();
            payments_paymentReceipt.readFields(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readFields(TlStream is, boolean exception) {
            int magic = is.readInt32(exception);
            // A wrong vector header leaves bots empty. It throws only when exception is set.
            if (magic != 481674261) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
                // Force is always true here, whatever exception says, so an unknown user
                // constructor throws instead of yielding null.
                User obj = User.parse(is, is.readInt32(exception), true);
                if (obj != null) {
                    bots.add(obj);
                }
            }
        }
    }
    
    public static class ContactRequest extends TlObject {

        public static int constructorId = 238337473;
        public Contact inputContact;

        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            inputContact.writeFields(os);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
            // The reply is parsed as a ContactResult.
            return ContactResult.parse(is, constructor, exception);
        }
    }
    
    public static class ContactsRequest extends TlObject {

        public static int constructorId = -106717483;
        public ArrayList<Contact> contacts;
        /**
         * Starts empty. An empty list is sent as a vector of zero contacts.
         */
        public ContactsRequest() {
        	contacts = new ArrayList<Contact>();
        }
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // A vector is written as its header, then the element count, then each element back to
            // back.
            os.writeInt32(481674261);
            int count = contacts.size();
            os.writeInt32(count);
            // Each contact writes its own fields in list order. An empty list writes a count of 0
            // and nothing after it.
            for(int i = 0;i < count;i++){
            	contacts.get(i).writeFields(os);
            }
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
            return EmptyResult.parse(is, constructor, exception);
        }
    }
    
    public static class InputSwitchRequest extends TlObject {

        public static int constructorId = 1693039149;
        public InputSwitch inputSwitch;

        @Override
        public void writeFields(TlStream os) {
            // Whatever the base class writes goes before this constructor id.
            super.writeFields(os);
            os.writeInt32(constructorId);
            inputSwitch.writeFields(os);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
            return EmptyResult.parse(is, constructor, exception);
        }
    }
    
    public static class InputSwitchToggle extends TlObject {

        public static int constructorId = 347836657;
        public InputSwitch inputSwitch;
        public boolean onoff;
        
        @Override
        public void writeFields(TlStream os) {
            // Whatever the base class writes goes before this constructor id, and onoff follows
            // the nested switch.
            super.writeFields(os);
            os.writeInt32(constructorId);
            inputSwitch.writeFields(os);
            os.writeBool(onoff);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
            return EmptyResult.parse(is, constructor, exception);
        }
    }
    
    public static class InputSwitchUpdate extends AbstractUpdate {

        public static int constructorId = 1330507028;
        public InputSwitch inputSwitch;
        public boolean onoff;

        @Override
        public void readFields(TlStream stream, boolean exception) {
        	// No constructor check is done for the update itself. The nested switch is read with
        	// its own leading id.
        	inputSwitch = InputSwitch.parse(stream, stream.readInt32(exception), exception);
        	onoff = stream.readBool(exception);
        }
    }
    
    public static class NearbySettings extends TlObject {

        public static int constructorId = -1605502152;
        public double longitude;
        public double latitude;
        public int sex;

        @Override
        public void writeFields(TlStream os) {
        	os.writeInt32(constructorId);
        	// Longitude is written before latitude. The same order is used by NeighborUsers and
        	// SearchNearby.
        	os.writeDouble(longitude);
            os.writeDouble(latitude);
            os.writeInt32(sex);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
            return EmptyResult.parse(is, constructor, exception);
        }
    }
    
    public static class NearbyEmptyRequest extends TlObject {

        public static int constructorId = 1505225873;

        @Override
        public void writeFields(TlStream os) {
        	os.writeInt32(constructorId);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
            return EmptyResult.parse(is, constructor, exception);
        }
    }
    
    public static class NeighborUser extends TlObject {
        public static int constructorId = 247263673;
        public int distance;
        public UserFull userFull;

        // a mismatching id only fails when force is set; otherwise the fields are read anyway
        public static NeighborUser parse(TlStream stream, int id, boolean force) {
            if (id != 247263673 && force) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_neighborUser", id));
            }
            NeighborUser neighborUser = new NeighborUser();
            neighborUser.readFields(stream, force);
            return neighborUser;
        }

        @Override
        public void readFields(TlStream stream, boolean force) {
            this.distance = stream.readInt32(force);
            this.userFull = UserFull.parse(stream, stream.readInt32(force), force);
        }

		@Override
		public TlObject parseNext(TlStream stream, int id, boolean force) {
			NeighborUser neighborUser = new NeighborUser();
            neighborUser.readFields(stream, force);
            return neighborUser;
		}
    }
    
    
    public static class NeighborUsers extends TlObject {
        public static int constructorId = 1517896012;
        public ArrayList<NeighborUser> users;
        public double longitude;
        public double latitude;
        public int sex;
        public int dis;
        public int limit;

        public NeighborUsers() {
            users = new ArrayList<>();
        }

        @Override
        public void writeFields(TlStream os) {
        	os.writeInt32(constructorId);
        	os.writeDouble(longitude);
            os.writeDouble(latitude);
            os.writeInt32(sex);
            os.writeInt32(dis);
            os.writeInt32(limit);
        }

        @Override
        public TlObject parseNext(TlStream is, int constructor, boolean exception) {
        	// The constructor argument is not checked. The count is read straight after it, so
        	// that argument stands in for the vector header.
        	VectorMagic vec = new VectorMagic();
        	int count = is.readInt32(exception);
            for (int a = 0; a < count; a++) {
            	// Each neighbour is read with its own leading constructor id.
            	NeighborUser neighborUser = NeighborUser.parse(is, is.readInt32(exception), exception);
            	if(neighborUser == null)
            		break;
            	vec.objects.add(neighborUser);
            }
            return vec;
        }
    }
    
    public static class MuteChannel extends TlObject {
        public static int constructorId = 955338457;
        public InputChannel inputChannel;
        public boolean quiet;
        
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            inputChannel.writeFields(os);
            os.writeBool(quiet);
        }
        
        @Override
        public TlObject parseNext(TlStream is, int uid, boolean exception) {
            // The reply to muting is parsed as a ChatType.
            return ChatType.parse(is, uid, exception);
        }
    }
    
    public static class SearchNearby extends TlObject {
        public static int constructorId = -265034610;
        public long access_hash;
        public double longitude;
        public double latitude;
        public int user_id;
        public int sex;
        public int dis;
        public int limit;
        
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // The 64-bit access hash comes right after the constructor id, ahead of the
            // coordinates.
            os.writeInt64(access_hash);
            os.writeDouble(longitude);
            os.writeDouble(latitude);
            os.writeInt32(user_id);
            os.writeInt32(sex);
            os.writeInt32(dis);
            os.writeInt32(limit);
        }
        
        @Override
        public TlObject parseNext(TlStream is, int uid, boolean exception) {
            // The reply is a NearFullUserInfos, which checks uid against its own constructor.
            return NearFullUserInfos.parse(is, uid, exception);
        }
    }
    
    public static class PaymentReceiptResult extends ChatType {
        public static int constructorId = -863575946;
        public long header;
        public CaptchaAnswer data;
        
        /**
         * Checks uid against this type's constructor before reading. A mismatch throws or returns
         * null, depending on exception.
         */
        public static PaymentReceiptResult parseReceipt(TlStream is, int uid, boolean exception) {
            if (uid != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", uid));
                }
                return null;
            }
            PaymentReceiptResult payments_paymentReceipt = new PaymentReceiptResult();
            payments_paymentReceipt.readFields(is, exception);
            return payments_paymentReceipt;
        }

        @Override
        public void readFields(TlStream is, boolean exception) {
        	// The 64-bit header is read first, then the captcha answer with its own constructor
        	// id.
        	this.header = is.readInt64(exception);
        	this.data = CaptchaAnswer.parse(is, is.readInt32(exception), exception);
        }
    }
    
    public static class GetPaymentReceipt extends TlObject {
        public static int constructorId = 1998911427;
        public long header;
        public CaptchaAnswer data;
        
        @Override
        public void writeFields(TlStream os) {
            os.writeInt32(constructorId);
            // The layout matches PaymentReceiptResult: a 64-bit header followed by the nested
            // captcha answer.
            os.writeInt64(header);
            data.writeFields(os);
        }
        
        @Override
        public TlObject parseNext(TlStream is, int uid, boolean exception) {
            // the result's constructor is read again from the stream
            return PaymentReceiptResult.parseReceipt(is, is.readInt32(exception), exception);
        }
    }
    
}
