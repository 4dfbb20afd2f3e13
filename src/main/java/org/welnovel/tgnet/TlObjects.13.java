package org.welnovel.tgnet;

import java.util.ArrayList;
import org.welnovel.messenger.ad.AdDetailInfo;

public class TlObjects {

    public static class NearExpansion extends TLObject {
        public static int constructorId = -402175265;
        public double distance;
        public boolean mom_visible;

        /**
         * Throws on a constructor mismatch when full is set. Otherwise it returns null without
         * reading the body, so the stream is left just past the magic.
         */
        public static NearExpansion deserialize(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearExpansion", magic));
                }
                return null;
            }
            NearExpansion net_ext = new NearExpansion();
            net_ext.readParams(stream, full);
            return net_ext;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Distance is read as a double here, while NeighborUser carries distance as an int32.
            distance = stream.readDouble(full);
            mom_visible = stream.readBool(full);
        }
    }

    public static class NearFullUserInfo extends TLObject {
        public static int constructorId = -1862234467;
        public NearExpansion near_expansion;
        public TLRPC.UserFull userFull;
        public TLRPC.BotCommandArgs data;
        public ArrayList<AdDetailInfo> adDetailInfoList;

        public static NearFullUserInfo parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_NearFullUserInfo", magic));
                }
                return null;
            }
            NearFullUserInfo near_info = new NearFullUserInfo();
            near_info.readParams(stream, full);
            return near_info;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Field order on the wire is userFull, near_expansion, data, each preceded by its own
            // constructor word. Reordering these reads misaligns every later field.
            userFull = TLRPC.UserFull.parse(stream, stream.readInt32(full), full);
            near_expansion = NearExpansion.deserialize(stream, stream.readInt32(full), full);
            data = TLRPC.BotCommandArgs.parse(stream, stream.readInt32(full), full);
        }
    }

    public static class NearFullUserInfoList extends TLObject {
        public static int constructorId = -1639304318;
        public ArrayList<NearFullUserInfo> user_near_info = new ArrayList<>();

        public static NearFullUserInfoList parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_nearfulluserinfos", magic));
                }
                return null;
            }
            NearFullUserInfoList list = new NearFullUserInfoList();
            list.readParams(stream, full);
            return list;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Only a vector header leads to reading elements. Any other word leaves the list empty
            // and nothing more is consumed, whether or not full is set.
            int magic = stream.readInt32(full);
            if (TLRPC.TLVector.constructorId == magic) {
                int count = stream.readInt32(full);
                for (int i = 0; i < count; i++) {
                    // Every element carries its own constructor word ahead of its body.
                    int magic_data = stream.readInt32(full);
                    NearFullUserInfo data = NearFullUserInfo.parse(stream, magic_data, full);
                    // No null check here, so a lenient parse of a mismatched element adds a null
                    // entry to the list.
                    user_near_info.add(data);
                }
            }
        }
    }

    public static class GetNearbyPeople extends TLObject {
        public static int constructorId = -265034610;
        public long access_hash;
        public double longitude;
        public double latitude;
        public int user_id;
        public int sex;
        public int dis;
        public int limit;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return NearFullUserInfoList.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            // Field order after the constructor is fixed: access_hash, longitude, latitude,
            // user_id, sex, dis, limit. Longitude precedes latitude.
            stream.writeInt32(constructorId);
            stream.writeInt64(access_hash);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
            stream.writeInt32(user_id);
            stream.writeInt32(sex);
            stream.writeInt32(dis);
            stream.writeInt32(limit);
        }
    }

    public static class GetNearbyCleanup extends TLObject {
        public static int constructorId = 1505225873;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class NearbyUsers extends TLObject {
        public static int constructorId = 1517896012;
        public double longitude;
        public double latitude;
        public int sex;
        public int dis;
        public int limit;
        public ArrayList<NeighborUser> users = new ArrayList<>();

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            // The incoming magic is not checked. The next word is read as the element count, and
            // each element must start with NeighborUser's constructor.
            TLRPC.TLVector vector = new TLRPC.TLVector();
            int count = stream.readInt32(full);
            for (int i = 0; i < count; i++) {
                magic = stream.readInt32(full);
                NeighborUser neighbor = NeighborUser.parse(stream, magic, full);
                // Stops at the first element that does not parse. The stream position past an
                // unrecognised element is unknown, so the rest cannot be read.
                if (neighbor == null) {
                    break;
                }
                vector.objects.add(neighbor);
            }
            return vector;
        }

        @Override
        public void serialize(TlStream stream) {
            // Same layout as GetNearbyPeople, but without access_hash and user_id.
            stream.writeInt32(constructorId);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
            stream.writeInt32(sex);
            stream.writeInt32(dis);
            stream.writeInt32(limit);
        }
    }

    public static class NeighborUser extends TLObject {
        public static int constructorId = 247263673;
        public int distance;
        public TLRPC.UserFull userFull;

        /**
         * Checks the magic only when full is set. With full unset the body is read whatever the
         * constructor was.
         */
        public static NeighborUser parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_neighborUser", magic));
                }
            }
            NeighborUser user = new NeighborUser();
            user.readParams(stream, full);
            return user;
        }

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            NeighborUser user = new NeighborUser();
            user.readParams(stream, full);
            return user;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // Distance comes before the user's constructor word and body. The user is parsed with
            // the caller's full flag.
            distance = stream.readInt32(full);
            int userFull_magic = stream.readInt32(full);
            userFull = TLRPC.UserFull.parse(stream, userFull_magic, full);
        }
    }

    public static class SetNearbyLocation extends TLObject {
        public static int constructorId = -1605502152;
        public double longitude;
        public double latitude;
        public int sex;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeDouble(longitude);
            stream.writeDouble(latitude);
            stream.writeInt32(sex);
        }
    }

    public static class SetChannelQuiet extends TLObject {
        public static int constructorId = 955338457;
        public TLRPC.InputChannel inputChannel;
        public boolean quiet;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.ChatSwitch.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // inputChannel must be set before serializing. It writes its own constructor ahead of
            // quiet.
            inputChannel.serialize(stream);
            stream.writeBool(quiet);
        }
    }

    public static class InputSwitchFive extends InputSwitch {
        public static int constructorId = -1390485855;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    /**
     * Receipt body as read by parseReceipt: an int64 header followed by a BotCommandArgs that
     * carries its own constructor word.
     */
    public static class PaymentReceiptInfo extends TLRPC.ChatSwitch {
        public static int constructorId = -863575946;
        public long header;
        public TLRPC.BotCommandArgs data;

        public static PaymentReceiptInfo parseReceipt(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            PaymentReceiptInfo recordAnswer = new PaymentReceiptInfo();
            recordAnswer.readParams(stream, full);
            return recordAnswer;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            header = stream.readInt64(full);
            data = TLRPC.BotCommandArgs.parse(stream, stream.readInt32(full), full);
        }
    }

    public static class GetPaymentReceipt extends TLObject {
        public static int constructorId = 1998911427;
        public long header;
        public TLRPC.BotCommandArgs data;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            // The magic passed in is not used; the next word of the stream is read and checked as
            // the receipt's constructor.
            int constructor = stream.readInt32(full);
            return PaymentReceiptInfo.parseReceipt(stream, constructor, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt64(header);
            // data must be non-null; it writes its own constructor and body after the int64
            // header.
            data.serialize(stream);
        }
    }

    public static class BotRecordsRequest extends TLObject {
        public static int constructorId = 2001282819;
        public String hash;
        public int offset_id;
        public int limit;

        public BotRecordsRequest(String hash, int offset_id, int limit) {
            this.hash = hash;
            this.offset_id = offset_id;
            this.limit = limit;
        }

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return BotRecordList.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Hash is written as a TL string ahead of the paging values offset_id and limit.
            stream.writeString(hash);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }

    public static class BotInstallRequest extends TLObject {
        public static int constructorId = -1208500615;
        public int bot_id;
        public boolean installed;

        public BotInstallRequest(int bot_id, boolean installed) {
            this.bot_id = bot_id;
            this.installed = installed;
        }

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(bot_id);
            stream.writeBool(installed);
        }
    }

    public static class CollectedBot extends TLObject {
        public static int constructorId = -1514225091;
        public int bot_id;
        public int type;
        public String description;
        public TLRPC.TLUser user;

        public static CollectedBot parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            CollectedBot record = new CollectedBot();
            record.readParams(stream, full);
            return record;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            bot_id = stream.readInt32(full);
            type = stream.readInt32(full);
            description = stream.readString(full);
            user = TLRPC.TLUser.parse(stream, stream.readInt32(full), full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(bot_id);
            stream.writeInt32(type);
            stream.writeString(description);
            // user must be non-null before serializing. Its constructor and body close the record,
            // which matches the read side.
            user.serialize(stream);
        }
    }

    public static class CollectedBotsEmpty extends TLObject {
        public static int constructorId = -1008300601;

        /**
         * Has no body: after the constructor check nothing more is read from the stream.
         */
        public static CollectedBotsEmpty parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            CollectedBotsEmpty empty = new CollectedBotsEmpty();
            return empty;
        }

    }

    public static class CollectedBotsList extends TLObject {
        public static int constructorId = 147442965;
        public String hash;
        public ArrayList<CollectedBot> collectedBots = new ArrayList<>();
        public int count;

        public static CollectedBotsList parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            CollectedBotsList list = new CollectedBotsList();
            list.readParams(stream, full);
            return list;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            hash = stream.readString(full);
            int magic = stream.readInt32(full);
            // 481674261 is the vector header that BotList also checks for. Count is kept on the
            // object and is the declared count, which can exceed collectedBots.size() when the
            // loop breaks early.
            if (magic == 481674261) {
                count = stream.readInt32(full);
                for (int i = 0; i < count; i++) {
                    int invite_magic = stream.readInt32(full);
                    CollectedBot invite = CollectedBot.parse(stream, invite_magic, full);
                    if (invite == null) {
                        break;
                    }
                    collectedBots.add(invite);
                }
            } else if (full) {
                // With full unset, a missing vector header leaves collectedBots empty and count at
                // zero.
                throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructorId));
            }
        }
    }

    public static class GetCollectedBots extends TLObject {
        public static int constructorId = -1811134031;
        public String hash;

        public GetCollectedBots(String hash) {
            this.hash = hash;
        }

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            if (magic == CollectedBotsEmpty.constructorId) {
                return CollectedBotsEmpty.parse(stream, magic, full);
            }
            return CollectedBotsList.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(hash);
        }
    }

    public static class BotRecord extends TLObject {
        public static int constructorId = -1655827894;
        public int id;
        public int bot_id;
        public int type;
        public String description;
        public int count;
        public TLRPC.TLUser user;

        public static BotRecord parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            BotRecord record = new BotRecord();
            record.readParams(stream, full);
            return record;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // The wire order is bot_id before id, the reverse of the field declarations. serialize
            // writes the same order, and the two must stay matched.
            bot_id = stream.readInt32(full);
            id = stream.readInt32(full);
            type = stream.readInt32(full);
            description = stream.readString(full);
            count = stream.readInt32(full);
            user = TLRPC.TLUser.parse(stream, stream.readInt32(full), full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(bot_id);
            stream.writeInt32(id);
            stream.writeInt32(type);
            stream.writeString(description);
            stream.writeInt32(count);
            user.serialize(stream);
        }
    }

    public static class BotRecordList extends TLObject {
        public static int constructorId = 889820961;
        public String hash;
        public ArrayList<BotRecord> bots = new ArrayList<>();
        public int count;

        public static BotRecordList parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", magic));
                }
                return null;
            }
            BotRecordList list = new BotRecordList();
            list.readParams(stream, full);
            return list;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            hash = stream.readString(full);
            int magic = stream.readInt32(full);
            // Same layout as CollectedBotsList: hash, vector header, count, then elements, each
            // with its own constructor.
            if (magic == 481674261) {
                count = stream.readInt32(full);
                for (int i = 0; i < count; i++) {
                    int invite_magic = stream.readInt32(full);
                    BotRecord invite = BotRecord.parse(stream, invite_magic, full);
                    if (invite == null) {
                        break;
                    }
                    bots.add(invite);
                }
            } else if (full) {
                throw new RuntimeException(String.format("can't parse magic %x in TL_phoneCallProtocol", constructorId));
            }
        }
    }

    public static class BotRecordsEmpty extends TLObject {
        public static int constructorId = 875712463;

        public static BotRecordsEmpty parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_payments_paymentReceipt", magic));
                }
                return null;
            }
            BotRecordsEmpty invite = new BotRecordsEmpty();
            return invite;
        }

    }

    public static class GetBotRecords extends TLObject {
        public static int constructorId = -549300174;
        public String hash;
        public boolean offcial;
        public int offset_id;
        public int limit;

        public GetBotRecords(String hash, boolean offcial, int offset_id, int limit) {
            this.hash = hash;
            this.offcial = offcial;
            this.offset_id = offset_id;
            this.limit = limit;
        }

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            if (magic == BotRecordsEmpty.constructorId) {
                return BotRecordsEmpty.parse(stream, magic, full);
            }
            return BotRecordList.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(hash);
            // The flag sits between hash and the paging values; the server reads the fields in
            // exactly this order.
            stream.writeBool(offcial);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }


    public static class BotList extends TLObject {
        public static int constructorId = 660374231;
        public ArrayList<TLRPC.TLUser> bots = new ArrayList<>();

        public static BotList parse(TlStream stream, int magic, boolean full) {
            if (constructorId != magic) {
                if (full) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_botList", magic));
                }
                return null;
            }
            BotList pt_pts = new BotList();
            pt_pts.readParams(stream, full);
            return pt_pts;
        }

        @Override
        public void readParams(TlStream stream, boolean full) {
            // The list body must open with the vector header. With full unset, a wrong header
            // returns an empty list instead of throwing.
            int magic = stream.readInt32(full);
            if (magic != 481674261) {
                if (full) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(full);
            for (int i = 0; i < count; i++) {
                magic = stream.readInt32(full);
                // Users are always parsed with full set to true, whatever flag the caller passed.
                TLRPC.TLUser msg = TLRPC.TLUser.parse(stream, magic, true);
                if (msg == null) {
                    // A null user is skipped and the loop goes on, unlike the record lists, which
                    // stop at the first null.
                    continue;
                }
                bots.add(msg);
            }
        }
    }

    public static class InputContactRequest extends TLObject {
        public static int constructorId = 238337473;
        public TLRPC.InputContact inputContact;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.ContactParser.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            inputContact.serialize(stream);
        }
    }

    public static class ImportContacts extends TLObject {
        public static int constructorId = -106717483;
        public ArrayList<TLRPC.InputContact> contacts = new ArrayList<>();

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(this.constructorId);
            // Vector header, then the size, then each contact body. For example, three contacts
            // give the constructor, the header, 3, then three contact bodies. An empty list still
            // writes the header and 0.
            stream.writeInt32(481674261);
            // Size is taken once, so the list must not change while serializing.
            int count = contacts.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                this.contacts.get(i).serialize(stream);
            }
        }
    }

    public static class SetInputSwitch extends TLObject {
        public static int constructorId = 1693039149;
        public InputSwitch inputSwitch;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // inputSwitch must be set. Its subclasses write only their constructor word, so the
            // switch is identified by constructor alone.
            inputSwitch.serialize(stream);
        }
    }

    public static class SetInputSwitchState extends TLObject {
        public static int constructorId = 347836657;
        public InputSwitch inputSwitch;
        public boolean onoff;

        @Override
        public TLObject readResponse(TlStream stream, int magic, boolean full) {
            return TLRPC.EmptyTLObject.parse(stream, magic, full);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Switch constructor first, then the on/off flag, which matches the order
            // InputSwitchState reads.
            inputSwitch.serialize(stream);
            stream.writeBool(onoff);
        }
    }

    public static class InputSwitchState extends TLRPC.Update {
        public static int constructorId = 1330507028;
        public InputSwitch inputSwitch;
        public boolean onoff;

        @Override
        public void readParams(TlStream stream, boolean full) {
            // The switch's constructor word is read here and passed on, then the flag follows.
            inputSwitch = InputSwitch.parse(stream, stream.readInt32(full), full);
            onoff = stream.readBool(full);
        }
    }

    public static class InputSwitchDefault extends InputSwitch {
        public static int constructorId = -1349389806;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class InputSwitchAuto extends InputSwitch {
        public static int constructorId = 263112805;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class InputSwitchEight extends InputSwitch {
        public static int constructorId = 306364487;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

}
