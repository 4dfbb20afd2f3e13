package org.welnovel.tgnet;

import app.annotations.SuppressLint;
import java.util.ArrayList;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;

/**
 * Wire types for bot info, shared games and red packets. Each class writes its constructorId
 * first, and writeFields writes fields in the same order that readFields reads them.
 */
public class TlTypes {

    public static class BotInfo extends TlObject {
        public static int constructorId = 689688693;

        public String slogan;
        public String about;
        public String description;
        public String lang;
        public TLRPC.User user;

        /**
         * Returns null on a wrong magic when exception is false, and throws when it is true.
         * Fields are read only after the magic matches.
         */
        public static BotInfo parse(TlStream stream, int magic, boolean exception) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotInfo", magic));
                }
                return null;
            }
            BotInfo result = new BotInfo();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            slogan = stream.readString(exception);
            about = stream.readString(exception);
            description = stream.readString(exception);
            lang = stream.readString(exception);
            // readInt32 consumes the User's own magic, which deserialize then checks. user comes
            // after the four strings in the layout.
            user = TLRPC.User.deserialize(stream, stream.readInt32(exception), exception);
        }
    }

    @SuppressLint("NewApi")
    public static class GameShareInfo extends TLRPC.MessageMedia {
        public static int constructorId = 788771050;
        public TLRPC.Photo2 background;
        public int bot;
        public TLRPC.CaptchaAnswer game;
        public ArrayList<TLRPC.InputPeer> peers;
        public int version;
        /**
         * Starts as "" so readers get an empty title, not null, when flag bit 16 is absent.
         */
        public String title = "";
        public GameWebView.GameShareData shareGameData;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);

            // Optional fields are read in flag order: bot (1), version (2), peers (4), background
            // (8), title (16). game is always read last. writeFields must keep the same order.
            if ((flags & 1) != 0) {
                bot = stream.readInt32(exception);
            }

            if ((flags & 2) != 0) {
                version = stream.readInt32(exception);
            }

            if ((flags & 4) != 0) {
                // This mismatch throws even when exception is false, unlike the nullable paths
                // elsewhere in readFields.
                if (stream.readInt32(exception) != TLRPC.VectorMagic.constructorId) {
                    throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
                }
                // The element count follows the vector magic. A count of zero or less leaves peers
                // as an empty, non-null list.
                int l = stream.readInt32(exception);
                peers = new ArrayList<>();
                for (int i = 0; i < l; i++) {
                    TLRPC.InputPeer peer = TLRPC.InputPeer.deserialize(stream, stream.readInt32(exception), exception);
                    // A null peer ends readFields at once. background, title and game keep their
                    // defaults, and any entries added so far stay in peers.
                    if (peer == null) {
                        return;
                    }
                    peers.add(peer);
                }
            }

            if ((flags & 8) != 0) {
                background = TLRPC.Photo2.deserialize(stream, stream.readInt32(exception), exception);
            }

            if ((flags & 16) != 0) {
                title = stream.readString(exception);
            }
            // game is read unconditionally, after all the flagged fields.
            game = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            if (game != null) {
                try {
                    String data = game.data;
                    if (data != null) {
                        shareGameData = AndroidUtilities.parseGameShareData(data);
                        if (shareGameData == null) {
                            // Falls back to an all-empty GameShareData when parsing yields null.
                            // After this, shareGameData is non-null whenever game.data is
                            // non-null, unless parsing threw.
                            shareGameData = new GameWebView.GameShareData("", "", "", "", "", "", false);
                        } else {
                            // version stays 0 when flag bit 2 is clear, so an object without a
                            // version is compared as version 0.
                            shareGameData.setCompatible(version <= GameShareInfo2.defaultFlags);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);

            if ((flags & 1) != 0) {
                stream.writeInt32(bot);
            }

            if ((flags & 2) != 0) {
                stream.writeInt32(version);
            }

            // The vector magic, the count and then each peer mirror the layout that readFields
            // expects. If peers is null, nothing is written for this bit even though the bit is
            // set in flags.
            if ((flags & 4) != 0) {
                if (peers != null) {
                    // readFields expects the vector magic before the count
                    stream.writeInt32(TLRPC.VectorMagic.constructorId);
                    final int l = peers.size();
                    stream.writeInt32(l);
                    for (int i = 0; i < l; i++) {
                        peers.get(i).writeFields(stream);
                    }
                }
            }

            if ((flags & 8) != 0) {
                background.writeFields(stream);
            }

            if ((flags & 16) != 0) {
                stream.writeString(title);
            }

            // Always written last, so game must be non-null before this object is serialized.
            game.writeFields(stream);
        }
    }

    public static class RedPacket extends TLRPC.MessageMedia {
        public static int constructorId = 1298722726;

        /**
         * This field hides MessageMedia.flags. readFields and writeFields here use only this
         * field, so code that holds the object as a MessageMedia reads the inherited field, which
         * readFields never sets.
         */
        public int flags;
        public boolean received;
        public boolean been_received;
        public boolean all_received;
        public TLRPC.CaptchaAnswer data;
        public String caption;
        public int ttl_seconds;
        public int code;
        public boolean expired;
        public RpmDetailData.SendRpmResultJsonData rpmData;
        public int type;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);

            // Bits 1, 2, 3 and 6 carry no payload. They are decoded straight into booleans and
            // travel back out only through flags.
            received = (this.flags & (1 << 1)) != 0;
            been_received = (this.flags & (1 << 2)) != 0;
            all_received = (this.flags & (1 << 3)) != 0;
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            if ((this.flags & (1 << 4)) != 0) {
                caption = stream.readString(exception);
            }
            if ((this.flags & (1 << 5)) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
            expired = (this.flags & (1 << 6)) != 0;
            // Bit 7 adds a type field after ttl_seconds. Unlike RedPacketLite, this class reads
            // nothing for bit 0, so code is never filled here.
            if ((this.flags & (1 << 7)) != 0) {
                type = stream.readInt32(exception);
            }
            // The JSON is parsed only after every stream read, so it does not affect how many
            // bytes are consumed.
            rpmData = RpmDetailData.SendRpmResultJsonData.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeInt32(flags);

            // data always comes right after flags. The no-payload bits 1, 2, 3 and 6 need nothing
            // written beyond flags.
            data.writeFields(stream);
            if ((flags & (1 << 4)) != 0) {
                stream.writeString(caption);
            }
            if ((flags & (1 << 5)) != 0) {
                stream.writeInt32(ttl_seconds);
            }
            if ((flags & (1 << 7)) != 0) {
                stream.writeInt32(type);
            }
        }

        /**
         * Sets the boolean and its flag bit together. writeFields sends these states only through
         * flags, so setting just the boolean would be lost once the object is written.
         */
        public void markReceived() {
            received = true;
            flags |= 1 << 1;
        }

        public void markAllReceived() {
            all_received = true;
            flags |= 1 << 3;
        }

        public void markExpired() {
            expired = true;
            flags |= 1 << 6;
        }
    }

    public static class RedPacketLite extends TLRPC.MessageMedia {
        public static int constructorId = 178805376;

        public boolean received;
        public boolean been_received;
        public boolean all_received;
        public TLRPC.CaptchaAnswer data;
        public String caption;
        public int ttl_seconds;
        public int code;
        public boolean expired;
        public RedPacketResultJson rpmData;


        @Override
        public void readFields(TlStream stream, boolean exception) {
            this.flags = stream.readInt32(exception);
            // In this variant bit 0 puts a code field before data. That shifts the rest of the
            // layout, so writeFields writes code under the same bit.
            if ((this.flags & 1) != 0) {
                code = stream.readInt32(exception);
            }
            received = (this.flags & (1 << 1)) != 0;
            been_received = (this.flags & (1 << 2)) != 0;
            all_received = (this.flags & (1 << 3)) != 0;
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            if ((this.flags & (1 << 4)) != 0) {
                caption = stream.readString(exception);
            }
            if ((this.flags & (1 << 5)) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
            expired = (this.flags & (1 << 6)) != 0;
            rpmData = RedPacketResultJson.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);

            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt32(code);
            }

            data.writeFields(stream);
            if ((flags & (1 << 4)) != 0) {
                stream.writeString(caption);
            }
            if ((flags & (1 << 5)) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }

        /**
         * Sets the boolean and its flag bit together, because writeFields carries this state only
         * inside flags.
         */
        public void markReceived() {
            received = true;
            flags |= 1 << 1;
        }

        public void markAllReceived() {
            all_received = true;
            flags |= 1 << 3;
        }

        public void markExpired() {
            expired = true;
            flags |= 1 << 6;
        }
    }

    public static class RedPacketQueryResultV2 extends TlObject {
        public static int constructorId = -555698076;
        public int flags;
        public TLRPC.CaptchaAnswer data;
        public int type;
        public RedPacketResultJson.RedPacketQueryResultJson queryResult;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Unlike RedPacketReceiveInfoV2, type is always present here, whatever the flags hold.
            type = stream.readInt32(exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            queryResult = RedPacketResultJson.RedPacketQueryResultJson.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            data.writeFields(stream);
        }

        @Override
        public TLRPC.ChatType parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }
    }

    public static class RedPacketQueryResultV1 extends TlObject {
        public static int constructorId = -1230670990;
        public TLRPC.CaptchaAnswer data;
        public RpmInfoJsonData2 queryResult;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            queryResult = RpmInfoJsonData2.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            data.writeFields(stream);
        }

        @Override
        public TLRPC.ChatType parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }

    }

    public static class RedPacketReceiveInfoV2 extends TLRPC.ContactIdBase {
        public static int constructorId = 219540203;

        public int flags;
        public int type;
        public TLRPC.Peer receiver;
        public TLRPC.Peer sender;
        public TLRPC.CaptchaAnswer data;
        public RedPacketResultJson.RedPacketQueryResultJson receiveData_v2;
        public RpmInfoJsonData2 receiveData;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // Bit 0 does two jobs: it marks that type is present, and it chooses which JSON form
            // data.data is parsed into.
            if ((flags & 1) != 0) {
                type = stream.readInt32(exception);
            }
            receiver = TLRPC.Peer.deserialize(stream, stream.readInt32(exception), exception);
            sender = TLRPC.Peer.deserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            // If data is null, both receiveData_v2 and receiveData stay null.
            if (data != null) {
                if ((flags & 1) != 0) {
                    receiveData_v2 = RedPacketResultJson.RedPacketQueryResultJson.parse(data.data);
                } else {
                    receiveData = RpmInfoJsonData2.parse(data.data);
                }
            }
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            // type is written under the same bit 0 test as in readFields, so a re-read finds the
            // same layout.
            if ((flags & 1) != 0) {
                stream.writeInt32(type);
            }
            receiver.writeFields(stream);
            sender.writeFields(stream);
            data.writeFields(stream);
        }
    }

    public static class RedPacketReceiveInfoV1 extends TLRPC.ContactIdBase {
        public static int constructorId = -1875546834;

        public TLRPC.Peer receiver;
        public TLRPC.Peer sender;
        public TLRPC.CaptchaAnswer data;
        public RpmInfoJsonData2 receiveData;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            receiver = TLRPC.Peer.deserialize(stream, stream.readInt32(exception), exception);
            sender = TLRPC.Peer.deserialize(stream, stream.readInt32(exception), exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            receiveData = RpmInfoJsonData2.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            receiver.writeFields(stream);
            sender.writeFields(stream);
            data.writeFields(stream);
        }
    }

    public static class RedPacketMessage extends TlObject {
        public static int constructorId = 1067526397;

        public int flags;
        public int type;
        public TLRPC.InputPeer peer;
        public int id;
        public TLRPC.CaptchaAnswer data;

        /**
         * The reply is decoded as a TLRPC.ChatType. This class is written with flags and type,
         * while RedPacketPeerMessage has the same fields without them.
         */
        @Override
        public TlObject parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            type = stream.readInt32(exception);
            peer = TLRPC.InputPeer.deserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            peer.writeFields(stream);
            stream.writeInt32(id);
            data.writeFields(stream);
        }
    }

    public static class RedPacketPeerMessage extends TlObject {
        public static int constructorId = 1691579544;

        public TLRPC.InputPeer peer;
        public int id;
        public TLRPC.CaptchaAnswer data;

        @Override
        public TlObject parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.deserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            peer.writeFields(stream);
            stream.writeInt32(id);
            data.writeFields(stream);
        }
    }

    public static class UpdateRedPacket extends TLRPC.AbstractUpdate {
        public static int constructorId = 1898710832;

        public TLRPC.CaptchaAnswer data;

        public static UpdateRedPacket parse(TlStream stream, int magic, boolean exception) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_UpdateRpm", magic));
                }
                return null;
            }
            UpdateRedPacket result = new UpdateRedPacket();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            data.writeFields(stream);
        }

    }

    public static class RedPacketMessageUpdate extends TlObject {
        public static int constructorId = -916192068;

        public int flags;
        public int type;
        public TLRPC.InputPeer peer;
        public int msgId;
        public TLRPC.CaptchaAnswer data;

        @Override
        public TLRPC.ChatType parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            type = stream.readInt32(exception);
            peer = TLRPC.InputPeer.deserialize(stream, stream.readInt32(exception), exception);
            msgId = stream.readInt32(exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            peer.writeFields(stream);
            stream.writeInt32(msgId);
            data.writeFields(stream);
        }
    }

    public static class RedPacketMessageRef extends TlObject {
        public static int constructorId = 862653744;

        public TLRPC.InputPeer peer;
        public int msgId;
        public TLRPC.CaptchaAnswer data;

        @Override
        public TLRPC.ChatType parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            peer = TLRPC.InputPeer.deserialize(stream, stream.readInt32(exception), exception);
            msgId = stream.readInt32(exception);
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            peer.writeFields(stream);
            stream.writeInt32(msgId);
            data.writeFields(stream);
        }
    }

    public static class RedPacketSendResult extends TLRPC.AbstractUpdate {
        /**
         * UpdateRedPacket and RedPacketResult use this same constructorId, so the magic alone
         * cannot choose among the three classes. Which one gets built depends on which class the
         * caller uses to read.
         */
        public static int constructorId = 1898710832;

        public TLRPC.CaptchaAnswer data;
        public RedPacketResultJson sendResult;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            sendResult = RedPacketResultJson.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            data.writeFields(stream);
        }

    }

    public static class RedPacketSendResultAlt extends TLRPC.AbstractUpdate {
        public static int constructorId = -1845748043;

        public TLRPC.CaptchaAnswer data;
        public RedPacketResultJson sendResult;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            sendResult = RedPacketResultJson.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            data.writeFields(stream);
        }

    }

    /**
     * This type only has writeFields, so it is sent but never rebuilt from a stream. random_id
     * goes last as a 64-bit value.
     */
    public static class RedPacketSendRequest extends TlObject {
        public static int constructorId = 1661991868;

        public int flags;
        public int type;
        public TLRPC.InputPeer peer;
        public TLRPC.CaptchaAnswer data;
        public long random_id;

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            stream.writeInt32(type);
            peer.writeFields(stream);
            data.writeFields(stream);
            stream.writeInt64(random_id);
        }

        @Override
        public TLRPC.ChatType parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }
    }

    /**
     * Same layout as RedPacketSendRequest but without flags and type. The two must not be mixed,
     * because the receiver tells them apart only by constructorId.
     */
    public static class RedPacketSendRequestV1 extends TlObject {
        public static int constructorId = -2135297692;

        public TLRPC.InputPeer peer;
        public TLRPC.CaptchaAnswer data;
        public long random_id;

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);

            peer.writeFields(stream);
            data.writeFields(stream);
            stream.writeInt64(random_id);
        }

        @Override
        public TLRPC.ChatType parseObject(TlStream stream, int magic, boolean exception) {
            return TLRPC.ChatType.deserialize(stream, magic, exception);
        }
    }

    public static class RedPacketUpdates extends TLRPC.AbstractUpdate {
        public static int constructorId = -1077193131;

        public TLRPC.CaptchaAnswer data;
        public GetRpmResultJsonData getResult;

        public static RedPacketUpdates parse(TlStream stream, int magic, boolean exception) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updateGetRpm", magic));
                }
                return null;
            }
            RedPacketUpdates result = new RedPacketUpdates();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            getResult = GetRpmResultJsonData.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            data.writeFields(stream);
        }

    }

    public static class RedPacketResult extends TLRPC.AbstractUpdate {
        public static int constructorId = 1898710832;

        public TLRPC.CaptchaAnswer data;
        public RpmDetailData.GetRpmResultV2JsonData getResult;

        public static RedPacketResult parse(TlStream stream, int magic, boolean exception) {
            if (constructorId != magic) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_updateGetRpm_v2", magic));
                }
                return null;
            }
            RedPacketResult result = new RedPacketResult();
            result.readFields(stream, exception);
            return result;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            data = TLRPC.CaptchaAnswer.deserialize(stream, stream.readInt32(exception), exception);
            getResult = RpmDetailData.GetRpmResultV2JsonData.parse(data.data);
        }

        @Override
        public void writeFields(TlStream stream) {
            stream.writeInt32(constructorId);
            data.writeFields(stream);
        }
    }

}
