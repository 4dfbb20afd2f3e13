package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;

/**
 * Stand-in for the wallet server's transfers to a chat partner, answered through
 * {@link WalletService}'s relay from the balances it keeps. The transfer config (header 17) lists
 * each coin with its range and the session's balance, and gives a transfer token; a transfer (7)
 * with that token and the pay password takes the amount from the sender's coins into a waiting
 * transfer and posts it to the chat as a message whose media (PT_messageMediaPcPay) carries it,
 * the message's id among it. Either side gets its info (26); the sender reminds the receiver (27,
 * once in REMIND_SECONDS); the receiver refunds it (28) or accepts it into their coins (29). A
 * transfer not accepted within a day goes back to the sender.
 */
class TransferHandlers {

    /** A transfer's status as the app reads it: waiting for the receiver, refunded, received. */
    static final int WAITING = 0;
    static final int REFUNDED = 1;
    static final int RECEIVED = 2;
    static final long EXPIRE_MILLIS = 24 * 60 * 60_000L;
    /** Seconds after a reminder before the next. */
    static final int REMIND_SECONDS = 600;

    private final MessengerServer server;
    private final WalletService wallet;
    /** Each session's transfer token, and the transfers made, by id (their info as the app reads it). */
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();
    final Map<String, JsonObject> transfers = new ConcurrentHashMap<>();

    TransferHandlers(MessengerServer server, WalletService wallet) {
        this.server = server;
        this.wallet = wallet;
    }

    /** Header 17: the coins that can be sent, with the session's balance, and a fresh token. */
    JsonObject config(MessengerServer.Session session) {
        String token = "transfer" + wallet.lastOrder.incrementAndGet();
        tokens.put(session.authKeyId, token);
        JsonArray coins = new JsonArray();
        synchronized (wallet.rpmBalances) {
            for (String[] coin : WalletService.RPM_COINS) {
                JsonObject buy = new JsonObject();
                buy.addProperty("BUY_SUPPORT", coin[0].equals(WalletService.FAST_BUY_COIN) ? 1 : 0);
                buy.add("SUPPORT_CURRENCY", new JsonArray());
                buy.add("COIN_PRICE", new JsonArray());
                JsonObject data = new JsonObject();
                data.addProperty("COIN_TYPE", coin[0]);
                data.addProperty("PIC_URL", "");
                data.add("BUY_COINS", buy);
                data.addProperty("TRANSFER_MIN", coin[1]);
                data.addProperty("TRANSFER_MAX", coin[2]);
                data.addProperty("PRECISION", String.valueOf(new BigDecimal(coin[1]).scale()));
                data.addProperty("BALANCE", wallet.rpmBalances(session).get(coin[0]).toPlainString());
                coins.add(data);
            }
        }
        JsonObject reply = WalletService.ok();
        reply.addProperty("token", token);
        reply.add("data", coins);
        reply.addProperty("pwdSetState", server.payments.hasPassword(session) ? 1 : 0);
        return reply;
    }

    /** Header 7: amount of coin_type to the user "to", paid with the pay password and the session's token. */
    JsonObject transfer(MessengerServer.Session session, JsonObject request) throws MessengerServer.RpcException {
        int to = request.has("to") ? request.get("to").getAsInt() : 0;
        String coin = WalletService.string(request, "coin_type");
        synchronized (wallet.rpmBalances) {
            JsonObject refused = !WalletService.string(request, "transfertoken").equals(tokens.get(session.authKeyId))
                    ? WalletService.error(WalletService.ERROR_BAD_REQUEST, "transfer token invalid")
                    : to == session.user.id || server.sessionOfUser(to) == null ? WalletService.error(WalletService.ERROR_BAD_REQUEST, "bad receiver")
                    : wallet.pay(session, coin, request);
            if (refused != null) {
                return refused;
            }
            tokens.remove(session.authKeyId);
            JsonObject order = new JsonObject();
            order.addProperty("transId", "trans" + wallet.lastOrder.incrementAndGet());
            order.addProperty("status", WAITING);
            order.addProperty("uid_from", session.user.id);
            order.addProperty("uid_to", to);
            order.addProperty("amount", new BigDecimal(WalletService.string(request, "amount")).toPlainString());
            order.addProperty("coin_type", coin);
            TLRPC.Updates sent = server.messages.deliver(session, to, "", 0, 0, id -> {
                order.addProperty("msgId", String.valueOf(id));
                PTRPC2.PT_messageMediaPcPay media = new PTRPC2.PT_messageMediaPcPay();
                media.payment = new TLRPC.TL_dataJSON();
                media.payment.data = order.toString();
                return media;
            }, null, null);
            server.push(session.authKeyId, sent);
            JsonObject kept = order.deepCopy();
            kept.addProperty("tipFlag", 0);
            kept.addProperty("create_time", System.currentTimeMillis());
            kept.addProperty("oper_time", 0);
            kept.addProperty("tip_time", String.valueOf(REMIND_SECONDS));
            transfers.put(order.get("transId").getAsString(), kept);
            JsonObject reply = WalletService.ok();
            reply.addProperty("result", 1);
            reply.add("orderInfo", order);
            return reply;
        }
    }

    /** Headers 26 (info), 27 (remind), 28 (refund) and 29 (accept) of the transfer "transId", for its sender or receiver. */
    JsonObject answer(MessengerServer.Session session, int header, JsonObject request) {
        synchronized (wallet.rpmBalances) {
            JsonObject order = transfers.get(WalletService.string(request, "transId"));
            int from = order == null ? 0 : order.get("uid_from").getAsInt();
            int to = order == null ? 0 : order.get("uid_to").getAsInt();
            if (session.user.id != from && session.user.id != to) {
                return WalletService.error(WalletService.ERROR_NO_ORDER, "transfer not found");
            }
            long now = System.currentTimeMillis();
            long created = order.get("create_time").getAsLong();
            if (order.get("status").getAsInt() == WAITING && now - created > EXPIRE_MILLIS) {
                close(order, REFUNDED, from, created + EXPIRE_MILLIS);
            }
            boolean waiting = order.get("status").getAsInt() == WAITING;
            if (header == 27) {
                if (!waiting || session.user.id != from) {
                    return WalletService.error(WalletService.ERROR_ORDER_CLOSED, "only the sender of a waiting transfer reminds");
                }
                if (now - order.get("oper_time").getAsLong() < REMIND_SECONDS * 1000L) {
                    return WalletService.error(WalletService.ERROR_ORDER_CLOSED, "reminded already");
                }
                order.addProperty("tipFlag", 1);
                order.addProperty("oper_time", now);
            } else if (header == 28 || header == 29) {
                if (!waiting || session.user.id != to) {
                    return WalletService.error(WalletService.ERROR_ORDER_CLOSED, "only the receiver of a waiting transfer takes or refunds it");
                }
                close(order, header == 29 ? RECEIVED : REFUNDED, header == 29 ? to : from, now);
            }
            JsonObject reply = WalletService.ok();
            reply.addProperty("result", 1);
            reply.add("order_info", order);
            return reply;
        }
    }

    /** The transfer's amount goes to the user payee's coins. The caller holds rpmBalances. */
    private void close(JsonObject order, int status, int payee, long time) {
        wallet.rpmBalances(payee).merge(order.get("coin_type").getAsString(), order.get("amount").getAsBigDecimal(), BigDecimal::add);
        order.addProperty("status", status);
        order.addProperty("oper_time", time);
    }
}
