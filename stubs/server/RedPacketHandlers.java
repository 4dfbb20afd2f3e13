package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyPair;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.RedPacketTLRPC;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;
import org.welnovel.tgnet.TlTypes;

/**
 * Stand-in for the messenger server's coin red packets, paid from and into the balances of
 * {@link WalletService}. PT_sendRpm checks the send token, the receiver and the balance, takes the
 * amount off, keeps the packet cut into its shares and posts it as a message to the user or the
 * group members; PT_checkRpm tells a user whether a packet can still be opened, PT_ReceiveRpm
 * gives the next share to a user who has none (credited to the balance), PT_queryRpm answers who
 * got what, and the history request (RedPacketTLRPC.DataResult) lists a user's sent or received
 * packets of a year with their sums per coin. PT_rpmExchangePubKey answers the app's secp384r1
 * key with the session's own, so both sides share an ECDH secret; a send's pay password must be
 * encrypted under it (AES-CBC, key the secret's first 16 bytes, IV its last 16) and be the pay
 * password PaymentHandlers keeps. A packet's USD value must stay within the total limit and what
 * the sender's packets of the day (UTC) leave of the day limit.
 */
public class RedPacketHandlers {

    /** Check result codes: can be opened, received by this user, all taken, for its receivers alone. */
    static final int CAN_OPEN = 1;
    static final int RECEIVED = 2;
    static final int ALL_TAKEN = 4;
    static final int EXCLUSIVE = 5;
    /** Receive result code when the shares were all taken (a share got is RECEIVED). */
    static final int TOO_LATE = 1;
    /** Send result codes: wrong pay password, payments locked, over the total limit, over the day's. */
    static final int WRONG_PASSWORD = -2;
    static final int LOCKED = -8;
    static final int OVER_TOTAL = -4;
    static final int OVER_DAY = -5;
    /** The USD limits of one share, of one packet and of a user's packets of a day. */
    static final BigDecimal SINGLE_LIMIT = new BigDecimal(50000);
    static final BigDecimal GROUP_LIMIT = new BigDecimal(100000);
    static final BigDecimal DAY_LIMIT = new BigDecimal(200000);

    /** One share taken. */
    static class Grab {
        int uid;
        String name;
        BigDecimal amount;
        long time;
    }

    /** A red packet as the server keeps it. */
    static class RedPacket {
        long id;
        int fromUid;
        int chatId;
        int chatType;
        int rpmType;
        String symbol;
        String message;
        String theme;
        BigDecimal amount;
        int number;
        long sendTime;
        /** The shares still to take, in order. */
        final ArrayList<BigDecimal> shares = new ArrayList<>();
        final ArrayList<Grab> grabs = new ArrayList<>();
        /** The users who may open it. */
        final ArrayList<Integer> receivers = new ArrayList<>();
    }

    private final MessengerServer server;
    private final WalletService wallet;
    private final Gson gson = new Gson();
    final Map<Long, RedPacket> packets = new ConcurrentHashMap<>();
    /** Each session's key pair, and the secret it shares with the app's last key. */
    private final Map<Long, KeyPair> keys = new ConcurrentHashMap<>();
    private final Map<Long, byte[]> secrets = new ConcurrentHashMap<>();

    RedPacketHandlers(MessengerServer server, WalletService wallet) {
        this.server = server;
        this.wallet = wallet;
        server.on(PTRPC2.PT_rpmExchangePubKey.constructor, this::exchangePubKey);
        server.on(PTRPC2.PT_sendRpm.constructor, this::sendRpm);
        server.on(PTRPC2.PT_checkRpm.constructor, this::checkRpm);
        server.on(PTRPC2.PT_ReceiveRpm.constructor, this::receiveRpm);
        server.on(PTRPC2.PT_queryRpm.constructor, this::queryRpm);
        server.on(RedPacketTLRPC.DataResult.constructor, this::history);
    }

    /** PT_rpmExchangePubKey: the session's public key, compressed, for the app's "publicKey". */
    private TLObject exchangePubKey(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_dataJSON data = TLRPC.TL_dataJSON.TLdeserialize(params, params.readInt32(true), true);
        KeyPair pair = keys.get(session.authKeyId);
        if (pair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp384r1"));
                pair = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new MessengerServer.RpcException(500, "InternalError");
            }
            keys.put(session.authKeyId, pair);
        }
        byte[] secret = Utilities.doECDH(pair.getPrivate(), WalletService.string(gson.fromJson(data.data, JsonObject.class), "publicKey"));
        if (secret == null) {
            throw new MessengerServer.RpcException(400, "ErrorRequestInvalid");
        }
        secrets.put(session.authKeyId, secret);
        ECPoint point = ((ECPublicKey) pair.getPublic()).getW();
        byte[] x = point.getAffineX().toByteArray();
        byte[] key = new byte[49];
        key[0] = (byte) (point.getAffineY().testBit(0) ? 3 : 2);
        System.arraycopy(x, Math.max(0, x.length - 48), key, 49 - Math.min(48, x.length), Math.min(48, x.length));
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", 0);
        result.addProperty("publicKey", Utilities.bytesToHex(key));
        PTRPC2.PT_UpdateRpm update = new PTRPC2.PT_UpdateRpm();
        update.status = new TLRPC.UserStatus();
        update.data = new TLRPC.TL_dataJSON();
        update.data.data = result.toString();
        return update;
    }

    /** What the user's packets sent today (UTC) leave of the day limit, in USD. */
    BigDecimal remainToday(int uid) {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        BigDecimal remain = DAY_LIMIT;
        for (RedPacket packet : packets.values()) {
            Calendar sent = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            sent.setTimeInMillis(packet.sendTime);
            if (packet.fromUid == uid && sent.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && sent.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                remain = remain.subtract(usd(packet.symbol, packet.amount));
            }
        }
        return remain.max(BigDecimal.ZERO);
    }

    /** PT_sendRpm: amount is the whole sum, shared by number packets. */
    private TLObject sendRpm(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputPeer peer = TLRPC.InputPeer.TLdeserialize(params, params.readInt32(true), true);
        TLRPC.TL_dataJSON data = TLRPC.TL_dataJSON.TLdeserialize(params, params.readInt32(true), true);
        params.readInt64(true);
        JsonObject request = gson.fromJson(data.data, JsonObject.class);
        if (peer instanceof TLRPC.TL_inputPeerSelf || peer.user_id == session.user.id && peer.chat_id == 0 && peer.channel_id == 0) {
            throw new MessengerServer.RpcException(400, "ErrorPeerSelfRpmDenied");
        }
        ArrayList<Integer> receivers = receivers(session, peer);
        String symbol = WalletService.string(request, "symbol");
        JsonObject result = new JsonObject();
        RedPacket packet = null;
        synchronized (wallet.rpmBalances) {
            Map<String, BigDecimal> balances = wallet.rpmBalances(session);
            BigDecimal balance = balances.get(symbol);
            if (balance == null || !request.has("amount") || !request.has("number") || !WalletService.string(request, "token").equals(wallet.rpmTokens.get(session.authKeyId))) {
                throw new MessengerServer.RpcException(400, "ErrorRequestInvalid");
            }
            BigDecimal amount = request.get("amount").getAsBigDecimal();
            int number = request.get("number").getAsInt();
            if (amount.signum() <= 0 || number <= 0) {
                throw new MessengerServer.RpcException(400, "ErrorRequestInvalid");
            }
            String password = server.payments.checkDigest(session, PaymentHandlers.decrypt(WalletService.string(request, "password"), secrets.get(session.authKeyId)));
            if (!PaymentHandlers.OK.equals(password)) {
                boolean locked = "ERR_ACCOUNT_LOCKED".equals(password);
                result.addProperty("resultCode", locked ? LOCKED : WRONG_PASSWORD);
                result.addProperty("errortimes", server.payments.remainTold(session));
                result.addProperty("freezeTime", server.payments.freezeMinutes(session));
            } else if (usd(symbol, amount).compareTo(GROUP_LIMIT) > 0) {
                result.addProperty("resultCode", OVER_TOTAL);
            } else if (usd(symbol, amount).compareTo(remainToday(session.user.id)) > 0) {
                result.addProperty("resultCode", OVER_DAY);
            } else if (amount.compareTo(balance) > 0) {
                result.addProperty("resultCode", -1);
                result.add("currencys", wallet.rpmCoins(session));
            } else {
                balances.put(symbol, balance.subtract(amount));
                wallet.rpmTokens.remove(session.authKeyId);
                packet = new RedPacket();
                packet.id = wallet.lastOrder.incrementAndGet();
                packet.fromUid = session.user.id;
                packet.chatId = peer.channel_id != 0 ? peer.channel_id : peer.chat_id;
                packet.chatType = request.has("chatType") ? request.get("chatType").getAsInt() : 0;
                packet.rpmType = request.has("RPMType") ? request.get("RPMType").getAsInt() : 0;
                packet.symbol = symbol;
                packet.message = WalletService.string(request, "message");
                packet.theme = WalletService.string(request, "theme");
                packet.amount = amount;
                packet.number = number;
                packet.sendTime = System.currentTimeMillis();
                packet.receivers.addAll(receivers);
                share(packet, new BigDecimal(coin(symbol)[1]));
                packets.put(packet.id, packet);
                result.addProperty("resultCode", 0);
                result.addProperty("RPMId", packet.id);
                result.add("currencyRates", WalletService.rpmRates(symbol));
            }
        }
        PTRPC2.PT_updateSendRpm update = new PTRPC2.PT_updateSendRpm();
        update.status = new TLRPC.UserStatus();
        update.sendResult = org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData.parse(gson.toJson(result));
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        updates.updates.add(update);
        if (packet != null) {
            post(session, packet, updates);
        }
        return updates;
    }

    /**
     * Who may open a packet sent to peer: the user, or the group's members, its sender among them (a sender's detail
     * shows the share he took, RpmDetailActivity).
     */
    private ArrayList<Integer> receivers(MessengerServer.Session session, TLRPC.InputPeer peer) throws MessengerServer.RpcException {
        ArrayList<Integer> receivers = new ArrayList<>();
        if (peer.user_id != 0) {
            receivers.add(peer.user_id);
            return receivers;
        }
        ChatHandlers.StoredChat chat = server.chats.getChat(peer.channel_id != 0 ? peer.channel_id : peer.chat_id);
        if (chat == null || chat.creatorId != session.user.id && !chat.memberIds.contains(session.user.id)) {
            throw new MessengerServer.RpcException(400, "ErrInvalidPeerType");
        }
        receivers.add(chat.creatorId);
        receivers.addAll(chat.memberIds);
        return receivers;
    }

    /** Cuts the packet's amount into its number of shares of whole units, the last one taking the rest. */
    private static void share(RedPacket packet, BigDecimal unit) {
        BigDecimal each = packet.amount.divide(new BigDecimal(packet.number), unit.scale(), RoundingMode.DOWN);
        BigDecimal rest = packet.amount;
        for (int i = 1; i < packet.number; i++) {
            packet.shares.add(each.stripTrailingZeros());
            rest = rest.subtract(each);
        }
        packet.shares.add(rest.stripTrailingZeros());
    }

    /**
     * Posts the packet as a message to its receivers, and to the sender in the reply's updates: a
     * packet is a message of its chat, kept with its other messages.
     */
    private void post(MessengerServer.Session sender, RedPacket packet, TLRPC.Updates reply) throws MessengerServer.RpcException {
        JsonObject rpm = new JsonObject();
        rpm.addProperty("RPMId", packet.id);
        rpm.addProperty("RPMType", packet.rpmType);
        rpm.addProperty("fromUid", packet.fromUid);
        rpm.addProperty("chatId", packet.chatId);
        rpm.addProperty("chatType", packet.chatType);
        rpm.addProperty("message", packet.message);
        rpm.addProperty("theme", packet.theme);
        if (packet.chatId == 0) {
            rpm.addProperty("receiverUid", packet.receivers.get(0));
        }
        TLRPC.Updates own = packet.chatId == 0 ? server.messages.deliver(sender, packet.receivers.get(0), "", 0, 0, media(rpm), null)
                : server.messages.deliverToChat(sender, server.chats.getChat(packet.chatId), "", 0, 0, media(rpm));
        reply.updates.addAll(own.updates);
        reply.users.addAll(own.users);
        reply.chats.addAll(own.chats);
    }

    private static TlTypes.RedPacketLite media(JsonObject rpm) {
        TlTypes.RedPacketLite media = new TlTypes.RedPacketLite();
        media.data = new TLRPC.TL_dataJSON();
        media.data.data = rpm.toString();
        return media;
    }

    /** The packet named by the request's RPMId. */
    private RedPacket packet(JsonObject request) throws MessengerServer.RpcException {
        RedPacket packet = request.has("RPMId") && !request.get("RPMId").getAsString().isEmpty() ? packets.get(request.get("RPMId").getAsLong()) : null;
        if (packet == null) {
            throw new MessengerServer.RpcException(400, "ErrorRequestInvalid");
        }
        return packet;
    }

    static Grab grabOf(RedPacket packet, int uid) {
        for (Grab grab : packet.grabs) {
            if (grab.uid == uid) {
                return grab;
            }
        }
        return null;
    }

    /** PT_checkRpm: can the user still open the packet; one not among its receivers never can. */
    private TLObject checkRpm(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TlObjects.RedPacketMessageRequest request = new TlObjects.RedPacketMessageRequest();
        request.readParams(params, true);
        RedPacket packet = packet(gson.fromJson(request.data.data, JsonObject.class));
        synchronized (packet) {
            int code = !packet.receivers.contains(session.user.id) ? EXCLUSIVE : grabOf(packet, session.user.id) != null ? RECEIVED
                    : packet.shares.isEmpty() ? ALL_TAKEN : CAN_OPEN;
            return rpmUpdates(info(packet, code, session.user.id));
        }
    }

    /** PT_ReceiveRpm: the next share to a user of the packet's receivers who has none yet. */
    private TLObject receiveRpm(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TlObjects.RedPacketPeerBase request = new TlObjects.RedPacketPeerBase();
        request.readParams(params, true);
        JsonObject device = gson.fromJson(request.data.data, JsonObject.class);
        RedPacket packet = packet(device);
        if (!packet.receivers.contains(session.user.id)) {
            throw new MessengerServer.RpcException(400, "ErrInvalidPeerType");
        }
        synchronized (packet) {
            if (grabOf(packet, session.user.id) == null) {
                if (packet.shares.isEmpty()) {
                    return rpmUpdates(info(packet, TOO_LATE, session.user.id));
                }
                Grab grab = new Grab();
                grab.uid = session.user.id;
                grab.name = WalletService.string(device, "name");
                grab.amount = packet.shares.remove(0);
                grab.time = System.currentTimeMillis();
                packet.grabs.add(grab);
                synchronized (wallet.rpmBalances) {
                    wallet.rpmBalances(session).merge(packet.symbol, grab.amount, BigDecimal::add);
                }
            }
            return rpmUpdates(info(packet, RECEIVED, session.user.id));
        }
    }

    /** PT_queryRpm: the packet with who got what. */
    private TLObject queryRpm(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TlObjects.RedPacketQueryV1Response request = new TlObjects.RedPacketQueryV1Response();
        request.readParams(params, true);
        RedPacket packet = packet(gson.fromJson(request.data.data, JsonObject.class));
        synchronized (packet) {
            return rpmUpdates(info(packet, RECEIVED, session.user.id));
        }
    }

    /** The packet as RpmInfoJsonData2 reads it, with the share viewerId took ("0" for none). */
    private static JsonObject info(RedPacket packet, int resultCode, int viewerId) {
        JsonObject info = new JsonObject();
        info.addProperty("resultCode", resultCode);
        info.addProperty("RPMId", String.valueOf(packet.id));
        info.addProperty("RPMType", packet.rpmType);
        info.addProperty("fromUid", packet.fromUid);
        info.addProperty("chatType", packet.chatType);
        info.addProperty("message", packet.message);
        info.addProperty("symbol", packet.symbol);
        info.addProperty("totalAmount", packet.amount.toPlainString());
        info.addProperty("totalNumber", packet.number);
        info.addProperty("allReceived", packet.shares.isEmpty());
        info.addProperty("amount", grabOf(packet, viewerId) == null ? "0" : grabOf(packet, viewerId).amount.toPlainString());
        JsonArray toUids = new JsonArray();
        Grab best = null;
        for (Grab grab : packet.grabs) {
            JsonObject to = new JsonObject();
            to.addProperty("uid", grab.uid);
            to.addProperty("name", grab.name);
            to.addProperty("number", grab.amount.toPlainString());
            to.addProperty("date", String.valueOf(grab.time / 1000));
            toUids.add(to);
            if (best == null || grab.amount.compareTo(best.amount) > 0) {
                best = grab;
            }
        }
        info.add("toUids", toUids);
        if (best != null && packet.shares.isEmpty()) {
            info.addProperty("bestLuckUid", best.uid);
        }
        info.add("currencyRates", WalletService.rpmRates(packet.symbol));
        return info;
    }

    private static TLRPC.TL_updates rpmUpdates(JsonObject info) {
        PTRPC2.PT_UpdateRpm update = new PTRPC2.PT_UpdateRpm();
        update.status = new TLRPC.UserStatus();
        update.data = new TLRPC.TL_dataJSON();
        update.data.data = info.toString();
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        updates.updates.add(update);
        return updates;
    }

    /**
     * The history request: "sent" or "recv" packets of the user in "year" (UTC), newest first,
     * limit from offset, with the sums of each coin and, when "total" is asked, of all.
     */
    private TLObject history(MessengerServer.Session session, TlStream params) {
        RedPacketTLRPC.DataResult request = new RedPacketTLRPC.DataResult();
        request.readParams(params, true);
        JsonObject query = gson.fromJson(request.data.data, JsonObject.class);
        boolean sent = "sent".equals(WalletService.string(query, "type"));
        int year = query.has("year") ? query.get("year").getAsInt() : 0;
        int uid = session.user.id;
        List<JsonObject> items = new ArrayList<>();
        Map<String, BigDecimal[]> stats = new java.util.TreeMap<>();
        int bestLuck = 0;
        for (RedPacket packet : packets.values()) {
            synchronized (packet) {
                Grab grab = grabOf(packet, uid);
                if (sent ? packet.fromUid != uid : grab == null) {
                    continue;
                }
                long time = sent ? packet.sendTime : grab.time;
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(time);
                if (year != 0 && calendar.get(Calendar.YEAR) != year) {
                    continue;
                }
                BigDecimal amount = sent ? packet.amount : grab.amount;
                boolean best = !sent && packet.shares.isEmpty() && packet.grabs.stream().allMatch(other -> other.amount.compareTo(grab.amount) <= 0);
                bestLuck += best ? 1 : 0;
                JsonObject item = new JsonObject();
                item.addProperty("rpmid", String.valueOf(packet.id));
                item.addProperty("amount", amount.toPlainString());
                item.addProperty("usd", usd(packet.symbol, amount).toPlainString());
                item.addProperty("coin_type", packet.symbol);
                item.addProperty("chat_type", packet.chatType);
                item.addProperty("chat_id", packet.chatId);
                item.addProperty("uid", packet.fromUid);
                item.addProperty("message", packet.message);
                item.addProperty("rpm_type", packet.rpmType);
                item.addProperty("count", sent ? packet.number : 1);
                item.addProperty("opened", packet.grabs.size());
                item.addProperty("isbestluck", best ? 1 : 0);
                item.addProperty("send_time", packet.sendTime / 1000);
                item.addProperty("time", time / 1000);
                items.add(item);
                BigDecimal[] stat = stats.computeIfAbsent(packet.symbol, key -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                stat[0] = stat[0].add(amount);
                stat[1] = stat[1].add(BigDecimal.ONE);
            }
        }
        items.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int offset = query.has("offset") ? query.get("offset").getAsInt() : 0;
        int limit = query.has("limit") ? query.get("limit").getAsInt() : items.size();
        JsonArray detail = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            detail.add(items.get(i));
        }
        JsonArray stat = new JsonArray();
        BigDecimal usd = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal[]> entry : stats.entrySet()) {
            JsonObject coin = new JsonObject();
            coin.addProperty("coin", entry.getKey());
            coin.addProperty("amount", entry.getValue()[0].toPlainString());
            coin.addProperty("count", entry.getValue()[1].intValue());
            coin.addProperty("usd", usd(entry.getKey(), entry.getValue()[0]).toPlainString());
            usd = usd.add(usd(entry.getKey(), entry.getValue()[0]));
            stat.add(coin);
        }
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", 0);
        result.addProperty("type", sent ? "sent" : "recv");
        result.addProperty("year", year);
        result.add("detail", detail);
        result.add("stat", stat);
        if (query.has("total") && query.get("total").getAsInt() == 1) {
            JsonObject total = new JsonObject();
            total.addProperty("usd", usd.toPlainString());
            total.addProperty("count", items.size());
            total.addProperty("bestluck", bestLuck);
            total.addProperty("btc", stats.containsKey("BTC") ? stats.get("BTC")[0].toPlainString() : "0");
            result.add("total", total);
        }
        RedPacketTLRPC.UpdateRedPacket update = new RedPacketTLRPC.UpdateRedPacket();
        update.status = new TLRPC.UserStatus();
        update.data = new TLRPC.TL_dataJSON();
        update.data.data = result.toString();
        TLRPC.TLDataObject reply = new TLRPC.TLDataObject();
        reply.updates.add(update);
        reply.data = new TLRPC.TL_dataJSON();
        reply.data.data = "{}";
        return reply;
    }

    /**
     * Serves on http each user's red-packet records, a page at the user's wallet address (see
     * ConfigHandlers) + "rpm/history/": the packets the user sent and the shares taken, newest first.
     */
    public void serveRecords(HttpServer http) {
        http.on("/wallet/*", request -> {
            String[] path = request.path.split("/");
            if (path.length != 5 || !"rpm".equals(path[3]) || !"history".equals(path[4])) {
                return HttpServer.Response.error(404, "no page " + request.path);
            }
            int uid = Integer.parseInt(path[2]);
            List<RedPacket> sorted = new ArrayList<>(packets.values());
            sorted.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
            StringBuilder page = new StringBuilder("<html><body><ul>");
            for (RedPacket packet : sorted) {
                synchronized (packet) {
                    Grab grab = grabOf(packet, uid);
                    String about = " " + packet.symbol + " " + packet.message.replace("&", "&amp;").replace("<", "&lt;") + "</li>";
                    page.append(packet.fromUid == uid ? "<li>Sent " + packet.amount.toPlainString() + about : "");
                    page.append(grab != null ? "<li>Received " + grab.amount.toPlainString() + about : "");
                }
            }
            return HttpServer.Response.html(page.append("</ul></body></html>").toString());
        });
    }

    private static BigDecimal usd(String symbol, BigDecimal amount) {
        return amount.multiply(new BigDecimal(coin(symbol)[3])).setScale(2, RoundingMode.HALF_UP);
    }

    /** The wallet's row of the coin: symbol, smallest unit, starting balance, USD rate. */
    private static String[] coin(String symbol) {
        for (String[] coin : WalletService.RPM_COINS) {
            if (coin[0].equals(symbol)) {
                return coin;
            }
        }
        throw new IllegalArgumentException(symbol);
    }
}
