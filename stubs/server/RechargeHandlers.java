package server;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the payment server's top-ups of the fiat wallet, answered through {@link PaymentHandlers}'
 * payment requests (head 2966542353): a top-up of an amount (in hundredths of a yuan) by the channel the
 * recharge arguments list (channel 1, from RECHARGE_MIN to RECHARGE_MAX) is numbered as an unpaid
 * order, and the answer is its trade id and the channel's pay page for it, under the web services' address
 * ({@link ConfigHandlers#httpBase}). Another channel answers 21 (channel invalid), an amount out of the
 * range 36 (top-up failed). The money reaches the wallet only once the channel is paid, which no stand-in does.
 */
class RechargeHandlers {

    static final int CHANNEL_INVALID = 21;
    static final int RECHARGE_FAILED = 36;

    private final MessengerServer server;
    private final AtomicLong lastTrade = new AtomicLong();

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
        JsonObject data = new JsonObject();
        data.addProperty("tradeId", tradeId);
        data.addProperty("uri", server.config.httpBase + "/recharge/" + tradeId);
        JsonObject reply = PaymentHandlers.result(0);
        reply.add("data", data);
        return reply;
    }
}
