package org.welnovel.tgnet;
import androidx.annotation.NonNull;

import java.util.ArrayList;

public class TlTypes {

    public static class AlphaSwitch extends InputSwitch {

        public static int constructorId = -2019387045;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class BetaSwitch extends InputSwitch {

        public static int constructorId = -1954620245;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class GammaSwitch extends InputSwitch {

        public static int constructorId = 876464923;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class DeltaSwitch extends InputSwitch {

        public static int constructorId = -1390485855;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class DeltaSwitch2 extends InputSwitch {

        public static int constructorId = -1349389806;

        @Override
        public void writeFields(TlStream s) {
            // Whatever the base writeFields emits comes before the constructor id. DeltaSwitch2
            // and EtaSwitch are the only switches that write in this order.
            super.writeFields(s);
            s.writeInt32(constructorId);
        }
    }

    public static class EpsilonSwitch extends InputSwitch {

        public static int constructorId = 263112805;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class EtaSwitch extends InputSwitch {

        public static int constructorId = 306364487;

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
        }
    }

    public static abstract class InputSwitch extends TlObject {

        /**
         * Creates the switch variant for a constructor id that has already been read, then lets it
         * read its own fields.
         */
        public static InputSwitch parse(TlStream stream, int constructor, boolean exception) {
            InputSwitch r = null;
            // Each case value must equal the matching class's constructorId. The ids are mutable
            // statics, so a change has to be made in both places.
            switch (constructor) {
                case -2019387045: {
                    r = new AlphaSwitch();
                }
                break;
                case -1954620245: {
                    r = new BetaSwitch();
                }
                break;
                case 876464923: {
                    r = new GammaSwitch();
                }
                break;
                case -1390485855: {
                    r = new DeltaSwitch();
                }
                break;
                case -1349389806: {
                    r = new DeltaSwitch2();
                }
                break;
                case 263112805: {
                    r = new EpsilonSwitch();
                }
                break;
                case 306364487: {
                    r = new EtaSwitch();
                }
                break;
            }
            // For an unknown constructor this throws when exception is true and otherwise returns
            // null without reading further.
            if (r == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InputSwitch", constructor));
            }
            if (r != null) {
                // The switch subclasses declare no readFields of their own, so this runs the
                // inherited one.
                r.readFields(stream, exception);
            }
            return r;
        }
    }

    /**
     * IpPort carries no constructor id on either side. It is only read inside a container that
     * knows where it sits, at 8 bytes per entry.
     */
    public static class IpPort extends TlObject {

        public int ipv4;
        public int port;

        public static IpPort read(TlStream stream, boolean exception) {
            IpPort obj = new IpPort();
            obj.readFields(stream, exception);
            return obj;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            ipv4 = stream.readInt32(exception);
            port = stream.readInt32(exception);
        }

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(ipv4);
            s.writeInt32(port);
        }
    }

    public static class DcOption extends TlObject {

        public static transient int constructorId = -644365371;
        public int date;
        public int expires;
        public int dc_id;
        public ArrayList<IpPort> ip_port_list = new ArrayList<>();

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Adds nothing to the base parsing; the reply is whatever the inherited parseNested
            // returns.
            TlObject r = super.parseNested(stream, constructor, exception);
            return r;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            // Discards the 32-bit value that writeFields emits as constructorId, which keeps read
            // and write symmetric.
            stream.readInt32(exception);
            date = stream.readInt32(exception);
            expires = stream.readInt32(exception);
            dc_id = stream.readInt32(exception);
            // After dc_id the stream holds the vector magic, a count, then that many bare IpPort
            // pairs. Two entries take 4 + 4 + 2 * 8 = 24 bytes.
            int i = stream.readInt32(exception);
            // 481674261 is the vector magic
            if (i == 481674261) {
                int count = stream.readInt32(exception);

                for (int j = 0; j < count; j++) {
                    IpPort item = IpPort.read(stream, exception);
                    // Entries are appended, so reading twice into the same DcOption accumulates
                    // the list rather than replacing it.
                    ip_port_list.add(item);
                }
            } else {
                // With exception false, a wrong magic leaves ip_port_list unchanged and the count
                // is never read, so the stream stops right after the magic.
                if (exception) {
                    throw new RuntimeException(String.format("wrong Vector magic, got %x", i));
                }
            }
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            s.writeInt32(date);
            s.writeInt32(expires);
            s.writeInt32(dc_id);
            // This value must match the magic checked in readFields, or a round trip fails.
            s.writeInt32(481674261);
            int n = ip_port_list.size();
            s.writeInt32(n);
            for (int i = 0; i < n; i++) {
                // Each entry is written bare, with no per-item id, matching IpPort.read on the
                // reading side.
                ip_port_list.get(i).writeFields(s);
            }
        }
    }

    public static class ExtendedPlaceholder extends TLRPC.AbstractUpdate {

        public static int constructorId = -293351925;

    }

    public static class MomentToken extends TlObject {

        public static int constructorId = 398066603;

        public byte[] token;

        @Override
        public void readFields(TlStream stream, boolean exception) {
            token = stream.readByteArray(exception);
        }
    }

    public static class MomentTokenReq extends TlObject {

        public static int constructorId = 538679059;

        public int randomInt;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // MomentToken is the only accepted reply; any other id throws or yields null depending
            // on exception.
            if (MomentToken.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in MomentTokenReq", constructor));
                } else {
                    return null;
                }
            }
            MomentToken token = new MomentToken();
            token.readFields(stream, exception);
            return token;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            // Only the constructor id is consumed here; randomInt is not read.
            stream.readInt32(exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            s.writeInt32(randomInt);
        }

    }

    public static class TypedFilter extends TlObject {

        public static int constructorId = 1672509525;

        public int type;
        public String filterStr = "";

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Reply parsing is delegated to FilterHolder, which selects the type by constructor.
            return TLRPC.FilterHolder.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            s.writeInt32(type);
            // filterStr starts as an empty string, so a filter written without setting it still
            // serialises.
            s.writeString(filterStr);
        }
    }

    public static class GroupQrCode extends TlObject {

        public static int constructorId = -1490513562;

        public String link;
        public long date;
        public int styleId;
        public boolean isUserName;

        /**
         * The wire order is string, 64-bit date, 32-bit style, then bool. Reordering these reads
         * breaks parsing.
         */
        @Override
        public void readFields(TlStream stream, boolean exception) {
            link = stream.readString(exception);
            date = stream.readInt64(exception);
            styleId = stream.readInt32(exception);
            isUserName = stream.readBool(exception);
        }

        @Override
        public String toString() {
            return "GroupQrCode{" +
                    "link='" + link + '\'' +
                    ", date=" + date +
                    ", styleId=" + styleId +
                    ", isUserName=" + isUserName +
                    '}';
        }
    }

    public static class GroupQrCodeReq extends TlObject {

        public static int constructorId = 1517192697;

        public TLRPC.InputPeer peer;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            if (GroupQrCode.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", constructor));
                } else {
                    // With exception false, a reply of any other type is reported as null instead
                    // of failing.
                    return null;
                }
            }
            GroupQrCode token = new GroupQrCode();
            token.readFields(stream, exception);
            return token;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            stream.readInt32(exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            // peer must be set before writing, because it is dereferenced without a null check.
            peer.writeFields(s);
        }

    }

    public static class BotsModified extends TlObject {

        public static int constructorId = -985251339;
        public int hash;
        public ArrayList<BotCategory> categories;

        public static BotsModified read(TlStream stream, int constructor, boolean exception) {
            if (constructor != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotsModified", constructor));
                }
                return null;
            }
            BotsModified r = new BotsModified();
            r.readFields(stream, exception);
            return r;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            hash = stream.readInt32(exception);
            categories = new ArrayList<>();
            // This check throws even when exception is false, unlike the constructor check in
            // read.
            if (stream.readInt32(exception) != TLRPC.Vector.constructorId) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
            }
            int n = stream.readInt32(exception);
            for (int i = 0; i < n; i++) {
                // Each category is preceded by its own constructor id. With exception false, a
                // mismatch adds null to categories.
                categories.add(BotCategory.read(stream, stream.readInt32(exception), exception));
            }
        }
    }

    public static class AllBotsEmpty extends TlObject {

        public static int constructorId = 1467555409;
    }

    public static class BotInfo extends TlObject {

        public static int constructorId = 689688693;
        public String slogan;
        public String about;
        public String description;
        public String lang;
        public TLRPC.User user;

        public static BotInfo parse(TlStream stream, int constructor, boolean exception) {
            if (constructor != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotInfo", constructor));
                }
                return null;
            }
            BotInfo r = new BotInfo();
            r.readFields(stream, exception);
            return r;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            slogan = stream.readString(exception);
            about = stream.readString(exception);
            description = stream.readString(exception);
            lang = stream.readString(exception);
            // The user object is parsed by first reading its own constructor id from the stream.
            user = TLRPC.User.parse(stream, stream.readInt32(exception), exception);
        }
    }

    public static class BotCategory extends TlObject {

        public static int constructorId = -1235220731;
        public String lang;
        public String name;
        public ArrayList<BotInfo> bots;

        public static BotCategory read(TlStream stream, int constructor, boolean exception) {
            if (constructor != constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotCategory", constructor));
                }
                return null;
            }
            BotCategory r = new BotCategory();
            r.readFields(stream, exception);
            return r;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            // The wire order is name then lang, the reverse of the field declarations.
            name = stream.readString(exception);
            lang = stream.readString(exception);
            // Throws regardless of the exception flag.
            if (stream.readInt32(exception) != TLRPC.Vector.constructorId) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", constructorId));
            }
            int n = stream.readInt32(exception);
            bots = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // With exception false, an unexpected id stores null in bots.
                bots.add(BotInfo.parse(stream, stream.readInt32(exception), exception));
            }
        }
    }

    public static class AllBotsRequest extends TlObject {

        public static int constructorId = 1555973694;
        public int hash;
        public String lang;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // The empty variant has no body, so nothing more is read from the stream.
            if (AllBotsEmpty.constructorId == constructor) {
                AllBotsEmpty r = new AllBotsEmpty();
                return r;
            } else if (BotsModified.constructorId == constructor) {
                // read checks the constructor again and returns null on a mismatch when exception
                // is false.
                return BotsModified.read(stream, constructor, exception);
            } else if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in AllBotsReq's response", constructor));
            }
            return null;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            super.readFields(stream, exception);
            stream.readInt32(exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            s.writeInt32(hash);
            s.writeString(lang);
        }
    }

    public static class LangCodeRequest2 extends TlObject {

        public static int constructorId = -711058040;
        public String langCode;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // The reply is parsed as EmptyResult, so no data comes back for the language code.
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            s.writeString(langCode);
        }
    }

    public static class BotInfoRequest extends TlObject {

        public static int constructorId = -688557434;
        public int botId;
        public String lang;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // BotInfo is the only accepted reply; its body is read straight into a new instance.
            if (constructor != BotInfo.constructorId) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in BotInfoReq's response", constructor));
                }
                return null;
            }
            BotInfo r = new BotInfo();
            r.readFields(stream, exception);
            return r;
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            s.writeInt32(botId);
            s.writeString(lang);
        }
    }

    public static class GroupQrCodeReset extends TlObject {
        public static int constructorId = 1664419316;

        public TLRPC.InputPeer peer;
        public int style_id;
        public boolean isReset;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            if (GroupQrCode.constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", constructor));
                } else {
                    return null;
                }
            }
            GroupQrCode token = new GroupQrCode();
            token.readFields(stream, exception);
            return token;
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            // peer must be non-null. The layout is id, peer, style id, then the reset flag.
            peer.writeFields(s);
            s.writeInt32(style_id);
            s.writeBool(isReset);
        }
    }

    public static class PeerConfigRequest extends TlObject {
        public static int constructorId = -2090051507;

        public TLRPC.CaptchaAnswer config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Replies to this request are parsed as ChatType, not as a config object.
            return TLRPC.ChatType.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            // peer and config must be non-null. The layout is id, peer, int id, then config.
            peer.writeFields(s);
            s.writeInt32(id);
            config.writeFields(s);
        }
    }

    public static class PeerConfigResponse extends TlObject {
        public static int constructorId = 520105367;

        public TLRPC.CaptchaAnswer config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // Replies are parsed as CaptchaAnswer, the same type as the config field being sent.
            return TLRPC.CaptchaAnswer.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            peer.writeFields(s);
            s.writeInt32(id);
            config.writeFields(s);
        }
    }

    public static class PeerConfigUpdate extends TlObject {
        public static int constructorId = -1309787426;

        public TLRPC.CaptchaAnswer config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.CaptchaAnswer.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            super.writeFields(s);
            s.writeInt32(constructorId);
            peer.writeFields(s);
            s.writeInt32(id);
            config.writeFields(s);
        }
    }

    public static class PeerConfigDelete extends TlObject {
        public static int constructorId = -1567982489;

        public TLRPC.CaptchaAnswer config;
        public TLRPC.InputPeer peer;
        public int id;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.CaptchaAnswer.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            // Unlike the other PeerConfig classes, this does not call super.writeFields, so the
            // constructor id is the first thing this method writes.
            s.writeInt32(constructorId);
            peer.writeFields(s);
            s.writeInt32(id);
            config.writeFields(s);
        }
    }

    public static class HeaderData extends TlObject {
        public static int constructorId = -1167415544;

        public long header;
        public TLRPC.CaptchaAnswer data;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.CaptchaAnswer.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
            s.writeInt64(header);
            // data must be non-null. The layout is id, 64-bit header, then data.
            data.writeFields(s);
        }

        @NonNull
        @Override
        public String toString() {
            // When data is null, only the header line is printed.
            return "\nheader:" + header + "\n" + (data != null ? ("data:" + data.data) : "");
        }
    }

    public static class ColorRgb extends TlObject {
        public static int constructorId = 1188052668;

        public int r, g, b;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            // The reply is parsed as EmptyResult, so the colour write expects no payload back.
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
            s.writeInt32(r);
            s.writeInt32(g);
            s.writeInt32(b);
        }

    }

    public static class EmptyRequest extends TlObject {
        public static int constructorId = 242836954;

        /**
         * The reply to this request is parsed as ChatFull.
         */
        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return ChatFull.read(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class ChatFull extends TlObject {

        public static int constructorId = 656673126;

        /**
         * first, second and third are static, so every ChatFull read overwrites the values seen
         * through all instances, and writeFields emits whatever the last read stored.
         */
        public static int first, second, third;

        public static ChatFull read(TlStream stream, int constructor, boolean exception) {
            if (constructorId != constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in TL_messages_chatFull", constructor));
                }
                return null;
            }
            ChatFull response = new ChatFull();
            response.readFields(stream, exception);
            return response;
        }

        @Override
        public void readFields(TlStream stream, boolean exception) {
            // No constructor id is read here, because read has already matched it before calling
            // this.
            first = stream.readInt32(exception);
            second = stream.readInt32(exception);
            third = stream.readInt32(exception);
        }

        @Override
        public void writeFields(TlStream s) {
            // Writes its id first, whereas readFields expects the id to be consumed already.
            s.writeInt32(constructorId);
            s.writeInt32(first);
            s.writeInt32(second);
            s.writeInt32(third);
        }
    }

    public static class UniqueNumber extends TlObject {
        public static int constructorId = 57706984;

        public String unique_number;

        @Override
        public TlObject parseNested(TlStream stream, int constructor, boolean exception) {
            return TLRPC.EmptyResult.parse(stream, constructor, exception);
        }

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
            // unique_number is written as a TL string right after the id.
            s.writeString(unique_number);
        }

    }

    public static class EmptyVariantA extends TLRPC.EmptyBaseA {
        public static int constructorId = 384540415;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

    public static class EmptyVariantB extends TLRPC.EmptyBaseB {
        public static int constructorId = -320533066;

        @Override
        public void writeFields(TlStream s) {
            s.writeInt32(constructorId);
        }
    }

}
