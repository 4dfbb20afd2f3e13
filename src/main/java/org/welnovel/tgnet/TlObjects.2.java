package org.welnovel.tgnet;
import java.util.ArrayList;
import java.util.List;

// Nested TL classes that read and write requests, history and peer settings, tip actions, media,
// system notices and chat creation.
public class TlObjects {

    /**
     * This request has no body beyond its constructor, and its reply is parsed as a
     * SystemNotification.
     */
    public static class SystemNotificationRequest extends TLObject {
        public static int constructorId = 1801510241;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return SystemNotification.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class SystemNotification extends TLObject {
        public static int constructorId = 469243418;
        public long interval;

        public static SystemNotification parse(TlStream stream, int constructor, boolean exception) {
            SystemNotification response;
            // Only constructorId is accepted. Anything else throws when exception is true and
            // otherwise returns null.
            if (constructor != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_systemNotification", constructor));
                }
                return null;
            } else {
                response = new SystemNotification();
            }
            response.readParams(stream, exception);
            return response;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            interval = stream.readInt64(exception);
        }
    }

    public static class EmptyRequest extends org.welnovel.tgnet.TLRPC.InputRequestBase {
        public static int constructorId = -118097754;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    /**
     * This is the chat-creation request. serialize derives the flag bits from the booleans and
     * ttl_period, so set those fields rather than the bits.
     */
    public static class ChatCreation extends TLObject {
        public static int constructorId = -1481312249;

        public int flags;
        public boolean broadcast, megagroup, check_only;
        public org.welnovel.tgnet.TLRPC.GeoPoint geoPoint;
        public String title;
        public int ttl_period;
        public String about;
        public List<org.welnovel.tgnet.TLRPC.InputUser> users = new ArrayList<>();
        public List<org.welnovel.tgnet.TLRPC.InputChannel> channels = new ArrayList<>();
        public List<Integer> tagCode = new ArrayList<>();

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // flags is rebuilt on every call. Each boolean sets or clears its own bit, so a bit
            // left from an earlier call or set by hand never survives a false field. Other bits
            // already in flags are kept.
            flags = broadcast ? (this.flags | 1) : (this.flags & ~1);
            flags = megagroup ? (this.flags | 2) : (this.flags & ~2);
            // Bits 0x20 and 0x40 are always set here, whatever the fields hold. For example, with
            // broadcast true, the other booleans false, ttl_period 0 and flags starting at 0, the
            // word is 1 | 0x20 | 0x40 = 0x61 (97).
            flags = (check_only ? (this.flags | 0x00000010) : (this.flags & ~0x00000010)) | 0x00000020 | 0x00000040;
            // Bit 0x80 must agree with the ttl_period > 0 test at the end of the body. With
            // ttl_period 86400, the word from the example above becomes 0xE1 (225).
            flags = this.ttl_period > 0 ? (this.flags | 0x00000080) : (this.flags & ~0x00000080);
            stream.writeInt32(flags);

            // A null tagCode is written as an empty vector: the vector header, then a count of 0.
            // The loop below ends only when the index returned by writeIntAndAdvance reaches size.
            int size = tagCode == null ? 0 : tagCode.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructorId);
            stream.writeInt32(size);
            // each call writes one tag and returns the next index
            for (int i = 0; i < size; i = VectorWriter.writeIntAndAdvance(this.tagCode.get(i), stream, i, 1)) {
            }

            // A null geoPoint is replaced by an EmptyGeoPoint and stored back in the field, so
            // serializing changes this object. The slot is never left out of the stream.
            if (geoPoint == null) {
                geoPoint = new org.welnovel.tgnet.TLRPC.EmptyGeoPoint();
            }
            geoPoint.serialize(stream);

            stream.writeString(title);
            // A null about goes out as an empty string.
            stream.writeString(this.about != null ? this.about : "");

            // Null users or channels lists are written as empty vectors, the same as tagCode.
            size = users == null ? 0 : users.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructorId);
            stream.writeInt32(size);
            for (int i = 0; i < size; i++) {
                users.get(i).serialize(stream);
            }
            size = channels == null ? 0 : channels.size();
            stream.writeInt32(org.welnovel.tgnet.TLRPC.TLVector.constructorId);
            stream.writeInt32(size);
            for (int i = 0; i < size; i++) {
                channels.get(i).serialize(stream);
            }

            // This is written only when the period is positive, matching bit 0x80. A zero or
            // negative period leaves both the bit and the value out.
            if (ttl_period > 0) {
                stream.writeInt32(ttl_period);
            }
        }

        /**
         * The reply is parsed as a ChatSwitch.
         */
        @Override
        public org.welnovel.tgnet.TLRPC.ChatSwitch deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatSwitch.parse(stream, constructor, exception);
        }
    }

    public static class Period extends TLObject {
        public static final int constructorId = -1632299963;
        public int period;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(period);
        }
    }

    public static class PeerPeriod extends TLObject {
        public static final int constructorId = -1207017500;
        public org.welnovel.tgnet.TLRPC.InputPeer2 peer;

        public int period;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.ChatSwitch.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // peer must be set; it is written before period.
            peer.serialize(stream);
            stream.writeInt32(period);
        }
    }

    public static class HistoryTtlChoice extends TLObject {
        public static final int constructorId = 1703637384;


        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            TLObject result = null;
            // Only HistoryTtlPeriod is recognised. Any other constructor throws when exception is
            // true and otherwise yields null without reading a body.
            switch (constructor) {
                case HistoryTtlPeriod.constructorId:
                    result = new HistoryTtlPeriod();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PT_messages_getDefaultHistoryTTL", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class HistoryTtlPeriod extends TLObject {
        public static final int constructorId = 0x43b46b20;

        public int period;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            period = stream.readInt32(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(period);
        }
    }

    public static class PeerTtlPeriod extends org.welnovel.tgnet.TLRPC.PeerTtlBase {
        public static final int constructorId = -1147422299;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = org.welnovel.tgnet.TLRPC.PeerRef.parse(stream, stream.readInt32(exception), exception);
            // ttl_period is read only when bit 1 is set; otherwise the field keeps whatever it
            // held.
            if ((flags & 1) != 0) {
                ttl_period = stream.readInt32(exception);
            }
        }
    }

    public static class EmailChange extends TLObject {
        public static int constructorId = 1589868799;
        public int flags;
        public boolean forOther;
        public String email;
        public String emailCodeHash;
        public String emailCode;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }
        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Only bit 16 (1 << 4) follows forOther; the other bits of flags pass through
            // unchanged. All three strings are always written.
            flags = forOther ? (flags | 1 << 4) : (flags & ~(1 << 4));
            stream.writeInt32(flags);
            stream.writeString(email);
            stream.writeString(emailCodeHash);
            stream.writeString(emailCode);
        }
    }

    public static class TipMessage extends org.welnovel.tgnet.TLRPC.Message2 {
        public static int constructorId = 469257491;

        public MessageTipAction tipAction;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            out = (flags & 2) != 0;
            mentioned = (flags & 16) != 0;
            media_unread = (flags & 5) != 0;
            silent = (flags & 8192) != 0;
            post = (flags & 16384) != 0;
            id = stream.readInt32(exception);
            if ((flags & 256) != 0) {
                from_id = stream.readInt32(exception);
            }
            to_id = org.welnovel.tgnet.TLRPC.PeerRef.parse(stream, stream.readInt32(exception), exception);
            if ((flags & 8) != 0) {
                reply_to_msg_id = stream.readInt32(exception);
            }
            date = stream.readInt32(exception);
            tipAction = MessageTipAction.parse(stream,stream.readInt32(exception),exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            // flags is written as stored. The out, mentioned, silent and post booleans are not
            // folded back into it, so editing them alone does not change the output.
            stream.writeInt32(flags);

            stream.writeInt32(id);
            // Bit 256 gates from_id and bit 8 gates reply_to_msg_id. These are the same bits
            // readParams tests, which keeps reading and writing aligned.
            if ((flags & 256) != 0) {
                stream.writeInt32(from_id);
            }
            to_id.serialize(stream);
            if ((flags & 8) != 0) {
                stream.writeInt32(reply_to_msg_id);
            }
            stream.writeInt32(date);
            tipAction.serialize(stream);
        }
    }

    public static class TipActionSvg extends MessageTipAction {
        public static int constructorId = -1181788976;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The svg comes before the optional end_date, which is present only when bit 1 is set
            // in flags.
            flags = stream.readInt32(exception);
            svg = MediaSvg.parse(stream, stream.readInt32(exception), exception);
            if ((flags & 1) > 0) {
                end_date = stream.readInt64(exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            svg.serialize(stream);
            if ((flags & 1) > 0) {
                stream.writeInt64(end_date);
            }
        }
    }

    public static class MediaSvg extends TLObject {
        public int flag = 0;
        public int date = 0;
        public String mime_type;
        public int size;
        public int width;
        public int height;
        public byte[] bytes;

        public static MediaSvg parse(TlStream stream, int constructor, boolean exception) {
            MediaSvg response = null;
            // Constructors are compared with == rather than a switch, because the constructorId
            // fields are not final. An unknown value throws when exception is true; otherwise
            // parse returns null before any body bytes are read.
            if (constructor == MediaSvgFile.constructorId) {
                response = new MediaSvgFile();
            } else if (constructor == EmptyMediaSvg.constructorId) {
                response = new EmptyMediaSvg();
            }
            if (response == null) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PT_MediaSvg", constructor));
                }
                return null;
            }
            response.readParams(stream, exception);
            return response;
        }
    }

    public static class EmptyMediaSvg extends MediaSvg {
        public static int constructorId = 424105712;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class MediaSvgFile extends MediaSvg {
        public static int constructorId = 227425099;


        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Fields are read in the same order serialize writes them, so both sides must change
            // together.
            flag = stream.readInt32(exception);
            date = stream.readInt32(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            width = stream.readInt32(exception);
            height = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flag);
            stream.writeInt32(date);
            stream.writeString(mime_type);
            stream.writeInt32(size);
            stream.writeInt32(width);
            stream.writeInt32(height);
            stream.writeByteArray(bytes);
        }
    }

    public static class MediaSvgCaption extends org.welnovel.tgnet.TLRPC.MediaBase {
        public static int constructorId = -1304096268;

        public int flag = 0;
        public MediaSvg svg;
        public String caption;
        public int ttl_second;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bits 1, 2 and 4 of flag gate svg, caption and ttl_second, in that order. A field
            // whose bit is clear keeps its previous value.
            flag = stream.readInt32(exception);
            if ((flag & 1) > 0) {
                svg = MediaSvg.parse(stream, stream.readInt32(exception), exception);
            }
            if ((flag & 2) > 0) {
                caption = stream.readString(exception);
            }
            if ((flag & 4) > 0) {
                ttl_second = stream.readInt32(exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flag);

            // svg is written without a null check, so it must be set whenever bit 1 is.
            if ((flag & 1) > 0) {
                svg.serialize(stream);
            }
            if ((flag & 2) > 0) {
                stream.writeString(caption);
            }
            if ((flag & 4) > 0) {
                stream.writeInt32(ttl_second);
            }
        }
    }

    /**
     * This is the base for tip actions. parse picks the subclass from the constructor, then reads
     * that subclass's body.
     */
    public static class MessageTipAction extends TLObject {

        public int flags = 0;
        public long end_date;
        public MediaSvg svg;
        public ArrayList<TlObjects.MediaSvg> svgs = new ArrayList<>();
        public org.welnovel.tgnet.TLRPC.BotCommandArgs meta;
        public String copywriting;

        public static MessageTipAction parse(TlStream stream, int constructor, boolean exception) {
            MessageTipAction response = null;
            switch (constructor) {
                // The case labels repeat the subclasses' constructorId values as literals, because
                // those fields are not final and so cannot be switch labels. Changing an id means
                // changing it in both places.
                case 1697646720:
                    response = new TipActionMetaSvgs();
                    break;
                case -2126775942:
                    response = new TipActionEmpty();
                    break;
                case -1181788976:
                    response = new TipActionSvg();
                    break;
                case 2013702733:
                    response = new TipActionCopywriting();
                    break;
            }
            if (response == null) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in MessageTipAction", constructor));
                }
                return null;
            }
            response.readParams(stream, exception);
            return response;
        }

    }

    public static class TipActionMetaSvgs extends MessageTipAction {
        public static int constructorId = 1697646720;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // The wire order is flags, then meta if bit 1 is set, then the svg vector, then
            // end_date if bit 2 is set. serialize writes the same order, so both must change
            // together.
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                meta = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
            }
            int magic = stream.readInt32(exception);
            if (magic != 0x1cb5c415) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                MediaSvg object = MediaSvg.parse(stream, stream.readInt32(exception), exception);
                // An element that fails to parse stops reading. svgs keeps what was read so far,
                // and end_date is not read.
                if (object == null) {
                    return;
                }
                // Elements are appended, so reading into an instance whose svgs already holds
                // items keeps the old ones.
                svgs.add(object);
            }
            if ((flags & 2) != 0) {
                end_date = stream.readInt64(exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                meta.serialize(stream);
            }
            stream.writeInt32(0x1cb5c415);
            int count = svgs.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                svgs.get(a).serialize(stream);
            }
            if ((flags & 2) != 0) {
                stream.writeInt64(end_date);
            }
        }
    }

    public static class TipActionEmpty extends MessageTipAction {
        public static int constructorId = -2126775942;

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
        }
    }

    public static class TipActionCopywriting extends MessageTipAction {
        public static int constructorId = 2013702733;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Unlike the other actions, this one has no flags word; copywriting and end_date are
            // always present.
            copywriting = stream.readString(exception);
            end_date = stream.readInt64(exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            stream.writeString(copywriting);
            stream.writeInt64(end_date);
        }
    }

    public static class ChannelToggle extends TLObject {
        public static int constructorId = -1683319225;

        public org.welnovel.tgnet.TLRPC.InputChannel channel;
        public int flags;
        public boolean forEveryOne;
        public int maxId;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Bit 1 follows forEveryOne. channel must be set, and it precedes maxId on the wire.
            flags = forEveryOne ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            channel.serialize(stream);
            stream.writeInt32(maxId);
        }
    }

    public static class ResizableRows extends org.welnovel.tgnet.TLRPC.ReplyMarkupBase {
        public static int constructorId = 1031483915;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            resize = (flags & 1) != 0;
            single_use = (flags & 2) != 0;
            selective = (flags & 4) != 0;
            int magic = stream.readInt32(exception);
            if (magic != 0x1cb5c415) {
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                org.welnovel.tgnet.TLRPC.TableRow object = org.welnovel.tgnet.TLRPC.TableRow.parse(stream, stream.readInt32(exception), exception);
                // A row that fails to parse stops reading, and rows keeps the rows already added.
                if (object == null) {
                    return;
                }
                rows.add(object);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The three booleans are rebuilt into bits 1, 2 and 4 before writing, mirroring
            // readParams.
            flags = resize ? (flags | 1) : (flags & ~1);
            flags = single_use ? (flags | 2) : (flags & ~2);
            flags = selective ? (flags | 4) : (flags & ~4);

            stream.writeInt32(flags);
            stream.writeInt32(0x1cb5c415);
            int count = rows.size();
            stream.writeInt32(count);
            for (int a = 0; a < count; a++) {
                rows.get(a).serialize(stream);
            }
        }
    }

    public static class StatusFlag extends TLObject {
        public static int constructorId = 305788473;

        public int flag = 0;
        public boolean status;
        public boolean about;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // Only flag is written. status and about are not mapped into it here, so their bits
            // must already be in flag.
            stream.writeInt32(flag);
        }
    }


    public static class BotCommand extends TLObject {
        public static int constructorId = 1285899085;

        public int flags;
        public String cmd;
        public String title;
        public int icon;
        public org.welnovel.tgnet.TLRPC.BotCommandArgs args;
        public String url;
        public org.welnovel.tgnet.TLRPC.EmptyTLObject markdown;
        public org.welnovel.tgnet.TLRPC.ReplyMarkupBase reply_markup;

        public static BotCommand parse(TlStream stream, int constructor, boolean exception) {
            BotCommand response;
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_botCommand", constructor));
                }
                return null;
            } else {
                response = new BotCommand();
            }
            response.readParams(stream, exception);
            return response;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Bits 1, 2, 4 and 8 gate args, url, markdown and reply_markup. args sits between cmd
            // and title, so its bit test cannot move after title.
            flags = stream.readInt32(exception);
            cmd = stream.readString(exception);
            if ((flags & 1) != 0) {
                args = org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, stream.readInt32(exception), exception);
            }
            title = stream.readString(exception);
            icon = stream.readInt32(exception);
            if ((flags & 2) != 0) {
                url = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                markdown = org.welnovel.tgnet.TLRPC.EmptyTLObject.parse(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 8) != 0) {
                reply_markup = org.welnovel.tgnet.TLRPC.ReplyMarkupBase.parse(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);

            // flags is written as held. Each optional field is serialized without a null check, so
            // it must be set whenever its bit is.
            stream.writeInt32(flags);

            stream.writeString(cmd);
            if ((flags & 1) != 0) {
                args.serialize(stream);
            }
            stream.writeString(title);
            stream.writeInt32(icon);
            if ((flags & 2) != 0) {
                stream.writeString(url);
            }
            if ((flags & 4) != 0) {
                markdown.serialize(stream);
            }
            if ((flags & 8) != 0) {
                reply_markup.serialize(stream);
            }
        }
    }


    public static class Timestamp extends TLObject {
        public static int constructorId = -1575586397;

        public long timestamp;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            return org.welnovel.tgnet.TLRPC.BotCommandArgs.parse(stream, constructor, exception);
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            // The timestamp goes out as a 64-bit value, and the reply is parsed as BotCommandArgs.
            stream.writeInt64(timestamp);
        }
    }


    public static class FileLocationVector extends TLObject {
        public static int constructorId = -828340131;

        public org.welnovel.tgnet.TLRPC.FileLocation2 fileLocation;

        @Override
        public TLObject deserialize(TlStream stream, int constructor, boolean exception) {
            // The constructor word was already consumed by the caller and is not checked here; the
            // next int is taken as the element count. An element that fails to parse ends reading,
            // and the partial vector is returned.
            TLRPC.TLVector vector = new TLRPC.TLVector();
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                org.welnovel.tgnet.TLRPC.ObjectRef object = org.welnovel.tgnet.TLRPC.ObjectRef.parse(stream, stream.readInt32(exception), exception);
                if (object == null) {
                    return vector;
                }
                vector.objects.add(object);
            }
            return vector;
        }

        @Override
        public void serialize(TlStream stream) {
            stream.writeInt32(constructorId);
            fileLocation.serialize(stream);
        }


    }

}
