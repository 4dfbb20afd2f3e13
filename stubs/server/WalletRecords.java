package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Stand-in for the coin wallet's records, which the wallet server shows on its web pages. It keeps
 * what no other handler keeps: each withdrawal of {@link WalletService} (header 8), a record of its
 * sender (a transfer when the transfer screen sent it to an address of the address book), and of
 * its receiver as a deposit when the address is of this server; and each payment through a receive
 * QR (header 32, answered here: the pay password takes the amount from the payer's coins to the
 * wallet whose id the code carries), a record of both. A session's pages ({@link #serve}) are below
 * its wallet's id (the one its receive QR carries): its records of a coin, newest first, with the
 * coins it bought (the orders paid), its red packets sent and shares taken ({@link RedPacketHandlers})
 * and its transfers to chat partners ({@link TransferHandlers}) among them (the main info's
 * bill_url); one record (a withdrawal's orderdetail_url); the payments its receive QR of a coin took
 * (its qr_record_url).
 */
class WalletRecords {

    /** What the transfer screen sends as a withdrawal's origin. */
    static final String TRANSFER_ORIGIN = "potato_wallet_xchg";
    static final String RECEIVED_BY_QR = "Received by QR";

    /** One payment the wallet of the user "owner" (their id) made (amount negative) or took. */
    static class Record {
        final long time;
        final int owner;
        /** The trade's number; 0 for what is kept elsewhere. */
        final long tradeId;
        final String kind;
        final String coin;
        final BigDecimal amount;
        /** The address or user on the other side. */
        final String other;
        final String status;

        Record(long time, int owner, long tradeId, String kind, String coin, BigDecimal amount, String other, String status) {
            this.time = time;
            this.owner = owner;
            this.tradeId = tradeId;
            this.kind = kind;
            this.coin = coin;
            this.amount = amount;
            this.other = other;
            this.status = status;
        }
    }

    private final MessengerServer server;
    private final WalletService wallet;
    private final List<Record> kept = new ArrayList<>();

    WalletRecords(MessengerServer server, WalletService wallet) {
        this.server = server;
        this.wallet = wallet;
    }

    /** The address of the session's records of a coin, the app putting the coin for "{symbol}". */
    String billUrl(MessengerServer.Session session) {
        return pages(session) + "/bill/{symbol}";
    }

    /** The address of the session's record of a trade. */
    String recordUrl(MessengerServer.Session session, long tradeId) {
        return pages(session) + "/trade/" + tradeId;
    }

    /** The address of the payments through the session's receive QR of a coin. */
    String ledgerUrl(MessengerServer.Session session) {
        return pages(session) + "/qr/{symbol}";
    }

    private String pages(MessengerServer.Session session) {
        return server.config.httpBase + "/coinwallet/" + Integer.toHexString(session.user.id);
    }

    /** Keeps the withdrawal of header 8 the session made; receiver is the user whose address took it, or null. */
    void withdrawn(MessengerServer.Session session, Integer receiver, JsonObject request, long tradeId) {
        String coin = WalletService.string(request, "coin_type");
        BigDecimal amount = new BigDecimal(WalletService.string(request, "amount"));
        String kind = TRANSFER_ORIGIN.equals(WalletService.string(request, "orign")) ? "Transfer" : "Withdrawal";
        synchronized (kept) {
            kept.add(new Record(System.currentTimeMillis(), session.user.id, tradeId, kind, coin, amount.negate(),
                    WalletService.string(request, "to"), receiver != null ? "completed" : "pending"));
            if (receiver != null) {
                kept.add(new Record(System.currentTimeMillis(), receiver, tradeId, "Deposit", coin, amount, name(session), "completed"));
            }
        }
    }

    /**
     * Header 32: pays "amount" of coin_type to the wallet "guid" of a receive QR with the pay password ("pwd"
     * under the key "pubkeyid").
     */
    JsonObject payByQr(MessengerServer.Session session, JsonObject request) {
        String coin = WalletService.string(request, "coin_type");
        MessengerServer.Session payee;
        try {
            payee = server.sessionOfUser(Integer.parseInt(WalletService.string(request, "guid"), 16));
        } catch (NumberFormatException e) {
            payee = null;
        }
        synchronized (wallet.rpmBalances) {
            JsonObject refused = payee == null || payee == session ? WalletService.error(WalletService.ERROR_BAD_REQUEST, "bad payee")
                    : wallet.pay(session, coin, request);
            if (refused != null) {
                return refused;
            }
            BigDecimal amount = new BigDecimal(WalletService.string(request, "amount"));
            wallet.rpmBalances(payee).merge(coin, amount, BigDecimal::add);
            long tradeId = wallet.lastOrder.incrementAndGet();
            synchronized (kept) {
                kept.add(new Record(System.currentTimeMillis(), session.user.id, tradeId, "Paid by QR", coin, amount.negate(), name(payee), "completed"));
                kept.add(new Record(System.currentTimeMillis(), payee.user.id, tradeId, RECEIVED_BY_QR, coin, amount, name(session), "completed"));
            }
            JsonObject order = new JsonObject();
            order.addProperty("transId", String.valueOf(tradeId));
            order.addProperty("status", TransferHandlers.RECEIVED);
            order.addProperty("uid_from", session.user.id);
            order.addProperty("uid_to", payee.user.id);
            order.addProperty("amount", amount.toPlainString());
            order.addProperty("coin_type", coin);
            JsonObject reply = WalletService.ok();
            reply.addProperty("result", 1);
            reply.add("orderInfo", order);
            return reply;
        }
    }

    /** The session's records: those kept here, its orders paid, its red packets and its transfers to chat partners. */
    private List<Record> recordsOf(MessengerServer.Session session) {
        List<Record> records = new ArrayList<>();
        int owner = session.user.id;
        synchronized (kept) {
            kept.stream().filter(record -> record.owner == owner).forEach(records::add);
        }
        synchronized (wallet.orders) {
            for (WalletService.Order order : wallet.orders.getOrDefault(owner, new ArrayList<>())) {
                if ("paycomplete".equals(order.orderStatus)) {
                    records.add(new Record(order.createTime, owner, 0, "Bought", order.coinType, order.coinCount, "¥" + order.amount.toPlainString(), "completed"));
                }
            }
        }
        int uid = session.user.id;
        for (RedPacketHandlers.RedPacket packet : wallet.redPackets.packets.values()) {
            synchronized (packet) {
                RedPacketHandlers.Grab grab = RedPacketHandlers.grabOf(packet, uid);
                if (packet.fromUid == uid) {
                    records.add(new Record(packet.sendTime, owner, 0, "Red packet sent", packet.symbol, packet.amount.negate(), packet.message, "completed"));
                }
                if (grab != null) {
                    records.add(new Record(grab.time, owner, 0, "Red packet received", packet.symbol, grab.amount, packet.message, "completed"));
                }
            }
        }
        synchronized (wallet.rpmBalances) {
            for (JsonObject transfer : wallet.transfers.transfers.values()) {
                int status = transfer.get("status").getAsInt();
                String coin = transfer.get("coin_type").getAsString();
                BigDecimal amount = transfer.get("amount").getAsBigDecimal();
                MessengerServer.Session to = server.sessionOfUser(transfer.get("uid_to").getAsInt());
                if (transfer.get("uid_from").getAsInt() == uid) {
                    records.add(new Record(transfer.get("create_time").getAsLong(), owner, 0, "Sent to chat", coin, amount.negate(), name(to),
                            status == TransferHandlers.WAITING ? "waiting" : status == TransferHandlers.REFUNDED ? "refunded" : "completed"));
                }
                long closed = transfer.get("oper_time").getAsLong();
                if (status == TransferHandlers.REFUNDED && transfer.get("uid_from").getAsInt() == uid) {
                    records.add(new Record(closed, owner, 0, "Refunded from chat", coin, amount, name(to), "completed"));
                } else if (status == TransferHandlers.RECEIVED && to == session) {
                    records.add(new Record(closed, owner, 0, "Received from chat", coin, amount,
                            name(server.sessionOfUser(transfer.get("uid_from").getAsInt())), "completed"));
                }
            }
        }
        records.sort((a, b) -> Long.compare(b.time, a.time));
        return records;
    }

    /**
     * Serves on http each session's pages, below "/coinwallet/" and its wallet's id: "bill/{coin}" its records of
     * the coin, "trade/{number}" one of them, "qr/{coin}" the payments its receive QR of the coin took.
     */
    void serve(HttpServer http) {
        http.on("/coinwallet/*", request -> {
            String[] path = request.path.split("/");
            MessengerServer.Session session = null;
            try {
                session = path.length == 5 ? server.sessionOfUser(Integer.parseInt(path[2], 16)) : null;
            } catch (NumberFormatException e) {
                // no wallet has this id
            }
            if (session == null) {
                return HttpServer.Response.error(404, "no page " + request.path);
            }
            List<Record> records = recordsOf(session);
            String what = path[4];
            if ("trade".equals(path[3])) {
                records.removeIf(record -> !String.valueOf(record.tradeId).equals(what));
                return records.isEmpty() ? HttpServer.Response.error(404, "no trade " + what) : HttpServer.Response.html(detail(records.get(0)));
            }
            Predicate<Record> shown = "bill".equals(path[3]) ? record -> record.coin.equals(what)
                    : "qr".equals(path[3]) ? record -> record.coin.equals(what) && RECEIVED_BY_QR.equals(record.kind) : null;
            if (shown == null) {
                return HttpServer.Response.error(404, "no page " + request.path);
            }
            StringBuilder page = new StringBuilder("<html><body><h1>" + html(what) + ("qr".equals(path[3]) ? " received by QR" : " records") + "</h1><ul>");
            for (Record record : records) {
                if (shown.test(record)) {
                    page.append("<li>").append(utc(record.time)).append(' ').append(html(record.kind)).append(' ').append(signed(record))
                            .append(' ').append(html(record.other)).append(" (").append(record.status).append(")</li>");
                }
            }
            return HttpServer.Response.html(page.append("</ul></body></html>").toString());
        });
    }

    private static String detail(Record record) {
        return "<html><body><h1>" + html(record.kind) + "</h1><p>Amount: " + signed(record) + "</p><p>"
                + (record.amount.signum() < 0 ? "To: " : "From: ") + html(record.other) + "</p><p>Status: " + record.status
                + "</p><p>Time: " + utc(record.time) + "</p><p>Trade: " + record.tradeId + "</p></body></html>";
    }

    private static String signed(Record record) {
        return (record.amount.signum() < 0 ? "" : "+") + record.amount.stripTrailingZeros().toPlainString() + " " + html(record.coin);
    }

    /** The session's user as a wallet page and its receive QR name them: first and last name. */
    static String name(MessengerServer.Session session) {
        return session == null ? "" : (session.user.first_name + " " + (session.user.last_name == null ? "" : session.user.last_name)).trim();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String utc(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time)) + " UTC";
    }
}
