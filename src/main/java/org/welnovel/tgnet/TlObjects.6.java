package org.welnovel.tgnet;
import java.util.ArrayList;

public class TlObjects {

    /**
     * Request whose reply is decoded with TLRPC.ChatSwitch.parse.
     */
    public static class UpdateChannelNick extends TLObject {

        public static int constructorId = 895871631;
        public TLRPC.InputChannel inputChannel;
        public TLRPC.InputUser inputUser;
        public String nick_name;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.ChatSwitch.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            // inputChannel, inputUser and nick_name must all be set before writing; they go out in
            // that order.
            stream.writeInt32(constructorId);
            inputChannel.writeTo(stream);
            inputUser.writeTo(stream);
            stream.writeString(nick_name);
        }
    }

    public static class ChannelParticipants extends TLRPC.Update {

        public static final int constructorId = -1461288569;
        public ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // Wire order is channel_id, then the participant vector, and writeTo emits the same
            // order.
            channel_id = stream.readInt32(longMagic);
            int magic = stream.readInt32(longMagic); // vector
            // Any header other than the vector id throws only in longMagic mode; otherwise parsing
            // stops with channel_id already set and participants empty.
            if (magic != TLRPC.TLVector.constructorId) {
                if (longMagic)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = stream.readInt32(longMagic);
            for (int a = 0; a < count; a++) {
                TLRPC.ChannelParticipant channelParticipant = TLRPC.ChannelParticipant.parse(stream, stream.readInt32(longMagic), longMagic);
                // A participant that fails to parse ends the loop: those read before it stay in
                // the list, and the rest of the vector is left unread in the stream.
                if (channelParticipant == null) {
                    return;
                }
                participants.add(channelParticipant);
            }
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(channel_id);

            // The vector id and count come ahead of the items, so an empty list still writes a
            // header and a count of 0.
            stream.writeInt32(TLRPC.TLVector.constructorId);
            int count = participants.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                participants.get(a).writeTo(stream);
            }
        }
    }

    public static class ChannelUserNickname extends TLRPC.ChannelParticipant {

        public static final int constructorId = 1469066442;
        public int channel_id;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // channel_id is this class's own field, while user_id and nick_name are inherited. The
            // three are read and written in the same order.
            channel_id = stream.readInt32(longMagic);
            user_id = stream.readInt32(longMagic);
            nick_name = stream.readString(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(channel_id);
            stream.writeInt32(user_id);
            stream.writeString(nick_name);
        }
    }

    /**
     * Request carrying a list of InputFolderPeer; its reply is decoded with
     * TLRPC.ChatSwitch.parse.
     */
    public static class FolderPeers extends TLObject {

        public static int constructorId = 1749536939;
        public ArrayList<InputFolderPeer> folder_peers = new ArrayList<>();

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.ChatSwitch.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // This literal is the list header, the same value FolderPeersResult writes and checks
            // for; changing one side alone breaks round-tripping.
            stream.writeInt32(481674261);

            int count = folder_peers.size();
            // The count precedes the items; an empty list writes just the header and 0.
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                InputFolderPeer folderPeer = folder_peers.get(a);
                folderPeer.writeTo(stream);
            }
        }
    }

    /**
     * A peer together with the ID of its folder.
     */
    public static class InputFolderPeer extends TLObject {

        public static int constructorId = -70073706;

        public TLRPC.InputPeer2 peer;
        public int folder_id;

        /**
         * The constructor id is checked before any body read. A mismatch throws in longMagic mode
         * and otherwise returns null without reading further from the stream.
         */
        public static InputFolderPeer parse(TlStream stream, int magic, boolean longMagic) {
            if (constructorId != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_inputFolderPeer", magic));
                } else {
                    return null;
                }
            }

            InputFolderPeer inputFolderPeer = new InputFolderPeer();
            inputFolderPeer.readFrom(stream, longMagic);
            return inputFolderPeer;
        }

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            peer = TLRPC.InputPeer2.parse(stream, stream.readInt32(longMagic), longMagic);
            folder_id = stream.readInt32(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            peer.writeTo(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class FolderPeer extends TLObject {

        public static int constructorId = -373643672;
        public TLRPC.PeerRef peer;
        public int folder_id;

        public static FolderPeer parse(TlStream stream, int magic, boolean longMagic) {
            // Same rule as InputFolderPeer.parse: a wrong id throws under longMagic, otherwise
            // null.
            if (constructorId != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folderPeer", magic));
                } else {
                    return null;
                }
            }

            FolderPeer folderPeer = new FolderPeer();
            folderPeer.readFrom(stream, longMagic);
            return folderPeer;
        }

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            peer = TLRPC.PeerRef.parse(stream, stream.readInt32(longMagic), longMagic);
            folder_id = stream.readInt32(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            peer.writeTo(stream);
            stream.writeInt32(folder_id);
        }
    }

    /**
     * Request whose reply is decoded with TLRPC.ChatSwitch.parse.
     */
    public static class DeleteFolder extends TLObject {

        public static int constructorId = 0x1c295881;
        public int folder_id;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.ChatSwitch.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(folder_id);
        }
    }

    public static class Folder extends TLObject {

        public static int constructorId = 0xff544e65;
        public int flags;
        public boolean autofill_new_broadcasts;
        public boolean autofill_public_groups;
        public boolean autofill_new_correspondents;
        public int id;
        public String title;
        public TLRPC.ChatPhoto2 photo;

        public static Folder parse(TlStream stream, int magic, boolean longMagic) {
            if (constructorId != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_folder", magic));
                } else {
                    return null;
                }
            }

            Folder folder = new Folder();
            folder.readFrom(stream, longMagic);
            return folder;
        }

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // The low three bits map to the autofill booleans; bit 8 marks an optional photo after
            // title.
            flags = stream.readInt32(longMagic);
            autofill_new_broadcasts = (flags & 1) != 0;
            autofill_public_groups = (flags & 2) != 0;
            autofill_new_correspondents = (flags & 4) != 0;
            id = stream.readInt32(longMagic);
            title = stream.readString(longMagic);
            // photo is present only under bit 8; otherwise it keeps its previous value, which is
            // null on an object freshly made by parse.
            if ((flags & 8) != 0) {
                photo = TLRPC.ChatPhoto2.parse(stream, stream.readInt32(longMagic), longMagic);
            }
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bits 1, 2 and 4 are rebuilt from the booleans on every write and stored back into
            // flags, so the booleans override any stale bits. Bit 8 is left as it is: the caller
            // must set it exactly when photo is present, e.g. autofill_public_groups with a photo
            // gives 2 | 8 = 10.
            if (autofill_new_broadcasts) flags |= 1; else flags &= ~1;
            if (autofill_public_groups) flags |= 2; else flags &= ~2;
            if (autofill_new_correspondents) flags |= 4; else flags &= ~4;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(title);
            // photo must be non-null whenever bit 8 is set, because only the flag decides whether
            // it is written.
            if ((flags & 8) != 0) {
                photo.writeTo(stream);
            }
        }
    }

    /**
     * Request whose reply is decoded with TLRPC.ChatSwitch.parse; inputChannel and enabled must be
     * set before writing.
     */
    public static class ToggleChannelEnabled extends TLObject {

        public static int constructorId = 2122007813;
        public TLRPC.InputChannel inputChannel;
        public TLRPC.Bool enabled;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.ChatSwitch.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            inputChannel.writeTo(stream);
            enabled.writeTo(stream);
        }
    }

    /**
     * Request whose reply is decoded as TLRPC.Bool; photo must be set before writing.
     */
    public static class ChannelPhoto extends TLObject {

        public static int constructorId = 2079912045;
        public TLRPC.Photo photo;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Bool.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            photo.writeTo(stream);
        }
    }

    /**
     * Only read here; this is the reply type that GetChannelExpansion.parseObject decodes.
     */
    public static class ChannelExpansion extends TLObject {

        public static int constructorId = 637701331;
        public int participants_count;
        public int admins_count;
        public int male_count;
        public int female_count;
        public String male_female_ratio;
        public int average_age;
        public int message_count;
        public int user_count;

        public static ChannelExpansion parse(TlStream stream, int magic, boolean longMagic) {
            if (constructorId != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_channel_ChannelExpansion", magic));
                } else {
                    return null;
                }
            }

            ChannelExpansion expansion = new ChannelExpansion();
            expansion.readFrom(stream, longMagic);
            return expansion;
        }

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // Four ints, one string, then three ints, in fixed order with no flags.
            participants_count = stream.readInt32(longMagic);
            admins_count = stream.readInt32(longMagic);
            male_count = stream.readInt32(longMagic);
            female_count = stream.readInt32(longMagic);
            male_female_ratio = stream.readString(longMagic);
            average_age = stream.readInt32(longMagic);
            message_count = stream.readInt32(longMagic);
            user_count = stream.readInt32(longMagic);

        }
    }

    public static class GetChannelExpansion extends TLObject {

        public static int constructorId = -1869990857;
        public TLRPC.InputChannel inputChannel;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return ChannelExpansion.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            inputChannel.writeTo(stream);
        }
    }


    /**
     * Request whose reply is decoded with Authorization.parse.
     */
    public static class AuthorizationToken extends TLObject {

        public static final int constructorId = -392909491;
        public byte[] token;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return Authorization.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeByteArray(token);
        }
    }

    /**
     * Request whose reply is decoded as TLRPC.Bool.
     */
    public static class SendToken extends TLObject {

        public static final int constructorId = 48314173;
        public byte[] token;

        @Override
        public TLObject parseObject(TlStream stream, int magic, boolean longMagic) {
            return TLRPC.Bool.parse(stream, magic, longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeByteArray(token);
        }
    }

    public static class Authorization extends TLObject {

        public static final int constructorId = -1392388579;
        public int flags;
        public boolean current;
        public boolean official_app;
        public boolean password_pending;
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

        public static Authorization parse(TlStream stream, int magic, boolean longMagic) {
            if (constructorId != magic) {
                if (longMagic) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_Authorization", magic));
                } else {
                    return null;
                }
            }

            Authorization authorization = new Authorization();
            authorization.readFrom(stream, longMagic);
            return authorization;
        }

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // Bits 1, 2 and 4 fill current, official_app and password_pending. The remaining
            // fields follow in a fixed order with no optional parts.
            flags = stream.readInt32(longMagic);
            current = (flags & 1) != 0;
            official_app = (flags & 2) != 0;
            password_pending = (flags & 4) != 0;
            hash = stream.readInt64(longMagic);
            device_model = stream.readString(longMagic);
            platform = stream.readString(longMagic);
            system_version = stream.readString(longMagic);
            api_id = stream.readInt32(longMagic);
            app_name = stream.readString(longMagic);
            app_version = stream.readString(longMagic);
            date_created = stream.readInt32(longMagic);
            date_active = stream.readInt32(longMagic);
            ip = stream.readString(longMagic);
            country = stream.readString(longMagic);
            region = stream.readString(longMagic);

        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            // flags goes out exactly as stored; the three booleans are not folded back, so
            // changing them alone does not change what is written.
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


    public static class RichUrlBase extends TLObject {

        public Long hash;

        public static RichUrlBase parse(TlStream stream, int magic, boolean longMagic) {
            RichUrlBase richUrlBase = null;
            // Case values must match RichUrl.constructorId and RichUrlCached.constructorId. An
            // unknown id gives null when longMagic is false and throws otherwise.
            switch (magic) {
                case 1279408920:
                    richUrlBase = new RichUrl();
                    break;
                case 1645441678:
                    richUrlBase = new RichUrlCached();
                    break;
            }
            if (richUrlBase == null && longMagic) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_RichUrl", magic));
            }
            // Only a recognised subtype consumes its body from the stream; on null nothing more is
            // read.
            if (richUrlBase != null){
                richUrlBase.readFrom(stream, longMagic);
            }
            return richUrlBase;
        }
    }

    /**
     * RichUrl 类型
     */
    public static class RichUrlType extends TLObject {

        public static RichUrlType parse(TlStream stream, int magic, boolean longMagic) {
            RichUrlType richUrlType = null;
            // Case values mirror the constructorId fields of RichUrlHeader, RichUrlPrice,
            // RichUrlTitle and RichUrlMusic, so a new subtype needs a case here too.
            switch (magic) {
                case -1954791173:
                    richUrlType = new RichUrlHeader();
                    break;
                case -2093326163:
                    richUrlType = new RichUrlPrice();
                    break;
                case 872505913:
                    richUrlType = new RichUrlTitle();
                    break;
                case -264682161:
                    richUrlType = new RichUrlMusic();
                    break;
            }
            if (richUrlType == null && longMagic) {
                throw new RuntimeException(String.format("can't parse magic %x in RichUrlType", magic));
            }
            if (richUrlType != null){
                richUrlType.readFrom(stream, longMagic);
            }
            return richUrlType;
        }
    }

    public static class RichUrlTitle extends RichUrlType {

        public static int constructorId = 872505913;
        public String title;
        public String sub_title;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            title = stream.readString(longMagic);
            sub_title = stream.readString(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichUrlPrice extends RichUrlType {

        public static int constructorId = -2093326163;
        public String describe;
        public String price;
        public String sub_price;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            describe = stream.readString(longMagic);
            price = stream.readString(longMagic);
            sub_price = stream.readString(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(describe);
            stream.writeString(price);
            stream.writeString(sub_price);
        }
    }

    public static class RichUrlHeader extends RichUrlType {

        public static int constructorId = -1954791173;
        public String title;
        public String sub_title;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            title = stream.readString(longMagic);
            sub_title = stream.readString(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(title);
            stream.writeString(sub_title);
        }
    }

    public static class RichUrlMusic extends RichUrlType {

        public static int constructorId = -264682161;
        public String music_name;
        public String singer;
        public String album;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            music_name = stream.readString(longMagic);
            singer = stream.readString(longMagic);
            album = stream.readString(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(music_name);
            stream.writeString(singer);
            stream.writeString(album);
        }
    }

    public static class RichUrl extends RichUrlBase {

        public static int constructorId = 1279408920;
        public String title;
        public String source;
        public String url;
        public String caption;
        public TLRPC.PhotoSize thumb;
        public RichUrlType meida_type;
        public TLRPC.FileLocation logo;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            hash = stream.readInt64(longMagic);
            title = stream.readString(longMagic);
            source = stream.readString(longMagic);
            url = stream.readString(longMagic);
            caption = stream.readString(longMagic);
            thumb = TLRPC.PhotoSize.parse(stream, stream.readInt32(longMagic), longMagic);
            meida_type = RichUrlType.parse(stream, stream.readInt32(longMagic), longMagic);
            logo = TLRPC.FileLocation.parse(stream, stream.readInt32(longMagic), longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt64(hash);
            stream.writeString(title);
            stream.writeString(source);
            stream.writeString(url);
            stream.writeString(caption);
            thumb.writeTo(stream);
            meida_type.writeTo(stream);
            logo.writeTo(stream);
        }
    }

    public static class RichUrlCached extends RichUrlBase {

        public static int constructorId = 1645441678;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // Carries only the hash, which RichUrlBase shares with the full RichUrl. hash is a
            // boxed Long, so it must be set before writeTo unboxes it.
            hash = stream.readInt64(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt64(hash);
        }
    }

    public static class RichUrlUpdate extends TLRPC.Update {

        public static int constructorId = -341322126;
        public RichUrlBase rich_url;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // rich_url is read before pts and pts_count. If its id is unknown and longMagic is
            // false, rich_url is null but pts and pts_count are still read from the words that
            // follow.
            rich_url = RichUrlBase.parse(stream, stream.readInt32(longMagic), longMagic);
            pts = stream.readInt32(longMagic);
            pts_count = stream.readInt32(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            rich_url.writeTo(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class RichUrlMessage extends TLRPC.MediaBase {

        public static int constructorId = -343530576;
        public RichUrlBase rich_url;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // The body is only the nested rich URL, which may be null under the same rule as
            // RichUrlBase.parse.
            rich_url = RichUrlBase.parse(stream, stream.readInt32(longMagic), longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            rich_url.writeTo(stream);
        }
    }

    public static class FolderPeersResult extends TLRPC.Update {

        public static int constructorId = 422972864;
        public int pts;
        public int pts_count;
        public ArrayList<FolderPeer> folder_peers = new ArrayList<>();

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // The list comes first, then pts and pts_count. On a bad header or a failed element
            // the method returns early, leaving pts and pts_count unread and at their previous
            // values.
            int magic = stream.readInt32(longMagic); // vector
            if (magic != 481674261) {
                if (longMagic)
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                return;
            }
            int count = stream.readInt32(longMagic);
            for (int a = 0; a < count; a++) {
                // FolderPeer.parse returns null only when longMagic is false; with longMagic a bad
                // id throws instead.
                FolderPeer folderPeer = FolderPeer.parse(stream, stream.readInt32(longMagic), longMagic);
                if (folderPeer == null) {
                    return;
                }
                folder_peers.add(folderPeer);
            }
            pts = stream.readInt32(longMagic);
            pts_count = stream.readInt32(longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(481674261);
            int count = folder_peers.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                FolderPeer folderPeer = folder_peers.get(a);
                folderPeer.writeTo(stream);
            }
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);

        }
    }

    public static class TransferFromUser extends TLRPC.GeoPlace {

        public static final int constructorId = 266989197;
        public int from_id;
        public TLRPC.BotCommandArgs transfer;

        @Override
        public void readFrom(TlStream stream, boolean longMagic) {
            // from_id comes first, then a nested object led by its own constructor id.
            from_id = stream.readInt32(longMagic);
            transfer = TLRPC.BotCommandArgs.parse(stream, stream.readInt32(longMagic), longMagic);
        }

        @Override
        public void writeTo(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(from_id);
            transfer.writeTo(stream);
        }
    }
}
