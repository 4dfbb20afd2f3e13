package org.welnovel.tgnet;
import java.util.ArrayList;

import org.welnovel.tgnet.TlBaseTypes.AbstractUpdate;
import org.welnovel.tgnet.TlBaseTypes.CaptchaAnswer;
import org.welnovel.tgnet.TlBaseTypes.ChannelParticipant;
import org.welnovel.tgnet.TlBaseTypes.ChatPhoto;
import org.welnovel.tgnet.TlBaseTypes.ChatType;
import org.welnovel.tgnet.TlBaseTypes.ContactIdBase;
import org.welnovel.tgnet.TlBaseTypes.EmptyResult;
import org.welnovel.tgnet.TlBaseTypes.InputChannel;
import org.welnovel.tgnet.TlBaseTypes.InputPeer;
import org.welnovel.tgnet.TlBaseTypes.InputPhoto;
import org.welnovel.tgnet.TlBaseTypes.InputUser;
import org.welnovel.tgnet.TlBaseTypes.Peer;
import org.welnovel.tgnet.TlBaseTypes.VectorMagic;

public class TlTypes {

    /**
     * This is the nickname of one user within one channel. user_id and nick_name are inherited
     * from ChannelParticipant.
     */
    public static class ChannelNickname extends ChannelParticipant {
        public static final int constructorId = 1469066442;
        public int channel_id;

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            nick_name = stream.readString(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(channel_id);
            stream.writeInt32(user_id);
            stream.writeString(nick_name);
        }
    }

    /**
     * This is the base for the rich type variants. parse picks the subclass from the constructor,
     * and each subclass defines its own body layout.
     */
    public static class RichType extends TlObject {
        public static RichType parse(TlStream stream, int constructor, boolean exception) {
            RichType richType = null;
            switch (constructor) {
                case -2093326163:
                    richType = new RichTypePrice();
                    break;
                case -1954791173:
                    richType = new RichTypeTitle();
                    break;
                case -264682161:
                    richType = new RichTypeMusic();
                    break;
                case 872505913:
                    richType = new RichTypeCaption();
                    break;
            }
            // When exception is false, an unknown constructor yields null and nothing more is
            // read. The stream stays just after the constructor.
            if (richType == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in RichUrlType", constructor));
            }
            // Only a matched subtype reads its body. Its deserialize starts right after the
            // constructor that was read by the caller.
            if (richType != null) richType.deserialize(stream, exception);
            return richType;
        }
    }

    public static class PeerList extends AbstractUpdate {
        public static final int constructorId = -937030003;
        public ArrayList<Peer> peers = new ArrayList<>();

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                return;
            }
            // The list is replaced only after the header checks out. On a wrong header, peers
            // keeps its prior contents.
            peers = new ArrayList<>();
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                // Whatever Peer.parse returns is added without a check.
                Peer object = Peer.parse(stream, magic, exception);
                peers.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            // The layout is constructor, vector header, count, then each peer with its own
            // constructor. Two peers give constructorId, VectorMagic.constructorId, 2, peer, peer.
            stream.writeInt32(constructorId);
            stream.writeInt32(VectorMagic.constructorId);
            int count = peers.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                peers.get(i).serialize(stream);
            }
        }
    }

    public static class ChannelKeyInfo extends TlObject {
        public static final int constructorId = 1303705072;
        public String key;
        public int lastChannelId;

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            key = stream.readString(exception);
            lastChannelId = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(key);
            stream.writeInt32(lastChannelId);
        }

        @Override
        public ChatType parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChatType.parse(stream, constructor, exception);
        }
    }

    public static class PeerExtraInfoList extends AbstractUpdate {
        public static final int constructorId = 1590303774;
        public ArrayList<PeerExtraInfo> peers = new ArrayList<>();

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // The count is read only after the header matches. On a mismatch with exception false,
            // peers is left as it was.
            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            peers = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                PeerExtraInfo object = PeerExtraInfo.parse(stream, magic, exception);
                peers.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(VectorMagic.constructorId);
            int count = peers.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                peers.get(i).serialize(stream);
            }
        }
    }

    public static class PeerExtraInfo extends TlObject {
        public static final int constructorId = 178827031;
        public Peer peer;
        public String about;
        public ArrayList<Integer> tags = new ArrayList<>();
        public double recommendScore;

        public static PeerExtraInfo parse(TlStream stream, int constructor, boolean exception) {
            // When exception is false, a constructor other than constructorId gives null without
            // reading the body.
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_peerExtraInfo", constructor));
                }
                return null;
            }
            PeerExtraInfo peerExtraInfo = new PeerExtraInfo();
            peerExtraInfo.deserialize(stream, exception);
            return peerExtraInfo;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            int magic = stream.readInt32(exception);
            peer = Peer.parse(stream, magic, exception);
            about = stream.readString(exception);
            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                // On a wrong header, tags keeps its previous list and recommendScore is not read,
                // although peer and about are already set.
                return;
            }
            tags = new ArrayList<>();
            int count = stream.readInt32(exception);
            // Tags are bare int32 values with no per-element constructor, unlike the entries in
            // PeerExtraInfoList, which each carry one.
            for (int i = 0; i < count; i++) {
                magic = stream.readInt32(exception);
                tags.add(magic);
            }
            recommendScore = stream.readDouble(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // peer must be non-null, since it is written unconditionally along with its own
            // constructor.
            peer.serialize(stream);
            stream.writeString(about);
            int count = tags.size();
            stream.writeInt32(VectorMagic.constructorId);
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                stream.writeInt32(tags.get(i));
            }
            stream.writeDouble(recommendScore);
        }
    }

    public static class ChannelPosition extends TlObject {
        public static final int constructorId = 1139905021;
        /**
         * This stays 0 until it is set or deserialized.
         */
        public int lastChannelId = 0;

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            lastChannelId = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(lastChannelId);
        }

        @Override
        public ChatType parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChatType.parse(stream, constructor, exception);
        }
    }

    public static class Authorization extends TlObject {
        public static final int constructorId = -1392388579;
        public int flags;
        public long hash;
        public String device_model;
        public String platform;
        public String system_version;
        public int api_id;
        public String app_name;
        public String app_version;
        public int date_created;
        public int date_active;
        public String ip;
        public String country;
        public String region;
        public boolean current;
        public boolean official_app;
        public boolean password_pending;

        public static Authorization parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_Authorization", constructor));
                }
                return null;
            }
            Authorization authorization = new Authorization();
            authorization.deserialize(stream, exception);
            return authorization;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The three booleans are bits 1, 2 and 4 of flags. Other bits stay in flags and are
            // written back unchanged.
            current = (flags & 1) != 0;
            official_app = (flags & 2) != 0;
            password_pending = (flags & 4) != 0;
            hash = stream.readInt64(exception);
            device_model = stream.readString(exception);
            platform = stream.readString(exception);
            system_version = stream.readString(exception);
            api_id = stream.readInt32(exception);
            app_name = stream.readString(exception);
            app_version = stream.readString(exception);
            date_created = stream.readInt32(exception);
            date_active = stream.readInt32(exception);
            ip = stream.readString(exception);
            country = stream.readString(exception);
            region = stream.readString(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Flags are written exactly as stored. current, official_app and password_pending are
            // only derived from flags in deserialize, so setting those booleans alone does not
            // change the output. Flags 5 reads back as current and password_pending true,
            // official_app false.
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            stream.writeString(device_model);
            stream.writeString(platform);
            stream.writeString(system_version);
            stream.writeInt32(api_id);
            stream.writeString(app_name);
            stream.writeString(app_version);
            stream.writeInt32(date_created);
            stream.writeInt32(date_active);
            stream.writeString(ip);
            stream.writeString(country);
            stream.writeString(region);
        }
    }

    public static class AuthToken extends TlObject {
        public static final int constructorId = -392909491;
        public byte[] token;

        /**
         * This request is only written. Its reply is decoded as an Authorization through this
         * method.
         */
        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return Authorization.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeByteArray(token);
        }
    }

    public static class AuthTokenRef extends TlObject {
        public static final int constructorId = 48314173;
        public byte[] token;

        /**
         * The reply is an EmptyResult. token is written as a byte array right after the
         * constructor.
         */
        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeByteArray(token);
        }
    }

    public static class TransferInfo extends ContactIdBase {

        public static final int constructorId = 266989197;
        public int from_id;
        public CaptchaAnswer transfer;


        @Override
        public void deserialize(TlStream stream, boolean exception) {
            from_id = stream.readInt32(exception);
            // The nested CaptchaAnswer carries its own constructor, which is read here and handed
            // to parse.
            int m = stream.readInt32(exception);
            transfer = CaptchaAnswer.parse(stream, m, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(from_id);
            // transfer must be set before serializing. It writes its own constructor after
            // from_id.
            transfer.serialize(stream);
        }
    }

    public static class FolderId extends TlObject {
        public static int constructorId = 472471681;
        public int folder_id;

        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            // The request body is the constructor followed by folder_id. The reply is decoded as a
            // ChatType.
            stream.writeInt32(len);
            stream.writeInt32(folder_id);
        }
    }

    public static class FolderPeers extends TlObject {
        public static int constructorId = 1749536939;
        public ArrayList<InputFolderPeer> folder_peers = new ArrayList<>();

        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            // This is the header that FolderPeersState.deserialize requires before the count, so
            // both sides must use the same value.
            stream.writeInt32(481674261);
            len = folder_peers.size();
            stream.writeInt32(len);
            for (int i = 0; i < len; i++) {
                folder_peers.get(i).serialize(stream);
            }
        }
    }

    public static class InputFolderPeer extends TlObject {
        public static int constructorId = -70073706;
        public InputPeer peer;
        public int folder_id;

        public static InputFolderPeer parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_inputFolderPeer", constructor));
                }
                return null;
            }
            InputFolderPeer inputFolderPeer = new InputFolderPeer();
            inputFolderPeer.deserialize(stream, exception);
            return inputFolderPeer;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // The peer's constructor is read inline and passed to InputPeer.parse. peer must be
            // non-null when serializing.
            peer = InputPeer.parse(stream, stream.readInt32(exception), exception);
            folder_id = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            peer.serialize(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class ChannelParticipants extends AbstractUpdate {
        public static final int constructorId = -1461288569;
        public ArrayList<ChannelParticipant> participants = new ArrayList<>();

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // channel_id is read before the vector header, matching the order in serialize. A
            // wrong header therefore still leaves channel_id set.
            channel_id = stream.readInt32(exception);

            int innerMagic = stream.readInt32(exception);
            if (innerMagic != VectorMagic.constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", innerMagic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            // Entries are appended to the existing participants list, which is not replaced first.
            // Deserializing into a used instance keeps its old entries ahead of the new ones.
            for (int i = 0; i < count; i++) {
                int magic = stream.readInt32(exception);
                ChannelParticipant object = ChannelParticipant.parse(stream, magic, exception);
                // Parsing stops at the first entry that comes back null and keeps the entries read
                // so far. The rest of the vector is left unread in the stream.
                if (object == null) {
                    return;
                }
                participants.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(channel_id);
            stream.writeInt32(VectorMagic.constructorId);
            int count = participants.size();
            stream.writeInt32(count);
            for (int i = 0; i < count; i++) {
                participants.get(i).serialize(stream);
            }
        }
    }

    public static class ChannelExpansion extends TlObject {
        public static int constructorId = 637701331;
        public int participants_count; //参与人总数。
        public int admins_count; //管理员人数。
        public int male_count; //男性人数。
        public int female_count; //女性人数。
        public String male_female_ratio; //男女比例。
        public int average_age; //平均年龄
        public int message_count; //该群/频道消息总数。
        public int user_count;

        public static ChannelExpansion parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_channel_ChannelExpansion", constructor));
                }
                return null;
            }
            ChannelExpansion channelExpansion = new ChannelExpansion();
            channelExpansion.deserialize(stream, exception);
            return channelExpansion;
        }

        /**
         * The eight fields are read in declaration order, with the ratio as a string between the
         * head counts and average_age.
         */
        @Override
        public void deserialize(TlStream stream, boolean exception) {
            participants_count = stream.readInt32(exception);
            admins_count = stream.readInt32(exception);
            male_count = stream.readInt32(exception);
            female_count = stream.readInt32(exception);
            male_female_ratio = stream.readString(exception);
            average_age = stream.readInt32(exception);
            message_count = stream.readInt32(exception);
            user_count = stream.readInt32(exception);
        }
    }

    public static class InputChannelHolder extends TlObject {
        public static int constructorId = -1869990857;
        public InputChannel inputChannel;

        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChannelExpansion.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            inputChannel.serialize(stream);
        }
    }

    public static class ChannelUserNick extends TlObject {
        public static int constructorId = 895871631;
        public InputChannel inputChannel;
        public InputUser inputUser;
        public String nick_name;

        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            // inputChannel, inputUser and nick_name are written in this order and must all be set
            // before serializing.
            inputChannel.serialize(stream);
            inputUser.serialize(stream);
            stream.writeString(nick_name);
        }
    }

    public static class FolderPeersState extends AbstractUpdate {

        public static int constructorId = 422972864;
        public ArrayList<FolderPeer> folder_peers = new ArrayList<>();
        public int pts;
        public int pts_count;

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            int m = stream.readInt32(exception);
            // This is the same 481674261 header that serialize writes ahead of the count. Any
            // other value ends parsing with folder_peers, pts and pts_count untouched.
            if (m != 481674261) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", m));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                m = stream.readInt32(exception);
                FolderPeer folderPeer = TlTypes.FolderPeer.parse(stream, m, exception);
                // On a null entry the method returns before pts and pts_count are read, so both
                // keep their previous values.
                if (folderPeer == null) {
                    return;
                }
                folder_peers.add(folderPeer);
            }
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            stream.writeInt32(481674261);
            len = folder_peers.size();
            stream.writeInt32(len);
            for (int i = 0; i < len; i++) {
                folder_peers.get(i).serialize(stream);
            }
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class FolderPeer extends TlObject {
        public static int constructorId = -373643672;
        public Peer peer;
        public int folder_id;

        public static FolderPeer parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folderPeer", constructor));
                }
                return null;
            }
            FolderPeer folderPeer = new FolderPeer();
            folderPeer.deserialize(stream, exception);
            return folderPeer;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // The peer's constructor is read inline and passed to Peer.parse. peer must be
            // non-null when serializing.
            peer = Peer.parse(stream, stream.readInt32(exception), exception);
            folder_id = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            peer.serialize(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class Folder extends TlObject {
        public static int constructorId = -11252123;
        public boolean autofill_new_broadcasts;
        public boolean autofill_public_groups;
        public boolean autofill_new_correspondents;
        public int id;
        public String title;
        public ChatPhoto photo;
        public int flags;

        public static Folder parse(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folder", constructor));
                }
                return null;
            }
            Folder folder = new Folder();
            folder.deserialize(stream, exception);
            return folder;
        }

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            // Flags come first because bit 8 decides whether a photo is read after title.
            flags = stream.readInt32(exception);
            autofill_new_broadcasts = (flags & 1) != 0;
            autofill_public_groups = (flags & 2) != 0;
            autofill_new_correspondents = (flags & 4) != 0;
            id = stream.readInt32(exception);
            title = stream.readString(exception);
            // When bit 8 is clear, photo keeps whatever value it already had.
            if ((flags & 8) != 0) {
                photo = ChatPhoto.parse(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            // Bits 1, 2 and 4 are recomputed from the three booleans, and every other bit is kept.
            // Flags 8 with all three booleans true goes out as 15; flags 15 with all three false
            // goes out as 8.
            flags = autofill_new_broadcasts ? flags | 1 : flags &~ 1;
            flags = autofill_public_groups ? flags | 2 : flags &~ 2;
            flags = autofill_new_correspondents ? flags | 4 : flags &~ 4;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(title);
            // Bit 8 is the only flag that serialize does not rebuild from a field. It is written
            // as stored and decides whether photo follows. A caller that sets photo must also set
            // bit 8, and one that sets bit 8 must set photo, or the bytes written will not match
            // what deserialize reads.
            if ((flags & 8) != 0) {
                photo.serialize(stream);
            }
        }
    }

    public static class ChannelEnabled extends TlObject {
        public static int constructorId = 2122007813;
        public InputChannel inputChannel;
        public EmptyResult enabled;

        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            // inputChannel and enabled must both be set, and they are written in this order after
            // the constructor.
            inputChannel.serialize(stream);
            enabled.serialize(stream);
        }
    }

    public static class PhotoHolder extends TlObject {
        public static int constructorId = 2079912045;
        public InputPhoto photo;

        @Override
        public TlObject parseSubtype(TlStream stream, int constructor, boolean exception) {
            return EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            int len = constructorId;
            stream.writeInt32(len);
            photo.serialize(stream);
        }
    }

    public static class RichTypeCaption extends RichType {
        public static int CONSTRUCTOR = 872505913;

        public String title;
        public String sub_title;

        @Override
        public void deserialize(TlStream stream, boolean exception) {
            title = stream.readString(exception);
            sub_title = stream.readString(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(CONSTRUCTOR);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }
}
