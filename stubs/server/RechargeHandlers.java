package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the payment server's top-ups of the fiat wallet, answered through {@link PaymentHandlers}'
 * payment requests (head 2966542353): a top-up of an amount (in hundredths of a yuan) by the channel the
 * recharge arguments list (channel 1, from RECHARGE_MIN to RECHARGE_MAX) is numbered as an unpaid
 * order, and the answer is its trade id and the channel's pay page for it, under the web services' address
 * ({@link ConfigHandlers#httpBase}). Another channel answers 21 (channel invalid), an amount out of the
 * range 36 (top-up failed). The money reaches the wallet once the channel is paid: its pay page
 * ({@link #servePage}, "/recharge/{tradeId}") shows the top-up and, while it is unpaid, a form that posts to
 * "/recharge/{tradeId}/pay", which pays it into the user's fiat money, once.
 */
class RechargeHandlers {

    static final int CHANNEL_INVALID = 21;
    static final int RECHARGE_FAILED = 36;

    private final MessengerServer server;
    private final AtomicLong lastTrade = new AtomicLong();
    /** The top-ups asked for, by trade id. */
    private final Map<Long, TopUp> topUps = new ConcurrentHashMap<>();

    /** A top-up: whose (the user's id), how much (hundredths of a yuan), and whether its channel paid it. */
    private static class TopUp {
        final int userId;
        final long money;
        boolean paid;

        TopUp(int userId, long money) {
            this.userId = userId;
            this.money = money;
        }
    }

    RechargeHandlers(MessengerServer server) {
        this.server = server;
    }

    /** Head 2966542353: a top-up of "money" by "channel". */
    JsonObject recharge(MessengerServer.Session session, JsonObject request) {
        if (request.get("channel").getAsInt() != 1) {
            return PaymentHandlers.result(CHANNEL_INVALID);
        }
        long money = Long.parseLong(request.get("money").getAsString());
        if (money < PaymentHandlers.RECHARGE_MIN || money > PaymentHandlers.RECHARGE_MAX) {
            return PaymentHandlers.result(RECHARGE_FAILED);
        }
        long tradeId = lastTrade.incrementAndGet();
        topUps.put(tradeId, new TopUp(session.user.id, money));
        JsonObject data = new JsonObject();
        data.addProperty("tradeId", tradeId);
        data.addProperty("uri", server.config.httpBase + "/recharge/" + tradeId);
        JsonObject reply = PaymentHandlers.result(0);
        reply.add("data", data);
        return reply;
    }

    /** Serves on http each top-up's pay page, where the channel pays it. */
    void servePage(HttpServer http) {
        http.on("/recharge/*", request -> {
            String[] path = request.path.split("/");
            boolean pay = path.length == 4 && "pay".equals(path[3]) && "POST".equals(request.method);
            TopUp topUp = path.length == 3 || pay ? topUps.get(Long.parseLong(path[2])) : null;
            if (topUp == null) {
                return HttpServer.Response.error(404, "no page " + request.path);
            }
            synchronized (topUp) {
                if (pay && !topUp.paid) {
                    topUp.paid = true;
                    server.payments.give(topUp.userId, topUp.money);
                }
                String amount = BigDecimal.valueOf(topUp.money, 2).toPlainString() + " CNY";
                return HttpServer.Response.html("<html><body><h1>Top-up " + path[2] + "</h1><p>Amount: " + amount
                        + "</p><p>Status: " + (topUp.paid ? "paid" : "unpaid") + "</p>" + (topUp.paid ? "" : "<form method=\"post\" action=\"/recharge/"
                        + path[2] + "/pay\"><button type=\"submit\">Pay " + amount + "</button></form>") + "</body></html>");
            }
        });
    }
}
